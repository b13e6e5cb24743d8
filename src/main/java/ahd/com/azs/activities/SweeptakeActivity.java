/*
 * Runs a nine-cell prize wheel screen: it loads share content and the wheel layout, then asks the
 * server for a prize each time a spin animation ends. onCreate binds views, creates the three
 * popups and starts the share-document and wheel-layout requests. onResume restarts the flashing
 * background, fetches today's activity value, which reloads the wheel when positive, and attaches
 * the share and spin-end listeners. startLottery fills and shows the prize or no-prize popup, and
 * dismissing either one reloads the wheel so the remaining count and cells refresh. The share
 * fields are written by loadShareDoc and read by shareTo; slotImages is written by loadTurntable;
 * prizeAmount is set by startLottery before showPrizePopup reads it.
 */
package ahd.com.azs.activities;

import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.AllResult;
import ahd.com.azs.models.LivenessValueBean;
import ahd.com.azs.models.ShareDocBean;
import ahd.com.azs.models.TurntableListBean;
import ahd.com.azs.models.TurntablePrizeBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.PackageUtils;
import ahd.com.azs.utils.Utils;
import ahd.com.azs.utils.pop.SharePopupWindow;
import ahd.com.azs.utils.pop.SweepsNoPrizePopupWindow;
import ahd.com.azs.utils.pop.SweepstakePopupWindow;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.azs.view.BabushkaText;
import ahd.com.azs.view.NineLuckPan;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.umeng.socialize.utils.SocializeUtils;

import java.util.List;

public class SweeptakeActivity extends BaseActivity {

    private static final String TAG = "SweeptakeActivity";
    /**
     * Set to this activity in onCreate; listeners use it for installed-app checks and toasts, and
     * the dismiss listeners cast it back to Activity to restore window alpha.
     */
    private Context currentContext;
    /*
    转盘图片
     */
    private int[] slotImages = new int[9];

    @BindView(R.id.luckpan)
    NineLuckPan luckpan;
    @BindView(R.id.sweepstake_back)
    ImageView sweepstakeBack;
    @BindView(R.id.sweepstake_flash)
    RelativeLayout sweepstakeFlash;
    @BindView(R.id.sweepstake_share)
    TextView sweepstakeShare;
    /**
     * Created once in onCreate and reused for every draw; its click and dismiss listeners are
     * reassigned on each prize result.
     */
    private SweepstakePopupWindow sweepstakePopup;
    private SweepsNoPrizePopupWindow noPrizePopup;
    @BindView(R.id.sweepstake_value)
    TextView sweepstakeValue;
    @BindView(R.id.sweepstake_value_img)
    ImageView sweepstakeValueImg;
    //可抽奖次数
    private int leftCount = 0;
    private int unusedCount = 0;
    private int[] wheelImages = {R.drawable.luck_copper, R.drawable.luck_coppers, R.drawable.luck_fez, R.drawable.luck_gold, R.drawable.luck_golds, R.drawable.luck_slive, R.drawable.luck_slives, R.drawable.luck_water, R.drawable.sweepstake_click};
    /**
     * Each share outcome pairs with the onStart call: success, error and cancel all close the same
     * progressDialog that onStart showed.
     */
    private UMShareListener shareListener = new UMShareListener() {

        /**
         * 分享开始的回调
         * @param share_media 平台类型
         */
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        /**
         * 分享成功的回调
         * @param share_media 平台类型
         */
        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogsUtil.log(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        /**
         * 分享失败的回调
         * @param share_media 平台类型
         * @param throwable 错误原因
         */
        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(TAG, "onError=========================");
        }

        /**
         * 分享取消的回调
         * @param share_media 平台类型
         */
        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(TAG, "onCancel=========================");
        }
    };
    @BindView(R.id.sweepstake_new_count_value)
    TextView sweepstake_new_count_value;
    /**
     * Filled only by a successful loadShareDoc; until then they keep their defaults (null strings,
     * shareType 0), and shareTo with type 0 matches neither branch and shares nothing.
     */
    private String shareTitle;
    private String shareDescribe;
    private String shareImage;
    private String shareUrl;
    private int shareType;
    private String unusedText;
    private SharePopupWindow sharePopup;
    @BindView(R.id.sweepstake_share_img)
    ImageView sweepstakeShareImg;
    private ProgressDialog progressDialog;
    /**
     * Read from the share document and only written to the log here.
     */
    private int taskId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        LogsUtil.log(TAG, "onCreate");
        setContentView(R.layout.activity_sweeptake);
        // Must follow setContentView so the bound ids resolve in the inflated layout, and must run
        // before any @BindView field is touched.
        ButterKnife.bind(this);
        Utils.setStatusBar(this, false, false);
        // Stored before the popups and requests are created, so every later callback has a
        // non-null context.
        currentContext = SweeptakeActivity.this;

        //获取分享文档
        loadShareDoc();
        //抽奖有奖弹窗
        sweepstakePopup = new SweepstakePopupWindow(SweeptakeActivity.this);
        //抽奖无奖弹窗
        noPrizePopup = new SweepsNoPrizePopupWindow(SweeptakeActivity.this);
        //分享弹窗
        sharePopup = new SharePopupWindow(SweeptakeActivity.this);
        //显示大转盘上物品的排列顺序
        loadTurntable();
    }

    //获取分享文档
    private void loadShareDoc() {
        // Tagged with this activity so OkGo can match or cancel the request by that tag. On
        // success, both the raw prefix check and the parsed status must pass before the share
        // fields change; a body starting with {"status":0 leaves them as they were.
        OkGo.<String>get("https://api.example/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        // The prefix test depends on the server writing "status" first with no
                        // spaces; a body such as { "status":1 would be skipped even though Gson
                        // could parse it.
                        if (body.startsWith("{\"status\":1")) {
                            ShareDocBean shareDocBean = new Gson().fromJson(body, ShareDocBean.class);
                            if (shareDocBean.getStatus() == 1) {
                                // Type 1 means an image share and type 2 a web-link share, as
                                // decided in shareTo.
                                shareType = shareDocBean.getData().getType();
                                shareTitle = shareDocBean.getData().getTitle();
                                shareDescribe = shareDocBean.getData().getDescribe();
                                shareImage = shareDocBean.getData().getImg();
                                shareUrl = shareDocBean.getData().getUrl();
                                taskId = shareDocBean.getData().getId();
                                LogsUtil.log(TAG, "TASK_ID:" + taskId);
                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "获取分享文档请求失败:" + response.body());
                    }
                });
    }

    /**
     * Builds the payload from the fields loaded by loadShareDoc. Type 1 shares a network image
     * whose address is the CDN prefix plus shareImage; type 2 shares a link with title,
     * description and logo thumbnail. Both send results to shareListener.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {
        if (shareType == 1) {
            UMImage image = new UMImage(SweeptakeActivity.this, "http://cdn.example/" + shareImage);//网络图片
            UMImage thumb = new UMImage(this, R.drawable.logo);
            image.setThumb(thumb);
            new ShareAction(SweeptakeActivity.this).withMedia(image)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);//标题
            UMImage thumb = new UMImage(this, R.drawable.logo);
            web.setThumb(thumb);  //缩略图
            web.setDescription(shareDescribe);//描述
            new ShareAction(SweeptakeActivity.this).withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener).share();

        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The share SDK needs the result forwarded from the target app; without this line,
        // shareListener's callbacks would not fire after returning from QQ or WeChat.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        LogsUtil.log(TAG, "=========================");
    }

    /**
     * Shows the popup and then reattaches all three button listeners on every call, replacing the
     * previous ones. Each button checks that the target app is installed. If it is, the button
     * starts the share, requests the activity bonus and closes the popup. If not, it toasts and
     * leaves the popup open.
     */
    private void setupSharePopup() {
        sharePopup.show();
        sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(currentContext)) {
                    shareTo(SHARE_MEDIA.QQ);
                    // The bonus request is sent as soon as the share is launched, independent of
                    // which outcome shareListener later reports.
                    addShareLively();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        //分享微信好友
        sharePopup.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(currentContext)) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    addShareLively();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }

            }
        });
        //分享微信朋友圈
        sharePopup.friendLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Moments sharing goes through the WeChat app, so the same installed check as the
                // friend button applies.
                if (PackageUtils.isWeChatInstalled(currentContext)) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    addShareLively();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }

            }
        });

    }

    /**
     * 分享结束增加活跃值
     */
    private void addShareLively() {
        // The response is only parsed and logged; the screen's activity value is refreshed by
        // loadLiveness on the next onResume.
        OkGo.<String>get("https://api.example/api/addUserLivelyToShare")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel", Const.channelName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "分享获得活跃值:" + body);
                        AllResult allResult = new Gson().fromJson(body, AllResult.class);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "分享获得活跃值:" + response.body());
                    }
                });
    }

    //获取用户当天活跃值
    private void loadLiveness() {
        // Called from onResume, so it runs every time the screen returns to the foreground,
        // including after a share app closes.
        OkGo.<String>get("https://api.example/api/getUserLivelyAll")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The OK result with "result"="ok" is set for any successful HTTP
                        // response, before the body's status is checked, so a caller gets it even
                        // when the server reports failure.
                        Intent intent = new Intent();
                        intent.putExtra("result", "ok");
                        setResult(RESULT_OK, intent);
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            LivenessValueBean livenessValueBean = new Gson().fromJson(body, LivenessValueBean.class);
                            if (livenessValueBean.getStatus() == 1) {
                                LivenessValueBean.DataBean livenessValueData = livenessValueBean.getData();
                                sweepstakeValue.setText("今日活跃:" + livenessValueData.getAll_lively());
                                // A positive value triggers a second wheel load on top of the one
                                // from onCreate, so the draw count reflects activity just earned;
                                // zero or negative leaves the wheel as last loaded.
                                if (livenessValueData.getAll_lively() > 0) {
                                    loadTurntable();
                                }

                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "获取用户当天活跃值:" + response.body());
                    }
                });


    }


    @Override
    protected void onResume() {
        super.onResume();

        // The cast below requires sweepstakeFlash's background to be an AnimationDrawable,
        // otherwise it throws; starting it on each resume restarts the flashing.
        LogsUtil.log(TAG, "onResume");
        ((AnimationDrawable) sweepstakeFlash.getBackground()).start();
        //获取用户当天活跃值
        loadLiveness();


        //分享
        sweepstakeShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                LogsUtil.log(TAG, "0000000000000000000000000000");
                // isNotFastClick (from BaseActivity) drops rapid repeat taps. Only API level 26
                // (Build.VERSION_CODES.O) gets the "not supported" toast; 8.1 and all other
                // versions open the share popup.
                if (isNotFastClick()) {
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        ToastUtil.show(currentContext, "目前该系统暂不支持分享哦！");

                    } else {
                        setupSharePopup();

                    }
                }
            }
        });
        // Replaced on every resume. The position and award passed in are not read here; the popup
        // shown is decided entirely by the server response in startLottery.
        luckpan.setOnLuckPanAnimEndListener(new NineLuckPan.OnLuckPanAnimEndListener() {
            @Override
            public void endAnim(int position, String award) {
                startLottery();
            }
        });


    }

    /**
     * 显示大转盘上物品的排列顺序
     */
    private void loadTurntable() {
        // Fetches the remaining draw count and the eight outer cells. It is called from onCreate,
        // from loadLiveness when activity is positive, and after either result popup is dismissed.
        OkGo.<String>get("https://api.example/api/getTurnTables")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("user_id", Const.userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":1")) {
                            TurntableListBean turntableListBean = new Gson().fromJson(body, TurntableListBean.class);
                            if (turntableListBean.getStatus() == 1) {
                                TurntableListBean.DataBean data = turntableListBean.getData();
                                // The remaining count decides the centre cell: more than zero
                                // enables tapping and puts the click image in slot 8, otherwise
                                // tapping is disabled and the "no" image is used.
                                leftCount = data.getTurnTables().getUser_lave_num();
                                if (leftCount > 0) {
                                    luckpan.setCanClick(true);
                                    slotImages[8] = R.drawable.sweepstake_click;
                                } else {
                                    luckpan.setCanClick(false);
                                    slotImages[8] = R.drawable.sweepstake_no;
                                }
                                // The count is inserted into the sweepstake_can_click format
                                // string, e.g. 3 draws left fills its placeholder with 3.
                                sweepstake_new_count_value.setText(getString(R.string.sweepstake_can_click, leftCount));

                                List<TurntableListBean.DataBean.TurnTablesBean.TableBean>tableBeanList=  data.getTurnTables().getTable();
                                // Only a list of exactly eight cells updates the wheel. With any
                                // other size, slotImages is changed in memory (slot 8 above) but
                                // not handed to luckpan, and no selected cell is set.
                                if (tableBeanList.size()==8){
                                    for (int i = 0; i <8 ; i++) {
                                        // If several entries have select == 1, each call
                                        // overwrites the last, so the highest index wins.
                                        if (tableBeanList.get(i).getSelect()==1){
                                            luckpan.setmLuckNum(i);
                                        }
                                        // Maps the server's cate_level to a cell image, e.g.
                                        // "debris1" at index 3 sets slotImages[3] to luck_slives.
                                        // An unknown value leaves that slot with the image from
                                        // the previous load, or 0 on the first load.
                                        if (tableBeanList.get(i).getCate_level().equals("water")) {
                                            slotImages[i] = R.drawable.luck_water;
                                        } else if (tableBeanList.get(i).getCate_level().equals("debris2")) {
                                            slotImages[i] = R.drawable.luck_golds;
                                        } else if (tableBeanList.get(i).getCate_level().equals("card2")) {
                                            slotImages[i] = R.drawable.luck_gold;
                                        } else if (tableBeanList.get(i).getCate_level().equals("debris0")) {
                                            slotImages[i] = R.drawable.luck_coppers;
                                        } else if (tableBeanList.get(i).getCate_level().equals("card0")) {
                                            slotImages[i] = R.drawable.luck_copper;
                                        } else if (tableBeanList.get(i).getCate_level().equals("debris1")) {
                                            slotImages[i] = R.drawable.luck_slives;
                                        } else if (tableBeanList.get(i).getCate_level().equals("card1")) {
                                            slotImages[i] = R.drawable.luck_slive;
                                        } else if (tableBeanList.get(i).getCate_level().equals("fertilizer")) {
                                            slotImages[i] = R.drawable.luck_fez;
                                        }

                                    }
                                    for (int i = 0; i < slotImages.length; i++) {
                                        LogsUtil.log(TAG, "imgs:" + slotImages[i]);
                                    }
                                    LogsUtil.log(TAG, "imgs:" + slotImages.length);
                                    // The same array instance is passed on each load; slots 0–7
                                    // come from this loop and slot 8 from the count check above.
                                    luckpan.setmImgs(slotImages);
                                }


                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "显示大转盘上物品的排列顺序:" + response.body());
                    }
                });
    }

    /**
     * Runs when the spin animation ends. Here the prefix only requires a "status" key, so failure
     * statuses are parsed too and reach the no-prize branch below.
     */
    private void startLottery() {
        OkGo.<String>get("https://api.example/api/getTurnTablesSelect")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("user_id", Const.userId)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String body = response.body();
                        LogsUtil.log(TAG, "检查用户是否参与抽奖:" + body);
                        if (body.startsWith("{\"status\":")) {
                            TurntablePrizeBean turntablePrizeBean = new Gson().fromJson(body, TurntablePrizeBean.class);
                            if (turntablePrizeBean.getStatus() == 1) {
                                TurntablePrizeBean.DataBean data = turntablePrizeBean.getData();
                                // Only the first prize's name chooses the icon and headline; every
                                // prize in the list is still listed by showPrizePopup. An empty
                                // prize list would make get(0) throw.
                                int menuId = data.getPrizes().get(0).getMenu_id();
                                // Must be assigned before showPrizePopup runs, because prizes with
                                // menu_id 0 display this top-level amount instead of their own
                                // count.
                                prizeAmount = data.getAmount();
                                if (data.getPrizes().get(0).getName().equals("water")) {
                                    showPrizePopup(data, R.drawable.luck_water, "恭喜获得水滴");
                                } else if (data.getPrizes().get(0).getName().equals("card0")) {
                                    showPrizePopup(data, R.drawable.luck_copper, "恭喜获得铜苹果");
                                } else if (data.getPrizes().get(0).getName().equals("card1")) {
                                    showPrizePopup(data, R.drawable.luck_slive, "恭喜获得银苹果");
                                } else if (data.getPrizes().get(0).getName().equals("card2")) {
                                    showPrizePopup(data, R.drawable.luck_gold, "恭喜获得金苹果");
                                } else if (data.getPrizes().get(0).getName().equals("debris")) {
                                    // Fragments share the name "debris" and are told apart by
                                    // type: 0 copper, 1 silver, 2 gold. Any other type skips
                                    // showPrizePopup, so the popup keeps the previous draw's
                                    // content.
                                    if (data.getPrizes().get(0).getType() == 0) {
                                        showPrizePopup(data, R.drawable.luck_coppers, "恭喜获得铜苹果碎片");
                                    } else if (data.getPrizes().get(0).getType() == 1) {
                                        showPrizePopup(data, R.drawable.luck_slives, "恭喜获得银苹果碎片");
                                    } else if (data.getPrizes().get(0).getType() == 2) {
                                        showPrizePopup(data, R.drawable.luck_golds, "恭喜获得金苹果碎片");
                                    }
                                } else if (data.getPrizes().get(0).getName().equals("fertilizer")) {
                                    showPrizePopup(data, R.drawable.luck_fez, "恭喜获得肥料");
                                }
                                // The popup is shown even when no name matched above; the claim
                                // button only dismisses it, and all refresh work happens in the
                                // dismiss listener.
                                sweepstakePopup.show();
                                sweepstakePopup.claimButton.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        sweepstakePopup.dismiss();
                                    }
                                });
                                // Dismissal restores the window alpha to fully opaque, sets
                                // luckpan's transparent flag, and reloads the wheel so the count
                                // and cells reflect the draw just made.
                                sweepstakePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        sweepstakePopup.setWindowAlpha((Activity) currentContext, 1.0f);
                                        luckpan.setmTransparent(true);
                                        loadTurntable();
                                    }
                                });
                            } else {
                                // Reached for any status other than 1. This popup follows the same
                                // dismiss-then-reload path as the prize popup, so the wheel
                                // refreshes either way.
                                noPrizePopup.show();
                                noPrizePopup.noPrizeImage.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        noPrizePopup.dismiss();
                                    }
                                });
                                noPrizePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                                    @Override
                                    public void onDismiss() {
                                        noPrizePopup.setWindowAlpha((Activity) currentContext, 1.0f);
                                        luckpan.setmTransparent(true);
                                        loadTurntable();
                                    }
                                });

                            }

                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "开始抽奖:" + response.body());
                    }
                });
    }

    /**
     * Top-level amount of the latest draw, written in startLottery and read by showPrizePopup for
     * entries whose menu_id is 0.
     */
    int prizeAmount = 0;

    /**
     * 抽奖有奖的弹窗必备数据
     *
     * @param image 对应图片id
     * @param text  弹窗中中间文本
     */
    private void showPrizePopup(TurntablePrizeBean.DataBean data, int image, String text) {
        /**
         * 抽奖有奖的dialog
         */
        sweepstakePopup.iconImage.setBackgroundResource(image);
        // The icon and headline come from startLottery's name and type mapping; the reward line
        // below is rebuilt from every entry in the prize list.
        sweepstakePopup.tipText.setText(text);
        // Clearing first stops pieces from earlier draws piling up, since the same popup object is
        // reused.
        sweepstakePopup.rewardText.reset();
        List<TurntablePrizeBean.DataBean.PrizesBean> prizesBeanList = data.getPrizes();
        if (prizesBeanList.size() > 0) {
            for (int i = 0; i < prizesBeanList.size(); i++) {
                int id = prizesBeanList.get(i).getDebris_no();
                int count = prizesBeanList.get(i).getAmount();
                int level = prizesBeanList.get(i).getMenu_id();
                String name = prizesBeanList.get(i).getName();
                // Entries with a non-zero menu_id get a "N号:" prefix from debris_no and show their
                // own amount; menu_id 0 shows prizeAmount. For example, [{debris_no 3, amount 2,
                // menu_id 5}, {menu_id 0}] with prizeAmount 10 renders "3号:x2  x10  ".
                if (level != 0) {
                    sweepstakePopup.rewardText.addPiece(new BabushkaText.Piece.Builder(id + "号:")
                            .textColor(getResources().getColor(R.color.white_ee))
                            .build());
                }

                sweepstakePopup.rewardText
                        .addPiece(new BabushkaText.Piece.Builder("x" + (level == 0 ? prizeAmount : count) + "  ")
                                .textColor(Color.parseColor("#ff6f44"))
                                .style(Typeface.BOLD)
                                .build());
            }
        }
        // Renders the pieces added above; with an empty prize list only the reset (empty) text is
        // shown.
        sweepstakePopup.rewardText.display();
    }

    /**
     * Back finishes the screen. The share id case does nothing here, because the share button's
     * behaviour comes from the listener set in onResume.
     */
    @OnClick({R.id.sweepstake_back, R.id.sweepstake_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.sweepstake_back:
                finish();
                break;
            case R.id.sweepstake_share:
                break;
        }
    }

}
