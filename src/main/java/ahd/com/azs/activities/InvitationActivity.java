/*
 * Shows the signed-in user's invitation progress against three reward tiers, opens the invitation
 * record screen, and loads a banner ad. onCreate binds the views, colours part of the rules text,
 * starts an asynchronous OkGo request and then loads the banner. When the response has status 1,
 * showInvitationData fills three count labels and progress bars and switches each tier button to
 * its "open" background once that tier's target is met. Reaching any tier sets hasReachedLevel,
 * which requestReward reads later. The parsed bean is handed to InvitationRecordActivity through
 * the static Const.invitationBean when the record button is pressed.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.InvivationBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.lock.config.CSJBanner;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class InvitationActivity extends BaseActivity {
    private static final String TAG = "InvitationActivity";
    /**
     * Kept so the error callback can build a Toast; inside the anonymous StringCallback, `this` is
     * the callback, not the activity.
     */
    private Context currentContext;
    @BindView(R.id.liveness_sweep_back)
    ImageView btnBack;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.invitation_btn)
    ImageView invitationBtn;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    @BindView(R.id.progressbar1_text)
    TextView progressbar1Text;
    @BindView(R.id.invitation_btn_Cu)
    TextView invitationBtnCu;
    @BindView(R.id.progressbar2)
    ProgressBar progressbar2;
    @BindView(R.id.progressbar2_text)
    TextView progressbar2Text;
    @BindView(R.id.invitation_btn_Ag)
    TextView invitationBtnAg;
    @BindView(R.id.progressbar3)
    ProgressBar progressbar3;
    @BindView(R.id.progressbar3_text)
    TextView progressbar3Text;
    @BindView(R.id.invitation_btn_Au)
    TextView invitationBtnAu;
    @BindView(R.id.invitation_rule_2)
    TextView invitationRule2;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    /**
     * Replaced by each parsed response, whatever its status, and passed to
     * InvitationRecordActivity through Const.invitationBean.
     */
    InvivationBean invitationData;

    private CSJBanner banner;


    // 是否已达到任一邀请等级
    boolean hasReachedLevel = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogsUtil.log(TAG, "onCreate");
        setContentView(R.layout.activity_invitation);
        ButterKnife.bind(this);
        currentContext = this;
        // Starts as an empty bean so the record button has a non-null object to pass on if it is
        // pressed before the response arrives.
        invitationData = new InvivationBean();
        // The span runs from index 66 to the end of the string, so the resource text must be at
        // least 66 characters long or setSpan throws IndexOutOfBoundsException.
        SpannableString str = new SpannableString(getResources().getString(R.string.invitation_rule2));
        // 从第 66 个字符起到末尾标成红色
        str.setSpan(new ForegroundColorSpan(Color.parseColor("#FF0000")), 66, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        invitationRule2.setText(str);
        setFullScreen(true);
        // Only starts the request; OkGo delivers the result to the callbacks on the main thread
        // later, so the banner below loads without waiting for it.
        loadInvitationList();
        banner = new CSJBanner(bannerContainer, this);
        banner.loadBanner(Const.csjBannerCodeId); //加载横幅广告
    }

    private void loadInvitationList() {
        // GET request with the device code and access token from Const; tagging it with this
        // activity lets OkGo cancel it by that tag.
        OkGo.<String>get("https://invite-api.example/api/getUserInviteList")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogsUtil.log(TAG, response.code() + "邀请记录:" + response.body());
                        Gson rspGson = new Gson();
                        // The field is overwritten before the status is checked, so a failed
                        // status still replaces whatever the record screen will receive.
                        invitationData = rspGson.fromJson(response.body(), InvivationBean.class);
                        // Only status 1 updates the views; any other status leaves the labels and
                        // bars at their layout defaults with no message.
                        if (invitationData.getStatus() == 1) {
                            LogsUtil.log(TAG, "" + invitationData.getData());
                            showInvitationData(invitationData);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Network or HTTP failure only shows a toast; the views and invitationData
                        // stay as they were.
                        Toast.makeText(currentContext, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * For each tier the label shows count/target, and the bar gets the count as a percentage of
     * the target, computed in float. For example, 3 invited against a target of 5 gives (int)(0.6
     * * 100) = 60.
     */
    private void showInvitationData(InvivationBean invitationData) {
        InvivationBean.DataBeanX data = invitationData.getData();
        int inv_user = data.getInvalid_user();
        progressbar1Text.setText(inv_user + "/" + data.getLevel_1().getWant_num());
        progressbar2Text.setText(inv_user + "/" + data.getLevel_2().getWant_num());
        progressbar3Text.setText(inv_user + "/" + data.getLevel_3().getWant_num());

        // If a target is 0, the float division gives Infinity, or NaN when the count is also 0,
        // and the int cast turns these into Integer.MAX_VALUE or 0.
        progressbar1.setProgress((int) (inv_user / (float) data.getLevel_1().getWant_num() * 100));
        progressbar2.setProgress((int) (inv_user / (float) data.getLevel_2().getWant_num() * 100));
        progressbar3.setProgress((int) (inv_user / (float) data.getLevel_3().getWant_num() * 100));


        // Uses >=, so a count equal to the target counts as reached; hasReachedLevel is only ever
        // set to true here and is never cleared.
        if (inv_user >= data.getLevel_1().getWant_num()) {
            invitationBtnCu.setClickable(true);
            hasReachedLevel = true;
            invitationBtnCu.setBackgroundResource(R.drawable.answer_open_box);
        } else invitationBtnCu.setBackgroundResource(R.drawable.answer_open_time);

        if (inv_user >= data.getLevel_2().getWant_num()) {
            invitationBtnAg.setClickable(true);
            hasReachedLevel = true;
            invitationBtnAg.setBackgroundResource(R.drawable.answer_open_box);
        } else invitationBtnAg.setBackgroundResource(R.drawable.answer_open_time);

        if (inv_user >= data.getLevel_3().getWant_num()) {
            invitationBtnAu.setClickable(true);
            hasReachedLevel = true;
            invitationBtnAu.setBackgroundResource(R.drawable.answer_open_box);
        } else invitationBtnAu.setBackgroundResource(R.drawable.answer_open_time);

    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsUtil.log(TAG, "onResume");
    }


    @OnClick({R.id.liveness_sweep_back, R.id.invitation_btn, R.id.invitation_btn_Cu, R.id.invitation_btn_Ag, R.id.invitation_btn_Au})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveness_sweep_back:
                if (isNotFastClick()) finish();
                break;
            case R.id.invitation_btn: //邀请记录
                if (isNotFastClick()) {
                    // Static hand-off read by InvitationRecordActivity in its onCreate, so it must
                    // be set before the activity starts.
                    Const.invitationBean = invitationData;
                    startActivity(new Intent(InvitationActivity.this, InvitationRecordActivity.class));
                }
                break;
            case R.id.invitation_btn_Cu: //领取铜卡
                LogsUtil.log("invitation_btn_Cu", "领取铜卡");
                // Tier numbers are 1, 2 and 3, matching the order of level_1, level_2 and level_3
                // in the response.
                requestReward(1);
                break;
            case R.id.invitation_btn_Ag: //领取银卡
                LogsUtil.log("invitation_btn_Ag", "领取银卡");
                requestReward(2);
                break;
            case R.id.invitation_btn_Au: //领取金卡
                LogsUtil.log("invitation_btn_Au", "领取金卡");
                requestReward(3);
                break;
            default:
                break;
        }
    }

    private void requestReward(int level) {
        // The toast appears for any tier button once at least one tier has been reached; before
        // that, a press does nothing.
        if (hasReachedLevel) {
            showToast("系统繁忙，请稍等......");
        }
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }


}
