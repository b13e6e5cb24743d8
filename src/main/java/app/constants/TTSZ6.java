/*
 * Fixed strings for TTSZ6. All are literals in public static final fields, so they are
 * compile-time constants, and only the three naming fields differ from the other TTSZ classes.
 */
package app.constants;

public class TTSZ6 {
    public static final String appIdOne="YOUR_AD_CODE_ID_9";
    public static final String appKey="YOUR_AD_POS_ID_8";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="TTSZ6";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="TTSZ6";
    public static final String channelTag="TTSZ6";
}
