/*
 * Hosts the app's five-tab main screen and drives a rewarded-ad "new task" flow on top of it.
 * onCreate binds the views, checks permissions and writes the config files, then starts network
 * calls that check the app version, load the ad play policy into Const and upload device
 * identifiers. onResume preloads one CSJ reward video and one YLH reward video. A task-button
 * click in the popup either claims a card or runs showAdByPolicy, which uses the play counters in
 * Const and SharedPreferences to pick an ad network. Ad close and complete callbacks report the
 * play to the server, and the refreshed task data is bound back into the popup.
 */
package ahd.com.azs;

import ahd.com.azs.adpters.FragmentTabAdapter;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.fragments.GoodsFragment;
import ahd.com.azs.fragments.HomeFragment;
import ahd.com.azs.fragments.MineFragment;
import ahd.com.azs.fragments.ShowSkinFragment;
import ahd.com.azs.fragments.WelfareFragment;
import ahd.com.azs.models.BaseBean;
import ahd.com.azs.models.NewTaskBean;
import ahd.com.azs.models.PlayControlBean;
import ahd.com.azs.models.UpdateBean;
import ahd.com.azs.utils.CheckNetwork;
import ahd.com.azs.utils.FileUtil;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.MobileInfoUtil;
import ahd.com.azs.utils.OtherUtil;
import ahd.com.azs.utils.Utils;
import ahd.com.azs.utils.pop.NewTaskPopupWindow;
import ahd.com.azs.utils.pop.UpdatePopupWindow;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.lock.config.CSJBanner;
import ahd.com.lock.config.TTAdManagerHolder;

import android.Manifest;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.SystemClock;
import android.support.annotation.NonNull;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;
import com.lzy.okgo.request.base.Request;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The activity also serves as the YLH RewardVideoADListener; rewardVideoAd is built in onCreate
 * with this as its listener, so the onAD* callbacks further down belong to that ad.
 */
public class MainActivity extends FragmentActivity implements RewardVideoADListener {

    /**
     * Set in onCreate and used by other code as a global handle to the live activity; claimAdCard
     * also uses it as the toast context.
     */
    public static MainActivity instance;
    private static final String logTag = "MainActivity";
    /**
     * checkPermissions reads these by index: 0 and 1 storage, 2 phone state, 3 coarse location.
     * The same array is passed to requestPermissions.
     */
    private static String[] permissions = new String[]{Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_COARSE_LOCATION};
    private static String placeholder = "";
    /**
     * The order of insertion in onCreate sets the tab index, so selectTab(2) and onNewIntent's
     * child 2 refer to showSkinFragment.
     */
    private List<BaseFragment> fragments = new ArrayList<>();
    private HomeFragment homeFragment = new HomeFragment();
    private GoodsFragment goodsFragment = new GoodsFragment();
    private ShowSkinFragment showSkinFragment = new ShowSkinFragment();
    private WelfareFragment welfareFragment = new WelfareFragment();
    private MineFragment mineFragment = new MineFragment();
    public FragmentTabAdapter tabAdapter;
    /**
     * Task tier picked last in the popup (0, 1 or 2). It is passed to claimAdCard and to
     * updateUserAds when a later ad callback reports the play.
     */
    public int selectedType = 0;
    private RadioGroup tabGroup;
    /**
     * Time of the last back press that did not exit, in milliseconds. onKeyDown compares it
     * against a 2000 ms window.
     */
    private long lastBackPressTime = 0L;
    private NewTaskPopupWindow newTaskPopup;
    /**
     * The isUpdate value from the last version check: 2 forces an update, 1 offers an optional
     * one.
     */
    int updateType = 0;
    Context context;
    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;
    private UpdatePopupWindow updatePopup;
    /**
     * Toggled by the CSJ download listener so that the "downloading" log is written once per
     * active stretch, not on every progress tick.
     */
    private boolean downloadActive = false;
    private boolean adLoaded;//广告是否加载完毕
    private boolean videoCached;//视频是否加载完毕
    private String osVersion, serialNumber, imei, deviceMake, macAddress, androidId, oaid, oaidMd5;

    private CSJBanner banner;
    private TTAdNative adNative;
    private TTFullScreenVideoAd fullScreenVideoAd;
    private TTNativeExpressAd nativeExpressAd;
    private ProgressDialog progressDialog;
    String downloadUrl;
    /**
     * Set just before a CSJ reward video or full-screen video is requested. The full-screen
     * callbacks read it to time the view against 15000 ms, so it must be set before
     * loadFullScreenVideo runs.
     */
    Long adStartTime;
    /**
     * Used only by canClick to drop a second claim tap within 1000 ms.
     */
    private long lastClickTime = 0l;


    private TTRewardVideoAd ttRewardVideoAd;
    private boolean skippedVideo;//是否跳过了视频
    /**
     * Static flags are shared with other classes through MainActivity.
     */
    private static boolean adFlag = false;
    public static boolean openedFromFlag = false;
    /**
     * Set to true by any task-tier click in bindNewTask (this file never clears it). The ad close
     * and complete callbacks count and report a play only while it is true.
     */
    public static boolean taskClicked = false;

    @BindView(R.id.main_new_task)
    ImageView mainNewTask;

    /**
     * Order matters here: setupWindow calls requestWindowFeature, which Android only accepts
     * before setContentView, and ButterKnife.bind needs the inflated layout. instance and prefs
     * are set before anything that reads them. checkPermissions runs before the network calls, so
     * when permissions are already held, initConfigFiles can replace Const.deviceCode before
     * checkAppVersion and loadPlayControl send it.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        setupWindow();
        setContentView(R.layout.fragment_main);
        ButterKnife.bind(this);
        OtherUtil.reportEvent(this,"14");//MainActivity启动
        instance = this;
        prefs = getSharedPreferences("myTime", Context.MODE_PRIVATE);// 获取SharedPreferences对象
        prefsEditor = prefs.edit();
        //动态获取权限
        checkPermissions();
        // The window is configured differently only when the device runs exactly API 26 (O); every
        // other level takes the else branch.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            Utils.configureWindow(this, true, false);
        } else {
            Utils.configureWindow(this, false, false);
        }
        tabGroup = findViewById(R.id.main_tab_group);
        fragments.add(homeFragment); //首页
        fragments.add(goodsFragment);//商店
        fragments.add(showSkinFragment);//仓库
        fragments.add(welfareFragment);//公益
        fragments.add(mineFragment);//我的
        // The adapter receives the fragment list, the container id and the RadioGroup, so tab
        // switching is handled in FragmentTabAdapter.
        tabAdapter = new FragmentTabAdapter(this, fragments, R.id.tab_content, tabGroup, 2);
        updatePopup = new UpdatePopupWindow(this);

        newTaskPopup = new NewTaskPopupWindow((this));
        checkAppVersion();
        loadPlayControl();
        // Seeds the play counters from the "myTime" prefs; a first run gets 0, 0 and false.
        Const.playCount = prefs.getInt("playCount", 0);
        Const.curPlayCount = prefs.getInt("cur_playCount", 0);
        Const.isAllOver = prefs.getBoolean("isAllOver", false);

        OtherUtil.loadPlayCounts(prefs);

        loadDeviceInfo();//获取设备信息
        // With type 0, showNewTaskButton only makes the button visible and does not fetch task
        // data yet.
        if (Const.newTaskStatus == 1)
            instance.showNewTaskButton(View.VISIBLE, 0);

        // adNative must exist before onResume, because loadRewardVideo and loadFullScreenVideo
        // both request through it.
        adNative = TTAdManagerHolder.get().createAdNative(getApplicationContext());
        rewardVideoAd = new RewardVideoAD(this, Const.ylhRewardPosId, this);
    }

    /**
     * 获取设备信息上传后台
     */
    private void loadDeviceInfo() {
        // Collects identifiers through MobileInfoUtil, logs them, then hands them to
        // uploadDeviceInfo. The serial number is read only on API 26 and above; older devices send
        // an empty string.
        osVersion = MobileInfoUtil.getOsVersion();
        //获取 SN 码
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            serialNumber = MobileInfoUtil.getSerialNumber();
        } else {
            serialNumber = "";
        }
        imei = MobileInfoUtil.getImei(context);//获取 IMEI
        deviceMake = MobileInfoUtil.getDeviceMake();//获取设备生产商
        macAddress = MobileInfoUtil.getMacAddress();//获取 Mac 地址
        androidId = MobileInfoUtil.getAndroidId(context);  //获取 Android ID
        oaid = MobileInfoUtil.getOaid();  //获取 OAID
        // oaidMd5 is derived from the oaid just read, so both go up as a pair.
        oaidMd5 = MobileInfoUtil.getMd5(oaid);  //获取 OaidMd5
        LogsUtil.log(logTag, "os_version:" + osVersion + "\nsn:" + serialNumber + "\nimei:" + imei + "\ndevice_make:" + deviceMake + "\nmac:" + macAddress + "\nandroid_id:" + androidId + "\noaid:" + oaid + "\noaid_md5:" + oaidMd5);
        uploadDeviceInfo();
    }

    /**
     * 发送设备信息
     */
    private void uploadDeviceInfo() {
        // Posts the identifiers gathered by loadDeviceInfo as multipart form data, together with
        // Const.userId and the channel fields. The reply is only logged and has no effect on app
        // state. The request is tagged with this activity, so onDestroy cancels it if it is still
        // running.
        final String url = "https://api.example/api/addUserDeviceInfo";
        PostRequest<String> request = OkGo.<String>post(url)
                .tag(this)
                .params("uid", Const.userId)
                .params("os", 2)
                .params("os_version", osVersion)
                .params("sn", serialNumber)
                .params("imei", imei)
                .params("device_make", deviceMake)
                .params("mac", macAddress)
                .params("android_id", androidId)
                .params("oaid", oaid)
                .params("oaid_md5", oaidMd5)
                .params("action_type", 1)
                .params("channel_type", Const.channelId)
                .params("channel_num", Const.channelCode)
                .isMultipart(true); // 强制使用 multipart/form-data 表单上传
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log(logTag, " 发送设备信息请求data:" + response.body() + "");
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "发送设备信息请求失败:" + response.body() + "");
            }
        });
    }

    private void setupWindow() {
        // This must run before setContentView in onCreate, because Android rejects window features
        // requested after the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Utils.setStatusBarColor(this, R.color.white);
        Utils.setStatusBarLightMode(this, true);
    }

    /**
     * Moves the adapter to index i and checks the matching radio button, so the tab bar and the
     * content stay in step; i must be a valid child index of tabGroup.
     */
    public void selectTab(int i) {
        tabAdapter.setCurrentPosition(i);
        ((RadioButton) (tabGroup.getChildAt(i))).setChecked(true);
    }

    //接收其它页面传来的消息
    @Override
    protected void onNewIntent(Intent intent) {
        // Any non-empty "flag" extra sends the user to the tab at index 2 and sets openedFromFlag
        // for other code to read. A null or missing extra leaves the current tab as it is.
        if (intent != null) {
            String flag = intent.getStringExtra("flag");
            if (flag != null && !"".equals(flag)) {
                openedFromFlag = true;
                ((RadioButton) (tabGroup.getChildAt(2))).setChecked(true);
            }
        }
        super.onNewIntent(intent);
    }

    @Override
    protected void onStart() {
        super.onStart();
        LogsUtil.log(logTag, "onStart");
    }

    @Override
    protected void onResume() {
        super.onResume();
        LogsUtil.log(logTag, "onResume");
        // Counters are reloaded on every resume, and both reward ads are requested again, so a
        // freshly loaded ad is ready after each return to this screen.
        OtherUtil.loadPlayCounts(prefs);
        // 激励广告
        loadRewardVideo(Const.csjRewardCodeId, 1);
        loadYlhAd();
    }

    @Override
    protected void onPause() {
        super.onPause();
        LogsUtil.log(logTag, "onPause");
    }

    @Override
    protected void onStop() {
        super.onStop();
        LogsUtil.log(logTag, "onStop");
        // Counters are saved on every stop. The YLH close handler bumps curPlayCount without
        // saving, so this call is what persists it.
        OtherUtil.savePlayCounts(prefsEditor);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        LogsUtil.log(logTag, "onRestart");
    }

    @Override
    protected void onDestroy() {
        MobclickAgent.onProfileSignOff();
        super.onDestroy();
        LogsUtil.log(logTag, "onDestroy");
        OtherUtil.savePlayCounts(prefsEditor);
        // cancelTag(this) stops only the requests tagged with this activity: the device upload,
        // the version check and the play-control load. The task requests below carry no tag and
        // keep running.
        OkGo.getInstance().cancelTag(this);
    }

    /**
     * Back is always consumed. Two presses less than 2000 ms apart end the process. For example,
     * presses at 10000 and 11500 ms exit (1500 < 2000), while a second press at 12500 ms only
     * shows the toast again and restarts the window.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentTime = System.currentTimeMillis();
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (currentTime - lastBackPressTime < 2000)
                System.exit(-1);
            else {
                Toast.makeText(getApplicationContext(), "再按一次返回键退出", Toast.LENGTH_SHORT).show();
                lastBackPressTime = System.currentTimeMillis();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 检查新版本信息
     */
    private void checkAppVersion() {
        // Asks the server for version info. Only a body that starts with the exact text
        // {"status":1 is parsed. isUpdate 2 shows the popup with its single update button;
        // isUpdate 1 hides that button and shows the optional layout with confirm and cancel. Any
        // other value does nothing. downloadUrl is stored in a field for downloadApk to read.
        LogsUtil.log(logTag, "device_code:" + Const.deviceCode);
        LogsUtil.log(logTag, "version:" + MobileInfoUtil.getVersionName(context));
        final String url = "https://api.example/api/appVersionInfo";
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this)
                .params("device_code", Const.deviceCode)        //设备识别码
                .params("access_token", Const.accessToken)//凭证，所有接口请求必传
                .params("version", MobileInfoUtil.getVersionName(context));//当前版本号
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log(logTag, "getAppVersionInfo:" + response.body() + "");
                String s = response.body();
                if (s.startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    final UpdateBean bean = gson.fromJson(s, UpdateBean.class);
                    downloadUrl = bean.getData().getDownload();
                    updateType = bean.getData().getIsUpdate();
                    if (bean.getData().getIsUpdate() == 2) {
                        updatePopup.show();
                        // Dismissing resets the window alpha to 1, so whatever dimming the popup
                        // applied is undone however it closes.
                        updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                updatePopup.setWindowAlpha(MainActivity.this, 1f);
                            }
                        });
                        updatePopup.updateButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                // Every path through the button dismisses the popup: an empty URL
                                // gives a toast and no download.
                                if (!TextUtils.isEmpty(downloadUrl)) {
                                    downloadApk();//启动apk下载
                                } else {
                                    Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                }
                                updatePopup.dismiss();
                            }
                        });
                    } else if (updateType == 1) {
                        updatePopup.show();
                        updatePopup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                updatePopup.setWindowAlpha(MainActivity.this, 1f);
                            }
                        });
                        updatePopup.updateButton.setVisibility(View.GONE);
                        updatePopup.optionalLayout.setVisibility(View.VISIBLE);
                        updatePopup.confirmButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                if (!TextUtils.isEmpty(downloadUrl)) {
                                    downloadApk();//启动apk下载
                                } else {
                                    Toast.makeText(context, "下载地址错误", Toast.LENGTH_SHORT).show();
                                }
                                updatePopup.dismiss();
                            }
                        });
                        updatePopup.cancelButton.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                updatePopup.dismiss();
                            }
                        });
                    }

                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "getAppVersionInfo请求失败:" + response.body() + "");
            }
        });

    }

    /**
     * Returns early while a dialog is already showing, so repeated onStart calls from the download
     * never stack dialogs.
     */
    public void showProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            return;
        }
        progressDialog = new ProgressDialog(context);
        progressDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        progressDialog.setCanceledOnTouchOutside(false);
        progressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER);
        progressDialog.show();
    }

    /**
     * 下载 apk
     */
    private void downloadApk() {
        // The save folder is the external storage root below API 28 (P) and the app's own
        // Downloads directory from API 28 on. The file name passed to FileCallback is appended to
        // saveDir again in onSuccess, so the two strings must stay identical.
        final String saveDir;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            saveDir = Environment.getExternalStorageDirectory().getPath() + "/azs";
        } else {
            saveDir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs";
        }
        OkGo.<File>get(downloadUrl).execute(new FileCallback(saveDir, "/爱植树.apk") {
            @Override
            public void onStart(Request<File, ? extends Request> request) {
                super.onStart(request);
                // The dialog is created here, so downloadProgress and the finish callbacks depend
                // on onStart having already run.
                showProgressDialog();
                LogsUtil.log(logTag, "APP正在加载中");
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogsUtil.log(logTag, "totalSize:" + progress.totalSize + "  currentSize:" + progress.currentSize);
                LogsUtil.log(logTag, "progress.fraction:" + progress.fraction);
                // fraction runs from 0 to 1, so a fraction of 0.25 shows as "进度 25.0%".
                progressDialog.setMessage("进度 " + progress.fraction * 100 + "%");
            }

            @Override
            public void onError(com.lzy.okgo.model.Response<File> response) {
                super.onError(response);
                LogsUtil.log("gogogo", "APP下载出错");
                progressDialog.dismiss();
                ToastUtil.show(context, "下载失败");
            }

            @Override
            public void onSuccess(com.lzy.okgo.model.Response<File> response) {
                LogsUtil.log("gogogo", "下载成功,开始安装");
                progressDialog.dismiss();
                installApk(saveDir + "/爱植树.apk");
            }

            @Override
            public void onFinish() {
                super.onFinish();
                LogsUtil.log("gogogo", "结束");
            }
        });
    }

    /**
     * 安装 file APP
     */
    private void installApk(String file) {
        LogsUtil.log("file", "开始执行安装: " + file);
        File apkFile = new File(file);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // 适配 Android 7.0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LogsUtil.log("file", "版本大于 N ，开始使用 fileProvider 进行安装");
            intent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Uri contentUri = FileProvider.getUriForFile(context, "ahd.com.azs.fileprovider", apkFile);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            LogsUtil.log("file", "正常进行安装");
            intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * 获取APP挂机策略配置
     */
    private void loadPlayControl() {
        // Fetches the ad play policy and copies it into Const fields, which showAdByPolicy reads
        // on each task click. When the request fails or the body lacks the {"status":1 prefix,
        // Const keeps its earlier values.
        final String url = "https://api.example/api/adChannelAmountControl";
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                String s = response.body();
                LogsUtil.log(logTag, "getPlayInfo:" + s + "");
                if (s.startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    PlayControlBean bean = gson.fromJson(s, PlayControlBean.class);
                    Const.topChan = bean.getData().getTopChan();
                    Const.topMax = bean.getData().getTopMax();
                    Const.firstChan = bean.getData().getFirstChan();
                    Const.cMax = bean.getData().getCMax();
                    Const.yMax = bean.getData().getYMax();
                    Const.isFull =bean.getData().getIsFull();
                    Const.secondChan = bean.getData().getSecondChan();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "发送设备信息请求失败:" + response.body() + "");
            }
        });
    }

    /**
     * From API 23 (M) all four permissions must already be granted before initConfigFiles runs. If
     * any is missing, a request is made with code 123 and onRequestPermissionsResult finishes the
     * setup. Below API 23 the permissions come with installation, so setup runs at once.
     */
    private void checkPermissions() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
            LogsUtil.log("MainActivity", "手机系统大于 23 时,开始动态获取权限");
            int p1 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[0]);           //读写权限
            int p2 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[1]);           //读写权限
            int p3 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[2]);           //电话权限
            int p4 = ContextCompat.checkSelfPermission(getApplicationContext(), permissions[3]);           //位置权限
            if (p1 == PackageManager.PERMISSION_GRANTED && p2 == PackageManager.PERMISSION_GRANTED && p3 == PackageManager.PERMISSION_GRANTED && p4 == PackageManager.PERMISSION_GRANTED) {      //获取到全部所需权限
                LogsUtil.log("MainActivity", "获取到手机权限后,initdeviceCode()");
                OtherUtil.reportEvent(this,"15");//配置文件已创建，设备标识、用户id、config_token
                initConfigFiles();                                                               //获取手机权限，首先执行的初始化操作。
            } else {
                requestPermissions(permissions, 123);//申请权限
            }
        } else {
            LogsUtil.log("MainActivity", "手机系统小于 23 时,initdeviceCode()");
            OtherUtil.reportEvent(this,"15");//配置文件已创建，设备标识、用户id、config_token
            initConfigFiles();
        }
    }

    /**
     * 创建配置信息文件
     */
    private void initConfigFiles() {
        // Keeps the device code in a file under an "azs" folder: if the file holds a non-empty
        // value, it replaces Const.deviceCode. The current code is then written back, so the file
        // and Const agree afterwards. The token and user id are rewritten on every call. Above API
        // 28 the folder is in the app's Downloads directory; at 28 and below it is at the external
        // storage root.
        LogsUtil.log("MainActivity", "Const.device：" + Const.deviceCode);
        LogsUtil.log("MainActivity", "Const.USERID：" + Const.userId);        //获取设备配置编码
        String fileDeviceCode;
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {                                                       //Android10版本以上
            fileDeviceCode = FileUtil.readFile(getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/config_game_2.txt");                                                                              //获取设备配置编码
            FileUtil.writeFile(Const.accessToken, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/", "config_token.txt");                //创建凭证文件
            FileUtil.writeFile("" + Const.userId, context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/", "config_userid.txt");     //创建用户id文件
            // An empty read means no code was saved yet, so the in-memory Const.deviceCode stays
            // and is written out below.
            if (fileDeviceCode.equals("")) {                                                               //为空的情况(第一次获取)
            } else {                                                                                       //不为空的情况
                Const.deviceCode = fileDeviceCode;
            }
            FileUtil.writeFile(Const.deviceCode, getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS) + "/azs/", "config_game_2.txt");            //创建设备配置编码文件
        } else {                                                                                   //10以下
            LogsUtil.log("MainActivity", "Android10版本以下");
            fileDeviceCode = FileUtil.readFile(Environment.getExternalStorageDirectory() + "/azs/config_game_2.txt");                                                                              //获取设备配置编码
            FileUtil.writeFile(Const.accessToken, Environment.getExternalStorageDirectory() + "/azs/", "config_token.txt");                //创建凭证文件
            FileUtil.writeFile("" + Const.userId, Environment.getExternalStorageDirectory() + "/azs/", "config_userid.txt");     //创建用户id文件
            if (fileDeviceCode.equals("")) {                                                               //为空的情况(第一次获取)
            } else {                                                                                       //不为空的情况
                Const.deviceCode = fileDeviceCode;
            }
            FileUtil.writeFile(Const.deviceCode, Environment.getExternalStorageDirectory() + "/azs/", "config_game_2.txt");            //创建设备配置编码文件
        }
    }

    /**
     * 处理回调结果（动态获取权限申请）
     **/
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] perms, @NonNull int[] grantResults) {
        // Acts only on request code 123 with a non-empty result. Only the first result (read
        // storage) is checked, so setup proceeds when it is granted whatever the other three
        // returned. On denial the activity always finishes; the rationale check only decides which
        // event code is reported.
        super.onRequestPermissionsResult(requestCode, perms, grantResults);
        if (requestCode == 123 && grantResults.length > 0) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.M) {
                if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    if (perms != null) {
                        boolean flag = shouldShowRequestPermissionRationale(perms[0]);
                        if (flag) {
                            finish();                                                       //提示用户直接关闭当前程序，前去应用设置界面手动开启权限
                            LogsUtil.log("MainActivity", "提示用户去应用设置界面手动开启权限");
                            OtherUtil.reportEvent(this,"16");//去应用设置
                        } else {
                            //取消授权
                            finish();
                            LogsUtil.log("MainActivity", "直接杀掉");
                            OtherUtil.reportEvent(this,"17");//直接杀掉
                        }
                    }
                } else { //获取权限成功
                    LogsUtil.log("MainActivity", "获取权限成功");
                    OtherUtil.reportEvent(this,"15");
                    initConfigFiles();                                                   //配置文件已创建，设备标识、用户id、config_token
                }
            } else {                                                                     //低于 M 不用动态获取权限
                LogsUtil.log("MainActivity", "不用动态获取权限");
                //配置文件已创建，设备标识、用户id、config_token
                OtherUtil.reportEvent(this,"15");
                initConfigFiles();
            }
        }
    }


    /**
     * 显示隐藏新手任务按钮
     */
    public void showNewTaskButton(int isShow, int type) {
        // isShow is a View visibility constant (0 shows, 8 hides, as the log notes). With type 1 a
        // fresh popup replaces the old one and fetchUserAds fills it once the server replies.
        Log.e("MainActivity", "isShow" + isShow);   //隐藏 8   显示 0
        Log.e("MainActivity", "type" + type);
        mainNewTask.setVisibility((isShow));
        if (type == 1) {
            newTaskPopup = new NewTaskPopupWindow(this);
            fetchUserAds();
        }
    }

    @OnClick(R.id.main_new_task)
    public void onClick() {
        // The button opens the popup only after the server data arrives; bindNewTask is what shows
        // it.
        fetchUserAds();
    }

    /**
     * 绑定新手任务数据
     */
    private void bindNewTask(final NewTaskBean.DataBean dataBean) {
        // Shows the popup if it is hidden and fills the three tiers from the server data. Each
        // call replaces the click listeners, which capture this data's counts, so a tap always
        // acts on the latest bind. A tier counts as complete only when its count equals its max.
        if (!(newTaskPopup.isShowing())) {
            newTaskPopup.show();
        }
        final int type_0 = dataBean.getType_0();
        final int type_1 = dataBean.getType_1();
        final int type_2 = dataBean.getType_2();
        final int type_0_max = dataBean.getType_0_max();
        final int type_1_max = dataBean.getType_1_max();
        final int type_2_max = dataBean.getType_2_max();
        newTaskPopup.progressText1.setText(type_0 + "/" + type_0_max);
        newTaskPopup.progressText2.setText(type_1 + "/" + type_1_max);
        newTaskPopup.progressText3.setText(type_2 + "/" + type_2_max);
        newTaskPopup.copperText.setText("观看" + type_0_max + "个广告即可领取");
        newTaskPopup.silverText.setText("观看" + type_1_max + "个广告即可领取");
        newTaskPopup.goldText.setText("观看" + type_2_max + "个广告即可领取");
        // Percent is count over max, scaled by 100 and truncated. For example, 2 of 5 gives 0.4 ×
        // 100 = 40.
        newTaskPopup.progressBar1.setProgress((int) (((float) type_0 / (float) type_0_max) * 100));
        newTaskPopup.progressBar2.setProgress((int) (((float) type_1 / (float) type_1_max) * 100));
        newTaskPopup.progressBar3.setProgress((int) (((float) type_2 / (float) type_2_max) * 100));
        // A complete tier gets the open-box background and shows either "已领取" or "领取", depending
        // on whether the server marks it as already claimed.
        if (type_0 == type_0_max) {
            newTaskPopup.copperTask.setBackground(getResources().getDrawable(R.drawable.answer_open_box));
            if (dataBean.getType_0_had_get() == 1) {
                newTaskPopup.copperTask.setText("已领取");
            } else {
                newTaskPopup.copperTask.setText("  领  取  ");
            }
        }
        if (type_1 == type_1_max) {
            newTaskPopup.silverTask.setBackground(getResources().getDrawable(R.drawable.answer_open_box));
            if (dataBean.getType_1_had_get() == 1) {
                newTaskPopup.silverTask.setText("已领取");
            } else {
                newTaskPopup.silverTask.setText("  领  取  ");
            }
        }
        if (type_2 == type_2_max) {
            newTaskPopup.goldTask.setBackground(getResources().getDrawable(R.drawable.answer_open_box));
            if (dataBean.getType_2_had_get() == 1) {
                newTaskPopup.goldTask.setText("已领取");
            } else {
                newTaskPopup.goldTask.setText("  领  取  ");
            }
        }
        newTaskPopup.copperTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A complete tier claims its card, debounced by canClick. An incomplete one plays
                // the next ad chosen by policy and closes the popup, which the ad callbacks
                // refresh later.
                selectedType = 0;
                taskClicked = true;
                if (type_0 == type_0_max) {
                    if (canClick())
                        claimAdCard(selectedType);
                } else {
                    showAdByPolicy();
                    newTaskPopup.dismiss();
                }
            }
        });
        newTaskPopup.silverTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 1;
                taskClicked = true;
                if (type_1 == type_1_max) {
                    if (canClick())
                        claimAdCard(selectedType);
                } else {
                    showAdByPolicy();
                    newTaskPopup.dismiss();
                }
            }
        });
        newTaskPopup.goldTask.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                selectedType = 2;
                taskClicked = true;
                if (type_2 == type_2_max) {
                    if (canClick())
                        claimAdCard(selectedType);
                } else {
                    showAdByPolicy();
                    newTaskPopup.dismiss();
                }
            }
        });
    }

    /**
     * 展示广告
     */
    private void showRewardVideo() {
        // Plays the preloaded CSJ reward video only with a network connection. The reference is
        // cleared after showing, so one loaded ad is never shown twice, and a new one only comes
        // from the next loadRewardVideo, which onResume triggers.
        if (CheckNetwork.isNetworkAvailable(this)) {
            if (ttRewardVideoAd != null) {
                //在获取到广告后展示
                ttRewardVideoAd.showRewardVideoAd(MainActivity.this, TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                ttRewardVideoAd = null;
            } else {
                Toast.makeText(MainActivity.this, "正在加载广告...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(MainActivity.this, "当前没有网络", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 加载激励广告
     *
     * @param codeId 广告位
     * @param orientation
     */
    private void loadRewardVideo(String codeId, int orientation) {
        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告位id
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID(Const.userId + "")//用户id,必传参数
                .setMediaExtra("media_extra") //附加参数，可选
                .setOrientation(orientation) //必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，调用激励视频广告异步请求接口
        adNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {

            // Load errors are only logged and ttRewardVideoAd stays null, so showRewardVideo
            // answers with the "loading" toast until a later load succeeds.
            @Override
            public void onError(int code, String message) {
                LogsUtil.log("MainActivity", "load code:" + code);
                LogsUtil.log("MainActivity", "load error:" + message);
            }

            //视频广告加载后，视频资源缓存到本地的回调，在此回调后，播放本地视频，流畅不阻塞。
            @Override
            public void onRewardVideoCached() {
                LogsUtil.log("MainActivity", "rewardVideoAd video cached");
            }

            //视频广告素材加载到内存后的回调
            @Override
            public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
                LogsUtil.log("MainActivity", "rewardVideoAd loaded");

                // Storing the ad here is what makes showRewardVideo able to play it. The listeners
                // attached below carry the counting and reporting for this ad.
                ttRewardVideoAd = ad;
                ttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {

                    @Override
                    public void onAdShow() {
                        LogsUtil.log("MainActivity", "rewardVideoAd show");
                    }

                    @Override
                    public void onAdVideoBarClick() {
                        LogsUtil.log("MainActivity", "rewardVideoAd bar click");
                    }

                    @Override
                    public void onAdClose() {
                        LogsUtil.log("MainActivity", "rewardVideoAd close :");
                        // On close, a task-started play is reported as CSJ with category number 2.
                        // fetchUserAds then runs on every close to refresh the popup, even when
                        // the ad was not started from a task.
                        if(taskClicked) {
                            updateUserAds(selectedType, "CSJ", 2);
                            OtherUtil.reportAdPlay(2,1,"CSJ");
                        }
                        fetchUserAds();
                    }

                    //视频播放完成回调
                    @Override
                    public void onVideoComplete() {
                        LogsUtil.log("MainActivity", "rewardVideoAd complete");
                        if(taskClicked) {
                            // A completed CSJ reward video adds one to both counters and saves
                            // them at once. playCount therefore counts CSJ plays, while
                            // curPlayCount counts all plays. showAdByPolicy relies on this split.
                            Const.playCount += 1;                                //播放视频总次数+1
                            Const.curPlayCount += 1;                                //当前播放总次数+1
                            OtherUtil.savePlayCounts(prefsEditor);
                            LogsUtil.log("MainActivity", "rewardVideoAd complete  Const.playCount:" + Const.playCount);
                        }
                    }

                    @Override
                    public void onVideoError() {
                        LogsUtil.log("MainActivity", "rewardVideoAd error");
                    }

                    //视频播放完成后，奖励验证回调，rewardVerify：是否有效，rewardAmount：奖励数量，rewardName：奖励名称
                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogsUtil.log("MainActivity", "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogsUtil.log("MainActivity", "rewardVideoAd has onSkippedVideo");
                        skippedVideo = true;
                    }
                });
                ttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {

                    @Override
                    public void onIdle() {
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {

                        if (!downloadActive) {
                            downloadActive = true;
                            LogsUtil.log("MainActivity", "下载中，点击下载区域暂停");
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
                        LogsUtil.log("MainActivity", "下载暂停，点击下载区域继续");
                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
                        LogsUtil.log("MainActivity", "下载失败，点击下载区域重新下载");
                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        LogsUtil.log("MainActivity", "下载完成，点击下载区域重新下载");
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {
                        LogsUtil.log("MainActivity", "安装完成，点击下载区域打开");
                    }
                });
            }
        });
    }

    //********以下为优量汇广告部分***************************************************************************************
    RewardVideoAD rewardVideoAd;

    /**
     * Marks the YLH ad as ready; showYlhAd will not show anything until this has fired.
     */
    @Override
    public void onADLoad() {
        adLoaded = true;
        LogsUtil.log(logTag, "load ad success ! expireTime = " + new Date(rewardVideoAd.getExpireTimestamp()));
    }

    /**
     * 视频缓存成功的回调
     **/
    @Override
    public void onVideoCached() {
        videoCached = true;
        LogsUtil.log(logTag, "onVideoCached");
    }

    /**
     * 广告展示成功回调
     **/
    @Override
    public void onADShow() {
        LogsUtil.log(logTag, "onADShow");
    }

    /**
     * 广告曝光回调
     **/
    @Override
    public void onADExpose() {
        LogsUtil.log(logTag, "onADExpose");
    }

    /**
     * 广告(视频)触发激励(观看视频大于一定时长或者视频播放完毕)
     **/
    @Override
    public void onReward() {
        //获得有效消费
        skippedVideo = false;
        LogsUtil.log(logTag, "onReward");
    }

    /**
     * 广告点击回调
     **/
    @Override
    public void onADClick() {
        LogsUtil.log(logTag, "onADClick");
    }

    /**
     * 视频播放完成回调
     **/
    @Override
    public void onVideoComplete() {
        LogsUtil.log(logTag, "onVideoComplete");
    }

    /**
     * 广告详情页关闭回调
     **/
    @Override
    public void onADClose() {
        // A task-started YLH play raises only curPlayCount, not playCount. So curPlayCount −
        // playCount grows by one per YLH play, which is the figure showAdByPolicy compares with
        // yMax.
        if(taskClicked) {
            LogsUtil.log(logTag, "onADClose :");
            updateUserAds(selectedType, "YLH",1);
            OtherUtil.reportAdPlay(2,1,"YLH");
            Const.curPlayCount += 1;                                //当前播放总次数+1
        }
    }

    /**
     * 广告发生错误回调
     **/
    @Override
    public void onError(AdError adError) {
        // An error message that equals that exact text gets one more log line; every error is also
        // logged with its code.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                adError.getErrorCode(), adError.getErrorMsg());
        if( adError.getErrorMsg().equals("网络不可用")){
            LogsUtil.log(logTag, "无网络可用，请检查网络是否连接");
        }
        LogsUtil.log(logTag, msg);
    }

    /**
     * 展示广告
     */
    private void showYlhAd() {
        // Shows the YLH ad only if it has loaded, has not been shown, and is at least 1000 ms from
        // its expiry. With an expiry of 50000 on the elapsedRealtime clock, it shows only while
        // the clock reads below 49000.
        if (adLoaded && !rewardVideoAd.hasShown()) {
            long delta = 1000;//给广告过期时间加个buffer，单位ms
            //广告展示检查：广告成功加载且未过期
            if (SystemClock.elapsedRealtime() < (rewardVideoAd.getExpireTimestamp() - delta)) {
                rewardVideoAd.showAD();
            }
        }
    }

    /**
     * 加载广告
     */
    public void loadYlhAd() {
        // Called from every onResume; the result arrives through onADLoad or onError.
        rewardVideoAd.loadAD();
    }

    //***************以上为优量汇广告部分**************************************************************************************



    /**
     * 加载全屏视频广告
     */
    private void loadFullScreenVideo(String codeId, int orientation) {
        // Requests a CSJ full-screen video that shows itself as soon as it is cached
        // (onFullScreenVideoCached calls showFullScreenVideo). The callbacks below time the view
        // from adStartTime, which showAdByPolicy sets before calling here, so that time includes
        // loading.
        LogsUtil.log("MainActivity", "1111111111111" );
        //创建全屏视频广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId) //广告代码位
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500,500)
                .setOrientation(orientation)//必填参数，期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
                .build();
        //请求广告，对请求回调的广告作渲染处理
        adNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {
                LogsUtil.log("MainActivity", "FullVideoAd onError  code:"+code+":::message:"+message );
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

                    @Override
                    public void onAdClose() {
                        if(taskClicked) {
                            LogsUtil.log("MainActivity", "FullVideoAd close  :");
                            // Closing within 15000 ms of adStartTime warns that no reward was
                            // earned. The close itself reports nothing.
                            if ((int) (System.currentTimeMillis() - adStartTime) <= 15000) {
                                ToastUtil.showWarning(context, "未观看完整视频无法获得奖励");
                            }
                        }
                    }

                    @Override
                    public void onVideoComplete() {
                        if(taskClicked) {
                            OtherUtil.reportAdPlay(1,1,"CSJ");
                            LogsUtil.log("MainActivity", "全屏广告完成");
                            updateUserAds(selectedType, "CSJ", 1);
                        }
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip counts as a full play when more than 15000 ms have passed since
                        // adStartTime. For example, set at 0, skipped at 20000 gives 20000 >
                        // 15000, so the play is reported. Unlike the complete branch, this one
                        // does not check taskClicked.
                        if ((int) (System.currentTimeMillis() - adStartTime) > 15000) {
                            OtherUtil.reportAdPlay(1,1,"CSJ");
                            updateUserAds(selectedType, "CSJ", 1);
                        }
                        LogsUtil.log("MainActivity", "跳过全屏广告");
                    }
                });
            }

            @Override
            public void onFullScreenVideoCached() {
                //展示广告
                showFullScreenVideo();
            }
        });
    }

    /**
     * 展示全屏视频广告
     */
    private void showFullScreenVideo(){
        // The ad is cleared once shown, so each full-screen load plays once; the toast appears if
        // this runs with nothing loaded.
        if (fullScreenVideoAd != null)
        {
            fullScreenVideoAd.showFullScreenVideoAd(this);
            fullScreenVideoAd = null;
        }else {
            Toast.makeText(MainActivity.this,"正在加载广告...",Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 根据广告使用规则，选择最终展示的广播
     * 1.先优化获取挂机策略，首位挂机类型判断，若首位符合，按照首位展示；
     * 2.若首位不符，判断后续 主要+次要 总数是否与总次数相等，相等，展示全屏
     * 3，若不相等，按照条件递增展示
     */
    private void showAdByPolicy(){
        // Picks the ad for one task click from Const. With topMax > 0 the first topMax plays use
        // firstChan. After that, the budget is "full" once curPlayCount equals cMax + yMax, or
        // once isAllOver was set earlier. Example: cMax 3, yMax 2, curPlayCount 5 sets isAllOver,
        // and because 5 − 3 − 2 = 0 a full-screen video is loaded. At curPlayCount 6 with isFull ≠
        // 1, secondChan plays instead. A negative topMax matches neither branch and shows nothing.
        OtherUtil.loadPlayCounts(prefs);                                                           //初始化挂机统计数据
        LogsUtil.log("Const.playCount",""+ Const.playCount);
        LogsUtil.log("Const.cur_playCount",""+ Const.curPlayCount);
        //分两种，一：若首位挂机类型为空，按移动程序走
        if(Const.topMax ==0) {
            //1.判断是否挂满
            if( (Const.curPlayCount == (Const.cMax + Const.yMax)) || Const.isAllOver){      //挂满,判断选择哪种展示
                Const.isAllOver=true;
                if( Const.isFull != 1 && (Const.curPlayCount - Const.cMax - Const.yMax != 0)) {     //展示全屏为空,展示第二
                    showAdByType(Const.secondChan);
                }else {
                    //展示全屏视频广告
                    adStartTime = System.currentTimeMillis();
                    loadFullScreenVideo(Const.csjFullVideoCodeId,1);
                }
            }else {
                //没有挂满
                if( Const.playCount==Const.cMax) {       //主要个数已挂完
                    showYlhAd();
                }else if( (Const.curPlayCount - Const.playCount) == Const.yMax ){         //次要个数挂完
                    showRewardVideo();
                }else{
                    showAdAlternate();
                }
            }
        }
        //二：若首位挂机类型有值，则按照挂机正常走
        if(Const.topMax >0) {
            if (Const.curPlayCount < Const.topMax) {
                showAdByType(Const.firstChan);
            }else {
                //1.判断是否挂满
                if( (Const.curPlayCount == (Const.cMax + Const.yMax)) || Const.isAllOver){      //挂满,判断选择哪种展示
                    Const.isAllOver=true;
                    if( Const.isFull != 1 && (Const.curPlayCount - Const.cMax - Const.yMax != 0)) {     //展示全屏为空,展示第二
                        showAdByType(Const.secondChan);
                    }else {
                        //展示全屏视频广告
                        adStartTime = System.currentTimeMillis();
                        loadFullScreenVideo(Const.csjFullVideoCodeId,1);
                    }
                }else {
                    //没有挂满
                    if( Const.playCount==Const.cMax) {       //主要个数已挂完
                        showYlhAd();
                    }else if( (Const.curPlayCount - Const.playCount) == Const.yMax ){         //次要个数挂完
                        showRewardVideo();
                    }else{
                        showAdAlternate();
                    }
                }
            }
        }
    }

    /**
     * 根据广告的类型进行广告展示，主要关注是穿山甲还是优量汇
     */
    private void showAdByType(String ad_type){
        //YLH=优量汇   CSJ=穿山甲
        if( ad_type.equals("YLH") ){      //展示优量汇
            // Only the exact strings "YLH" and "CSJ" show an ad; any other value (from firstChan
            // or secondChan) shows nothing, and null throws.
            showYlhAd();
        }else if( ad_type.equals("CSJ") ){      //展示穿山甲
            showRewardVideo();
        }
    }

    /**
     * 交替展示
     */
    private void showAdAlternate(){
        // Parity of curPlayCount decides: even plays the CSJ reward video, odd plays YLH. For
        // example, curPlayCount 2 gives CSJ and 3 gives YLH.
        if( (Const.curPlayCount % 2) ==0 ) {                                    //投放穿山甲
            adStartTime = System.currentTimeMillis();
            showRewardVideo();
        }else {                                                                     //投放优量汇
            showYlhAd();
        }
    }

    /**
     * 获取新手任务实时数据
     */
    public void fetchUserAds() {
        // Loads the current task progress and, when the body starts with {"status":1 and the data
        // is present, binds it into the popup. This is the common refresh step after ad closes,
        // claims and the new-task button.
        final String url = "https://api.example/api/iniUserAds";
        GetRequest<String> request = OkGo.<String>get(url)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log("MainActivity", "initUserAds:" + response.body() + "");
                if (response.body().startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    NewTaskBean newTaskBean = gson.fromJson(response.body(), NewTaskBean.class);
                    if (newTaskBean.getStatus() == 1 && newTaskBean.getData() != null) {
                        bindNewTask(newTaskBean.getData());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log("MainActivity", response.code() + "initNewUser请求失败:" + response.body() + "");
            }
        });
    }

    /**
     * 新用户统计
     */
    public void updateUserAds(int type, String adCate, int adCateNum) {
        // Reports one ad play for task tier type. adCate names the network and adCateNum is the
        // number chosen by the caller (CSJ reward close sends 2, YLH close and full-screen send
        // 1). A successful reply carries updated task data, which is bound straight into the
        // popup.
        final String url = "https://api.example/api/updateUserAds";
        GetRequest<String> request = OkGo.<String>get(url)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("channel_type", Const.channelId)
                .params("type", type)
                .params("ad_cate", adCate)
                .params("ad_cate_num", adCateNum);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log("MainActivity", "updateUserAds:" + response.body() + "");
                if (response.body().startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    NewTaskBean newTaskBean = gson.fromJson(response.body(), NewTaskBean.class);
                    if (newTaskBean.getStatus() == 1 && newTaskBean.getData() != null) {
                        bindNewTask(newTaskBean.getData());
                    }
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log("MainActivity", response.code() + "initNewUser请求失败:" + response.body() + "");
            }
        });
    }

    /**
     * 领卡
     */
    public void claimAdCard(int type) {
        // Claims the card for tier type. On a {"status":1 reply it shows the server's message and
        // refetches the tasks, so the tier shows its claimed state. Callers gate it behind
        // canClick.
        final String url = "https://api.example/api/getUserAdsCard";
        GetRequest<String> request = OkGo.<String>get(url)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("type", type);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                LogsUtil.log("MainActivity", "getUserAdsCard:" + response.body() + "");
                if (response.body().startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    BaseBean baseBean = gson.fromJson(response.body(), BaseBean.class);
                    ToastUtil.showInfo(MainActivity.instance, baseBean.getMessage());
                    fetchUserAds();
                }
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log("MainActivity", response.code() + "initNewUser请求失败:" + response.body() + "");
            }
        });
    }

    /**
     * Returns true at most once per 1000 ms and records the time only when it does. Taps at 0 and
     * 1500 ms both pass; a tap at 1800 ms is refused because 300 ≤ 1000.
     */
    public boolean canClick() {
        if (System.currentTimeMillis() - lastClickTime > 1000) {
            lastClickTime = System.currentTimeMillis();
            return true;
        }
        return false;
    }
}
