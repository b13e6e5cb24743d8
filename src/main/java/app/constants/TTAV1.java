/*
 * Constant strings for TTAV1. TTAV2 and TTAV3 share its appIdOne and appKey, and all three use the
 * appIdTwo to appIdFour found in most channel classes.
 */
package app.constants;

public class TTAV1 {
    public static final String appIdOne="YOUR_AD_CODE_ID_7";
    public static final String appKey="YOUR_AD_POS_ID_6";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="TTAV1";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="TTAV1";
    public static final String channelTag="TTAV1";
}
