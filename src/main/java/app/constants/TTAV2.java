/*
 * Holds TTAV2's fixed strings: the TTAV group's appIdOne and appKey, the three common further ids,
 * and "TTAV2" for channelName, channelLabel and channelTag.
 */
package app.constants;

public class TTAV2 {
    public static final String appIdOne="YOUR_AD_CODE_ID_7";
    public static final String appKey="YOUR_AD_POS_ID_6";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="TTAV2";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="TTAV2";
    public static final String channelTag="TTAV2";
}
