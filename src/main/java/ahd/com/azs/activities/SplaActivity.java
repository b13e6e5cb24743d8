/*
 * Runs the launch sequence: user agreement, permissions, a persisted device code, then a chain of
 * network calls that ends in MainActivity. onCreate reads the "is_first" flag. Until the user has
 * agreed once, it shows UserAgreementPopupWindow after a one-second delay; otherwise it goes
 * straight to checkPermissions. Once permissions are granted, initDeviceCode loads or creates
 * Const.deviceCode and calls fetchToken, whose success stores Const.accessToken and starts
 * registerDevice and fetchAppVersion together. fetchAppVersion always continues to registerUser,
 * which stores the user in Const and opens MainActivity; the steps share state only through
 * Const's static fields.
 */
package ahd.com.azs.activities;

import ahd.com.azs.MainActivity;
import ahd.com.azs.R;
import ahd.com.azs.base.BaseActivity;
import app.constants.Const;
import ahd.com.azs.models.TokenBean;
import ahd.com.azs.models.UserBean;
import ahd.com.azs.utils.FileUtil;
import ahd.com.azs.utils.MobileInfoUtil;
import ahd.com.azs.utils.SharedConfig;
import ahd.com.azs.utils.TimeStampUtils;
import ahd.com.azs.utils.pop.UserAgreementPopupWindow;
import ahd.com.lock.utils.WeakHandler;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.View;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class SplaActivity extends BaseActivity implements WeakHandler.IHandler {

    Context context;
    String tag = "SplaActivity";
    public static final int SPLASH_DELAY = 5000;
    public static final int MSG_AD_TIMEOUT = 1;//加载开屏广告超时时发送到Handler的消息标识

    private boolean adSkipped;//开屏广告是否已跳过

    private final WeakHandler weakHandler = new WeakHandler(this);

    boolean isFirstLaunch;

    private static String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.ACCESS_COARSE_LOCATION};

    UserAgreementPopupWindow agreementPopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welcome);
        context = this;
        // Defaults to false, so a fresh install shows the agreement popup; the agree button writes
        // true, so later launches go straight to checkPermissions.
        isFirstLaunch = SharedConfig.getInstance(this).getBoolean("is_first", false);
        Log.e(tag, "开始加载开屏广告");
        if (isFirstLaunch){
            checkPermissions();
        }else{
            scheduleAgreementPopup();
        }

    }

    private void scheduleAgreementPopup(){
        // Created on the main thread in onCreate, so the delayed runnable also runs on the main
        // thread and may touch views.
        Handler handler = new Handler();
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // The one-second delay can outlast the activity, for example after a quick back
                // press; a popup needs a live window, so nothing is shown once the activity is
                // finishing.
                if (!SplaActivity.this.isFinishing()) {
                    Log.e(tag, "如果是第一次则显示条款，同意了之后才继续");
                    agreementPopup = new UserAgreementPopupWindow(SplaActivity.this);
                    agreementPopup.show();
                    agreementPopup.userAgreementText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SplaActivity.this, AgreementActivity.class);
                            startActivity(intent);
                        }
                    });

                    agreementPopup.privacyPolicyText.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(SplaActivity.this, PrivacyActivity.class);
                            startActivity(intent);
                        }
                    });

                    // Resets the activity window to full opacity whenever the popup closes, by any
                    // route, so no alpha set through setWindowAlpha stays behind.
                    agreementPopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                        public void onDismiss() {
                            agreementPopup.setWindowAlpha(SplaActivity.this, 1.0f);
                        }
                    });
                    agreementPopup.disagreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Declining closes both the popup and this screen; nothing is stored,
                            // so the popup appears again on the next launch.
                            agreementPopup.dismiss();
                            finish();
                        }
                    });

                    agreementPopup.agreeButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            agreementPopup.dismiss();
                            isFirstLaunch = true;
                            // Persists the agreement before asking for permissions, so the popup
                            // is not shown again even if a permission is then denied.
                            isFirstLaunch = SharedConfig.getInstance(getApplicationContext()).putBoolean("is_first", isFirstLaunch);
                            checkPermissions();
                        }
                    });
                }
            }
        }, 1000);
    }

    /**
     * 检测手机权限是否授予，没有的话，请求权限
     */
    final void checkPermissions() {
        // Below API 23 the permissions are granted at install time, so the device code step
        // follows directly.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            Log.e(tag, "手机系统大于 23 时,开始动态获取权限");
            int readStorage = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[0]);
            int writeStorage = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[1]);
            int phoneState = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[2]);
            int location = ContextCompat.checkSelfPermission(getApplicationContext(), PERMISSIONS[3]);

            // All four permissions must be granted; if any one is missing, the full list is
            // requested under code 123 and the answer arrives in onRequestPermissionsResult.
            if (readStorage == PackageManager.PERMISSION_GRANTED
                    && writeStorage == PackageManager.PERMISSION_GRANTED
                    && phoneState == PackageManager.PERMISSION_GRANTED
                    && location == PackageManager.PERMISSION_GRANTED) {
                Log.e(tag, "获取到手机权限后,initdeviceCode()");
                initDeviceCode();
            } else {
                requestPermissions(PERMISSIONS, 123);
            }
        }else {
            Log.e(tag, "手机系统小于 23 时,initdeviceCode()");
            initDeviceCode();
        }
    }

    /**
     * 获取手机设备号
     */
    private void initDeviceCode() {
        // From API 29 the file lives under the app-specific Downloads directory, which needs no
        // storage permission; older versions use the shared external storage root. Both branches
        // use the same azs/config_game_2.txt name, so a code written once is read back on every
        // later launch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q){
            String path = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/config_game_2.txt";
            if (!FileUtil.fileExists(path)) {
                Const.deviceCode = generateDeviceCode();
                Log.e(tag, "device_code:" + Const.deviceCode);
                // The directory plus file name together equal path, so the next launch takes the
                // read branch below.
                FileUtil.writeFile(Const.deviceCode, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/", "config_game_2.txt");
                fetchToken();
            }else {
                Log.e(tag, "文件已经存在了");
                Const.deviceCode =FileUtil.readFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/config_game_2.txt");
                Log.e(tag, "old_device_code:" + Const.deviceCode);
                fetchToken();
            }
        }else {
            Log.e(tag, "Android10版本以下");
            String path = Environment.getExternalStorageDirectory() + "/azs/config_game_2.txt";
            if (!FileUtil.fileExists(path)) {
                Const.deviceCode = generateDeviceCode();
                Log.e(tag, "device_code:" + Const.deviceCode);
                FileUtil.writeFile(Const.deviceCode, Environment.getExternalStorageDirectory() + "/azs/", "config_game_2.txt");
                fetchToken();
            }else {
                Log.e(tag, "文件已经存在了");
                Const.deviceCode =FileUtil.readFile(Environment.getExternalStorageDirectory() + "/azs/config_game_2.txt");
                Log.e(tag, "old_device_code:" + Const.deviceCode);
                fetchToken();
            }
        }
    }

    /**
     * 运行时权限设置完成后，回调方法，根据回调方法设置，方法体中写入相应操作即可
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Code 123 matches the request in checkPermissions; an empty result array, as when the
        // request is cancelled, is ignored and leaves the screen as it is.
        if (requestCode == 123 && grantResults.length > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                // Only the first result, the read-storage permission, decides: if it is denied the
                // activity finishes in both rationale branches, otherwise initDeviceCode runs.
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (permissions != null) {
                        if (shouldShowRequestPermissionRationale(permissions[0])) {
                            finish();
                        } else {
                            finish();
                        }
                    }
                }else {
                    Log.e(tag, "获取权限成功");
                    initDeviceCode();
                }
            }else {
                Log.e(tag, "不用动态获取权限");
            }

        }
    }

    private void fetchToken(){
        // Tagged with the activity so that all of its requests can be cancelled together through
        // OkGo by this tag. On failure only the status code and body are logged, and no later step
        // starts.
        OkGo.<String>get("https://api.example//getToken")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag,"getToken: received");
                        TokenBean bean = new Gson().fromJson(response.body(), TokenBean.class);
                        // The token must be set before the next two calls, since both send it as
                        // access_token.
                        Const.accessToken = bean.getData().getAccess_token();
                        // registerDevice runs alongside fetchAppVersion; its response is only
                        // logged and nothing waits for it.
                        registerDevice();
                        fetchAppVersion();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(tag,response.code()+"发送设备信息请求失败:"+response.body());
                    }
                });
    }

    /**
     * 注册用户设备信息
     */
    final void registerDevice() {
        Log.e(tag, "device_code:" + Const.deviceCode);  //z将用户设备号打印出来
        // Logs only whether a token exists, printing *** instead of its value.
        Log.e(tag, "access_token:" + (Const.accessToken != null ? "***" : null));

        OkGo.<String>get("https://api.example//regDevice")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel_type", Const.channelId)
                .params("app_version", MobileInfoUtil.getVersionName(context))
                .params("package_name", "ahd.com.azs")
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag, "getRegDevice:" + response.body());
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(tag,response.code()+"getRegDevice请求失败:"+response.body());
                    }
                });
    }

    /**
     * 获取app最新版本
     */
    final void fetchAppVersion() {
        Log.e(tag, "device_code:" + Const.deviceCode);
        Log.e(tag, "access_token:" + (Const.accessToken != null ? "***" : null));

        // The version response is only logged; success and failure both continue to registerUser,
        // so this step never halts the chain.
        OkGo.<String>get("https://api.example/api/appVersionInfo")
                .tag(this)
                .params("device_code",Const.deviceCode)
                .params("access_token",Const.accessToken)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag,"getAppVersionInfo:"+response.body());
                        registerUser();
                    }
                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(tag,response.code()+"getAppVersionInfo请求失败:"+response.body());
                        registerUser();
                    }
                });
    }

    /**
     * 注册新用户
     */
    final void registerUser() {
        Log.e(tag, "device_code:" + Const.deviceCode);
        Log.e(tag, "access_token:" + (Const.accessToken != null ? "***" : null));
        // Sent as a multipart POST carrying the device code and token obtained earlier in the
        // chain.
        OkGo.<String>post("https://api.example/api/register")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Log.e(tag, "initNewUser:" + response.body());
                        UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                        Log.e(tag, "userBean:" + bean.getData().getId());
                        // Stores the parsed user and its id in Const for the rest of the app
                        // before MainActivity starts; finish then removes this screen from the
                        // back stack.
                        Const.userData = bean.getData();
                        Const.userId = bean.getData().getId();
                        startActivity(new Intent(context, MainActivity.class));
                        finish();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        Log.e(tag,response.code()+"initNewUser请求失败:"+response.body());
                    }
                });
    }

    /**
     * Builds the code as the timestamp text followed by 11 random characters; it is called only
     * when no saved code file exists.
     */
    static String generateDeviceCode(){
        String randomCode = MobileInfoUtil.getRandomString(11);
        String timestampCode = TimeStampUtils.getTimeStamp();
        return timestampCode + randomCode;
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
        // MSG_AD_TIMEOUT leads to MainActivity unless adSkipped is set; any other message is
        // ignored.
        switch (msg.what) {
            case MSG_AD_TIMEOUT:
                if (!adSkipped) {

                    Log.e(tag, "广告已超时，跳到主页面");
                    gotoMainActivity();
                }
                break;
        }
    }
    /**
     * Finishing after the start means the back button does not return to this screen.
     */
    private void gotoMainActivity() {
        Intent intent = new Intent(SplaActivity.this, MainActivity.class);
        Log.e(tag, "从SplashActivity跳转到MainAvtivity");
        startActivity(intent);
        finish();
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
