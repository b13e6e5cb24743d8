/*
 * Builds the HTTP setup for the whole process, then chains two asynchronous requests. A token
 * request keyed by the device code runs first; its success starts user registration, which fills
 * Const.userId and Const.userData. Const is the shared state every later request reads, so screens
 * that run before both callbacks arrive see earlier or default values. Either failure only logs,
 * which stops the chain at that step with no retry.
 */
package ahd.com.azs.activities;

import ahd.com.azs.listener.MyInterceptor;
import ahd.com.azs.models.TokenBean;
import ahd.com.azs.models.UserBean;
import ahd.com.azs.utils.FileUtil;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.lock.config.TTAdManagerHolder;
import app.constants.Const;

import android.app.Application;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import okhttp3.OkHttpClient;

/**
 * The Application: sets up OkGo (its client refreshes an expired token through MyInterceptor), the
 * Pangle holder, and the identity every request sends. It runs before any screen of the process,
 * so the device code, token and user are fetched while the agreement and the splash ad show.
 */
public class App extends Application {
    private String tag = "App";

    @Override
    public void onCreate() {
        super.onCreate();
        // The interceptor is added to the client before OkGo is initialised with that client, so
        // every OkGo request, including the two below, passes through it.
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(new MyInterceptor()).build();
        OkGo.getInstance().init(this).setOkHttpClient(client);
        TTAdManagerHolder.init(this);
        // Runs last, so the HTTP client is already configured when the first request goes out.
        initIdentity();
    }

    /**
     * The device code MainActivity.initConfigFiles stored, or a new one; then its token, then the
     * user (Const.userData and Const.userId are set last).
     */
    private void initIdentity() {
        String dir;
        // Above P the path is under the app-specific external files folder; on P and below it is
        // under the shared external storage root. The two branches therefore read different files
        // for the same name.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
            dir = getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/";
        } else {
            dir = Environment.getExternalStorageDirectory() + "/azs/";
        }
        // TextUtils.isEmpty treats null and an empty result alike, so a missing file and an empty
        // file both lead to a newly generated code.
        String storedCode = FileUtil.readFile(dir + "config_game_2.txt");
        Const.deviceCode = TextUtils.isEmpty(storedCode) ? SplaActivity.generateDeviceCode() : storedCode;
        OkGo.<String>get("https://api.example//getToken")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // If the body has no data object, reading the token throws inside this
                        // callback and registration never starts.
                        TokenBean bean = new Gson().fromJson(response.body(), TokenBean.class);
                        Const.accessToken = bean.getData().getAccess_token();
                        // Registration starts only from here, because it has to send the token
                        // that was just stored.
                        registerUser();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        // Failure only logs; Const.accessToken keeps its earlier value and no
                        // registration request is made.
                        LogsUtil.log(tag, response.code() + "getToken请求失败:" + response.body());
                    }
                });
    }

    private void registerUser() {
        OkGo.<String>post("https://api.example/api/register")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .isMultipart(true)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        LogsUtil.log(tag, "initNewUser:" + response.body());
                        UserBean bean = new Gson().fromJson(response.body(), UserBean.class);
                        // OkGo delivers this callback on the main thread and both fields are
                        // written in it one after the other, so main-thread readers see either
                        // both values or neither.
                        Const.userId = bean.getData().getId();
                        Const.userData = bean.getData();
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        LogsUtil.log(tag, response.code() + "initNewUser请求失败:" + response.body());
                    }
                });
    }
}
