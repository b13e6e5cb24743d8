/*
 * Keeps the screen size in two static fields shared by all callers. readScreenSize must run first,
 * since until then both fields are 0 and applyScreenSize changes nothing.
 */
package ahd.com.azs.utils;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The screen size, read once and then given to a window that must cover the whole screen.
 */
public class UIUtils {
    private static int screenWidth;
    private static int screenHeight;

    public static void readScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Taken from the display metrics at call time, so a later rotation is not seen until this
        // runs again.
        screenWidth = metrics.widthPixels;
        screenHeight = metrics.heightPixels;
    }

    /** Sizes the activity's window to the screen size read last. */
    public static void applyScreenSize(Activity activity) {
        if (screenWidth > 0 && screenHeight > 0) {
            activity.getWindow().setLayout(screenWidth, screenHeight);
        }
    }
}
