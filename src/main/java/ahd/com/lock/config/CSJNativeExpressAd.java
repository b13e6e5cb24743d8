/*
 * Loads one native express ad per loadAd call, sized to the screen width in dp, and renders it
 * into the container through renderInto, which CSJBanner shares. loadCount acts as a generation
 * number: each destroy raises it, loadAd captures it, and both load callbacks act only if it has
 * not changed since. destroy thus cuts off the answer to any load still in flight.
 */
package ahd.com.lock.config;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Native express ad shown in a popup's container. destroy drops the ad and empties the container,
 * and an answer to a load made before it is ignored; a later loadAd starts afresh.
 */
public class CSJNativeExpressAd {
    private final FrameLayout container;
    private final TTAdNative adNative;
    private final float widthDp;
    private TTNativeExpressAd expressAd;
    /**
     * Raised by every destroy; 0 before the first one.
     */
    private int loadCount;

    public CSJNativeExpressAd(FrameLayout container, Activity activity) {
        this.container = container;
        adNative = TTAdManagerHolder.get().createAdNative(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        widthDp = metrics.widthPixels / metrics.density;
    }

    public void loadAd(String codeId) {
        // Releases the previous ad and makes the previous load's answer stale before the new
        // request goes out.
        destroy();
        // Captured after destroy raised it. If loadCount becomes 3 here and destroy runs again
        // before the answer, it is 4 and the answer is dropped.
        final int load = loadCount;
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadNativeExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                // An error from a stale load leaves the container alone.
                if (load == loadCount) {
                    container.removeAllViews();
                }
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (load != loadCount || ads == null || ads.isEmpty()) {
                    return;
                }
                // Kept before rendering, so a later destroy releases it.
                expressAd = ads.get(0);
                renderInto(container, expressAd);
            }
        });
    }

    /** Renders the ad; its view replaces what the container shows, a failed render empties it. */
    static void renderInto(final FrameLayout container, TTNativeExpressAd ad) {
        // The listener is set before render, so its callbacks are in place when rendering reports.
        ad.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {
            @Override
            public void onAdClicked(View view, int type) {
            }

            @Override
            public void onAdShow(View view, int type) {
            }

            @Override
            public void onRenderFail(View view, String msg, int code) {
                container.removeAllViews();
            }

            @Override
            public void onRenderSuccess(View view, float width, float height) {
                // Clears first, so the container holds only this ad's view.
                container.removeAllViews();
                container.addView(view);
            }
        });
        ad.render();
    }

    public void destroy() {
        // Raised first, so any answer still pending is treated as stale.
        loadCount++;
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        container.removeAllViews();
    }
}
