/*
 * Holds the BAIDU channel's constant strings. Its ids and key repeat A360's exactly, so only
 * channelName, channelLabel and channelTag, each "BAIDU", tell the two classes apart.
 */
package app.constants;

public class BAIDU {
    public static final String appIdOne="YOUR_AD_CODE_ID_1";
    public static final String appKey="YOUR_AD_POS_ID_1";
    public static final String appIdTwo="YOUR_AD_CODE_ID_11";
    public static final String appIdThree="YOUR_AD_CODE_ID_13";
    public static final String appIdFour="YOUR_AD_CODE_ID_15";
    public static final String channelName="BAIDU";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="BAIDU";
    public static final String channelTag="BAIDU";
}
