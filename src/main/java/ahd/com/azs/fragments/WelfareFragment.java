/*
 * Welfare screen that shows the user's daily activity points, links to the task, invitation,
 * sweepstake and activity-detail screens, shows a banner ad, and shares a document to QQ or
 * WeChat. onCreate requests the share document and stores its fields; onCreateView binds views
 * with ButterKnife, loads the points and creates the banner, and onResume reloads the points and
 * the banner. Sharing uses the stored fields, so the document must have arrived before a share
 * sends anything. Each successful share start also reports the share to the server. onDestroyView
 * cancels tagged requests and unbinds the views.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.activities.InvitationActivity;
import ahd.com.azs.activities.LivenessActivity;
import ahd.com.azs.activities.SweeptakeActivity;
import ahd.com.azs.activities.TaskListActivity;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.AllResult;
import ahd.com.azs.models.LivenessValueBean;
import ahd.com.azs.models.ShareDocBean;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.PackageUtils;
import ahd.com.azs.utils.pop.SharePopupWindow;
import ahd.com.lock.config.CSJBanner;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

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

public class WelfareFragment extends BaseFragment {

    private static final String TAG = "WelfareFragment";

    private View view;
    /**
     * Set by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    Unbinder unbinder;

    @BindView(R.id.task_go)
    ImageView task_go;              //领取任务

    @BindView(R.id.sweepstake_go)
    ImageView sweepstakeGo;         //抽奖

    @BindView(R.id.liveness_r1)
    RelativeLayout livenessR1;
    @BindView(R.id.liveness_go)
    ImageView livenessGo;           //详情
    @BindView(R.id.liveness_value)
    TextView livenessValue;         //今日活跃值
    @BindView(R.id.liveness_from_debris)
    TextView livenessFromDebris;    //来自碎片
    @BindView(R.id.liveness_from_share)
    TextView livenessFromShare;     //来自分享
    @BindView(R.id.liveness_share)
    ImageView livenessShare;        //活跃值分享
    @BindView(R.id.liveness_name)
    TextView livenessName;

    @BindView(R.id.invitation_go)
    ImageView invitationGo;         //详情

    @BindView(R.id.banner_container)
    FrameLayout bannerContainer;

    /**
     * Created in onCreateView and loaded in onResume, so onResume relies on the view having been
     * created first.
     */
    private CSJBanner banner;
    private SharePopupWindow sharePopup;
    private ProgressDialog progressDialog;

    /**
     * Last all_lively value, passed to LivenessActivity; it stays 0 until a status-1 response
     * arrives and keeps its old value on status 0.
     */
    private int livenessPoints = 0;
    /**
     * 1 shares an image and 2 a web link; any other value, including the default 0 before
     * loadShareDoc succeeds, makes shareTo do nothing.
     */
    private int shareType;
    private String shareTitle;
    private String shareDescribe;
    private String shareImg;
    private String shareUrl;
    private int taskId;

    private boolean initialized = false;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the share fields asynchronously; a share attempted before the reply arrives finds
        // shareType 0.
        loadShareDoc();
        initialized = true;
        sharePopup = new SharePopupWindow(getActivity());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = wrapInflatedView(inflater, R.layout.fragment_welfare, container, true);
        unbinder = ButterKnife.bind(this, view);

        // Called here and in onResume, so the first display issues two requests for the points.
        loadLiveness();

        banner = new CSJBanner(bannerContainer, getActivity());

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        loadLiveness();


        // The banner is requested again on every resume.
        banner.loadBanner(Const.csjBannerCodeId);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Each branch is gated by isNotFastClick; the three screens opened for a result all use
     * request code 369.
     */
    @OnClick({R.id.invitation_go, R.id.task_go, R.id.liveness_go, R.id.liveness_share, R.id.sweepstake_go})
    public void onClick(View view) {
        Bundle bundle = null;
        switch (view.getId()) {
            case R.id.invitation_go://邀请好友
                if (isNotFastClick()) {
                    startActivityForResult(new Intent(getActivity(), InvitationActivity.class), 369);
                }
            case R.id.task_go:
                if (isNotFastClick()) {
                    startActivityForResult(new Intent(getActivity(), TaskListActivity.class), 369);
                }
                break;
            case R.id.liveness_go://打开活跃值
                if (isNotFastClick()) {
                    bundle = new Bundle();
                    bundle.putInt("liveness_values", livenessPoints);
                    Intent intent = new Intent(getActivity(), LivenessActivity.class);
                    intent.putExtras(bundle);
                    startActivity(intent);
                }
                break;
            case R.id.liveness_share://分享
                if (isNotFastClick()) {
                    // Blocks sharing only on API level 26 exactly; levels 25 and 27 go on to the
                    // share popup.
                    if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
                        showToast("目前该系统暂不支持分享哦！");
                    } else {
                        setupShareOptions();
                    }
                }
                break;
            case R.id.sweepstake_go:
                if (isNotFastClick()) {
                    startActivityForResult(new Intent(getActivity(), SweeptakeActivity.class), 369);
                }
                break;
            default:
                break;
        }
    }

    //获取用户当天的活跃值
    private void loadLiveness() {
        // Tagged with this fragment, so onDestroyView cancels it if it is still pending.
        OkGo.<String>get("https://api.example/api/getUserLivelyAll")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Non-200 responses are ignored and the views keep their previous text.
                        if (response.code() == 200) {
                            String json = response.body().toString();
                            LogsUtil.log(TAG, "getLivenessToday:" + json);
                            // Only bodies that begin with {"status": reach Gson.
                            if (json.startsWith("{\"status\":")) {
                                Gson gson = new Gson();
                                LivenessValueBean valueBean = gson.fromJson(json, LivenessValueBean.class);
                                // Status 1 fills all three views; status 0 shows +0 and zero for
                                // both sources; any other status leaves them unchanged.
                                if (valueBean.getStatus() == 1) {
                                    LivenessValueBean.DataBean dataBean = valueBean.getData();

                                    livenessPoints = dataBean.getAll_lively();

                                    // The int is turned into a String first, because setText with
                                    // an int would look it up as a resource id.
                                    livenessValue.setText("" + dataBean.getAll_lively());
                                    // The string resources are format strings; the count from the
                                    // response fills their placeholder.
                                    livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris,
                                            dataBean.getAd_play_lively()));
                                    livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share,
                                            dataBean.getShare_lively()));
                                } else if (valueBean.getStatus() == 0) {
                                    livenessValue.setText("+0");
                                    livenessFromDebris.setText(getResources().getString(R.string.get_liveness_from_debris,
                                            0));
                                    livenessFromShare.setText(getResources().getString(R.string.get_liveness_from_share,
                                            0));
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

    /**
     * Listeners are set again each time the popup opens. QQ needs QQ installed, while chat and
     * moments both need WeChat; the popup closes only after a share starts, and the toast path
     * leaves it open.
     */
    private void setupShareOptions() {
        sharePopup.show();

        sharePopup.qqButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isQQInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.QQ);
                    recordShare();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装QQ，不能分享哦");
                }
            }
        });
        sharePopup.wechatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN);
                    recordShare();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享哦");
                }

            }
        });
        sharePopup.friendLinkButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PackageUtils.isWeChatInstalled(getContext())) {
                    shareTo(SHARE_MEDIA.WEIXIN_CIRCLE);
                    recordShare();
                    sharePopup.dismiss();
                } else {
                    showToast("您还没有安装微信，不能分享朋友圈哦");
                }
            }
        });
    }

    /**
     * Image shares build the picture address from a fixed prefix plus shareImg; link shares use
     * shareUrl, shareTitle and shareDescribe. Both use the app logo as thumbnail.
     */
    private void shareTo(SHARE_MEDIA shareMedia) {
        if (shareType == 1) {//分享图片
            UMImage image = new UMImage(getActivity(), "http://cdn.example/" + shareImg);
            image.setThumb(new UMImage(getActivity(), R.drawable.logo));
            new ShareAction(getActivity()).withMedia(image)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener).share();
        } else if (shareType == 2) {//分享链接
            //网页分享
            UMWeb web = new UMWeb(shareUrl);
            web.setTitle(shareTitle);
            web.setThumb(new UMImage(getActivity(), R.drawable.logo));
            web.setDescription(shareDescribe);

            new ShareAction(getActivity())
                    .withMedia(web)
                    .setPlatform(shareMedia)
                    .setCallback(shareListener).share();
        }
    }

    /**
     * 分享
     */
    private UMShareListener shareListener = new UMShareListener() {
        // Shows the progress dialog when a share starts and closes it on result, error or cancel,
        // using the SDK's null-tolerant dialog helpers.
        @Override
        public void onStart(SHARE_MEDIA share_media) {
            SocializeUtils.safeShowDialog(progressDialog);
        }

        @Override
        public void onResult(SHARE_MEDIA share_media) {
            LogsUtil.log(TAG, "onResult=========================");
            SocializeUtils.safeCloseDialog(progressDialog);
        }

        @Override
        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(TAG, "onError=========================");
        }

        @Override
        public void onCancel(SHARE_MEDIA share_media) {
            SocializeUtils.safeCloseDialog(progressDialog);
            LogsUtil.log(TAG, "onCancel=========================");
        }
    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, including those for request code 369, is handed to the share SDK so it can
        // finish callbacks from the QQ or WeChat app.
        UMShareAPI.get(getActivity()).onActivityResult(requestCode, resultCode, data);
        LogsUtil.log(TAG, "=========================");
    }

    /**
     * Called right after a share is started, before the share listener reports any outcome.
     */
    private void recordShare() {
        reportShare();
    }

    //获取分享的活跃值
    private void reportShare() {
        // Not tagged, so cancelTag in onDestroyView does not cancel this request.
        OkGo.<String>get("https://api.example/api/addUserLivelyToShare")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel", Const.channelName)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String json = response.body().toString();
                        LogsUtil.log(TAG, "分享获得活跃值:" + json);
                        Gson gson = new Gson();
                        AllResult result = gson.fromJson(json, AllResult.class);
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(TAG, response.code() + "分享获得活跃值:" + response.body());
                    }
                });
    }

    //获取分享
    private void loadShareDoc() {
        OkGo.<String>get("https://api.example/api/shareDoc")
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("apply", 1)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        String result = response.body().toString();
                        // Bodies not starting with status 1 are skipped, leaving the share fields
                        // as they were.
                        if (result.startsWith("{\"status\":1")) {
                            LogsUtil.log(TAG, " 获取分享文档data:" + result);
                            Gson gson = new Gson();
                            ShareDocBean shareDoc = gson.fromJson(result, ShareDocBean.class);
                            if (shareDoc.getStatus() == 1) {
                                // Fixes whether shareTo sends an image (1) or a link (2).
                                shareType = shareDoc.getData().getType();

                                shareTitle = shareDoc.getData().getTitle();
                                shareDescribe = shareDoc.getData().getDescribe();
                                shareImg = shareDoc.getData().getImg();
                                shareUrl = shareDoc.getData().getUrl();
                                taskId = shareDoc.getData().getId();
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancels the tagged requests before unbinding, so their callbacks do not write to unbound
        // views.
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }



}
