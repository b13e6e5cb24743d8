/*
 * Constant strings for the KSFZ1 channel. Its appIdOne and appKey are used by no other class here,
 * and it carries the common appIdTwo, appIdThree and appIdFour.
 */
package app.constants;

public class KSFZ1 {
    public static final String appIdOne="YOUR_AD_CODE_ID_5";
    public static final String appKey="YOUR_AD_POS_ID_4";
    public static final String appIdTwo="YOUR_AD_CODE_ID_12";
    public static final String appIdThree="YOUR_AD_CODE_ID_14";
    public static final String appIdFour="YOUR_AD_CODE_ID_16";
    public static final String channelName="KSFZ1";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="KSFZ1";
    public static final String channelTag="KSFZ1";
}
