/*
 * Adds one plain view to the activity's decor view when constructed, sized to the platform's
 * status bar height and pinned to the top. The two setters then only toggle that view's visibility
 * and paint its background. Each new instance adds another such view, so one manager per activity
 * is enough.
 */
package ahd.com.azs.utils;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Colours the status bar on Android 4.4, where the window can't: a view of the bar's height at
 * the top of the decor view, under the translucent bar.
 */
public class SystemBarTintManager {
    private final View statusBarView;

    public SystemBarTintManager(Activity activity) {
        ViewGroup decor = (ViewGroup) activity.getWindow().getDecorView();
        statusBarView = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, statusBarHeight(activity), Gravity.TOP);
        statusBarView.setLayoutParams(params);
        // Hidden until setStatusBarTintEnabled(true), so building the manager alone changes
        // nothing on screen.
        statusBarView.setVisibility(View.GONE);
        decor.addView(statusBarView);
    }

    /** Shows or hides the status bar tint. */
    public void setStatusBarTintEnabled(boolean enabled) {
        statusBarView.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    /** Sets the status bar tint colour. */
    public void setStatusBarTintColor(int color) {
        statusBarView.setBackgroundColor(color);
    }

    private static int statusBarHeight(Activity activity) {
        // Looks the height up by name among the platform's dimens. A missing resource gives id 0,
        // and the tint then has height 0.
        int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
