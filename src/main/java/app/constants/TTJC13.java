/*
 * Holds the TTJC13 channel's ten public static final String fields. Every value except
 * channelName, channelLabel and channelTag equals those in the other TTJC classes.
 */
package app.constants;

public class TTJC13 {
    public static final String appIdOne="YOUR_AD_CODE_ID_8";
    public static final String appKey="YOUR_AD_POS_ID_7";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="TTJC13";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="TTJC13";
    public static final String channelTag="TTJC13";
}
