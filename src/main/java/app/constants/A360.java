/*
 * Fixed strings for the A360 channel. The four app ids and the app key are identical to those in
 * BAIDU, HUAWEI and OPPO, and name, label and tag all read "A360".
 */
package app.constants;

public class A360 {
    public static final String appIdOne="YOUR_AD_CODE_ID_1";
    public static final String appKey="YOUR_AD_POS_ID_1";
    public static final String appIdTwo="YOUR_AD_CODE_ID_11";
    public static final String appIdThree="YOUR_AD_CODE_ID_13";
    public static final String appIdFour="YOUR_AD_CODE_ID_15";
    public static final String channelName="A360";
    public static final String defaultChannel="other";
    public static final String defaultCode="0000";
    public static final String channelLabel="A360";
    public static final String channelTag="A360";
}
