/*
 * Wraps Toast.makeText with a fixed duration and shows the toast at once. Callers must therefore
 * be on a thread with a Looper, normally the main thread.
 */
package ahd.com.azs.utils2;

import android.content.Context;
import android.widget.Toast;

/**
 * Short and long toasts; info, success and warning are short toasts of the message.
 */
public class ToastUtil {

    public static void show(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void showLong(Context context, String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    /**
     * Identical to show: no icon or colour marks the kind of message.
     */
    public static void showInfo(Context context, String msg) {
        show(context, msg);
    }

    public static void showSuccess(Context context, String msg) {
        show(context, msg);
    }

    public static void showWarning(Context context, String msg) {
        show(context, msg);
    }
}
