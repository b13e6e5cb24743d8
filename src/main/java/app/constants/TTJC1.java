/*
 * Constant strings for TTJC1, first of fifteen TTJC classes that hold the same appIdOne and
 * appKey. Name, label and tag are each set to "TTJC1".
 */
package app.constants;

public class TTJC1 {
    public static final String appIdOne="YOUR_AD_CODE_ID_8";
    public static final String appKey="YOUR_AD_POS_ID_7";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="TTJC1";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="TTJC1";
    public static final String channelTag="TTJC1";
}
