/*
 * Reads the award from the launching Intent, shows its name and image, and on a gated button tap
 * asks the server to redeem it with the shared device code and token. A body that begins with
 * status 1 counts as success and ends the screen with RESULT_OK. Any other body is parsed as
 * BaseBean so its message can be shown.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.BaseBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils2.ToastUtil;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

/**
 * Redeem screen: shows the award passed in (img, name, and award_id or id) and redeems it through
 * convertAward, then returns to the caller with RESULT_OK.
 */
public class ComplexActivity extends BaseActivity {
    private static final String TAG = "ComplexActivity";
    /**
     * Taken from award_id, else from id, else 0, and sent as it is, so a launch with neither extra
     * asks the server to redeem award 0.
     */
    private int awardId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complex);
        Intent intent = getIntent();
        // The inner lookup is the default for the outer one. For example, extras {id: 7} give 7,
        // and {award_id: 3, id: 7} give 3.
        awardId = intent.getIntExtra("award_id", intent.getIntExtra("id", 0));
        String img = intent.getStringExtra("img");
        ((TextView) findViewById(R.id.complex_name)).setText(intent.getStringExtra("name"));
        // With no img extra the image view keeps the drawable from its layout; otherwise the path
        // is appended to the image host and loaded with placeholder and error drawables.
        if (img != null) {
            Glide.with(getApplicationContext())
                    .load("http://images.example/" + img)
                    .placeholder(R.drawable.skin_loading)
                    .error(R.drawable.skin_no_net)
                    .into((ImageView) findViewById(R.id.complex_img));
        }
        findViewById(R.id.complex_btn).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only a tap that passes BaseActivity's isNotFastClick check sends the request.
                if (isNotFastClick()) convertAward();
            }
        });
    }

    private void convertAward() {
        OkGo.<String>get("https://api.example/api/convertAward")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("award_id", awardId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body();
                        LogsUtil.log(TAG, "convertAward:" + result);
                        // This is a prefix test, not parsing: the body must start with exactly
                        // {"status":1 with no whitespace, so JSON with its keys reordered or
                        // spaced falls to the else branch.
                        if (result.startsWith("{\"status\":1")) {
                            ToastUtil.show(ComplexActivity.this, "兑换成功");
                            setResult(RESULT_OK);
                            finish();
                        } else {
                            // The toast text comes from the server's message, not from the app.
                            ToastUtil.show(ComplexActivity.this, new Gson().fromJson(result, BaseBean.class).getMessage());
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // A network failure only logs; the screen stays open and the user can tap
                        // again.
                        LogsUtil.log(TAG, response.code() + "convertAward 请求失败:" + response.body());
                    }
                });
    }
}
