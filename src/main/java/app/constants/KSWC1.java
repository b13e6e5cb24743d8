/*
 * Constant strings for KSWC1. KSWC2 to KSWC6 carry the same ids and key, and each class's name,
 * label and tag repeat its own class name.
 */
package app.constants;

public class KSWC1 {
    public static final String appIdOne="YOUR_AD_CODE_ID_6";
    public static final String appKey="YOUR_AD_POS_ID_5";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="KSWC1";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="KSWC1";
    public static final String channelTag="KSWC1";
}
