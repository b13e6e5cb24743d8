/*
 * Fixed settings for the TTYW2 channel: four app ids, an app key, the channel name, the fallback
 * channel "other" and the default code "0000".
 */
package app.constants;

public class TTYW2 {
    public static final String appIdOne = "<app-id-one>";
    public static final String appKey = "<app-key>";
    public static final String appIdTwo = "<app-id-two>";
    public static final String appIdThree = "<app-id-three>";
    public static final String appIdFour = "<app-id-four>";
    /**
     * 渠道名称
     */
    public static final String channelName = "TTYW2";
    /*默认渠道
     * */
    public static final String defaultChannel = "other";
    /*默认的code
     * */
    public static final String defaultCode="0000";

    /**
     * 每个渠道的标签
     */
    public static final String channelLabel = channelName;

    /**
     * Takes channelName's value, as channelLabel does, so all three read "TTYW2" and change
     * together when channelName is edited.
     */
    public static final String channelTag = channelName;
}
