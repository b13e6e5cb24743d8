/*
 * Constant strings for the KSAM1 channel. KSAM2 and KSAM3 hold the same ids and key, so these
 * three differ only in channelName, channelLabel and channelTag.
 */
package app.constants;

public class KSAM1 {
    public static final String appIdOne="YOUR_AD_CODE_ID_3";
    public static final String appKey="YOUR_AD_POS_ID_2";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="KSAM1";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="KSAM1";
    public static final String channelTag="KSAM1";
}
