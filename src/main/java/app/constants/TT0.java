/*
 * Constant strings for the TT0 channel. Unlike the other channel classes, channelName and
 * channelLabel are "normal" rather than the class name, and channelTag equals defaultCode.
 */
package app.constants;

public class TT0 {
    public static final String appIdOne="YOUR_AD_CODE_ID_2";
    public static final String appKey="YOUR_AD_POS_ID_1";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="normal";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="normal";
    public static final String channelTag="0000";
}
