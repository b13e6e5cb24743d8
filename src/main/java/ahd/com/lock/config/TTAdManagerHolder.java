/*
 * Wraps the ad SDK's static entry points. init passes the application context, not the caller's,
 * so no activity is kept by the SDK. get asks the SDK for its manager on every call rather than
 * caching it.
 */
package ahd.com.lock.config;

import android.content.Context;

import com.bytedance.sdk.openadsdk.TTAdManager;
import com.bytedance.sdk.openadsdk.TTAdSdk;

/**
 * Starts the Pangle ad SDK for the whole app (the Application calls init once) and hands out its
 * manager to the screens that load ads.
 */
public class TTAdManagerHolder {

    public static void init(Context context) {
        TTAdSdk.init(context.getApplicationContext());
    }

    public static TTAdManager get() {
        return TTAdSdk.getAdManager();
    }
}
