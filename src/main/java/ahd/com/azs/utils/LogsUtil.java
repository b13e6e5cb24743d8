/*
 * Logs at debug level; a null message is logged as the text null.
 */
package ahd.com.azs.utils;

import android.util.Log;

public class LogsUtil {

    public static void log(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }
}
