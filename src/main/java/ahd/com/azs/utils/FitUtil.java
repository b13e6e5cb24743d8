/*
 * Sets the window's cutout mode on Android 9 and later; on older versions the call does nothing.
 */
package ahd.com.azs.utils;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * Fits the window to screens with a display cutout (notch).
 */
public class FitUtil {

    /** With intoCutout the window also lays out beside the cutout; otherwise the system default. */
    public static void fitDisplayCutout(Activity activity, boolean intoCutout) {
        // layoutInDisplayCutoutMode exists only from API 28.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // The attributes are changed on a copy and then applied to the window with
            // setAttributes.
            WindowManager.LayoutParams params = activity.getWindow().getAttributes();
            params.layoutInDisplayCutoutMode = intoCutout
                    ? WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
                    : WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_DEFAULT;
            activity.getWindow().setAttributes(params);
        }
    }
}
