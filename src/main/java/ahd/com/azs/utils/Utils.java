/*
 * Sets how an activity's status bar looks, branching on the API level. On 5.0 and up the window
 * colours the bar itself, on 4.4 it can only make the bar translucent, and below that nothing
 * changes. setStatusBar and setStatusBarLightMode both write the decor view's system UI flags, so
 * their call order matters.
 */
package ahd.com.azs.utils;

import ahd.com.azs.R;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Status bar set-up for screens that draw beneath it.
 */
public class Utils {

    public static void configureWindow(Activity activity, boolean useThemeColor, boolean keepColor) {
        setStatusBar(activity, useThemeColor, keepColor);
    }

    /**
     * Lays the content out beneath the status bar. The bar takes the theme's colorPrimary with
     * useThemeColor, else it turns transparent unless keepColor.
     */
    public static void setStatusBar(Activity activity, boolean useThemeColor, boolean keepColor) {
        Window window = activity.getWindow();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Replaces every system UI flag, so a light-bar flag set earlier by
            // setStatusBarLightMode is lost; call that method afterwards.
            window.getDecorView().setSystemUiVisibility(
                    View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            if (useThemeColor) {
                TypedValue tv = new TypedValue();
                // resolveRefs true follows a colour reference, so tv.data holds the ARGB value
                // itself.
                activity.getTheme().resolveAttribute(R.attr.colorPrimary, tv, true);
                window.setStatusBarColor(tv.data);
            } else if (!keepColor) {
                window.setStatusBarColor(Color.TRANSPARENT);
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Content is then drawn under a translucent bar, and colouring the bar needs a view
            // such as the one SystemBarTintManager adds.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    /** colorRes is a colour resource such as R.color.white. */
    public static void setStatusBarColor(Activity activity, int colorRes) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = activity.getWindow();
            // A translucent flag left set would override the colour, and the background flag lets
            // the window paint the bar at all. Below 5.0 this method does nothing.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(ContextCompat.getColor(activity, colorRes));
        }
    }

    /** Dark status bar icons for a light bar (Android 6 and up). */
    public static void setStatusBarLightMode(Activity activity, boolean light) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            View decor = activity.getWindow().getDecorView();
            // Reads the current flags and changes only the light-bar bit, so the layout flags set
            // by setStatusBar survive.
            int flags = decor.getSystemUiVisibility();
            decor.setSystemUiVisibility(light ? flags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    : flags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        }
    }
}
