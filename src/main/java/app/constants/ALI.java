/*
 * Fixed strings for the ALI channel. appIdOne and appKey match TT0, and appIdTwo to appIdFour
 * match most channel classes. Name, label and tag all read "ALI".
 */
package app.constants;

public class ALI {
    public static final String appIdOne="YOUR_AD_CODE_ID_2";
    public static final String appKey="YOUR_AD_POS_ID_1";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="ALI";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="ALI";
    public static final String channelTag="ALI";
}
