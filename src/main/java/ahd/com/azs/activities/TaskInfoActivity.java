/*
 * Shows one task's details and lets the user move it forward by signing in through reward video
 * ads or by sharing, then reports to the server and redraws. onCreate takes the task from the
 * launching intent, draws it with initTaskView, fetches share content and starts a banner, and
 * onResume preloads a CSJ reward video and a YLH reward video. A sign tap runs onSignClick, which
 * picks an ad from the play counters kept in Const. Closing an ad or finishing a share sets
 * taskProgressValue and leads to loadTaskContent, which refetches the task list and re-runs
 * initTaskView. Each server reply counts as success only when its body starts with the literal
 * text {"status":1.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.AllResult;
import ahd.com.azs.models.BaseBean;
import ahd.com.azs.models.ShareDocBean;
import ahd.com.azs.models.TaskListBean;
import ahd.com.azs.utils.CheckNetwork;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.OtherUtil;
import ahd.com.azs.utils.PackageUtils;
import ahd.com.azs.utils.pop.SharePopupWindow;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.lock.config.CSJBanner;
import ahd.com.lock.config.TTAdManagerHolder;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.Date;
import java.util.Locale;

/**
 * Implements RewardVideoADListener itself, so the YLH ad callbacks from onADLoad to onError below
 * are methods of this activity, and gdtRewardVideoAd is built with the activity as its listener.
 */
public class TaskInfoActivity extends BaseActivity implements RewardVideoADListener {

    @BindView(R.id.LLreward)
    LinearLayout LLreward;
    /**
     * The task on screen. It comes first from the intent extra "resultBean", and later from the
     * Const.taskIndex entry of each refreshed list. Nearly every handler reads it, so it must be
     * non-null once onCreate has run.
     */
    TaskListBean.DataBean taskBean;
    /**
     * Share kind set by loadShareDoc. Type 1 shares an image and type 2 a web link. It stays 0
     * until that request succeeds, and shareTo shares nothing for 0.
     */
    int shareType;
    private String shareImagePath;
    private String shareUrl;
    private String shareTitle;
    private String shareDescribe;
    private int shareDocId;
    private String logTag = "TaskInfoActivity";
    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;
    int retryCount;
    RewardVideoAD gdtRewardVideoAd;
    /**
     * Start time in milliseconds, set just before a full-screen load and on the CSJ fallback path.
     * It is a boxed Long that the full-screen callbacks unbox, so it must have been set before
     * those callbacks run.
     */
    Long videoStartTime;
    private boolean isShowing;
    private TTAdNative adNative;
    private boolean isLoading;
    private Context mContext;
    private CSJBanner banner;
    /**
     * Set by onADLoad and not cleared anywhere in this class. Repeat shows of the same YLH ad are
     * blocked by hasShown in showGdtRewardVideo, not by this flag.
     */
    private boolean gdtAdLoaded;
    private boolean videoCached;
    /**
     * The latest loaded CSJ reward ad. showRewardVideo nulls it after one show, so it holds at
     * most one unshown ad.
     */
    private TTRewardVideoAd rewardVideoAd;
    private int showCount;
    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.progressbar1)
    ProgressBar progressbar1;
    /**
     * Full-screen ad delivered by loadFullScreenVideoAd. showCsjFullScreenVideo shows it once and
     * then nulls it.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    @BindView(R.id.text2)
    TextView text2;
    @BindView(R.id.taks_info)
    TextView taksInfo;
    @BindView(R.id.task_back)
    ImageView taskBack;
    @BindView(R.id.taskFrame2)
    LinearLayout taskFrame2;
    @BindView(R.id.task_icon)
    ImageView taskIcon;

    @BindView(R.id.taskFrame1)
    LinearLayout taskFrame1;
    @BindView(R.id.task_tip)
    TextView taskTip;
    @BindView(R.id.task_lock)
    ImageView taskLock;
    @BindView(R.id.task_introduce)
    TextView taskIntroduce;
    @BindView(R.id.taskProgress)
    ProgressBar taskProgress;
    @BindView(R.id.taskProgress_text)
    TextView taskProgressText;
    @BindView(R.id.taskProgress1_text)
    TextView taskProgress1Text;
    @BindView(R.id.taskProgress2)
    ProgressBar taskProgress2;
    @BindView(R.id.taskProgress2_text)
    TextView taskProgress2Text;
    @BindView(R.id.taskProgress3)
    ProgressBar taskProgress3;
    @BindView(R.id.taskProgress3_text)
    TextView taskProgress3Text;
    @BindView(R.id.task_btn_sign)
    Button taskBtnSign;
    @BindView(R.id.task_btn_share)
    Button taskBtnShare;
    @BindView(R.id.task_four)
    LinearLayout taskFour;
    @BindView(R.id.task_item_bg)
    LinearLayout taskItemBg;
    @BindView(R.id.task_btn_invitation)
    Button taskBtnInvitation;
    @BindView(R.id.task_btn_lookProgress)
    Button taskBtnLookProgress;
    @BindView(R.id.task_reward_get)
    Button taskRewardGet;
    @BindView(R.id.task_reward_img)
    ImageView taskRewardImg;
    private boolean rewardSkipped = false;
    private ProgressDialog progressDialog;
    private SharePopupWindow sharePopup;
    /**
     * The value drawn by initTaskView. That method leaves it untouched whenever task_status is 0,
     * so a value set earlier by an ad or share handler survives a redraw of a task that has not
     * started.
     */
    private int taskProgressValue = 0;
    /**
     * Ten backgrounds indexed by getShow() - 1, so show must be 1 to 10. Show 1 picks entry 0 and
     * show 10 picks entry 9, and any other value throws an index error in initTaskView.
     */
    private int[] taskItemBgIds = {R.drawable.task_item_bg_1, R.drawable.task_item_bg_2, R.drawable.task_item_bg_3,
            R.drawable.task_item_bg_4, R.drawable.task_item_bg_5, R.drawable.task_item_bg_6, R.drawable.task_item_bg_7,
            R.drawable.task_item_bg_8, R.drawable.task_item_bg_9, R.drawable.task_item_bg_10};
    /**
     * Makes onDownloadActive log only once per active stretch. onIdle resets it.
     */
    private boolean downloading = false;

    /**
     * Order matters here. The layout must be set before ButterKnife.bind fills the view fields,
     * and mContext, the bound views and taskBean must all exist before initTaskView reads them.
     * adNative and gdtRewardVideoAd are created here because onResume, which runs after onCreate,
     * loads ads through them.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_taskinfo);
        mContext = this;
        progressDialog = new ProgressDialog(this);
        ButterKnife.bind(this);
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        // If the extra is missing, this yields null and initTaskView throws on its first read.
        taskBean = (TaskListBean.DataBean) getIntent().getSerializableExtra("resultBean");
        sharePopup = new SharePopupWindow(this);
        initTaskView();

        // Runs asynchronously. A share tap made before the reply arrives still finds shareType at
        // 0.
        loadShareDoc();
        videoCached = false;
        gdtRewardVideoAd = new RewardVideoAD(this, Const.ylhRewardPosId, this);
        // Needs bannerContainer, so it must come after ButterKnife.bind.
        banner = new CSJBanner(bannerContainer, this);
        banner.loadBanner(Const.csjBannerCodeId);
    }

    /**
     * Works out the progress number and picks images and visible parts from show, task_status and
     * cate. Example: show 5, status 2, progress 1 and demand 3. The generic branch gives 1, the
     * status 2 check then raises it to 3, and the bar and text read 3/3. The method only ever
     * turns the lock, the frames and the buttons visible, never back off, so after a redraw from
     * loadTaskContent, parts shown for an earlier state stay shown.
     */
    private void initTaskView() {
        taskItemBg.setBackground(mContext.getResources().getDrawable(taskItemBgIds[taskBean.getShow() - 1]));
        // The lock appears only for a task that has not started (status 0) with show 4 to 9.
        if ((taskBean.getTask_status() == 0) && (taskBean.getShow()) > 3 && (taskBean.getShow()) <= 9) {
            taskLock.setVisibility(View.VISIBLE);
        }
        // For status 0 this whole block is skipped, so taskProgressValue keeps its old value.
        if (taskBean.getTask_status() != 0) {
            // For show 1 or 2 in status 2 the value becomes 1 here, and the check a few lines down
            // then raises it to demand_num.
            if ((taskBean.getShow() == 2) && (taskBean.getTask_status() == 2)) {
                taskProgressValue = 1;
            } else if ((taskBean.getShow() == 1) && (taskBean.getTask_status() == 2)) {
                taskProgressValue = 1;
            } else {
                taskProgressValue = taskBean.getProgress();
            }
        }
        taksInfo.setText(taskBean.getName());
        // Status 3 gets a full bar and the task_btn_geted background. onClick answers both of its
        // buttons for this status with a toast only.
        if ((taskBean.getTask_status() == 3)) {
            taskProgressValue = taskBean.getDemand_num();
        }
        // This also catches a generic status 2 task whose server progress happens to be 1.
        // Progress 1 with demand 5 shows 5/5, while progress 2 stays at 2/5.
        if ((taskProgressValue == 1) && (taskBean.getTask_status() == 2)) {
            taskProgressValue = taskBean.getDemand_num();
        }
        if (taskBean.getTask_status() == 3) {
            taskRewardGet.setBackground(mContext.getResources().getDrawable(R.drawable.task_btn_geted));
        }
        // Equivalent to a status above 3. Such tasks also show a full bar.
        if (taskBean.getTask_status() >= 3 && !(taskBean.getTask_status() == 3)) {
            taskProgressValue = taskBean.getDemand_num();
        }
        // Only shows 3 to 5 also swap the sign button to task_btn_play.
        if (taskBean.getShow() == 1) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 2) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 3) {
            taskBtnSign.setBackground(getResources().getDrawable(R.drawable.task_btn_play));
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 4) {
            taskBtnSign.setBackground(getResources().getDrawable(R.drawable.task_btn_play));
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_copper_debris));
        } else if (taskBean.getShow() == 5) {
            taskBtnSign.setBackground(getResources().getDrawable(R.drawable.task_btn_play));
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_copper_debris));
        } else if (taskBean.getShow() == 6) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 7) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 8) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 9) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.game_gold_debris));
        } else if (taskBean.getShow() == 10) {
            taskRewardImg.setBackground(getResources().getDrawable(R.drawable.goods_gold_card));
        }
        // The maximum is set before the progress so that a demand above the bar's previous maximum
        // is not clamped. For example, 150 set while the max was still 100 would draw as 100.
        taskProgress.setMax(taskBean.getDemand_num());
        taskProgress.setProgress(taskProgressValue);
        taskProgressText.setText(taskProgressValue + "/" + taskBean.getDemand_num());
        taskIntroduce.setText(taskBean.getDescribe());

        // cate 1 reveals the sign button, 2 the share button and 3 the taskFour row. cate 4 hides
        // the tip and adds no action button. Any other cate leaves the tip, the frames and the
        // buttons as they were.
        switch (taskBean.getCate()) {
            case 1:
                taskIcon.setBackground(mContext.getResources().getDrawable(R.drawable.task_icon_sign));
                taskFrame2.setVisibility(View.VISIBLE);
                taskBtnSign.setVisibility(View.VISIBLE);
                taskTip.setText("");
                break;
            case 2:
                taskTip.setText(getString(R.string.task2));
                taskIcon.setBackground(mContext.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                taskBtnShare.setVisibility(View.VISIBLE);
                break;
            case 3:
                taskTip.setText(getString(R.string.task489));
                taskIcon.setBackground(mContext.getResources().getDrawable(R.drawable.task_activite));
                taskFrame2.setVisibility(View.VISIBLE);
                taskFour.setVisibility(View.VISIBLE);
                break;
            case 4:
                taskTip.setVisibility(View.GONE);
                taskIcon.setBackground(mContext.getResources().getDrawable(R.drawable.task_share));
                taskFrame2.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * Only the back and share buttons pass through isNotFastClick. Sign, reward, invitation and
     * progress taps act on every click.
     */
    @OnClick({R.id.task_back, R.id.task_btn_sign, R.id.task_btn_invitation,
            R.id.task_btn_lookProgress, R.id.task_btn_share, R.id.task_reward_get})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.task_back:
                if (isNotFastClick())
                    finish();
                break;
            case R.id.task_btn_sign:
                // Status 3 only toasts, and statuses 1 and 2 go on to ad selection. Status 0 and
                // anything above 3 get the toast asking the user to finish the earlier tasks.
                if ((taskBean.getTask_status() == 3)) {
                    ToastUtil.show(mContext, "已签到");
                } else if (taskBean.getTask_status() == 1 || taskBean.getTask_status() == 2) {

                    onSignClick();
                } else {
                    ToastUtil.show(mContext, "请完成前面任务，才可以签到!");
                }
                break;
            // Any status other than 3, including 0, sends the claim request, and the server reply
            // decides the outcome.
            case R.id.task_reward_get:
                if (taskBean.getTask_status() == 3) {
                    ToastUtil.show(mContext, "已领取奖励");

                } else {
                    receiveTaskReward();
                }
                break;
            case R.id.task_btn_invitation:
                showShareDialog();
                break;
            case R.id.task_btn_share:
                if (isNotFastClick()) {
                    // Sharing is refused only on API level 26 exactly (VERSION_CODES.O). Level 27
                    // and later go through.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        showShareDialog();
                    }
                }
                break;

            case R.id.task_btn_lookProgress:
                mContext.startActivity(new Intent(mContext, InvitationActivity.class));
                break;

        }
    }

    /**
     * Sends the claim for taskBean's task_id with apply 2, tagged with mContext. On a reply
     * starting with {"status":1 it toasts the server message and reloads the task list half a
     * second later. Any other body is only logged, with no toast.
     */
    private void receiveTaskReward() {
        OkGo.<String>get("https://server.example/api/receiveTaskReward")
                .tag(mContext)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("task_id", taskBean.getTask_id())
                .params("apply", 2)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(logTag, "检查用户是否参与抽奖:" + body);
                        // The check is on raw text. A reply with leading spaces or a different
                        // first field is treated as failure even if its status is 1.
                        if (body.startsWith("{\"status\":1")) {
                            BaseBean baseBean = new Gson().fromJson(response.body(), BaseBean.class);
                            ToastUtil.showSuccess(mContext, baseBean.getMessage());
                            // A Handler built with no arguments binds to the calling thread's
                            // looper, so the delayed reload runs on that thread after 500 ms.
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    loadTaskContent();
                                }
                            }, 500);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(logTag, "" + response.code());
                        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Shows the preloaded CSJ ad if there is one, and otherwise only toasts. Because the field is
     * nulled after a show, a second tap before the next load from onResume toasts instead of
     * replaying the same ad.
     */
    private void showRewardVideo() {
        LogsUtil.log(logTag, "showVideo");
        // Connectivity is checked first, so an offline tap toasts even when an ad is ready.
        if (CheckNetwork.isNetworkAvailable(mContext)) {
            if (rewardVideoAd != null) {

                rewardVideoAd.showRewardVideoAd(this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardVideoAd = null;

            } else {
                Toast.makeText(mContext, "加载广告中，等稍后", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(mContext, "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Each call re-sets the three listeners on the one popup, replacing those from the previous
     * call. The QQ target checks isQQInstalled, and both WEIXIN targets check isWeChatInstalled.
     * In every branch the popup is dismissed only after a share was started.
     */
    private void showShareDialog() {
        sharePopup.show();
        sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(mContext)) {
                    // shareTo only starts an asynchronous share. onShareFinished runs right after
                    // it, whether the user completes or cancels the share.
                    shareTo(SHARE_MEDIA.QQ);
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(mContext)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }

            }
        });
        sharePopup.friendLinkButton.setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(mContext)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    onShareFinished();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });

    }

    /**
     * Refetches the whole task list but keeps only the entry at Const.taskIndex, so that index
     * must be valid for the returned list or get throws. It then redraws through initTaskView. It
     * is called after reward claims, share reports and ad closes.
     */
    protected void loadTaskContent() {
        OkGo.<String>get("https://server.example/api/getTaskContent")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(logTag, "获取任务信息:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            TaskListBean taskListBean = new Gson().fromJson(response.body(), TaskListBean.class);
                            if (taskListBean.getStatus() == 1) {
                                LogsUtil.log(logTag, taskListBean.getData() + "");
                                // This replaces the intent's task with the server copy. From here
                                // on every handler works with the refreshed bean.
                                taskBean = taskListBean.getData().get(Const.taskIndex);
                                initTaskView();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Toast.makeText(mContext, "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
                    }
                });
    }

    /**
     * Only shows progressDialog at the start of a share, closes it on result, error or cancel, and
     * logs. It does no reporting or refreshing.
     */
    private UMShareListener shareListener = new UMShareListener() {
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogsUtil.log(logTag, "onResult" + "=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(logTag, "onError" + "=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(logTag, "onCancel" + "=========================");

        }
    };

    /**
     * Builds the share from the fields that loadShareDoc filled. Type 1 shares an image at the
     * images host plus shareImagePath, and type 2 shares a link with a title, a description and
     * the logo as thumbnail. Any other type, including the 0 before loadShareDoc succeeds, shares
     * nothing, yet the callers still run onShareFinished.
     */
    private void shareTo(SHARE_MEDIA share_media) {
        if (shareType == 1) {
            // The image URL is the fixed host prefix followed by the server's relative path. A
            // null path would become the text "null" in the URL.
            UMImage umImage = new UMImage(mContext, "http://images.example/" + shareImagePath);//网络图片
            umImage.setThumb(new UMImage(mContext, R.drawable.logo));
            new ShareAction(this).withMedia(umImage).setPlatform(share_media)
                    .setCallback(shareListener)
                    .share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(new UMImage(mContext, R.drawable.logo));
            web.setDescription(shareDescribe);
            new ShareAction(this).withMedia(web).setPlatform(share_media)
                    .setCallback(shareListener).share();
        }

    }

    /**
     * Passes activity results to UMShareAPI, after super, so the share SDK can complete a share
     * and call shareListener.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        UMShareAPI.get(mContext).onActivityResult(requestCode, resultCode, data);
        LogsUtil.log(logTag, "=========================");

    }

    /**
     * Reports a share along with the channel name. This request has no tag. On a status 1 reply
     * the task list is reloaded after one second, and failures are only logged.
     */
    private void reportShareActivity() {
        OkGo.<String>get("https://server.example/api/addUserLivelyToShare")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel", Const.channelName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(logTag, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            AllResult allResult = new Gson().fromJson(body, AllResult.class);
                            Handler handler = new Handler();
                            handler.postDelayed(new Runnable() {
                                public void run() {
                                    loadTaskContent();
                                }
                            }, 1000);
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(logTag, response.code() + "分享获得活跃值:" + response.body());
                    }
                });
    }

    /**
     * Reports the share, then, for taskIndex 0 to 2 in status 2, sets the local progress to
     * demand_num. Nothing is redrawn here. The screen changes only when the reload that follows a
     * successful report runs initTaskView.
     */
    private void onShareFinished() {
        reportShareActivity();
        if ((Const.taskIndex < 3) && (taskBean.getTask_status() == 2)) {
            taskProgressValue = taskBean.getDemand_num();

        }
    }

    /**
     * Fetched once from onCreate with apply 1. On a status 1 reply it fills all six share fields.
     * A failure is only logged and not retried, so shareType stays 0 for the life of the activity.
     */
    private void loadShareDoc() {
        OkGo.<String>get("https://server.example/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(logTag, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            ShareDocBean shareDocBean = new Gson().fromJson(body, ShareDocBean.class);
                            if (shareDocBean.getStatus() == 1) {
                                shareType = shareDocBean.getData().getType();
                                shareTitle = shareDocBean.getData().getTitle();
                                shareDescribe = shareDocBean.getData().getDescribe();
                                shareImagePath = shareDocBean.getData().getImg();
                                shareUrl = shareDocBean.getData().getUrl();
                                shareDocId = shareDocBean.getData().getId();
                                LogsUtil.log(logTag, "TASK_ID:" + shareDocId);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(logTag, response.code() + "获取分享文档请求失败:" + response.body());
                    }
                });
    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    /**
     * Both reward ads are requested again on every resume, so coming back to the screen brings a
     * fresh ad. A new CSJ ad replaces rewardVideoAd when its load completes.
     */
    @Override
    protected void onResume() {
        super.onResume();
        loadRewardVideoAd(Const.csjRewardCodeId, 1);
        loadGdtAd();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.transparent;
    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    /**
     * Requests a CSJ reward video for codeId, passing the user id as text. On error it only logs,
     * so rewardVideoAd keeps its previous value (null after a show), and the next sign tap that
     * picks CSJ just toasts. On success it stores the ad and attaches both listeners before any
     * show can happen.
     */
    private void loadRewardVideoAd(String codeId, int orientation) {

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("" + Const.userId)
                .setMediaExtra("media_extra")
                .setOrientation(orientation)
                .build();

        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                LogsUtil.log(logTag, "load code:" + code);
                LogsUtil.log(logTag, "load error:" + message);

            }

            @Override
            public void onRewardVideoCached() {
                LogsUtil.log(logTag, "rewardVideoAd video cached");

            }

            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {

                LogsUtil.log(logTag, "rewardVideoAd loaded");
                rewardVideoAd = ad;
                rewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogsUtil.log(logTag, "rewardVideoAd show");

                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogsUtil.log(logTag, "rewardVideoAd bar click");

                    }


                    // Runs on every close, without checking rewardSkipped or the reward
                    // verification, so a skipped video still counts as a play.
                    @Override
                    public void onAdClose() {
                        LogsUtil.log(logTag, "rewardVideoAd close");
                        // Status 2 gets a full local value. The reload below then redraws from
                        // server data.
                        if ((taskBean.getTask_status() == 2)) {
                            taskProgressValue = taskBean.getDemand_num();
                        }

                        // Both counters rise here, which is the split that onSignClick depends on:
                        // playCount counts CSJ closes and curPlayCount counts all closes.
                        Const.curPlayCount++;
                        Const.playCount++;

                        loadTaskContent();

                    }

                    @Override
                    public void onVideoComplete() {
                        LogsUtil.log(logTag, "rewardVideoAd complete");
                        // The completion report is sent from here. Close and skip send no report
                        // for this ad.
                        OtherUtil.reportAdPlay(2, 1, "CSJ");
                        LogsUtil.log(logTag, "rewardVideoAd complete" + "  Const.playCount:" + Const.playCount);
                    }

                    @Override
                    public void onVideoError() {
                        LogsUtil.log(logTag, "rewardVideoAd error");


                    }

                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogsUtil.log(logTag, "verify:" + rewardVerify + " amount:" + rewardAmount + " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogsUtil.log(logTag, "rewardVideoAd has onSkippedVideo");
                        rewardSkipped = true;
                    }
                });
                // These callbacks only log and keep the downloading flag current. They do not
                // change task progress or the counters.
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {
                        downloading = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloading) {
                            downloading = true;
                            LogsUtil.log(logTag, "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogsUtil.log(logTag, "下载暂停，点击下载区域继续");

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogsUtil.log(logTag, "下载失败，点击下载区域重新下载");

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogsUtil.log(logTag, "下载完成，点击下载区域重新下载");

                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogsUtil.log(logTag, "安装完成，点击下载区域打开");

                    }
                });
            }
        });
    }

    /**
     * Marks the YLH ad ready for showGdtRewardVideo and logs its expiry timestamp as a Date.
     */
    @Override
    public void onADLoad() {
        gdtAdLoaded = true;
        String msg = "load ad success ! expireTime = " + new Date(gdtRewardVideoAd.getExpireTimestamp());
        LogsUtil.log(logTag, msg);
    }

    @Override
    public void onVideoCached() {
        videoCached = true;
        LogsUtil.log(logTag, "onVideoCached");
    }

    @Override
    public void onADShow() {
        LogsUtil.log(logTag, "onADShow");
    }

    @Override
    public void onADExpose() {
        LogsUtil.log(logTag, "onADExpose");
    }

    @Override
    public void onReward() {
        // A YLH reward clears the flag that a CSJ skip sets.
        rewardSkipped = false;
        LogsUtil.log(logTag, "onReward");
    }

    @Override
    public void onADClick() {
        LogsUtil.log(logTag, "onADClick");
    }

    @Override
    public void onVideoComplete() {
        LogsUtil.log(logTag, "onVideoComplete");
    }

    /**
     * A YLH close raises only curPlayCount, so the YLH count is curPlayCount - playCount.
     */
    @Override
    public void onADClose() {
        LogsUtil.log(logTag, "onADClose :");
        // Unlike the CSJ close, this close sends the play report itself, with the "YLH" label,
        // whatever share of the video was watched.
        if ((taskBean.getTask_status() == 2)) {
            taskProgressValue = taskBean.getDemand_num();
        }
        loadTaskContent();
        OtherUtil.reportAdPlay(2, 1, "YLH");
        Const.curPlayCount++;
    }

    /**
     * Only the exact error message 网络不可用 gets a toast for the user. Every other error is only
     * logged.
     */
    @Override
    public void onError(AdError adError) {
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s", adError.getErrorCode(), adError.getErrorMsg());
        if (adError.getErrorMsg().equals("网络不可用")) {
            showToast("无网络可用，请检查网络是否连接");
        }
        LogsUtil.log(logTag, msg);
    }

    /**
     * Returns without any message when the ad has not loaded, has already been shown, or is too
     * close to expiry, so a sign tap routed here can do nothing visible. A shown ad stays marked
     * as shown until loadGdtAd loads a new one on the next resume.
     */
    private void showGdtRewardVideo() {
        if (!gdtAdLoaded) {
            return;
        }
        if (gdtRewardVideoAd.hasShown()) {
            return;
        }
        // only show while the ad is at least one second from expiring
        if (SystemClock.elapsedRealtime() < (gdtRewardVideoAd.getExpireTimestamp() - 1000)) {
            gdtRewardVideoAd.showAD();
        }
    }

    /**
     * Loads a fresh YLH ad into the same object made in onCreate. onADLoad then sets gdtAdLoaded.
     */
    public void loadGdtAd() {
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Loading also shows the ad: onFullScreenVideoCached calls showCsjFullScreenVideo as soon as
     * the video is cached. That is why callers set videoStartTime just before calling. Load errors
     * are only logged, so the tap ends with no feedback.
     */
    private void loadFullScreenVideoAd(String codeId, int orientation) {
        LogsUtil.log(logTag, "1111111111111");
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)
                .build();

        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogsUtil.log(logTag, "FullVideoAd" + " onError  code:" + code + ":::message:" + message);

            }

            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                fullScreenVideoAd = ad;
                fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
                    @Override
                    public void onAdShow() {
                    }

                    @Override
                    public void onAdVideoBarClick() {
                    }

                    // Closing this ad leaves playCount and curPlayCount unchanged. When it was
                    // chosen because curPlayCount equalled cMax + yMax, the next sign tap meets
                    // the same equality and loads a full-screen ad again.
                    @Override
                    public void onAdClose() {
                        LogsUtil.log(logTag, "FullVideoAd" + " close" + "  curAction:");
                        // Time is measured from the sign tap, so loading time counts. A close at
                        // 16000 ms exceeds 15000 and takes the reward path, while a close at 12000
                        // ms only shows the warning, with no reload.
                        int elapsed = (int) (System.currentTimeMillis() - videoStartTime);
                        if (elapsed > 15 * 1000) {
                            if ((taskBean.getTask_status() == 2)) {
                                taskProgressValue = taskBean.getDemand_num();
                            }
                            loadTaskContent();
                        } else
                            ToastUtil.showWarning(context, "未观看完整视频无法获得奖励");

                    }

                    @Override
                    public void onVideoComplete() {
                        OtherUtil.reportAdPlay(2, 1, "CSJ");
                        LogsUtil.log(logTag, "全屏广告完成");

                    }

                    @Override
                    public void onSkippedVideo() {
                        int elapsed = (int) (System.currentTimeMillis() - videoStartTime);
                        // Uses the same 15 second threshold. A skip after that sends a report with
                        // 1 and 1, and an earlier skip sends nothing.
                        if (elapsed > 15 * 1000) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        }
                        LogsUtil.log(logTag, "跳过全屏广告");

                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                showCsjFullScreenVideo();

            }
        });
    }

    /**
     * Normally called from the cached callback, so the ad is present. When it is null, this only
     * toasts.
     */
    private void showCsjFullScreenVideo() {

        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(this);
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(context, "正在加载广告...", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Picks which ad to play for a sign-in tap. Const is reloaded from prefs first. CSJ closes
     * raise both playCount and curPlayCount, YLH closes only curPlayCount, so playCount counts
     * CSJ plays and curPlayCount - playCount counts YLH plays.
     */
    private void onSignClick() {
        OtherUtil.loadPlayCounts(getPrefs());

        LogsUtil.log("Const.playCount", "" + Const.playCount);
        LogsUtil.log("Const.curPlayCount", "" + Const.curPlayCount);

        // Worked example with cMax 3, yMax 2 and topMax 0. cur/play 0/0 is
        // even, so CSJ plays. 1/1 is odd, so YLH. 2/1 is even, so CSJ. 3/2 is odd, so YLH. At 4/2
        // the YLH count equals 2, so CSJ plays. At 5/3 the limit branch is taken.
        if (Const.topMax == 0) {
            // The limit is an exact equality on the sum of both limits. Once isAllOver is
            // set, nothing shown here clears it, so later taps stay in the limit branch.
            if (!(Const.curPlayCount == (Const.cMax + Const.yMax)) && !(Const.isAllOver)) {
                // The CSJ quota is used up, so YLH plays. Next, if the YLH count has reached yMax,
                // CSJ plays. Otherwise playback alternates by parity.
                if (Const.playCount == Const.cMax) {
                    showGdtRewardVideo();
                } else if ((Const.curPlayCount - Const.playCount) == Const.yMax) {
                    showRewardVideo();
                } else {
                    showAdFallback();
                }
            } else {
                Const.isAllOver = true;
                // Past the limit, isFull 1 always picks the full-screen ad. Otherwise only a
                // curPlayCount exactly equal to cMax + yMax does (5 for 3 and 2), and any other
                // count, such as 6, plays the secondChan ad.
                if ((Const.isFull == 1) || (Const.curPlayCount - Const.cMax - Const.yMax) == 0)
                {
                    videoStartTime = System.currentTimeMillis();
                    loadFullScreenVideoAd(Const.csjFullVideoCodeId, 1);
                } else {
                    showAdByType(Const.secondChan);

                }

            }
        }
        // A topMax above 0 makes the first topMax taps use firstChan. A negative
        // topMax matches neither block, so the tap does nothing.
        if (Const.topMax > 0) {
            // firstChan plays still raise the same counters, so they count toward cMax and yMax.
            // Example: topMax 2 with firstChan "CSJ". Counts 0 and 1 play CSJ and leave playCount
            // at 2, and from count 2 the split below applies.
            if (Const.curPlayCount < Const.topMax) {
                showAdByType(Const.firstChan);
            } else if (!(Const.curPlayCount == (Const.cMax + Const.yMax)) && !(Const.isAllOver)) {
                if (Const.playCount == Const.cMax) {
                    showGdtRewardVideo();
                } else if ((Const.curPlayCount - Const.playCount) == Const.yMax) {
                    showRewardVideo();
                } else {
                    showAdFallback();
                }
            } else {
                Const.isAllOver = true;
                // The same full-screen or secondChan rule as in the topMax 0 block applies here.
                if ((Const.isFull == 1) || (Const.curPlayCount - Const.cMax - Const.yMax) == 0)
                {
                    videoStartTime = System.currentTimeMillis();
                    loadFullScreenVideoAd(Const.csjFullVideoCodeId, 1);
                } else {
                    showAdByType(Const.secondChan);

                }

            }
        }
    }

    /**
     * Matches "YLH" or "CSJ" exactly, case included. Any other value plays nothing, and a null
     * type throws.
     */
    private void showAdByType(String type) {
        if (type.equals("YLH")) {
            showGdtRewardVideo();
        } else if (type.equals("CSJ")) {
            showRewardVideo();
        }
    }

    /**
     * Alternates by parity: an even curPlayCount plays CSJ, an odd one plays YLH.
     */
    private void showAdFallback() {
        // With the counters at 4 CSJ plays; at 3 YLH plays. Only the CSJ branch records
        // videoStartTime.
        if (Const.curPlayCount % 2 == 0) {
            videoStartTime = System.currentTimeMillis();
            showRewardVideo();
        } else {
            showGdtRewardVideo();
        }
    }
}
