/*
 * Runs a home screen where the user grows up to three trees. It loads the user's plantings from a
 * server, shows the selected tree with a one-second countdown to harvest, and lets water and
 * fertilizer shorten that countdown. Harvests and resource top-ups go through a video ad. A click
 * stores a pending action in curAction, pendingAction, pendingType and pendingCount, playNextAd
 * picks a source, and each ad's close callback carries the action out. curTreeInfoBeans matches
 * the three slot views by index, and currentTreeIndex picks the tree shown; the countdown, network
 * callbacks and ad callbacks all read both.
 */
package ahd.com.azs.fragments;

import ahd.com.azs.MainActivity;
import ahd.com.azs.R;
import ahd.com.azs.base.BaseFragment;
import app.constants.Const;
import ahd.com.azs.models.CurTreeInfoBean;
import ahd.com.azs.models.SmallTreeBean;
import ahd.com.azs.models.TreeInfoBean;
import ahd.com.azs.models.TreeRewardBean;
import ahd.com.azs.models.WaterFezNumBean;
import ahd.com.azs.utils.CheckNetwork;
import ahd.com.azs.utils.LogsUtil;
import ahd.com.azs.utils.OtherUtil;
import ahd.com.azs.utils.SharedConfig;
import ahd.com.azs.utils.pop.ChoiseTreePopupWindow;
import ahd.com.azs.utils.pop.CompleteDataPopupWindow;
import ahd.com.azs.utils.pop.HomeFactoryPopupWindow;
import ahd.com.azs.utils.pop.HomeRewardPopupWindow;
import ahd.com.azs.utils.pop.HomeRulePopupWindow;
import ahd.com.azs.utils.pop.TaskPopupWindow;
import ahd.com.azs.utils2.ToastUtil;
import ahd.com.lock.config.CSJBanner;
import ahd.com.lock.config.TTAdManagerHolder;

import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.google.gson.Gson;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.ads.rewardvideo.RewardVideoADListener;
import com.qq.e.comm.util.AdError;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * The fragment is itself the RewardVideoADListener, so onADLoad, onADClose, onError and the other
 * callbacks further down are run by gdtRewardVideoAd, which is built with this as its listener in
 * onCreate.
 */
public class HomeFragment extends BaseFragment implements RewardVideoADListener {

    private static final String TAG = "TAG";
    private String logTag = "HomeFragment";
    View rootView;
    Unbinder unbinder;
    private boolean flagG;
    @BindView(R.id.home_tree_rule)
    ImageView homeTreeRule;
    @BindView(R.id.tree_add)
    ImageView treeAdd;
    @BindView(R.id.tree_ripe)
    ImageView treeRipe;
    @BindView(R.id.tree_current)
    ImageView treeCurrent;
    @BindView(R.id.tree_gettime_img)
    ImageView treeGettimeImg;
    @BindView(R.id.tree_gettime_text1)
    TextView treeGettimeText1;
    @BindView(R.id.tree_gettime_text2)
    TextView treeGettimeText2;
    @BindView(R.id.tree_gettime_text3)
    TextView treeGettimeText3;
    @BindView(R.id.tree_location)
    ImageView treeLocation;
    @BindView(R.id.tree_manure_factory)
    ImageView treeManureFactory;
    @BindView(R.id.tree_manure)
    ImageView treeManure;
    @BindView(R.id.tree_manure_num)
    TextView treeManureNum;
    @BindView(R.id.tree_water_factory)
    ImageView treeWaterFactory;
    @BindView(R.id.tree_water)
    ImageView treeWater;
    @BindView(R.id.tree_water_num)
    TextView treeWaterNum;
    @BindView(R.id.tree_my_one)
    ImageView treeMyOne;
    @BindView(R.id.tree_my_two)
    ImageView treeMyTwo;
    @BindView(R.id.tree_my_three)
    ImageView treeMyThree;
    @BindView(R.id.home_fez_del)
    ImageView homeFezDel;
    @BindView(R.id.tree_my_one_text)
    ImageView treeMyOneText;
    @BindView(R.id.tree_my_two_text)
    ImageView treeMyTwoText;
    @BindView(R.id.tree_my_three_text)
    ImageView treeMyThreeText;
    @BindView(R.id.guide_home_add)
    ImageView guideHomeAdd;
    @BindView(R.id.guide_home_get)
    ImageView guideHomeGet;
    @BindView(R.id.guide_home_time)
    ImageView guideHomeTime;
    @BindView(R.id.guide_home_fez)
    ImageView guideHomeFez;
    @BindView(R.id.guide_home_water)
    ImageView guideHomeWater;
    @BindView(R.id.tree_gain)
    ImageView treeGain;
    @BindView(R.id.guide_home_ok)
    ImageView guideHomeOk;
    @BindView(R.id.guide_home_rl)
    RelativeLayout guideHomeRl;
    /**
     * Handed to CSJBanner in onCreateView; the banner is loaded into this container again on every
     * onResume.
     */
    @BindView(R.id.banner_container)
    FrameLayout mExpressContainer;

    /**
     * factoryPopup and rulePopup are rebuilt on every click that opens them. choiseTreePopup,
     * rewardPopup and taskPopup are built once in onCreateView and reused, so their button
     * listeners are replaced each time they are shown.
     */
    private HomeFactoryPopupWindow factoryPopup;
    private ChoiseTreePopupWindow choiseTreePopup;
    private HomeRewardPopupWindow rewardPopup;
    private TaskPopupWindow taskPopup;
    private HomeRulePopupWindow rulePopup;
    private CompleteDataPopupWindow completeDataPopup;
    /**
     * Local copies of the server's counts. The water and fertilizer clicks check them for more
     * than zero before any request. showTrees and updateResourceCounts keep them in step with the
     * server replies.
     */
    int fertilizerNum = 0;
    int waterNum = 0;
    /**
     * Which pending action an ad close should perform: 1 is a resource grant from the factory
     * popup and 2 is a harvest. It is set on the click, before the ad plays, and is never reset,
     * so pendingAction is what marks it as live.
     */
    int curAction = 0;

    private boolean isTaskFirst;
    /**
     * Loaded from preferences. A harvest click sets isFirstNewTask to true. When the reward popup
     * closes while isFirstNewTask is true and isFirstNewTask2 is false, the new-task button is
     * shown and both flags are saved as true, so this happens once per install.
     */
    boolean isFirstNewTask = false;
    boolean isFirstNewTask2 = false;

    /**
     * treeList is the server list from the latest showTrees. curTreeInfoBeans is the working list:
     * plantTree appends to it and harvestTree removes from it, and its index i matches slot i of
     * the three view arrays.
     */
    private List<TreeInfoBean.DataBean.CurTreeInfoBean> treeList;
    private List<CurTreeInfoBean> curTreeInfoBeans;

    /**
     * Parallel arrays with one entry per tree slot, filled in onCreateView after binding. Any loop
     * over curTreeInfoBeans indexes them, so that list must hold at most three trees.
     */
    private ImageView[] myTreeImages;
    private ImageView[] myTreeTexts;
    private TextView[] gettimeTexts;
    /**
     * Starts as true. While it stays true, the harvest and factory clicks go through playNextAd,
     * and the ad close performs the action, instead of calling the server at once.
     */
    boolean isFirstPlant = true;
    /**
     * Seconds left for the selected tree. The handler counts it down. The water click is refused
     * at 10 or less and the fertilizer click at 3 or less.
     */
    int countdownSeconds = 0;
    /**
     * Set by updateCountdown and by the handler at zero. It only picks which refusal toast a water
     * or fertilizer click shows.
     */
    boolean isRipe = false;
    /**
     * Set just before a full-screen video is loaded and before an even-count reward video. The
     * full-screen close and skip callbacks subtract it from the current time to enforce the 15 s
     * minimum.
     */
    Long adStartTime;
    RewardVideoAD gdtRewardVideoAd;
    private TTRewardVideoAd rewardVideoAd;
    private TTNativeExpressAd nativeExpressAd;
    private TTAdNative ttAdNative;
    /**
     * Countdown ticker on the main looper. Each what==1 message decrements countdownSeconds and
     * posts the next tick 1 s later, until it reaches 0. updateCountdown removes queued ticks
     * before starting a new chain, so only one chain runs.
     */
    final Handler countdownHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            //此处可以更新UI
            Log.d(TAG, "再打印  handleMessage");

            if (msg.what == 1) {

                countdownSeconds--;
                // The seconds are printed as they are after "00:", so 45 gives "00:45 可收获". The
                // padded form for single digits is set further down in the same tick.
                treeGettimeText1.setText("00:" + countdownSeconds + " 可收获");
                // The next tick is queued only while the count is above zero, so the chain ends on
                // the tick that reaches 0. With 3 seconds left, ticks show 2, 1, 0 and then stop.
                if (countdownSeconds > 0) {
                    Message message = countdownHandler.obtainMessage(1); //设置消息
                    countdownHandler.sendMessageDelayed(message, 1000);   //发送消息  延时1s
                }

                // Each of the last ten ticks repaints the middle-stage picture. It reads the
                // selected tree from curTreeInfoBeans, so that list must still hold
                // currentTreeIndex when a tick runs.
                if (countdownSeconds <= 10 && countdownSeconds > 0) {
                    //应该换成成熟的树了
                    LogsUtil.log(logTag, "该换成熟的树了");

                    // Pads one-digit values so that 7 shows as "00:07 可收获". This overwrites the
                    // text set at the top of the tick.
                    if (countdownSeconds < 10) {
                        treeGettimeText1.setText("00:0" + countdownSeconds + " 可收获");
                    }

                    LogsUtil.log(logTag, "handler curTreeInfoBeans:" + curTreeInfoBeans.size());
                    LogsUtil.log(logTag, "handler currTreeIndex:" + currentTreeIndex);

                    //设置中树图片
                    treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(curTreeInfoBeans.get(currentTreeIndex).getSeed_id())));

                } else if (countdownSeconds == 0) {
                    // At zero the countdown and guide views are hidden, the harvest button and
                    // ripe picture are shown, and isRipe is set. The tree bean's status is not
                    // changed here.
                    LogsUtil.log(logTag, "该换结果了");
                    treeGettimeText1.setVisibility(View.GONE);
                    treeGettimeImg.setVisibility(View.GONE);
                    guideHomeRl.setVisibility(View.GONE);
                    //设置成熟的图片
                    treeGain.setVisibility(View.VISIBLE);
                    treeRipe.setVisibility(View.VISIBLE);
                    treeRipe.setBackground(getResources().getDrawable(getTreeRipeDrawable(curTreeInfoBeans.get(currentTreeIndex).getSeed_id())));
                    isRipe = true;

                }

            }
            Log.d(TAG, "再打印");

            super.handleMessage(msg);

        }
    };
    /**
     * pendingType is UPFEZ or UPWATER and pendingCount is sent as the "type" parameter of the
     * grant request; every caller shown passes 4. pendingAction stays true from the factory or
     * harvest click until the next ad close clears it.
     */
    int pendingType = 0;
    int pendingCount = 0;
    boolean pendingAction = false;
    /**
     * Lets the download listener log the "downloading" message once per active run. onIdle resets
     * it.
     */
    private boolean downloadActive = false;
    /**
     * Index into curTreeInfoBeans and the slot arrays for the tree shown in the middle. It is
     * reset to 0 by showTrees and the add button, and moved by the slot clicks and by plantTree.
     */
    int currentTreeIndex = 0;

    /**
     * fullScreenVideoAd is held from load until it is shown and then set to null. adLoaded is set
     * by onADLoad and required by showGdtVideo. skippedVideo is set when the reward video is
     * skipped and cleared after its close and by onReward.
     */
    private TTFullScreenVideoAd fullScreenVideoAd;
    private CSJBanner csjBanner;
    private boolean adLoaded;
    private boolean skippedVideo;
    private boolean videoCached;


    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * The ad clients are built here, before any view exists, because onCreateView, onResume and
     * playNextAd all use them. ttAdNative is made from the application context.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ttAdNative = TTAdManagerHolder.get().createAdNative(activity.getApplicationContext());
        gdtRewardVideoAd = new RewardVideoAD(getActivity(), Const.ylhRewardPosId, this);
    }

    /**
     * Places the guide arrows by screen shape. It formats width divided by height to four decimals
     * and matches that text against a list of known ratios, some of which also need an exact
     * height, to pick pixel top margins for guideHomeGet and guideHomeTime. For example 1080x1920
     * gives "0.5625", so the margins are 520 and 590.
     */
    private void adjustGuideLayout(){

        WindowManager wm = this.getActivity().getWindowManager();
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        int width = metrics.widthPixels;  // 屏幕宽度（像素）
        int height = metrics.heightPixels;  // 屏幕高度（像素）

        // The three ways of measuring the screen are only logged. The ratio below is computed from
        // the first, the metrics of the default display.
        Log.e(logTag, "Method 1: height::" + height + "  width::" + width);

        Resources resources= this.getResources();

        DisplayMetrics dm = resources.getDisplayMetrics();
        int mHeight = dm.heightPixels;
        int mWidth = dm.widthPixels;
        Log.e(logTag, "Method 2: height::" + mHeight + "  width::" + mWidth);

        Display display = getActivity().getWindowManager().getDefaultDisplay();
        int wHeight = display.getHeight();
        int wWidth = display.getWidth();
        Log.e(logTag, "Method 3: height::" + wHeight + "  width::" + wWidth);


        // Despite its name, dip is the width-to-height ratio, for example 720/1360 = 0.52941.
        double dip = (double) width / (double) height;
        int topMargin = 0;
        int btMargin = 0;

        LogsUtil.log(logTag, "dip:" + dip);
        LogsUtil.log(logTag, "dip:" + formatDecimal(dip));
        LogsUtil.log(logTag, "" + formatDecimal(dip).startsWith("0.5294"));


        // The first match wins. "0.5294" appears twice, and the height decides which pair applies:
        // 720x1360 gives 420/460 and 1080x2040 gives 620/685. Any other height with that ratio
        // falls through to the default branch.
        if (formatDecimal(dip).startsWith("0.5294")&&height==1360) {
            topMargin = 420;
            btMargin = 460;
        } else if (formatDecimal(dip).startsWith("0.4688")) {
            topMargin = 900;
            btMargin = 960;
        } else if (formatDecimal(dip).startsWith("0.5625")) {
            topMargin = 520;
            btMargin = 590;
        } else if (formatDecimal(dip).startsWith("0.4839")) {
            topMargin = 540;
            btMargin = 600;
        } else if (formatDecimal(dip).startsWith("0.4789")) {
            topMargin = 870;
            btMargin = 920;
        } else if (formatDecimal(dip).startsWith("0.4966")) {
            topMargin = 890;
            btMargin = 960;
        } else if (formatDecimal(dip).startsWith("0.5014")) {
            topMargin = 800;
            btMargin = 860;
        } else if (formatDecimal(dip).startsWith("0.5320")) {
            topMargin = 620;
            btMargin = 685;
        } else if (formatDecimal(dip).startsWith("0.5158")) {
            topMargin = 620;
            btMargin = 690;
        } else if (formatDecimal(dip).startsWith("0.5310")) {
            topMargin = 420;
            btMargin = 460;
        } else if (formatDecimal(dip).startsWith("0.5059")) {
            topMargin = 810;
            btMargin = 850;
        } else if (formatDecimal(dip).startsWith("0.5294")&&height==2040) {
            topMargin = 620;
            btMargin = 685;
        } else if (formatDecimal(dip).startsWith("0.4865")&&height==2220) {
            topMargin = 750;
            btMargin = 810;
        } else {
            // Only this fallback branch, for ratios not in the list, also handles the guide.
            // Screens that match a listed ratio keep the overlay in whatever state onCreateView
            // left it.
            topMargin = 620;
            btMargin = 685;


            // On a first run the guide is hidden and marked done in both Const and the
            // preferences, seed 1 is planted at once, and MainActivity is asked to show the
            // new-task button with 1. Otherwise the overlay is hidden and the button is shown with
            // 0.
            if (Const.guideState == 0) {
                guideHomeRl.setVisibility(View.GONE);
                Const.guideState = 1;
                SharedConfig.getInstance(getActivity().getApplicationContext()).putInt("isGuide", 1);
                plantTree(1);
                //任务引导
                MainActivity.instance.showNewTaskButton(0, 1);

            } else {
                guideHomeRl.setVisibility(View.GONE);
                MainActivity.instance.showNewTaskButton(0, 0);

            }

        }


        // The cast needs these arrow views to sit in a RelativeLayout. Only the top margin is set,
        // so left, right and bottom margins become 0.
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) guideHomeGet.getLayoutParams();
        layoutParams.setMargins(0, topMargin, 0, 0);// 控件的位置
        guideHomeGet.setLayoutParams(layoutParams);

        RelativeLayout.LayoutParams layoutParams2 = (RelativeLayout.LayoutParams) guideHomeTime.getLayoutParams();
        layoutParams2.setMargins(0, btMargin, 0, 0);// 控件的位置
        guideHomeTime.setLayoutParams(layoutParams2);

    }

    /**
     * DecimalFormat rounds with its default HALF_EVEN mode, so 0.529411 becomes "0.5294". The
     * decimal separator comes from the default locale, and the prefix checks in adjustGuideLayout
     * compare against text with a dot.
     */
    public static String formatDecimal(double number) {
        DecimalFormat decimalFormat = new DecimalFormat("0.0000");
        return decimalFormat.format(number);
    }


    /**
     * Builds the screen but loads no data; the tree list and ads are requested in onResume. The
     * order matters: views are bound, then the arrays and popups are built, then the guide state
     * is read, and only after that does adjustGuideLayout run, which reads that state.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = wrapInflatedView(inflater, R.layout.fragment_home, container, false);


        unbinder = ButterKnife.bind(this, rootView);


        // These arrays hold the views that bind just set, so building them before ButterKnife.bind
        // would fill them with nulls.
        myTreeImages = new ImageView[]{treeMyOne, treeMyTwo, treeMyThree,};
        myTreeTexts = new ImageView[]{treeMyOneText, treeMyTwoText, treeMyThreeText,};
        gettimeTexts = new TextView[]{treeGettimeText1, treeGettimeText2, treeGettimeText3,};

        choiseTreePopup = new ChoiseTreePopupWindow(getActivity());
        rewardPopup = new HomeRewardPopupWindow(getActivity());
        taskPopup = new TaskPopupWindow(getActivity());

        curTreeInfoBeans = new ArrayList<>();

        isTaskFirst = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("is_taskfirst", false);
        isFirstNewTask = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("isFirstNewTask", false);
        isFirstNewTask2 = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("isFirstNewTask2", false);

        // The saved "isGuide" value is copied into the shared Const.guideState. loadTreePlantings
        // and the spend requests send it as their isFirst parameter, and adjustGuideLayout reads
        // it just below.
        Const.guideState = SharedConfig.getInstance(getActivity().getApplicationContext()).getInt("isGuide", 0);
        if (Const.guideState == 1) {
            guideHomeRl.setVisibility(View.GONE);// 给控件设置属性

            MainActivity.instance.showNewTaskButton(0, 0);


        }
        adjustGuideLayout();


        csjBanner = new CSJBanner(mExpressContainer, getActivity());


        return rootView;
    }

    /**
     * Fetches all of the user's trees and their water and fertilizer counts. Only a body that
     * starts with the literal status-1 prefix is parsed and handed to showTrees; any other body is
     * only logged and the screen keeps its old state. The request carries this fragment as its
     * tag, so onDestroyView can cancel it.
     */
    private void loadTreePlantings(int isFirst) {


        GetRequest<String> request = OkGo.<String>get("https://api.tree-app.example/api/getTreePlantings")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("isFirst", isFirst);
        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                String s = response.body().toString();
                LogsUtil.log(logTag, ":" + s);

                // The same prefix is tested twice on the same body, so the inner check always
                // passes once the outer one has.
                if (s.startsWith("{\"status\":1")) {

                    if (response.body().startsWith("{\"status\":1")) {

                        Gson gson = new Gson();
                        TreeInfoBean treeInfoBean = gson.fromJson(response.body(), TreeInfoBean.class);

                        showTrees(treeInfoBean);

                    }


                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "getTreeData请求失败:" + response.body());


            }

        });


    }

    /**
     * Puts all three slots back to the empty "add" picture and hides their labels. Slots past the
     * end of the new list therefore read as empty, and the slot clicks use label visibility to
     * tell an empty slot from a full one.
     */
    private void resetTreeSlots() {
        // 重置三棵树槽位
        for (int i = 0; i < myTreeTexts.length; i++) {
            myTreeImages[i].setBackground(getResources().getDrawable(R.drawable.tree_my_add));
            myTreeTexts[i].setVisibility(View.GONE);
        }
    }


    /**
     * Rebuilds curTreeInfoBeans from a server reply and selects the first tree. Each tree paints
     * its slot; the first also starts the countdown and gets a stage picture for status 0 (small),
     * 1 (middle) or 2 (ripe). With no trees, the add button is shown. The loop indexes the
     * three-slot arrays directly, so the server list must hold at most three trees.
     */
    private void showTrees(TreeInfoBean treeInfoBean) {
        currentTreeIndex = 0;


        curTreeInfoBeans.clear();
        treeList = treeInfoBean.getData().getTrees();

        resetTreeSlots();

        if (treeList.size() > 0) {
            for (int i = 0; i < treeList.size(); i++) {
                LogsUtil.log(logTag, "initView：" + i);

                // The list was cleared just above, so add(i, …) appends in server order and keeps
                // index i tied to slot i.
                curTreeInfoBeans.add(i, treeList.get(i));
                treeCurrent.setVisibility(View.VISIBLE);
                // The slot picture and label are chosen by seed_id. The highlight set after the
                // loop uses menu_id instead.
                myTreeImages[i].setBackground(getResources().getDrawable(getMyTreeDrawable(treeList.get(i).getSeed_id())));
                myTreeTexts[i].setVisibility(View.VISIBLE);
                myTreeTexts[i].setBackground(getResources().getDrawable(getMyTreeTextDrawable(treeList.get(i).getSeed_id())));

                if (i == 0) {

                    treeGettimeImg.setVisibility(View.GONE);
                    treeGain.setVisibility(View.GONE);

                    // The countdown starts before the status branch. Any picture set by the branch
                    // replaces the middle picture that updateCountdown sets when 10 or fewer
                    // seconds are left.
                    updateCountdown(treeList.get(i).getSurplus_times());


                    // A status outside 0 to 2 matches no branch, so the tree keeps whatever
                    // picture updateCountdown set, which is none if more than 10 seconds are left.
                    if (treeList.get(0).getStatus() == 0) {
                        treeGettimeImg.setVisibility(View.VISIBLE);
                        //设置小树图片
                        treeCurrent.setBackground(getResources().getDrawable(getSmallTreeDrawable(treeList.get(0).getSeed_id())));
                    } else if (treeList.get(0).getStatus() == 1) {
                        //设置中树图片
                        treeGettimeImg.setVisibility(View.VISIBLE);
                        treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(treeList.get(0).getSeed_id())));
                    } else if (treeList.get(0).getStatus() == 2) {
                        //设置成熟的图片
                        treeGain.setVisibility(View.VISIBLE);
                        treeRipe.setVisibility(View.VISIBLE);
                        treeGettimeImg.setVisibility(View.GONE);
                        //设置中树图片
                        treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(treeList.get(0).getSeed_id())));
                        treeRipe.setBackground(getResources().getDrawable(getTreeRipeDrawable(treeList.get(0).getSeed_id())));
                    }
                }
            }

            // Runs after the loop, so slot 0 gets the highlight. getMyTreeSelDrawable first
            // repaints every slot with its plain picture and then returns the highlighted one for
            // this slot.
            myTreeImages[currentTreeIndex].setBackground(getResources().getDrawable(getMyTreeSelDrawable(curTreeInfoBeans.get(currentTreeIndex).getMenu_id())));

        } else {
            // With no trees, the centre, harvest and ripe views are hidden and only the add button
            // is left for planting.
            treeAdd.setVisibility(View.VISIBLE);
            treeCurrent.setVisibility(View.GONE);
            treeGain.setVisibility(View.GONE);
            treeRipe.setVisibility(View.GONE);

        }

        //水和肥料
        fertilizerNum = treeInfoBean.getData().getFertilizers_num();
        // The two fields are stored here, so the type-3 call below only needs to display both
        // counts.
        waterNum = treeInfoBean.getData().getWaters_num();

        updateResourceCounts(waterNum, fertilizerNum, 3);
    }

    /**
     * Restarts the countdown for the selected tree. Removing queued ticks first keeps a single
     * chain running. Above zero, the harvest views are hidden and the first tick is queued for one
     * second later; at zero or below, the tree is shown ripe at once. For example, 12 seconds
     * gives ticks 11 and 10, a middle picture from 10 down, and the ripe view on the twelfth tick.
     */
    private void updateCountdown(int surplusTimes) {
        countdownHandler.removeMessages(1);
        countdownSeconds = surplusTimes;

        if (surplusTimes > 0) {
            isRipe = false;
            treeGain.setVisibility(View.GONE);
            treeRipe.setVisibility(View.GONE);
            treeGettimeText1.setVisibility(View.VISIBLE);
            LogsUtil.log(logTag, "start :" + surplusTimes);
            treeGettimeText1.setText("00:" + surplusTimes + " 可收获");

            // The middle picture is set here only when the countdown starts within the last ten
            // seconds, because the handler switches to it only from 10 downwards.
            if (surplusTimes <= 10) {
                //设置中树图片
                treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(curTreeInfoBeans.get(currentTreeIndex).getSeed_id())));
            }


            Message message = countdownHandler.obtainMessage(1); //设置消息
            countdownHandler.sendMessageDelayed(message, 1000);   //发送消息  延时1s

        } else {
            isRipe = true;
            treeGettimeImg.setVisibility(View.GONE);
            treeGettimeText1.setVisibility(View.GONE);
            treeGain.setVisibility(View.VISIBLE);
            treeRipe.setVisibility(View.VISIBLE);
            treeRipe.setBackground(getResources().getDrawable(getTreeRipeDrawable(curTreeInfoBeans.get(currentTreeIndex).getSeed_id())));

        }
    }

    /**
     * type 1 stores and shows fertilizer only, and 2 does the same for water. Any other value
     * shows both arguments without storing them.
     */
    private void updateResourceCounts(int waterNum, int fertilizerNum, int type) {
        if (type == UPFEZ) {
            this.fertilizerNum = fertilizerNum;
            treeManureNum.setText("X " + fertilizerNum);
        } else if (type == UPWATER) {
            this.waterNum = waterNum;
            treeWaterNum.setText("X " + waterNum);
        } else {
            treeManureNum.setText("X " + fertilizerNum);
            treeWaterNum.setText("X " + waterNum);
        }

    }

    /**
     * Plays the spending animation: the fertilizer or water can swings while the tree buttons are
     * disabled. Fertilizer (type 1) swings to -70 degrees; any other type uses the water picture
     * and 40 degrees. After 1500 ms the animation is cleared, the can is hidden and the buttons
     * are enabled again.
     */
    public void showExpendAnimation(int type) {

        setTreeButtonsClickable(false);


        homeFezDel.setVisibility(View.VISIBLE);
        int maxAngle;
        if (type == UPFEZ) {
            maxAngle = 70;
            homeFezDel.setBackground(getResources().getDrawable(R.drawable.home_fez_del));
        } else {
            maxAngle = 40;
            homeFezDel.setBackground(getResources().getDrawable(R.drawable.home_water_del));
        }

        // With the four-float constructor, the pivot values are absolute pixels, so the can
        // rotates about a point 50 px right of and 50 px below its top-left corner.
        RotateAnimation animation = new RotateAnimation(0.0f, -maxAngle, 50f, 50.0f);
        animation.setInterpolator(new LinearInterpolator());


        //设置正弦周期,动画的周期性次数
        animation.setRepeatCount(3);//重复次数
        animation.setRepeatMode(Animation.REVERSE);//反向执行
        // Four 800 ms passes add up to 3200 ms, but clearAnimation runs at 1500 ms and stops it
        // during the second, reversed pass.
        animation.setDuration(800);

        homeFezDel.startAnimation(animation);

        // 使用Handler在1.5秒后停止动画并隐藏图片
        new Handler().postDelayed(new Runnable() {
            // Posted on a Handler made on the calling thread, which is the main thread for this
            // click-driven call, so the view changes run on the UI thread.
            public void run() {
                homeFezDel.clearAnimation();
                homeFezDel.setVisibility(View.GONE);
                // 动画播放完毕，再次启用按钮
                setTreeButtonsClickable(true);
            }
        }, 1500);
    }


    /**
     * Reloads one tree when its slot is tapped and applies the same countdown and stage-picture
     * steps that showTrees uses for the first tree. Only a body starting with the literal "{\"id"
     * prefix is used. The stored bean in curTreeInfoBeans is not replaced, so isTreeRipe still
     * reads the older status.
     */
    private void fetchTreeInfo(int treeId) {
        GetRequest<String> request = OkGo.<String>get("https://api.tree-app.example/api/getOneTrees")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("tree_id", treeId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogsUtil.log(logTag, "changeCurTreeInfo:" + response.body());

                if (response.body().startsWith("{\"id")) {

                    Gson gson = new Gson();
                    CurTreeInfoBean curTreeInfoBean = gson.fromJson(response.body(), CurTreeInfoBean.class);

                    treeGettimeImg.setVisibility(View.GONE);
                    treeGain.setVisibility(View.GONE);
                    updateCountdown(curTreeInfoBean.getSurplus_times());

                    // Same status-to-picture mapping as in showTrees, and it runs after
                    // updateCountdown, so it overrides the countdown's picture.
                    if (curTreeInfoBean.getStatus() == 0) {
                        treeGettimeImg.setVisibility(View.VISIBLE);
                        //设置小树图片
                        treeCurrent.setBackground(getResources().getDrawable(getSmallTreeDrawable(curTreeInfoBean.getSeed_id())));
                    } else if (curTreeInfoBean.getStatus() == 1) {
                        //设置中树图片
                        treeGettimeImg.setVisibility(View.VISIBLE);
                        treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(curTreeInfoBean.getSeed_id())));
                    } else if (curTreeInfoBean.getStatus() == 2) {
                        //设置成熟的图片
                        treeGain.setVisibility(View.VISIBLE);
                        treeRipe.setVisibility(View.VISIBLE);
                        treeGettimeImg.setVisibility(View.GONE);
                        //设置中树图片
                        treeCurrent.setBackground(getResources().getDrawable(getMidTreeDrawable(curTreeInfoBean.getSeed_id())));
                        treeRipe.setBackground(getResources().getDrawable(getTreeRipeDrawable(curTreeInfoBean.getSeed_id())));
                    }

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "changeCurTreeInfo请求失败:" + response.body());


            }

        });
    }

    /**
     * Plants a seed and puts the new tree in the next free slot. If fewer than three trees are
     * held, the tree is appended, selected, given a countdown and painted. If the list already
     * holds three, the whole list is reloaded from the server instead. A reply without the
     * status-1 prefix only closes the chooser.
     */
    private void plantTree(int treeId) {
        LogsUtil.log(logTag, "plantTree treeid:" + treeId);

        GetRequest<String> request = OkGo.<String>get("https://api.tree-app.example/api/plantingTree")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("seed_id", treeId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogsUtil.log(logTag, "plantTree:" + response.body());

                if (response.body().startsWith("{\"status\":1")) {
                    Gson gson = new Gson();
                    SmallTreeBean smallTreeBean = null;
                    treeGain.setVisibility(View.GONE);
                    treeCurrent.setVisibility(View.VISIBLE);

                    // After the prefix check, the parsed status must also be 1 and data present;
                    // otherwise nothing changes and the chooser stays open.
                    smallTreeBean = gson.fromJson(response.body(), SmallTreeBean.class);
                    if (smallTreeBean.getStatus() == 1 && smallTreeBean.getData() != null) {

                        LogsUtil.log(logTag, "plantTree:" + smallTreeBean.getData().getSeed_id());

                        choiseTreePopup.closePopup();

                        int seed_id = smallTreeBean.getData().getSeed_id();
                        treeGettimeImg.setVisibility(View.VISIBLE);
                        //设置新种子小树的相关内容
                        int newTreeIndex = curTreeInfoBeans.size();
                        // The new index is the current list size: with two trees it is 2, the
                        // third slot; with three it is 3 and leads to the reload branch.
                        if (newTreeIndex <= 2) {
                            currentTreeIndex = newTreeIndex;
                            // Appended before the countdown and the highlight, which read and
                            // repaint slots from curTreeInfoBeans.
                            curTreeInfoBeans.add(newTreeIndex, smallTreeBean.getData());

                            updateCountdown(smallTreeBean.getData().getSurplus_times());

                            myTreeImages[newTreeIndex].setBackground(getResources().getDrawable(getMyTreeDrawable(seed_id)));

                            myTreeTexts[newTreeIndex].setVisibility(View.VISIBLE);
                            myTreeTexts[newTreeIndex].setBackground(getResources().getDrawable(getMyTreeTextDrawable(seed_id)));
                            // Set after updateCountdown, so a fresh tree always shows the small
                            // picture, even if the server gives it 10 seconds or less.
                            treeCurrent.setBackground(getResources().getDrawable(getSmallTreeDrawable(seed_id)));

                            // Replaces the plain slot picture set a few lines up with the
                            // highlighted one. The helper also repaints the other slots plain, so
                            // the previous selection loses its highlight.
                            myTreeImages[newTreeIndex].setBackground(getResources().getDrawable(getMyTreeSelDrawable(curTreeInfoBeans.get(newTreeIndex).getMenu_id())));

                        } else {

                            // Falls back to reloading the server list, which also resets the
                            // selection to the first tree.
                            loadTreePlantings(Const.guideState);
                        }
                    }
                } else {
                    choiseTreePopup.closePopup();
                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "getTreeData请求失败:" + response.body());

            }

        });
    }

    /**
     * Shows the seed chooser and connects its single icon to planting seed 1. isNotFastClick, from
     * the base class, drops rapid repeat taps, so one quick double tap does not send two plant
     * requests.
     */
    private void showChoiseTreePopup() {

        choiseTreePopup.show();

        choiseTreePopup.gameIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!isNotFastClick()) {
                    return;
                }
                plantTree(1);
            }
        });

    }

    /**
     * Besides choosing the highlighted picture for menu_id 1, 2 or 3 (any other value uses the
     * first), this repaints every held slot plain through refreshTreeBackgrounds. The caller's
     * setBackground then leaves exactly one slot highlighted.
     */
    private int getMyTreeSelDrawable(int menu_id) {
        refreshTreeBackgrounds();
        if (menu_id == 1) {
            return R.drawable.tree_my_game_sel;
        } else if (menu_id == 2) {
            return R.drawable.tree_my_goods_sel;
        } else if (menu_id == 3) {
            return R.drawable.tree_my_point_sel;
        }
        return R.drawable.tree_my_game_sel;
    }


    /**
     * Queued countdown ticks run on the main looper and touch bound views, so they are removed
     * before unbind. Requests tagged with this fragment are cancelled so their callbacks no longer
     * update the views being released.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        countdownHandler.removeMessages(1);
        OkGo.getInstance().cancelTag(this);
        unbinder.unbind();
    }

    /**
     * MESSAGE_SUCCESS and MESSAGE_FAIL choose the reward popup's content: harvest fragments for
     * success, one unit of a resource for fail. UPFEZ and UPWATER are the resource codes shared by
     * the spend, grant, animation and count methods.
     */
    private static final int MESSAGE_SUCCESS = 1;
    private static final int MESSAGE_FAIL = 2;
    private static final int UPFEZ = 1;
    private static final int UPWATER = 2;


    /**
     * bType 1 uses fertilizer and 2 uses water. Any other value leaves the URL empty. treeId is
     * sent as tree_id.
     */
    private void expendFertilizerOrWater(int bType, int treeId, int isFirst) {

        String url = "";
        if (bType == UPFEZ) {
            url = "https://api.tree-app.example/api/expendFertilizer";

        } else if (bType == UPWATER) {
            url = "https://api.tree-app.example/api/expendWater";
        }
        // Every request sends the device code and access token from Const, and is tagged with this
        // fragment so onDestroyView can cancel it.
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("tree_id", treeId)
                .params("isFirst", isFirst);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogsUtil.log(logTag, "expendWaterOrFez:" + response.body());

                Gson gson = new Gson();
                // On success, only the count for bType changes, the animation plays and the
                // countdown is refreshed later. A reply with the status-1 prefix but another
                // parsed status, and a reply without the prefix, both just show the server's
                // message as a toast.
                if (response.body().startsWith("{\"status\":1")) {
                    WaterFezNumBean waterFezNumBean = gson.fromJson(response.body(), WaterFezNumBean.class);
                    if (waterFezNumBean.getStatus() == 1) {

                        int fezNum = waterFezNumBean.getData().getFertilizer_num();
                        int waterNum = waterFezNumBean.getData().getWater_num();

                        LogsUtil.log(logTag, "expendWaterOrFez fez:" + fezNum);
                        LogsUtil.log(logTag, "expendWaterOrFez water:" + waterNum);

                        // bType is passed as the type argument, so only the resource that was
                        // spent is stored and shown. The other field keeps its value.
                        updateResourceCounts(waterNum, fezNum, bType);

                        Handler handler = new Handler();
                        // The delay equals the animation's 1500 ms. Water and fertilizer both
                        // shorten the countdown, so both refresh it.
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {

                                // 浇水施肥后刷新倒计时
                                updateCountdown(waterFezNumBean.getData().getSurplus_times());
                            }
                        }, 1500);

                        showExpendAnimation(bType);


                    } else {
                        showToast(waterFezNumBean.getMessage());
                    }
                } else {
                    // A refusal is parsed with the same bean only to read its message. Its data is
                    // not touched.
                    WaterFezNumBean waterFezNumBean = gson.fromJson(response.body(), WaterFezNumBean.class);
                    showToast(waterFezNumBean.getMessage());
                }


            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "addFezOrWater 请求失败:" + response.body());


            }

        });

    }



    /**
     * Reads the status stored in curTreeInfoBeans, which only showTrees and plantTree write. The
     * countdown reaching zero does not change it, so the fertilizer click also checks
     * countdownSeconds.
     */
    private boolean isTreeRipe() {
        return curTreeInfoBeans.get(currentTreeIndex).getStatus() == 2;
    }

    /**
     * One handler for all bound views, chosen by id. Binding a listener makes a view clickable, so
     * the ids with empty cases take the tap without doing anything.
     */
    @OnClick({R.id.home_tree_rule, R.id.guide_home_ok, R.id.tree_manure_factory, R.id.tree_water_factory, R.id.tree_manure, R.id.tree_water, R.id.tree_location, R.id.tree_add,
            R.id.tree_gettime_img, R.id.tree_current, R.id.tree_my_one, R.id.tree_my_one_text, R.id.tree_my_two, R.id.tree_my_two_text, R.id.tree_my_three, R.id.tree_my_three_text, R.id.tree_gain,
            R.id.guide_home_get, R.id.guide_home_add, R.id.guide_home_fez, R.id.guide_home_water, R.id.guide_home_time, R.id.guide_home_rl})
    public void onClick(View view) {
        final int id = view.getId();
        switch (id) {
            case R.id.home_tree_rule: {
                if (!isNotFastClick()) {
                    return;
                }


                rulePopup = new HomeRulePopupWindow(getActivity());
                rulePopup.show();

                break;
            }
            // Hides the overlay and saves the guide as done in the preferences, but
            // Const.guideState keeps its value until the next onCreateView reads it back.
            case R.id.guide_home_ok:
                guideHomeRl.setVisibility(View.GONE);// 给控件设置属性
                SharedConfig.getInstance(getActivity().getApplicationContext()).putInt("isGuide", 1);

                break;
            case R.id.guide_home_add:
                guideHomeFez.setVisibility(View.VISIBLE);
                break;
            case R.id.guide_home_rl:
            case R.id.guide_home_time:
                break;

            // In the guide, the harvest step calls the server directly, without an ad, and only if
            // a tree is held. It then marks the guide done and moves on to the fertilizer hint.
            case R.id.guide_home_get:
                SharedConfig.getInstance(getActivity().getApplicationContext()).putInt("isGuide", 1);
                if (curTreeInfoBeans.size() != 0) {
                    harvestTree(curTreeInfoBeans.get(currentTreeIndex).getId());
                }
                Const.guideState = 1;
                guideHomeGet.setVisibility(View.GONE);// 给控件设置属性
                guideHomeFez.setVisibility(View.VISIBLE);// 给控件设置属性

                break;

            // Spends fertilizer with Const.guideState as isFirst and moves on to the water hint.
            // Without a tree it opens the seed chooser, and the guide stays on this step.
            case R.id.guide_home_fez:
                if (curTreeInfoBeans.size() != 0) {
                    expendFertilizerOrWater(UPFEZ, curTreeInfoBeans.get(currentTreeIndex).getId(), Const.guideState);

                    guideHomeFez.setVisibility(View.GONE);// 给控件设置属性
                    guideHomeWater.setVisibility(View.VISIBLE);// 给控件设置属性

                } else {
                    showChoiseTreePopup();


                }
                break;
            case R.id.guide_home_water:
                if (curTreeInfoBeans.size() != 0) {
                    expendFertilizerOrWater(UPWATER, curTreeInfoBeans.get(currentTreeIndex).getId(), Const.guideState);
                    guideHomeWater.setVisibility(View.GONE);// 给控件设置属性

                    // The 1500 ms delay matches the spending animation, so the final time and OK
                    // hints appear after the can is hidden.
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {

                            guideHomeTime.setVisibility(View.VISIBLE);// 给控件设置属性
                            guideHomeOk.setVisibility(View.VISIBLE);// 给控件设置属性


                        }
                    }, 1500);


                } else {
                    showChoiseTreePopup();


                }


                break;

            case R.id.tree_current:
            case R.id.tree_gettime_img:
            case R.id.tree_location:
                break;
            // The index is reset before the chooser opens. A successful plant then sets it to the
            // appended index.
            case R.id.tree_add:
                currentTreeIndex = 0;
                //另一棵树
                showChoiseTreePopup();
                break;

            case R.id.tree_my_one:

                // The slot label is visible only for a held tree, so it marks the slot as full. A
                // full slot reloads that tree and becomes selected; an empty one opens the seed
                // chooser.
                if (treeMyOneText.getVisibility() == View.VISIBLE) {
                    // The request is sent before currentTreeIndex changes, but its reply arrives
                    // later, so updateCountdown in the callback already sees the new index.
                    fetchTreeInfo(curTreeInfoBeans.get(0).getId());
                    currentTreeIndex = 0;
                    myTreeImages[currentTreeIndex].setBackground(getResources().getDrawable(getMyTreeSelDrawable(curTreeInfoBeans.get(currentTreeIndex).getMenu_id())));
                } else {
                    //另一棵树
                    showChoiseTreePopup();

                }

                break;
            case R.id.tree_my_two:

                if (treeMyTwoText.getVisibility() == View.VISIBLE) {
                    fetchTreeInfo(curTreeInfoBeans.get(1).getId());
                    currentTreeIndex = 1;
                    myTreeImages[currentTreeIndex].setBackground(getResources().getDrawable(getMyTreeSelDrawable(curTreeInfoBeans.get(currentTreeIndex).getMenu_id())));

                } else {
                    //另一棵树
                    showChoiseTreePopup();

                }

                break;
            case R.id.tree_my_three:

                if (treeMyThreeText.getVisibility() == View.VISIBLE) {
                    fetchTreeInfo(curTreeInfoBeans.get(2).getId());
                    currentTreeIndex = 2;
                    myTreeImages[currentTreeIndex].setBackground(getResources().getDrawable(getMyTreeSelDrawable(curTreeInfoBeans.get(currentTreeIndex).getMenu_id())));

                } else {
                    //另一棵树
                    showChoiseTreePopup();
                }

                break;

            case R.id.tree_gain:

                // Stores a pending harvest. Clearing MainActivity.taskClicked makes the ad close
                // perform the harvest instead of the task reporting branch, and isFirstNewTask
                // lets the reward popup show the new-task button once.
                if (isNotFastClick()) {


                    curAction = 2;  // 2 表示收获

                    pendingAction = true;

                    MainActivity.taskClicked = false;

                    isFirstNewTask = true;

                    if (isFirstPlant) {
                        playNextAd();
                    } else {
                        // Without the ad step, the selected tree is harvested at once. The list
                        // must be non-empty here, because get would throw on an empty one.
                        harvestTree(curTreeInfoBeans.get(currentTreeIndex).getId());

                    }


                }
                break;
            //水滴  肥料,树
            case R.id.tree_water:
                if (isNotFastClick()) {
                    if (waterNum > 0) {

                        if (curTreeInfoBeans != null && curTreeInfoBeans.size() != 0) {
                            // Water is refused from 10 seconds left down, the same window in which
                            // the handler shows the middle picture. At 11 the request is sent; at
                            // 10 a toast says the tree is about to ripen.
                            if (countdownSeconds <= 10) {
                                if (isRipe) {
                                    ToastUtil.show(getContext(), "已成熟无需浇水");
                                } else {
                                    ToastUtil.show(getContext(), "即将成熟，无需浇水");
                                }
                            } else {

                                expendFertilizerOrWater(UPWATER, curTreeInfoBeans.get(currentTreeIndex).getId(), Const.guideState);
                            }

                        } else {
                            ToastUtil.show(getContext(), "请先种一颗树");
                        }


                    } else {
                        // With no water left, the factory popup opens on the water type so the
                        // user can earn more.
                        ToastUtil.show(getContext(), "没有水滴");
                        //若无水滴，打开水滴工厂
                        showFactoryPopup(UPWATER, 4);
                    }
                }
                break;
            //水滴  肥料,工厂
            case R.id.tree_water_factory:
                if (isNotFastClick()) {
                    showFactoryPopup(UPWATER, 4);

                }
                break;
            case R.id.tree_manure:
                if (isNotFastClick()) {
                    if (fertilizerNum > 0) {

                        if (curTreeInfoBeans != null && curTreeInfoBeans.size() != 0) {
                            // Fertilizer has a narrower window than water: it is refused only at 3
                            // seconds or less, so at 4 it is still spent unless the stored status
                            // is 2 (ripe).
                            if (countdownSeconds <= 3) {
                                if (isRipe) {
                                    ToastUtil.show(getContext(), "已成熟无需施肥");
                                } else {
                                    ToastUtil.show(getContext(), "即将成熟，无需施肥");
                                }
                            } else {
                                if (!isTreeRipe()) {
                                    expendFertilizerOrWater(UPFEZ, curTreeInfoBeans.get(currentTreeIndex).getId(), Const.guideState);
                                } else {
                                    ToastUtil.show(getContext(), "已成熟无需施肥");
                                }

                            }

                        } else {
                            ToastUtil.show(getContext(), "请先种一颗树");
                        }


                    } else {

                        ToastUtil.show(getContext(), "没有肥料");
                        showFactoryPopup(UPFEZ, 4);

                    }


                }
                break;
            //肥料
            case R.id.tree_manure_factory:
                if (isNotFastClick()) {
                    showFactoryPopup(UPFEZ, 4);
                }
                break;
        }

    }

    /**
     * Repaints each held slot with its plain picture chosen by menu_id. Slots past the list size
     * keep what they show, which after resetTreeSlots is the empty picture.
     */
    private void refreshTreeBackgrounds() {
        // 根据当前树的数量刷新背景
        for (int i = 0; i < curTreeInfoBeans.size(); i++) {
            myTreeImages[i].setBackground(getResources().getDrawable(getMyTreeDrawable(curTreeInfoBeans.get(i).getMenu_id())));
        }
    }


    /**
     * Harvests one tree. A reply with the status-1 prefix always removes the selected tree and
     * plants seed 1; a parsed status other than 1 shows a toast instead of the reward popup.
     * Because plantTree appends, the new tree takes the last position. For example, harvesting
     * slot 0 of three leaves two trees at 0 and 1, and the new one goes to index 2.
     */
    private void harvestTree(int treeId) {

        LogsUtil.log(logTag, "tree_id:" + treeId);

        GetRequest<String> request = OkGo.<String>get("https://api.tree-app.example/api/getHarvest")
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("tree_id", treeId);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogsUtil.log(logTag, "getHarvest:" + response.body());

                if (response.body().startsWith("{\"status\":1")) {

                    Gson gson = new Gson();

                    TreeRewardBean treeRewardBean = gson.fromJson(response.body(), TreeRewardBean.class);
                    if (treeRewardBean.getStatus() == 1) {
                        showRewardDialog(treeRewardBean, MESSAGE_SUCCESS, 0);
                    } else {
                        ToastUtil.show(activity, treeRewardBean.getMessage());
                    }

                    // Removal uses currentTreeIndex at reply time, so a slot change between
                    // request and reply removes whichever tree is then selected.
                    curTreeInfoBeans.remove(currentTreeIndex);
                    plantTree(1);

                }

            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);

                LogsUtil.log(logTag, response.code() + " getHarvest 请求失败:" + response.body());


            }

        });
    }

    /**
     * Fills the reward popup. For MESSAGE_SUCCESS it lists copper, silver and gold fragments with
     * their numbers; for any other type it shows one unit of fertilizer (bType 1) or water
     * (anything else). For example, cu 2 with fragments [3, 7] gives "恭喜获得 铜苹果碎片X2( 3号 7号  )".
     */
    private void showRewardDialog(TreeRewardBean treeRewardBean, int type, int bType) {

        // All three pictures are hidden first, so after a harvest only the metals with a count
        // above zero are shown.
        hideRewardViews();
        String message = "";

        if (type == MESSAGE_SUCCESS) {

            int ag = treeRewardBean.getData().getAg();
            int au = treeRewardBean.getData().getAu();
            int cu = treeRewardBean.getData().getCu();

            List<Integer> cuJinPian = treeRewardBean.getData().getDebris().getCu();
            List<Integer> agJinPian = treeRewardBean.getData().getDebris().getAg();
            List<Integer> auJinPian = treeRewardBean.getData().getDebris().getAu();

            int menu_id = treeRewardBean.getData().getMenu_id();
            // All three menu_id branches leave the prefix empty. menu_id still decides which set
            // of fragment pictures getDebrisDrawable returns.
            if (menu_id == 1) {
                message = "";
            } else if (menu_id == 2) {
                message = "";
            } else if (menu_id == 3) {
                message = "";
            }

            if (cu > 0) {
                rewardPopup.rewardImage1.setVisibility(View.VISIBLE);
                rewardPopup.rewardImage1.setBackground(getResources().getDrawable(getDebrisDrawable(menu_id, 1)));

                message += " 铜苹果碎片X" + cu + "( ";

                for (int i = 0; i < cuJinPian.size(); i++) {
                    message += cuJinPian.get(i) + "号 ";
                }
                message += " )";


            }

            if (ag > 0) {
                rewardPopup.rewardImage2.setVisibility(View.VISIBLE);
                rewardPopup.rewardImage2.setBackground(getResources().getDrawable(getDebrisDrawable(menu_id, 2)));
                message += " 银苹果碎片X" + ag + "( ";

                for (int i = 0; i < agJinPian.size(); i++) {
                    message += agJinPian.get(i) + "号 ";
                }
                message += " )";
            }
            if (au > 0) {
                rewardPopup.rewardImage3.setVisibility(View.VISIBLE);
                rewardPopup.rewardImage3.setBackground(getResources().getDrawable(getDebrisDrawable(menu_id, 3)));
                message += " 金苹果碎片X" + au + "( ";

                for (int i = 0; i < auJinPian.size(); i++) {
                    message += auJinPian.get(i) + "号 ";
                }
                message += " )";
            }

        } else {
            // In this branch treeRewardBean is the null that addFertilizerOrWater passes, so only
            // bType is read.
            rewardPopup.rewardImage1.setVisibility(View.VISIBLE);
            rewardPopup.rewardImage2.setVisibility(View.GONE);
            rewardPopup.rewardImage3.setVisibility(View.GONE);

            if (bType == UPFEZ) {
                message = "肥料 X 1";
                rewardPopup.rewardImage1.setBackground(getResources().getDrawable(R.drawable.tree_manure));
            } else {
                message = "水源 X 1";
                rewardPopup.rewardImage1.setBackground(getResources().getDrawable(R.drawable.tree_water));
            }


        }

        rewardPopup.rewardText.setText("恭喜获得" + message);
        rewardPopup.show();

        // Re-read from the preferences each time, so a flag saved when an earlier popup closed
        // stops the new-task button from being shown again.
        isFirstNewTask2 = SharedConfig.getInstance(getActivity().getApplicationContext()).getBoolean("isFirstNewTask2", false);
        Log.e(logTag, "" + isFirstNewTask);
        Log.e(logTag, "" + isFirstNewTask2);
        // Both buttons share the same one-time new-task step before closing. The listeners are set
        // again on every call, replacing those from the previous popup.
        rewardPopup.rewardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFirstNewTask && !isFirstNewTask2) {
                    MainActivity.instance.showNewTaskButton(0, 1);
                    SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("isFirstNewTask", true);
                    SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("isFirstNewTask2", true);


                }
                rewardPopup.closePopup();

            }
        });


        rewardPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                if (isFirstNewTask && !isFirstNewTask2) {
                    MainActivity.instance.showNewTaskButton(0, 1);
                    SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("isFirstNewTask", true);
                    SharedConfig.getInstance(getActivity().getApplicationContext()).putBoolean("isFirstNewTask2", true);
                }

                rewardPopup.closePopup();

            }
        });
    }

    private void hideRewardViews() {
        rewardPopup.rewardImage1.setVisibility(View.GONE);
        rewardPopup.rewardImage2.setVisibility(View.GONE);
        rewardPopup.rewardImage3.setVisibility(View.GONE);
    }


    /**
     * Opens a new factory popup for the given resource. Tapping its picture stores a pending grant
     * (curAction 1, the type, and bType as the count sent to the server), closes the popup, and
     * then either plays an ad, whose close performs the grant, or requests the grant at once.
     */
    private void showFactoryPopup(final int type, final int bType) {
        factoryPopup = new HomeFactoryPopupWindow(getActivity(), type);
        factoryPopup.show();

        factoryPopup.factoryImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                curAction = 1;
                // Cleared so that the ad close performs the stored grant and does not take the
                // task reporting branch.
                MainActivity.taskClicked = false;

                pendingAction = true;
                pendingType = type;
                pendingCount = bType;


                factoryPopup.closePopup();


                if (isFirstPlant) {
                    playNextAd();
                } else {
                    addFertilizerOrWater(pendingType, pendingCount);
                }


            }
        });



        factoryPopup.closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                factoryPopup.closePopup();

            }
        });

    }


    /**
     * Grants resources after an ad. type 1 calls the fertilizer endpoint, 2 the water endpoint,
     * and any other value leaves the URL empty. bType is sent as "type". On success, only the
     * count for that resource is updated and the one-unit reward popup opens.
     */
    private void addFertilizerOrWater(int type, int bType) {
        String url = "";
        if (type == UPFEZ) {
            url = "https://api.tree-app.example/api/addFertilizer";

        } else if (type == UPWATER) {
            url = "https://api.tree-app.example/api/addWater";
        }
        GetRequest<String> request = OkGo.<String>get(url)
                .tag(this)
                .params("device_code", Const.deviceCode)
                .params("access_token", Const.accessToken)
                .params("type", bType);

        request.execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {

                LogsUtil.log(logTag, "addFezOrWater:" + response.body());


                Gson gson = new Gson();
                // The body is parsed without a status check; a refusal carries no data and only
                // its message is shown.
                WaterFezNumBean waterFezNumBean = gson.fromJson(response.body(), WaterFezNumBean.class);
                if (waterFezNumBean.getData() == null) {
                    showToast(waterFezNumBean.getMessage());
                    return;
                }

                int fezNum = waterFezNumBean.getData().getFertilizer_num();
                int waterNum = waterFezNumBean.getData().getWater_num();

                //更新肥料和水滴数量
                updateResourceCounts(waterNum, fezNum, type);

                //恭喜获得
                showRewardDialog(null, MESSAGE_FAIL, type);
            }

            @Override
            public void onError(Response<String> response) {
                super.onError(response);
                LogsUtil.log(logTag, response.code() + "addFezOrWater 请求失败:" + response.body());

            }

        });
    }


    /**
     * Turns the factory, spend and slot buttons on or off together. The add button, harvest button
     * and slot labels are not included, so they stay tappable during the animation.
     */
    private void setTreeButtonsClickable(boolean clickable) {
        treeManureFactory.setClickable(clickable);
        treeWaterFactory.setClickable(clickable);
        treeWater.setClickable(clickable);
        treeManure.setClickable(clickable);
        treeMyOne.setClickable(clickable);
        treeMyTwo.setClickable(clickable);
        treeMyThree.setClickable(clickable);
    }


    /**
     * Runs on every return to the screen: the banner and both reward videos are requested again
     * and the tree list is reloaded. showTrees then selects the first tree, whatever was selected
     * before.
     */
    @Override
    public void onResume() {
        super.onResume();

        csjBanner.loadBanner(Const.csjBannerCodeId);
        loadRewardVideo(Const.csjRewardCodeId, TTAdConstant.VERTICAL);

        loadAd();
        loadTreePlantings(Const.guideState);

    }


    /**
     * Shows the loaded reward video once and then drops it. Only onResume calls loadRewardVideo,
     * so until the next resume later calls only get the "loading" toast, and any pending action
     * stays stored until some later ad close.
     */
    private void showRewardVideoAd() {
        if (CheckNetwork.isNetworkAvailable(getContext())) {
            if (rewardVideoAd != null) {
                rewardVideoAd.showRewardVideoAd(getActivity(), TTAdConstant.RitScenes.CUSTOMIZE_SCENES, "scenes_test");
                rewardVideoAd = null;
            } else {
                Toast.makeText(getContext(), "正在加载广告...", Toast.LENGTH_SHORT).show();
            }
        } else {
            Toast.makeText(getContext(), "当前没有网络", Toast.LENGTH_SHORT).show();
        }

    }

    /**
     * Requests a reward video and keeps it in rewardVideoAd when it arrives, with interaction and
     * download listeners attached. The user id from Const is passed with the request. Load errors
     * are only logged, which leaves rewardVideoAd null.
     */
    private void loadRewardVideo(String codeId, int orientation) {

        //创建广告请求参数AdSlot
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setExpressViewAcceptedSize(1080, 1920)
                .setImageAcceptedSize(1080, 1920)
                .setUserID("" + Const.userId)//用户id
                .setMediaExtra("media_extra") //附加参数
                .setOrientation(orientation)//期望视频的播放方向
                .build();

        //请求广告
        ttAdNative.loadRewardVideoAd(adSlot, new TTAdNative.RewardVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                LogsUtil.log(logTag, "load code:" + code);
                LogsUtil.log(logTag, "load error:" + message);

            }

            //rewardVideoAd写成成员变量，方便在需要的时候调用showRewardVideoAd展示广告。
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

                    @Override
                    public void onAdClose() {
                        LogsUtil.log(logTag, "rewardVideoAd close curAction:" + curAction);


                        LogsUtil.log(logTag, "rewardVideoAd close MainActivity.mainActivity.isNewTask:" + MainActivity.taskClicked);

                        // curAction 1 runs the pending resource grant and 2 runs the pending
                        // harvest, but only while pendingAction is set and the video was not
                        // skipped. Clearing both afterwards makes a later close with no new click
                        // fall through to the task reporting branch.
                        if (curAction == 1 && pendingAction && !skippedVideo) {
                            addFertilizerOrWater(pendingType, pendingCount);

                        } else if (curAction == 2 && pendingAction && !skippedVideo) {
                            // The tree is read at close time, so the list must not be empty then,
                            // or get throws.
                            harvestTree(curTreeInfoBeans.get(currentTreeIndex).getId());

                        } else {

                            if (MainActivity.taskClicked) {

                                //跑任务
                                MainActivity.instance.updateUserAds(MainActivity.instance.selectedType, "CSJ", 2);


                            }


                        }

                        pendingAction = false;
                        skippedVideo = false;


                        // Reported on every close, whichever branch ran.
                        OtherUtil.reportAdPlay(2, 1, "CSJ");

                    }

                    @Override
                    public void onVideoComplete() {
                        LogsUtil.log(logTag, "rewardVideoAd complete");

                        // The two counters grow together here and are persisted through
                        // getPrefsEditor(). The "YLH" close only bumps curPlayCount.
                        Const.playCount = Const.playCount + 1;
                        Const.curPlayCount = Const.curPlayCount + 1;

                        OtherUtil.savePlayCounts(getPrefsEditor());


                        LogsUtil.log(logTag, "rewardVideoAd complete  Const.playCount:" + Const.playCount);



                    }

                    @Override
                    public void onVideoError() {
                        LogsUtil.log(logTag, "rewardVideoAd error");
                    }


                    @Override
                    public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
                        LogsUtil.log(logTag, "verify:" + rewardVerify + " amount:" + rewardAmount +
                                " name:" + rewardName);
                    }

                    @Override
                    public void onSkippedVideo() {
                        LogsUtil.log(logTag, "rewardVideoAd has onSkippedVideo");
                        // The close callback reads this to hold back the pending action and then
                        // clears it.
                        skippedVideo = true;

                    }


                });
                rewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
                    @Override
                    public void onIdle() {

                        // Clearing the flag lets the next active download log its message again.
                        downloadActive = false;
                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (downloadActive == false) {
                            downloadActive = true;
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

            @Override
            public void onRewardVideoCached() {
                LogsUtil.log(logTag, "rewardVideoAd video cached");
            }
        });


    }


    /**
     * Setting adLoaded is what allows showGdtVideo to play this ad. The expiry is only logged here
     * and is checked again in showGdtVideo.
     */
    @Override
    public void onADLoad() {
        String msg = "load ad success !";
        adLoaded = true;
        msg += " expireTime = " + (new Date(gdtRewardVideoAd.getExpireTimestamp()));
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
        // Clears the skip flag, which only the reward-video close reads; onADClose below does not
        // check it.
        skippedVideo = false;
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
     * Follows the same pending-action dispatch as the reward-video close but without the skip
     * check, so closing this ad early still grants or harvests. Only curPlayCount grows here, so
     * curPlayCount minus playCount counts these closes.
     */
    @Override
    public void onADClose() {
        LogsUtil.log(logTag, "onADClose curAction:" + curAction);

        if (curAction == 1 && pendingAction) {

            addFertilizerOrWater(pendingType, pendingCount);

        } else if (curAction == 2 && pendingAction) {
            harvestTree(curTreeInfoBeans.get(currentTreeIndex).getId());
        } else {


            if (MainActivity.taskClicked) {

                //跑任务
                MainActivity.instance.updateUserAds(MainActivity.instance.selectedType, "YLH", 2);


            }

        }

        pendingAction = false;


        OtherUtil.reportAdPlay(2, 1, "YLH");

        Const.curPlayCount = Const.curPlayCount + 1;

    }

    @Override
    public void onError(AdError error) {

        // Every error is logged. Only the exact message "网络不可用" also shows a toast.
        String msg = String.format(Locale.getDefault(), "onError, error code: %d, error msg: %s",
                error.getErrorCode(), error.getErrorMsg());
        if (error.getErrorMsg().equals("网络不可用")) {
            showToast("无网络可用，请检查网络是否连接");
        }

        LogsUtil.log(logTag, msg);
    }


    /**
     * Plays the loaded ad only if it has not been shown and is still valid one second before its
     * expiry. For example, with expiry T it plays only while elapsedRealtime is below T - 1000.
     * Otherwise nothing happens and any pending action waits for a later close.
     */
    private void showGdtVideo() {
        Log.e(logTag, "showVideo_gdt adLoaded:" + adLoaded);

        if (adLoaded && !gdtRewardVideoAd.hasShown()) {
            //加载到广告并且广告未展示过

            long delta = 1000/*提前1秒验证广告有效性*/;
            if (SystemClock.elapsedRealtime() < (gdtRewardVideoAd.getExpireTimestamp() - delta)) {
                //广告未过期

                gdtRewardVideoAd.showAD();

            }
        }
    }

    /**
     * Requests a new ad on each onResume. showGdtVideo plays nothing until onADLoad sets adLoaded.
     */
    public void loadAd() {
        // 加载优量汇激励视频，收到 onADLoad 后才能展示
        gdtRewardVideoAd.loadAD();
    }

    /**
     * Loads a full-screen video and plays it as soon as it is cached. On close, the pending action
     * runs only if more than 15000 ms have passed since adStartTime, which playNextAd sets just
     * before this load. A close after 12 s only shows a toast and leaves pendingAction set.
     */
    private void loadFullScreenVideo(String codeId, int orientation) {

        LogsUtil.log(logTag, "1111111111111");

        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setImageAcceptedSize(1080, 1920)
                .setExpressViewAcceptedSize(500, 500)
                .setOrientation(orientation)
                .build();
        ttAdNative.loadFullScreenVideoAd(adSlot, new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onError(int code, String message) {

                LogsUtil.log(logTag, "FullVideoAd onError " + " code:" + code + ":::message:" + message);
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

                        LogsUtil.log(logTag, "FullVideoAd close " + " curAction:" + curAction);

                        // 观看超过15秒才发放奖励
                        if (((int) (System.currentTimeMillis() - adStartTime)) > 15000) {

                            if (curAction == 1 && pendingAction) {

                                addFertilizerOrWater(pendingType, pendingCount);

                            } else if (curAction == 2 && pendingAction) {
                                harvestTree(curTreeInfoBeans.get(currentTreeIndex).getId());
                            } else {

                                if (MainActivity.taskClicked) {

                                    // Task reporting from this ad sends 1 as its last argument,
                                    // where the reward-video closes send 2.
                                    MainActivity.instance.updateUserAds(MainActivity.instance.selectedType, "CSJ", 1);

                                }

                            }

                            pendingAction = false;


                        } else {
                            ToastUtil.showLong(activity, "未观看完整视频无法获得奖励");
                        }

                    }

                    @Override
                    public void onVideoComplete() {
                        OtherUtil.reportAdPlay(1, 1, "CSJ");

                        LogsUtil.log(logTag, "全屏广告完成");
                    }

                    @Override
                    public void onSkippedVideo() {
                        // A skip is counted as a completed play only after the same 15 s minimum
                        // as the reward.
                        if (((int) (System.currentTimeMillis() - adStartTime)) > 15000) {
                            OtherUtil.reportAdPlay(1, 1, "CSJ");
                        }
                        LogsUtil.log(logTag, "跳过全屏广告");
                    }
                });

            }

            @Override
            public void onFullScreenVideoCached() {
                showFullScreenVideoAd();

            }
        });
    }

    /**
     * The ad is shown once and dropped. A later show before another load only gives the toast.
     */
    private void showFullScreenVideoAd() {
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd.showFullScreenVideoAd(getActivity());
            fullScreenVideoAd = null;
        } else {
            Toast.makeText(activity, "正在加载广告...", Toast.LENGTH_SHORT).show();
        }


    }


    /**
     * Chooses which ad to play before a harvest or resource grant, and the ad's close callback
     * then performs the pending action. topMax of 0 and topMax above 0 run copies of
     * the same ladder, so any change to one must be made to the other. A negative topMax
     * matches neither branch and plays nothing.
     */
    private void playNextAd() {
        // Saves the counters before reading them, so the values used to choose the ad are also
        // stored.
        OtherUtil.savePlayCounts(getPrefsEditor());
        LogsUtil.log("Const.playCount", "" + Const.playCount);
        LogsUtil.log("Const.cur_playCount", "" + Const.curPlayCount);

        String type;


        // Within this fragment, playCount grows only when a reward video completes, and
        // curPlayCount grows on those completions and on every RewardVideoAD close. So playCount
        // == cMax triggers a RewardVideoAD and curPlayCount - playCount == yMax triggers a reward
        // video.
        if (Const.topMax == 0) {

            //完成所有任务后，按配置继续播放指定类型视频或展示全屏视频
            if (Const.curPlayCount == (Const.cMax + Const.yMax) || Const.isAllOver) {
                Const.isAllOver = true;
                // Extra plays are curPlayCount minus both task counts. At exactly 0 extra plays,
                // or when isFull is 1, the full-screen video is used. Otherwise
                // secondChan picks the source. For example, 3 + 3 tasks at curPlayCount 7 gives
                // 1 extra play, so secondChan is used unless the mode is 1.
                if (Const.isFull != 1 && ((Const.curPlayCount - Const.cMax - Const.yMax) != 0)) {
                    type = Const.secondChan;
                    // Only "YLH" and "CSJ" are recognised. Any other secondChan plays nothing,
                    // so no close callback runs the pending action.
                    if (type.equals("YLH")) {//判断播放优量汇
                        showGdtVideo();

                    } else if (type.equals("CSJ")) {
                        showRewardVideoAd();
                    }
                } else {
                    adStartTime = System.currentTimeMillis();
                    loadFullScreenVideo(Const.csjFullVideoCodeId, TTAdConstant.VERTICAL);
                }


            } else if (Const.playCount == Const.cMax) {
                showGdtVideo();
            } else if (Const.curPlayCount - Const.playCount == Const.yMax) {

                showRewardVideoAd();
            } else {

                // Otherwise sources alternate by parity. For example, with cMax 3 and yMax 3,
                // playCount 1 and curPlayCount 2 match no rule, and the even count picks the
                // reward video.
                if (Const.curPlayCount % 2 == 0) {//当为偶数时，就播放穿山甲，如果当前为奇数，就播放优量汇
                    adStartTime = System.currentTimeMillis();
                    showRewardVideoAd();
                } else {
                    showGdtVideo();
                }
            }


        }
        // A separate if rather than else-if; topMax cannot be both 0 and above 0, so at most one
        // of the two blocks runs.
        if (Const.topMax > 0) {


            // The first topMax plays, counted by curPlayCount from 0, all use firstChan.
            // After that the same ladder as the zero case applies.
            if (Const.curPlayCount < Const.topMax) {

                // firstChan works like secondChan: only "YLH" and "CSJ" play anything.
                type = Const.firstChan;
                if (type.equals("YLH")) {//判断播放优量汇
                    showGdtVideo();

                } else if (type.equals("CSJ")) {
                    showRewardVideoAd();
                }

            } else {
                //完成所有任务后，按配置继续播放指定类型视频或展示全屏视频
                if (Const.curPlayCount == (Const.cMax + Const.yMax) || Const.isAllOver) {
                    Const.isAllOver = true;
                    if (Const.isFull != 1 && ((Const.curPlayCount - Const.cMax - Const.yMax) != 0)) {
                        type = Const.secondChan;
                        if (type.equals("YLH")) {//判断播放优量汇
                            showGdtVideo();

                        } else if (type.equals("CSJ")) {
                            showRewardVideoAd();
                        }
                    } else {
                        adStartTime = System.currentTimeMillis();
                        loadFullScreenVideo(Const.csjFullVideoCodeId, TTAdConstant.VERTICAL);
                    }


                } else if (Const.playCount == Const.cMax) {
                    showGdtVideo();
                } else if (Const.curPlayCount - Const.playCount == Const.yMax) {

                    showRewardVideoAd();
                } else {

                    if (Const.curPlayCount % 2 == 0) {//当为偶数时，就播放穿山甲，如果当前为奇数，就播放优量汇
                        adStartTime = System.currentTimeMillis();
                        showRewardVideoAd();
                    } else {
                        showGdtVideo();
                    }
                }
            }
        }
    }


    /**
     * Picks a fragment picture by menu_id 1, 2 or 3 and metal 1 (copper), 2 (silver) or 3 (gold).
     * Any other pair falls back to the first menu's copper picture.
     */
    private int getDebrisDrawable(int menu_id, int moneyType) {
        if (menu_id == 1) {
            if (moneyType == 1) {
                return R.drawable.game_copper_debris;
            } else if (moneyType == 2) {
                return R.drawable.game_silver_debris;
            } else if (moneyType == 3) {
                return R.drawable.game_gold_debris;
            }
        } else if (menu_id == 2) {
            if (moneyType == 1) {
                return R.drawable.goods_copper_debris;
            } else if (moneyType == 2) {
                return R.drawable.goods_silver_debris;
            } else if (moneyType == 3) {
                return R.drawable.goods_gold_debris;
            }
        } else if (menu_id == 3) {
            if (moneyType == 1) {
                return R.drawable.point_copper_debris;
            } else if (moneyType == 2) {
                return R.drawable.point_silver_debris;
            } else if (moneyType == 3) {
                return R.drawable.point_gold_debris;
            }
        }
        return R.drawable.game_copper_debris;

    }


    /**
     * Plain slot picture for ids 1 to 3, falling back to the first. showTrees and plantTree pass
     * seed_id here, while refreshTreeBackgrounds passes menu_id.
     */
    private int getMyTreeDrawable(int menu_id) {
        if (menu_id == 1) {
            return R.drawable.tree_my_game;
        } else if (menu_id == 2) {
            return R.drawable.tree_my_goods;
        } else if (menu_id == 3) {
            return R.drawable.tree_my_point;
        }
        return R.drawable.tree_my_game;
    }


    /**
     * Ripe picture for ids 1 to 3, falling back to the first. Every caller shown passes a seed_id.
     */
    private int getTreeRipeDrawable(int menu_id) {
        if (menu_id == 1) {
            return R.drawable.tree_game_lar;
        } else if (menu_id == 2) {
            return R.drawable.tree_goods_lar;
        } else if (menu_id == 3) {
            return R.drawable.tree_point_lar;
        }
        return R.drawable.tree_game_lar;
    }

    /**
     * Slot label picture for ids 1 to 3, falling back to the first; called with seed_id.
     */
    private int getMyTreeTextDrawable(int menu_id) {
        if (menu_id == 1) {
            return R.drawable.tree_my_game_text;
        } else if (menu_id == 2) {
            return R.drawable.tree_my_goods_text;
        } else if (menu_id == 3) {
            return R.drawable.tree_my_point_text;
        }
        return R.drawable.tree_my_game_text;
    }

    /**
     * Small-tree picture for ids 1 to 3. Unlike the other helpers, an unknown id gives the empty
     * "add" picture rather than the first tree's.
     */
    private int getSmallTreeDrawable(int menu_id) {
        if (menu_id == 1) {
            return R.drawable.tree_game_small;
        } else if (menu_id == 2) {
            return R.drawable.tree_goods_small;
        } else if (menu_id == 3) {
            return R.drawable.tree_point_small;
        }
        return R.drawable.tree_my_add;
    }

    /**
     * Middle-stage picture for ids 1 to 3, falling back to the first. It is used both for the last
     * ten seconds and behind the ripe overlay.
     */
    private int getMidTreeDrawable(int menu_id) {
        if (menu_id == 1) {
            return R.drawable.tree_game_mid;
        } else if (menu_id == 2) {
            return R.drawable.tree_goods_mid;
        } else if (menu_id == 3) {
            return R.drawable.tree_point_mid;
        }
        return R.drawable.tree_game_mid;
    }
}
