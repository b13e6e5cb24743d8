/*
 * Shows three lottery tiers (copper, silver and gold, numbered 0, 1 and 2) and lets the user join
 * a tier or open its prize list. onCreate stores the liveness score passed by the caller and asks
 * the server which tiers the user has already joined. onResume then shows, for each tier, either
 * its join button or its not-eligible label by comparing that score with the tier's threshold.
 * Joining sends the tier number to the server, and a joined tier's button text becomes the time
 * string held in partakeTime. Each request counts a body as successful only when its text starts
 * with a status of 1.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.AllResult;
import ahd.com.azs.models.CheckUserGetPrizeBean;
import ahd.com.azs.models.LivenessJoinBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.Utils;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.lock.config.CSJBanner;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LivenessActivity extends BaseActivity {

    private static final String TAG = "LivenessActivity";
    @BindView(R.id.liveness_copper_card)
    ImageView livenessCopperCard;
    @BindView(R.id.liveness_sweep_back)
    ImageView liveness_sweep_back;
    @BindView(R.id.liveness_copper_prize)
    TextView livenessCopperPrize;
    @BindView(R.id.copper_hour)
    TextView copperHour;
    @BindView(R.id.copper_lucky)
    TextView copperLucky;
    @BindView(R.id.liveness_amount_copper)
    TextView livenessAmountCopper;
    @BindView(R.id.liveness_amount_copper_today)
    TextView livenessAmountCopperToday;


    @BindView(R.id.liveness_no_copper)
    TextView livenessNoCopper;
    @BindView(R.id.liveness_join_copper)
    TextView livenessJoinCopper;
    @BindView(R.id.liveness_silver_card)
    ImageView livenessSilverCard;
    @BindView(R.id.liveness_silver_prize)
    TextView livenessSilverPrize;
    @BindView(R.id.silver_hour)
    TextView silverHour;
    @BindView(R.id.silver_lucky)
    TextView silverLucky;
    @BindView(R.id.liveness_amount_silver)
    TextView livenessAmountSilver;
    @BindView(R.id.liveness_amount_silver_today)
    TextView livenessAmountSilverToday;
    @BindView(R.id.liveness_no_silver)
    TextView livenessNoSilver;
    @BindView(R.id.liveness_join_silver)
    TextView livenessJoinSilver;
    @BindView(R.id.liveness_gold_card)
    ImageView livenessGoldCard;
    @BindView(R.id.liveness_gold_prize)
    TextView livenessGoldPrize;
    @BindView(R.id.gold_hour)
    TextView goldHour;
    @BindView(R.id.gold_lucky)
    TextView goldLucky;
    @BindView(R.id.liveness_amount_gold)
    TextView livenessAmountGold;
    @BindView(R.id.liveness_amount_gold_today)
    TextView livenessAmountGoldToday;
    @BindView(R.id.liveness_no_gold)
    TextView livenessNoGold;
    @BindView(R.id.liveness_join_gold)
    TextView livenessJoinGold;
    /**
     * Score taken from the starting Intent's "liveness_values" extra. It is read once in onCreate
     * and afterwards only compared with the tier thresholds.
     */
    private int livenessValue;
    /**
     * Time text from the participation status response. It is assigned only when that response has
     * status 1, so it stays null until then.
     */
    private String partakeTime;
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    private CSJBanner banner;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_liveness);
        ButterKnife.bind(this);
        Utils.setStatusBar(this, false, false);

        // The Intent must carry extras, because getExtras() is used without a null check. A
        // missing "liveness_values" key reads as 0, which leaves every tier below its threshold.
        Bundle extras = getIntent().getExtras();
        livenessValue = extras.getInt("liveness_values");
        // The status request runs asynchronously, so its callback can relabel the join buttons
        // after onResume has already set their visibility.
        loadPartakeStatus();

        // The banner is placed in bannerContainer, which ButterKnife.bind must have filled first.
        banner = new CSJBanner(bannerContainer,this);
        banner.loadBanner(Const.csjBannerCodeId);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // All three tiers show the same number, because only one score is kept for all of them.
        livenessAmountCopper.setText(livenessValue + "");
        livenessAmountSilver.setText(livenessValue + "");
        livenessAmountGold.setText(livenessValue + "");

        // The thresholds are 30, 50 and 100 for copper, silver and gold. For example, a score of
        // 60 shows the copper and silver join buttons and the gold not-eligible label. Each tier
        // shows exactly one of its two views.
        if (livenessValue >= 30) {
            livenessNoCopper.setVisibility(View.GONE);
            livenessJoinCopper.setVisibility(View.VISIBLE);
        } else {
            livenessNoCopper.setVisibility(View.VISIBLE);
            livenessJoinCopper.setVisibility(View.GONE);
        }
        if (livenessValue >= 50) {
            livenessNoSilver.setVisibility(View.GONE);
            livenessJoinSilver.setVisibility(View.VISIBLE);
        } else {
            livenessNoSilver.setVisibility(View.VISIBLE);
            livenessJoinSilver.setVisibility(View.GONE);
        }
        if (livenessValue >= 100) {
            livenessNoGold.setVisibility(View.GONE);
            livenessJoinGold.setVisibility(View.VISIBLE);
        } else {
            livenessNoGold.setVisibility(View.VISIBLE);
            livenessJoinGold.setVisibility(View.GONE);
        }
    }

    /**
     * Asks the server to enter the user in the tier given by level, 0 to 2. Button visibility is
     * not changed here, only the join label text.
     */
    private void requestTimingWinning(final int level) {
        OkGo.<String>get("https://api.example/api/timingWinning")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("level", level)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The join label is replaced with partakeTime only when the server accepts
                        // the join. Any other level leaves every label unchanged.
                        if (response.body().startsWith("{\"status\":1")) {
                            if (level == 0) {
                                livenessJoinCopper.setText(partakeTime);
                            } else if (level == 1) {
                                livenessJoinSilver.setText(partakeTime);
                            } else if (level == 2) {
                                livenessJoinGold.setText(partakeTime);
                            }
                        }
                        // The message is parsed and toasted for every successful HTTP response,
                        // whether the join was accepted or refused. A body that is not JSON makes
                        // fromJson throw.
                        String body = response.body();
                        LogsUtil.log(TAG, "用户参与抽奖:" + body);
                        Gson gson = new Gson();
                        AllResult allResult = gson.fromJson(body, AllResult.class);
                        ToastUtil.show(getApplicationContext(), allResult.getMessage());
                    }

                    @Override
                    public void onError(Response<String> response) {
                        // Network and HTTP errors are only logged. The user sees nothing and the
                        // label keeps its text.
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "用户参与抽奖:" + response.body());
                    }
                });
    }

    /**
     * Asks the server whether the user has won. It shows an encouragement toast only when
     * is_winning is 0; a nonzero is_winning shows nothing here.
     */
    private void checkUserWinning() {
        OkGo.<String>get("https://api.example/api/checkUserWinning")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        // Bodies that do not start with status 1 are dropped without a log entry
                        // or a toast.
                        if (body.startsWith("{\"status\":1")) {
                            LogsUtil.log(TAG, "检查用户是否中奖:" + body);
                            Gson gson = new Gson();
                            CheckUserGetPrizeBean checkUserGetPrizeBean = gson.fromJson(body, CheckUserGetPrizeBean.class);
                            if (checkUserGetPrizeBean.getStatus() == 1) {
                                if (checkUserGetPrizeBean.getData().getIs_winning() == 0) {
                                    ToastUtil.show(getApplicationContext(), "您还没有中奖哦，再接再厉！");
                                }
                            } else {
                                ToastUtil.show(getApplicationContext(), checkUserGetPrizeBean.getMessage());
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "检查用户是否中奖:" + response.body());
                    }
                });
    }

    /**
     * 检查用户是否参与了抽奖
     */
    private void loadPartakeStatus() {
        // Called once from onCreate. Its response sets partakeTime, relabels the joined tiers and
        // starts a win check for each of them.
        OkGo.<String>get("https://api.example/api/userPartakeLottery")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            Gson gson = new Gson();
                            LivenessJoinBean livenessJoinBean = gson.fromJson(body, LivenessJoinBean.class);
                            if (livenessJoinBean.getStatus() == 1) {
                                //进行时间显示
                                LivenessJoinBean.DataBean data = livenessJoinBean.getData();
                                partakeTime = data.getTime();
                                // A flag equal to 1 means the user has joined that tier. Any other
                                // value leaves that tier's label unchanged.
                                int level_0 = data.getPartake().getLevel_0();
                                int level_1 = data.getPartake().getLevel_1();
                                int level_2 = data.getPartake().getLevel_2();
                                // The three checks are independent, so a user in two tiers
                                // triggers checkUserWinning twice, and each call can show its own
                                // toast.
                                if (level_0 == 1) {
                                    livenessJoinCopper.setText(partakeTime);
                                    //判断是否中奖
                                    checkUserWinning();
                                }
                                if (level_1 == 1) {
                                    livenessJoinSilver.setText(partakeTime);
                                    //判断是否中奖
                                    checkUserWinning();
                                }
                                if (level_2 == 1) {
                                    livenessJoinGold.setText(partakeTime);
                                    //判断是否中奖
                                    checkUserWinning();
                                }
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "检查用户是否中奖:" + response.body());
                    }
                });
    }

    /**
     * One handler serves all seven clickable views. The level it passes follows the tier order
     * copper 0, silver 1, gold 2, the same numbers sent to the server. Each action runs only when
     * isNotFastClick() from the base class returns true.
     */
    @OnClick({R.id.liveness_sweep_back, R.id.liveness_copper_prize, R.id.liveness_join_copper, R.id.liveness_silver_prize, R.id.liveness_join_silver, R.id.liveness_gold_prize, R.id.liveness_join_gold})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.liveness_sweep_back:
                if (isNotFastClick()) finish();
                break;
            case R.id.liveness_copper_prize:
                if (isNotFastClick()) openPrizeList(0);
                break;
            case R.id.liveness_silver_prize:
                if (isNotFastClick()) openPrizeList(1);
                break;
            case R.id.liveness_gold_prize:
                if (isNotFastClick()) openPrizeList(2);
                break;
            case R.id.liveness_join_copper:
                if (isNotFastClick()) requestTimingWinning(0);
                break;
            case R.id.liveness_join_silver:
                if (isNotFastClick()) requestTimingWinning(1);
                break;
            case R.id.liveness_join_gold:
                if (isNotFastClick()) requestTimingWinning(2);
                break;
        }
    }

    /**
     * level is the tier, 0 to 2, passed under the "level" key.
     */
    private void openPrizeList(int level) {
        // The tier travels as an int in a Bundle attached as extras to the Intent that starts
        // PrizeListActivity.
        Bundle bundle = new Bundle();
        bundle.putInt("level", level);
        Intent intent = new Intent(this, PrizeListActivity.class);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
