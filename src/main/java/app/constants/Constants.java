/*
 * Collects the server endpoints the app calls as string constants. The first group spells each
 * endpoint out in full. The later group is joined from baseUrl, apiPath and an endpoint name, and
 * for the api endpoints both forms give the same shape of address under the host's api path.
 * cdnUrl is a separate root for file access. Every part is a literal or another constant, so Java
 * folds each join at compile time and readers get the finished string.
 */
package app.constants;

//Url信息

public class Constants {

        //更新用户广告数据
        public static final String updateUserAdsUrl="https://server.treefarm.example/api/updateUserAds";
        //获取Banner数据
        public static final String bannerUrl="https://server.treefarm.example/api/banner";
        //用户广告播放记录
        public static final String userAdPlayRecordUrl="https://server.treefarm.example/api/userAdPlayRecord";
        //获取转盘数据
        public static final String turnTablesUrl="https://server.treefarm.example/api/getTurnTables";
        //获取转盘选择数据
        public static final String turnTablesSelectUrl="https://server.treefarm.example/api/getTurnTablesSelect";
        //定时抽奖中奖数据
        public static final String timingWinningUrl="https://server.treefarm.example/api/timingWinning";
        //用户参与抽奖
        public static final String userPartakeLotteryUrl="https://server.treefarm.example/api/userPartakeLottery";
        //判断用户是否中奖
        public static final String checkUserWinningUrl="https://server.treefarm.example/api/checkUserWinning";
        //获取定时抽奖中奖记录
        public static final String timingWinningRecordUrl="https://server.treefarm.example/api/getTimingWinningRecord";
        //获取任务
        public static final String taskContentUrl="https://server.treefarm.example/api/getTaskContent";
        //检查任务完成情况
        public static final String checkUserTaskUrl="https://server.treefarm.example/api/checkUserTask";
        //领取任务奖励
        public static final String receiveTaskRewardUrl="https://server.treefarm.example/api/receiveTaskReward";
        //添加邀请码
        public static final String addInviteCodeUrl="https://server.treefarm.example/api/addInviteCode";
        //获取用户邀请好友记录
        public static final String userInviteListUrl="https://server.treefarm.example/api/getUserInviteList";
        //获取分享档案
        public static final String shareDocUrl="https://server.treefarm.example/api/shareDoc";
        //获取使用帮助信息
        public static final String helpTextUrl="https://server.treefarm.example/api/getHelpText";
        //广告渠道数量控制
        public static final String adChannelAmountControlUrl="https://server.treefarm.example/api/adChannelAmountControl";
        //电子卡-初始化卡片信息
        public static final String iniUserAdsUrl="https://server.treefarm.example/api/iniUserAds";
        //电子卡-获取卡片收取领取信息
        public static final String userAdsCardUrl="https://server.treefarm.example/api/getUserAdsCard";
        //获取Baseurl
        public static final String baseUrl="https://server.treefarm.example/";
        //文件访问路径
        public static final String cdnUrl="http://files.treefarm.example/";
        /**
         * Written with no slash on either side. baseUrl's trailing slash comes before it and each
         * endpoint name starts with one, so dropping either slash would run the segments together.
         */
        public static final String apiPath="api";
        /**
         * Joined straight onto baseUrl without apiPath, so it points at the host root rather than
         * under api, unlike the endpoints written out above.
         */
        public static final String getTokenUrl=baseUrl+"getToken";
        /**
         * Also skips apiPath, like getTokenUrl; these two are the only joined endpoints that sit
         * outside the api segment.
         */
        public static final String regDeviceUrl=baseUrl+"regDevice";
        /**
         * Worked join: baseUrl, then "api", then "/register" gives the host root followed by
         * api/register. That is the same form as the full strings above, such as bannerUrl's
         * api/banner.
         */
        public static final String registerUrl=baseUrl+apiPath+"/register";
        /**
         * Same three-part join, ending in api/addUserDeviceInfo. Because apiPath is one constant,
         * renaming that segment moves every joined api endpoint together but leaves the
         * written-out ones unchanged.
         */
        public static final String addUserDeviceInfoUrl=baseUrl+apiPath+"/addUserDeviceInfo";
        /**
         * Ends in api/appVersionInfo. The joins below follow the same pattern, each an endpoint
         * name after baseUrl and apiPath.
         */
        public static final String appVersionInfoUrl=baseUrl+apiPath+"/appVersionInfo";
        //获取种植树列表接口
        public static final String treePlantingsUrl=baseUrl+apiPath+"/getTreePlantings";
        //种植接口
        public static final String plantingTreeUrl=baseUrl+apiPath+"/plantingTree";
        //获取主页种植的树接口
        public static final String oneTreesUrl=baseUrl+apiPath+"/getOneTrees";
        //加水接口
        public static final String addWaterUrl=baseUrl+apiPath+"/addWater";
        //施水接口
        public static final String expendWaterUrl=baseUrl+apiPath+"/expendWater";
        //添加施肥接口
        public static final String addFertilizerUrl=baseUrl+apiPath+"/addFertilizer";
        //施肥接口
        public static final String expendFertilizerUrl=baseUrl+apiPath+"/expendFertilizer";
        //收获接口
        public static final String harvestUrl=baseUrl+apiPath+"/getHarvest";
        //获取档案接口
        public static final String docUrl=baseUrl+apiPath+"/doc";
        //合卡接口
        public static final String compositeCardUrl=baseUrl+apiPath+"/compositeCard";
        //兑换接口
        public static final String convertAwardUrl=baseUrl+apiPath+"/convertAward";
        //碎片列表接口
        public static final String debrisListUrl=baseUrl+apiPath+"/debrisList";
        //卡片列表接口
        public static final String cardListUrl=baseUrl+apiPath+"/cardList";
        //奖品列表接口
        public static final String awardListUrl=baseUrl+apiPath+"/awardList";
        //获取奖品菜单列表
        public static final String awardMenuUrl=baseUrl+apiPath+"/awardMenu";
        //获取用户所有的活力数据
        public static final String userLivelyAllUrl=baseUrl+apiPath+"/getUserLivelyAll";

        //按类型获取用户活力数据
        public static final String userLivelyToTypeUrl=baseUrl+apiPath+"/getUserLivelyToType";
        //分享增加用户活力
        public static final String addUserLivelyToShareUrl=baseUrl+apiPath+"/addUserLivelyToShare";

}
