/*
 * Every resume issues a new request and, on a status-1 answer, swaps in a freshly built adapter in
 * place of the previous one. A failed request shows a long toast and leaves the current list in
 * place.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.adpters.TaskListAdapter;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.TaskListBean;
import ahd.com.azs.utils.LogsUtil;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * The task list: getTaskContent fills a TaskListAdapter, whose rows open TaskInfoActivity. The
 * list is loaded on every resume, so a task's new state shows on return from its detail.
 */
public class TaskListActivity extends BaseActivity {

    private static final String TAG = "TaskListActivity";
    private RecyclerView taskRecycler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tasklist);
        taskRecycler = findViewById(R.id.tasklist_recycler);
        // The layout manager is set once here; the adapter arrives later, from the request's
        // callback.
        taskRecycler.setLayoutManager(new LinearLayoutManager(this));
        findViewById(R.id.tasklist_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that passes BaseActivity's isNotFastClick check closes the screen.
                if (isNotFastClick()) finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume, including the first one after onCreate, so no separate initial
        // load is needed.
        loadTaskContent();
    }

    private void loadTaskContent() {
        OkGo.<String>get("https://server.example/api/getTaskContent")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "获取任务列表:" + body);
                        // The prefix test skips Gson when the body plainly does not start with
                        // status 1; the parsed status is then checked again before it is used.
                        if (body.startsWith("{\"status\":1")) {
                            TaskListBean taskListBean = new Gson().fromJson(body, TaskListBean.class);
                            if (taskListBean.getStatus() == 1) {
                                // Built with the activity as its context. On an answer that is not
                                // status 1, the old adapter stays in place.
                                taskRecycler.setAdapter(new TaskListAdapter(TaskListActivity.this, taskListBean));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure leaves whatever list is already shown.
                        Toast.makeText(TaskListActivity.this, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }
}
