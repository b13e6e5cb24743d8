/*
 * Turns the system clock reading into a string time stamp on each call.
 */
package ahd.com.azs.utils;

public class TimeStampUtils {

    /** The current time in milliseconds since the epoch, as text. */
    public static String getTimeStamp() {
        return String.valueOf(System.currentTimeMillis());
    }
}
