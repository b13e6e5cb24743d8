/*
 * Fetches the winning records for one prize level and lists them in a vertical RecyclerView.
 * onCreate binds the views, reads the level from the launch intent and starts the request. The
 * success callback parses the JSON with Gson and turns each record into a PrizeShowBean with a
 * level-specific label. Only after that does it set up the layout manager, the divider and the
 * adapter. The back view closes the screen.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.adpters.PrizeListAdapter;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.PrizeGetBean;
import ahd.com.azs.models.PrizeShowBean;
import ahd.com.azs.utils.LogsUtil;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

public class PrizeListActivity extends BaseActivity {
    private static final String TAG = PrizeListActivity.class.getSimpleName();
    /**
     * Kept so the anonymous callbacks can reach the activity as a Context.
     */
    private Context currentContext;

    /**
     * Filled only by the success callback, and the adapter is built on this same list.
     */
    private List<PrizeShowBean> prizeList = new ArrayList<>();
    @BindView(R.id.prize_back)
    ImageView prizeBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.prize_rules)
    TextView prizeRules;
    @BindView(R.id.prize_r1)
    RelativeLayout prizeR1;
    @BindView(R.id.prize_recycler_8)
    RecyclerView prizeRecycler8;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_prize_list);
        ButterKnife.bind(this);
        currentContext = this;
        // The intent must carry extras. getInt returns 0 when the level key is missing, which
        // selects the level-0 labels.
        int level = getIntent().getExtras().getInt("level");
        loadPrizes(level);

        prizeBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
    }

    private void loadPrizes(final int level) {
        // The device code and access token from Const are sent with the level as query parameters.
        OkGo.<String>get("https://api.prize-app.example/api/getTimingWinningRecord")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String s = response.body();
                        LogsUtil.log(TAG, "中奖列表:" + s);
                        Gson gson = new Gson();
                        // Only bodies that start with exactly this text are parsed. A reply whose
                        // status is not 1, or whose JSON begins with another key or with different
                        // spacing, is logged and otherwise ignored.
                        if (s.startsWith("{\"status\":1")) {
                            LogsUtil.log(TAG, "中奖列表 success");
                            PrizeGetBean prizeGetBean = gson.fromJson(s, PrizeGetBean.class);
                            if (prizeGetBean.getStatus() == 1) {
                                List<PrizeGetBean.DataBean> dataBeans = prizeGetBean.getData();
                                // With no records nothing is added, and the RecyclerView is left
                                // without a layout manager or an adapter.
                                if (dataBeans.size() > 0) {
                                    for (int i = 0; i < dataBeans.size(); ++i) {
                                        String score = dataBeans.get(i).getTimes();
                                        String uid = dataBeans.get(i).getUser_id();
                                        // A level outside 0 to 2 adds no entry. For level 1 and a
                                        // times value of "35", the entry holds the user id,
                                        // "获得银苹果1个" and "35点", because the int 1 is concatenated
                                        // into the string.
                                        if (level == 0) {//铜
                                            prizeList.add(new PrizeShowBean(uid, "获得铜苹果" + 1 + "个", score + "点"));
                                        } else if (level == 1) {
                                            prizeList.add(new PrizeShowBean(uid, "获得银苹果" + 1 + "个", score + "点"));
                                        } else if (level == 2) {
                                            prizeList.add(new PrizeShowBean(uid, "获得金苹果" + 1 + "个", score + "点"));
                                        }
                                    }

                                    LinearLayoutManager layoutManager = new LinearLayoutManager(currentContext);
                                    layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
                                    // The divider follows the layout manager's vertical
                                    // orientation and draws divider_vertical between rows.
                                    DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(currentContext, layoutManager.getOrientation());
                                    dividerItemDecoration.setDrawable(ContextCompat.getDrawable(currentContext, R.drawable.divider_vertical));
                                    prizeRecycler8.addItemDecoration(dividerItemDecoration);
                                    prizeRecycler8.setLayoutManager(layoutManager);
                                    PrizeListAdapter prizeListAdapter = new PrizeListAdapter(currentContext, prizeList);
                                    prizeRecycler8.setAdapter(prizeListAdapter);
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A failure is only logged with its HTTP code and body, and the list stays
                        // empty.
                        LogsUtil.log(TAG, response.code() + "中奖列表:" + response.body());
                    }
                });
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.black_24;
    }

}
