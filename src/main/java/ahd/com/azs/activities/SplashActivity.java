/*
 * Launch screen that first refuses to run on an emulator, then either shows the user agreement or
 * goes straight to a splash ad, and finally opens MainActivity. onCreate reads a stored flag to
 * choose between the agreement popup and loading the ad. Accepting the agreement loads the ad, and
 * declining finishes the activity. The ad callbacks place the ad view in the splash container. An
 * error, a timeout, a skip or the end of the ad runs jumpToMain, which starts MainActivity and
 * finishes this screen.
 */
package ahd.com.azs.activities;

import ahd.com.azs.MainActivity;
import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.NoSimulator;
import ahd.com.azs.utils.OtherUtil;
import ahd.com.azs.utils.SharedConfig;
import ahd.com.azs.utils.UIUtils;
import ahd.com.azs.utils.pop.UserAgreementPopupWindow;
import ahd.com.lock.config.TTAdManagerHolder;
import ahd.com.lock.utils.WeakHandler;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.MainThread;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTSplashAd;

public class SplashActivity extends BaseActivity implements WeakHandler.IHandler {
    /**
     * Passed to the ad request as its load timeout in milliseconds; when it runs out, onTimeout
     * moves on to the main screen.
     */
    public static final int SPLASH_TIMEOUT_MS = 5000;
    /**
     * The only message code that handleMessage reacts to.
     */
    public static final int MSG_SKIP_AD = 1;
    private Handler handler = new Handler();

    private String TAG = "SplaActivity";

    private boolean adTimedOut;
    private boolean adLoaded;

    private TTAdNative adNative;
    private FrameLayout splashContainer;
    /**
     * Delivers messages to handleMessage, using this activity as its IHandler.
     */
    private final WeakHandler weakHandler = new WeakHandler(this);
    private android.support.v7.app.AlertDialog.Builder dialogBuilder;
    private Context currentContext;

    private boolean isFirstLaunch;

    /**
     * Created anew each time the agreement is shown; the button listeners dismiss it through this
     * field.
     */
    private UserAgreementPopupWindow agreementPopup;
    private App app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        // Used by the inner callbacks to report events against this activity.
        currentContext = SplashActivity.this;
        // The stored "is_first" value defaults to false, so on a fresh install the agreement popup
        // is shown; a stored true goes straight to the ad.
        isFirstLaunch = SharedConfig.getInstance(this).getBoolean("is_first", false);
        splashContainer = findViewById(R.id.splash);
        adNative = TTAdManagerHolder.get().createAdNative(this);

        dialogBuilder = new android.support.v7.app.AlertDialog.Builder(this);
        // The dialog cannot be cancelled, so its button is the only way to dismiss it.
        dialogBuilder.setCancelable(false);
        dialogBuilder.setTitle("温馨提示：");


        // Any one of the five checks is enough to show the dialog instead of continuing. Its only
        // button reports event "8" and closes the activity.
        if (NoSimulator.hasQemuDriver() || NoSimulator.hasEmulatorFiles() || NoSimulator.hasEmulatorPipes() || NoSimulator.hasEmulatorBuild() || NoSimulator.isSimulator(this)) {
            dialogBuilder.setMessage("无法使用模拟器打开，请用手机打开。");
            dialogBuilder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    OtherUtil.reportEvent(currentContext, "8");
                    finish();

                }
            });
            dialogBuilder.show();

        } else {
            LogsUtil.log(TAG, "开始加载开屏广告");
            if (isFirstLaunch) {
                loadSplashAd();
            } else {
                showAgreement();
            }
        }
    }


    /*加载广告*/
    private void loadSplashAd() {
        OtherUtil.reportEvent(currentContext, "10");
        LogsUtil.log(TAG, "loadSplashAd star");
        // The screen size is read and applied before the ad slot is built. The slot asks for the
        // configured code id at 1080 by 1920 with deep links allowed.
        UIUtils.readScreenSize(this);
        UIUtils.applyScreenSize(this);
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(Const.splashAdCodeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .build();
        // Each callback is marked @MainThread, which is why they touch views and start activities
        // directly.
        adNative.loadSplashAd(adSlot, new TTAdNative.SplashAdListener() {
            @Override
            @MainThread
            public void onError(int i, String message) {
                // The error message is logged and event "11" is reported before moving on;
                // onTimeout reports "12" instead.
                LogsUtil.log(TAG, String.valueOf(message));
                OtherUtil.reportEvent(currentContext, "11");
                jumpToMain();
            }

            @Override
            @MainThread
            public void onTimeout() {
                OtherUtil.reportEvent(currentContext, "12");
                jumpToMain();
            }

            @Override
            @MainThread
            public void onSplashAdLoad(TTSplashAd ad) {
                LogsUtil.log(TAG, "开屏广告请求成功");
                if (ad == null) {
                    return;
                }
                //获取SplashView
                View view = ad.getSplashView();
                // The ad view is shown only while the activity is still running and both views
                // exist; otherwise the user goes straight to the main screen. removeAllViews
                // clears any earlier content so that only this ad sits in the container.
                if (view != null && splashContainer != null && !isFinishing()) {
                    splashContainer.removeAllViews();
                    //把SplashView 添加到ViewGroup中
                    splashContainer.addView(view);
                } else {
                    jumpToMain();
                }

                //设置SplashView的交互监听器
                ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
                    @Override
                    public void onAdClicked(View view, int type) {
                        LogsUtil.log(TAG, "onAdClicked");
                    }

                    @Override
                    public void onAdShow(View view, int type) {
                        LogsUtil.log(TAG, "onAdShow");
                    }

                    @Override
                    public void onAdSkip() {
                        LogsUtil.log(TAG, "onAdSkip");
                        jumpToMain();

                    }

                    @Override
                    public void onAdTimeOver() {
                        LogsUtil.log(TAG, "onAdTimeOver");
                        jumpToMain();

                    }
                });
                // 4: app download ads
                if (ad.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ad.setDownloadListener(new TTAppDownloadListener() {
                        boolean hasShow = false;

                        @Override
                        public void onIdle() {
                        }

                        @Override
                        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                            if (!hasShow) {
                                hasShow = true;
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

            }
        }, SPLASH_TIMEOUT_MS);

    }

    /*第一次启动时显示充许协议条款*/
    private void showAgreement() {
        // The popup is built 800 ms after onCreate, and not at all if the activity is already
        // finishing by then.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!isFinishing()) {
                    LogsUtil.log(TAG, "如果是第一次则显示条款，同意了之后才继续");
                    agreementPopup = new UserAgreementPopupWindow(SplashActivity.this);
                    agreementPopup.show();
                    // The first and second sets of texts and buttons are wired the same way. The
                    // agreement texts open AgreementActivity and the privacy texts open
                    // PrivacyActivity. Decline dismisses the popup and finishes, and accept
                    // dismisses it and loads the ad. Only the first decline also reports event
                    // "9".
                    agreementPopup.userAgreementText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SplashActivity.this, AgreementActivity.class));
                        }
                    });
                    agreementPopup.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                        }
                    });
                    agreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        @Override
                        public void onDismiss() {
                            // Restores full window opacity whenever the popup closes, whichever
                            // button closed it.
                            agreementPopup.setWindowAlpha(SplashActivity.this, 1.0f);
                        }
                    });
                    agreementPopup.disagreeButton.setOnClickListener(new View.OnClickListener() {//不同意条款
                        @Override
                        public void onClick(View v) {
                            agreementPopup.dismiss();
                            // finish only marks the activity to close, so the event report after
                            // it still runs.
                            finish();
                            OtherUtil.reportEvent(currentContext, "9");
                        }
                    });
                    agreementPopup.agreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            agreementPopup.dismiss();
                            // Acceptance is recorded in the field before the ad request starts.
                            isFirstLaunch = true;
                            loadSplashAd();
                        }
                    });

                    agreementPopup.secondUserAgreementText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SplashActivity.this, AgreementActivity.class));
                        }
                    });
                    agreementPopup.secondPrivacyPolicyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            startActivity(new Intent(SplashActivity.this, PrivacyActivity.class));
                        }
                    });
                    agreementPopup.secondDisagreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreementPopup.dismiss();
                            finish();
                        }
                    });
                    agreementPopup.secondAgreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreementPopup.dismiss();
                            isFirstLaunch = true;
                            loadSplashAd();
                        }
                    });
                }
            }
        }, 800);

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void finish() {
        super.finish();
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case MSG_SKIP_AD:
                // A MSG_SKIP_AD sends the user to the main screen only while adTimedOut is false;
                // other message codes are ignored.
                if (!adTimedOut) {
                    LogsUtil.log(TAG, "广告已超时，跳到主页面");
                    jumpToMain();
                }
                break;

        }
    }

    /**
     * Reached from ad errors, timeouts, a missing ad view, a skip, the end of display and
     * MSG_SKIP_AD. Each call reports event "13", starts MainActivity and finishes this screen.
     */
    private void jumpToMain() {
        OtherUtil.reportEvent(currentContext, "13");
        Intent intent = new Intent(SplashActivity.this, MainActivity.class);
        LogsUtil.log(TAG, "从SplashActivity跳转到MainAvtivity");
        startActivity(intent);
        // The container is emptied so that the ad view is detached before the activity closes.
        if (splashContainer != null) {
            splashContainer.removeAllViews();
        }
        finish();

    }

    @Override
    protected boolean isTranslucentStatus() {
        return true;
    }

    @Override
    protected int getStatusBarColor() {
        return R.color.white;
    }
}
