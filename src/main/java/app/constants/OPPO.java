/*
 * Constant strings for the OPPO channel. Its four ids and key equal those of A360, BAIDU and
 * HUAWEI, whose appIdTwo to appIdFour differ from every other channel class.
 */
package app.constants;

public class OPPO {
    public static final String appIdOne="YOUR_AD_CODE_ID_1";
    public static final String appKey="YOUR_AD_POS_ID_1";
    public static final String appIdTwo="YOUR_AD_CODE_ID_11";
    public static final String appIdThree="YOUR_AD_CODE_ID_13";
    public static final String appIdFour="YOUR_AD_CODE_ID_15";
    public static final String channelName="OPPO";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="OPPO";
    public static final String channelTag="OPPO";
}
