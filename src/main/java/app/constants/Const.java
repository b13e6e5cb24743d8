package app.constants;

import ahd.com.azs.models.InvivationBean;
import ahd.com.azs.models.UserBean;

/**
 * App-wide settings and state. The non-final fields are mutable statics that any class can
 * reassign, and they start over from these initial values whenever the process restarts.
 */
public class Const {
    public static final int typeOne=1;
    public static final int typeTwo=2;
    public static final int typeThree=3;
    public static final int typeFour=4;
    public static final int countTwenty=20;
    public static final int countSix=6;
    public static final int countTen=10;
    public static final int countFive=5;
    public static final int countSeven=7;
    public static final int amountTen=10;
    public static final int amountTwenty=20;
    public static final int amountThirty=30;
    public static final int countTwo=2;
    public static final int countThirteen=13;
    public static String token="";
    /**
     * Starts at 20, the same as countTwenty, but it is not final and can change at runtime without
     * touching countTwenty.
     */
    public static int pageSize=20;
    public static int maxCount=50;
    public static int currentPage=1;
    public static int adIndex=0;
    public static String adPlatform="CSJ";
    public static int adCount=0;
    public static int rewardCount=0;
    public static int clickCount=0;
    public static String bannerPlatform="CSJ";
    /**
     * retryCount and maxRetry both start at 3. They are separate fields, so changing one leaves
     * the other as it was.
     */
    public static int retryCount=3;
    public static int maxRetry=3;
    public static String splashPlatform="CSJ";
    public static String feedPlatform="CSJ";
    public static int loginType=1;
    /**
     * Null until assigned, as is invitationBean. isLogin, isShowAd and isVip start false.
     */
    public static UserBean.DataBean userData;
    public  static final String appIdSeven="YOUR_AD_CODE_ID_17";
    public  static InvivationBean invitationBean;
    public  static int shareType=2;
    public  static boolean isLogin;
    public  static int tempIndex=0;
    public  static int tempCount=0;
    public  static boolean isShowAd;
    public  static boolean isVip;
    /**
     * Created once when Const is first loaded. final fixes only the reference, not what the object
     * holds.
     */
    public  static final YYB yybConfig=new YYB();
    public static final String appIdFive="YOUR_AD_CODE_ID_12";
    public static final String appIdSix="YOUR_AD_CODE_ID_18";
    public static final String appKeyTwo="YOUR_AD_POS_ID_10";
    public static final String adSlotOne="YOUR_AD_CODE_ID_14";
    public static final String adSlotTwo="YOUR_AD_CODE_ID_16";
    public static final String channelNameYyb="YYB";
    public static final String defaultCodeYyb="0000";
    public static final String channelLabelYyb="YYB";
    public static final String channelTagYyb="YYB";
    public static String channelId ="";
    public static String channelCode ="";
    public static String channelName ="";

    /** Set by the start screens before the first request; every request sends them. */
    public static String deviceCode = "";
    public static String accessToken = "";
    public static int userId = 0;

    /**
     * Ad plays: playCount counts the CSJ reward videos, curPlayCount all plays, and isAllOver
     * turns true once cMax + yMax are played. OtherUtil keeps them in the "myTime" preferences.
     */
    public static int playCount = 0;
    public static int curPlayCount = 0;
    public static boolean isAllOver;

    /** The backend's ad play control (api/adChannelAmountControl); channels are "CSJ" or "YLH". */
    public static String topChan = "";
    public static int topMax = 0;
    public static String firstChan = "";
    public static int cMax = 0;
    public static int yMax = 0;
    public static int isFull = 0;
    public static String secondChan = "";

    public static int guideState = 0;
    public static int newTaskStatus = 0;
    /** The task tapped in the task list, read by TaskInfoActivity. */
    public static int taskIndex = 0;

    /** Skin warehouse: the sub-menu and tier (0 copper, 1 silver, 2 gold) the card list shows. */
    public static int CURPOSITION = 0;
    public static int SKIN_TYPE = 0;
    public static boolean SKIN_PAGE_CREATED;
    /** Set after a compose so the warehouse reloads when it shows again. */
    public static boolean REFRESH_SKIN_MENU;

    /** Ad code ids: empty until the app's own ids are filled in. */
    public static String splashAdCodeId = "";
    public static String csjRewardCodeId = "";
    public static String csjFullVideoCodeId = "";
    public static String csjBannerCodeId = "";
    public static String ylhRewardPosId = "";

}
