/*
 * Runs the user's profile screen. On view creation it posts a register request, stores the
 * returned user in the shared Const fields and fills the ID and invite-code views. Taps open other
 * screens or an invite-code dialog; a submitted code is posted, and status 1 triggers a fresh
 * register call to refresh the views. Each onResume loads one banner express ad into the
 * container, destroying any previous ad, and the rendered view is added only once rendering
 * succeeds. Every request is tagged with the fragment, so onDestroyView cancels them all before
 * the views are unbound.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.R;
import ahd.com.azs.activities.AboutUsActivity;
import ahd.com.azs.activities.ComplexActivity;
import ahd.com.azs.activities.FeedbackActivity;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.BaseBean;
import ahd.com.azs.models.UserBean;
import ahd.com.azs.utils.DislikeDialog;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.lock.config.TTAdManagerHolder;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class MineFragment extends BaseFragment {
    private String tag = "MineFragment";
    @BindView(R.id.mine_head_img)
    ImageView mineHeadImg;
    @BindView(R.id.user_name)
    TextView userName;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.be_invited_code_et)
    TextView beInvitedCode;
    @BindView(R.id.ll_code)
    LinearLayout llCode;
    @BindView(R.id.mine_question)
    TextView mineQuestion;
    @BindView(R.id.mine_version)
    TextView mineVersion;
    @BindView(R.id.mine_reward)
    TextView mineReward;

    Unbinder unbinder;
    /**
     * Non-empty means the user already has an inviter, and the invite dialog is then refused. It
     * is set either from an entered code the server accepted with status 1 or from the server's
     * invite_user_id.
     */
    private String inviteCode;

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = wrapInflatedView(inflater, R.layout.fragment_mine, container, false);
        // Binding must come before registerUser, because its response callback writes into the
        // bound views.
        unbinder = ButterKnife.bind(this, v);
        //创建TTAdNative对象
        adNative = TTAdManagerHolder.get().createAdNative(getActivity().getApplicationContext());
        registerUser();
        return v;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling before unbind stops pending register or invite callbacks from running against
        // views that unbind sets to null.
        OkGo.getInstance().cancelTag(this);
        if (expressAd != null) {
            expressAd.destroy();
        }
        unbinder.unbind();
    }

    @OnClick({R.id.be_invited_code_et, R.id.mine_question, R.id.mine_version, R.id.mine_reward})
    public void onClick(View v) {
        // Each case first checks isNotFastClick and does nothing when it returns false.
        switch (v.getId()) {
            case R.id.mine_question:
                if (!isNotFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), FeedbackActivity.class));
                break;
            case R.id.mine_version:
                if (isNotFastClick()) {
                    startActivity(new Intent(getActivity(), AboutUsActivity.class));
                }
            case R.id.mine_reward:
                if (!isNotFastClick()) {
                    return;
                }
                startActivity(new Intent(getActivity(), ComplexActivity.class));
                break;
            case R.id.be_invited_code_et:
                if (!isNotFastClick()) {
                    return;
                }
                // Once inviteCode holds any text, only a toast is shown; the dialog opens only
                // while it is null or empty.
                if (inviteCode != null && inviteCode.length() > 0) {
                    ToastUtil.show(getContext(), "您已经输入过邀请码了，不用再输入了");
                } else {
                    showInviteDialog();
                }
                break;

            default:
                break;
        }
    }




    /**
     * Reads the shared Const.userData, so it must run only after registerUser has stored a
     * response.
     */
    private void updateUserInfo() {
        userName.setText("ID：" + Const.userData.getId());
        code.setText(Const.userData.getInvite_code());
    }

    private void showInviteDialog() {

        // The input is capped at 30 characters.
        final EditText codeInput = new EditText(getContext());
        codeInput.setFilters(new InputFilter[]{new InputFilter.LengthFilter(30)});
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        builder.setTitle("请输入邀请码").setView(codeInput)
                .setNegativeButton("取消", null);
        builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                String enteredCode = codeInput.getText().toString();
                // Editable.toString never returns null, so the emptiness test is what matters: an
                // empty entry closes the dialog without a request.
                if (enteredCode != null && !enteredCode.isEmpty()) {
                    submitInviteCode(enteredCode);
                }
            }
        });
        builder.show();
    }

    private void submitInviteCode(final String enteredCode) {
        // The code is sent upper-cased, so "ab12" is posted as "AB12". The tag lets onDestroyView
        // cancel the request.
        PostRequest<String> request = OkGo.<String>post("https://api.rewards.example/api/addInviteCode")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("invite_code", enteredCode.toUpperCase());

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log(tag, response.code() + "邀请记录:" + response.body());
                Gson gson = new Gson();
                // Gson yields null for an empty body; the method then returns with no toast.
                BaseBean bean = gson.fromJson(response.body(), BaseBean.class);
                if (bean == null) {
                    return;
                }
                // Only status 1 records the code and re-runs registerUser to reload the user. The
                // server's message is shown as a toast for any status.
                if (bean.getStatus() == 1) {

                    inviteCode = enteredCode;
                    registerUser();
                }
                Toast.makeText(getContext(), bean.getMessage(), Toast.LENGTH_LONG).show();
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                Toast.makeText(getContext(), "网络请求失败，请稍后重试", Toast.LENGTH_LONG).show();
            }
        });

    }

    /**
     * Stores the server's user in Const.userData and Const.userId for other screens, then
     * refreshes the views. Runs on view creation and again after an accepted invite code.
     */
    private void registerUser() {
        // Multipart post carrying the device code and access token, tagged for cancellation in
        // onDestroyView.
        PostRequest<String> request = OkGo.<String>post("https://api.rewards.example/api/register")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .isMultipart(true);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log(tag, "initNewUser:" + response.body());
                Gson gson = new Gson();
                UserBean userBean = gson.fromJson(response.body(), UserBean.class);
                // A body without data leaves Const.userData and the views as they were.
                if (userBean == null || userBean.getData() == null) {
                    return;
                }
                LogsUtil.log(tag, "userBean:" + userBean.getData().getId());
                // These must be assigned before updateUserInfo, which reads Const.userData.
                Const.userData = userBean.getData();
                Const.userId = userBean.getData().getId();
                updateUserInfo();
                int inviteId = userBean.getData().getInvite_user_id();
                // A value of 0 is treated as having no inviter. For example, 57 sets inviteCode to
                // "57" and shows it, which blocks the invite dialog afterwards.
                if (inviteId != 0) {
                    inviteCode = inviteId + "";
                    beInvitedCode.setText(inviteId + "");
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(tag, response.code() + "initNewUser请求失败:" + response.body());
            }
        });

    }

    private TTAdNative adNative;
    @BindView(R.id.banner_container)
    FrameLayout mExpressContainer;

    //广告是否已开始下载
    private boolean downloadActive=false;

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from another screen replaces the banner with a
        // newly loaded ad.
        loadBannerAd(Const.csjBannerCodeId);
    }
    //存储加载广告的时间，单位是ms
    private long adLoadTime = 0;
    /**
     * Holds the current banner ad; it is destroyed on the next load and in onDestroyView.
     */
    private TTNativeExpressAd expressAd;//待展示的广告
    /**
     * 加载banner广告
     * @param codeId 广告位id
     */
    private void loadBannerAd(String codeId) {
        //移除现有的内容
        if (mExpressContainer!=null) {
            mExpressContainer.removeAllViews();
        }
        // The previous ad is destroyed before a new one is requested, so only one ad is held at a
        // time.
        if (expressAd != null) {
            expressAd.destroy();
        }
        // The express view width is the default display's width in pixels.
        float screenWidthPx = getActivity().getWindowManager().getDefaultDisplay().getWidth();

        // Asks for a single ad with deep-link support and a 640x320 image size.
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(screenWidthPx,0)
                .setImageAcceptedSize(640,320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // On a load error the container is cleared, so no old ad view stays on screen.
                if (mExpressContainer!=null) {
                    mExpressContainer.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                // An empty result shows nothing; the container was already cleared at the start of
                // the load.
                if (ads == null || ads.size() == 0){
                    return;
                }
                expressAd =ads.get(0);
                // The carousel interval is 10*1000 = 10000 ms, that is 10 seconds.
                expressAd.setSlideIntervalTime(10*1000);//轮播时间
                bindAdListeners(expressAd);
                // Recorded just before render so the render callbacks can log the elapsed time.
                adLoadTime = System.currentTimeMillis();
                expressAd.render();//调用render开始渲染广告
            }
        });

    }

    /**
     * 绑定广告事件
     * @param ad 广告对象
     */
    private void bindAdListeners(TTNativeExpressAd ad) {
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {

            }

            @Override
            public void onAdShow(View view, int type) {

            }

            @Override
            public void onRenderFail(View view, String msg, int code) {

                LogsUtil.log("ExpressView", "render fail:" + (System.currentTimeMillis() - adLoadTime));
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                LogsUtil.log("ExpressView", "render suc:" + (System.currentTimeMillis() - adLoadTime));
                if (mExpressContainer!=null){
                    // Any earlier child is removed, leaving the rendered view as the only one. The
                    // null check covers a render that finishes after the views were unbound.
                    mExpressContainer.removeAllViews();
                    mExpressContainer.addView(view);
                }
            }
        });
        //dislike设置
        setupDislike(ad,false);
        // The download listener is attached only to ads whose interaction type is download.
        if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD){
            return;
        }
        ad.setDownloadListener(new TTAppDownloadListener() {
            @Override
            public void onIdle() {
            }

            @Override
            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                if (!downloadActive) {
                    downloadActive = true;
                }
            }

            @Override
            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

            }

            @Override
            public void onInstalled(String fileName, String appName) {

            }

            @Override
            public void onDownloadFinished(long totalBytes, String fileName, String appName) {

            }
        });
    }
    /**
     * When hasReward is true and the ad has filter words, attaches a DislikeDialog whose item
     * click clears the banner container; in every other case it does nothing.
     */
    private void setupDislike(TTNativeExpressAd ad, boolean hasReward) {
        if (hasReward) {
            final List<FilterWord> words = ad.getFilterWords();
            if (words == null || words.isEmpty()) {
                return;
            }
            final DislikeDialog dislikeDialog = new DislikeDialog(activity, words);
            dislikeDialog.setOnDislikeItemClick(new DislikeDialog.OnDislikeItemClick() {
                @Override
                public void onItemClick(FilterWord filterWord) {
                    if (mExpressContainer!=null){
                        mExpressContainer.removeAllViews();
                    }
                }
            });
            ad.setDislikeDialog(dislikeDialog);
        }
    }
}
