/*
 * Loads one express banner per call through an ad loader made once from TTAdManagerHolder, sized
 * to the screen width in dp. The loaded ad goes to CSJNativeExpressAd.renderInto, whose render
 * callbacks put its view in the container. The ad is kept in bannerAd so the next load can destroy
 * it.
 */
package ahd.com.lock.config;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;

import java.util.List;

/**
 * Express banner across the screen width. Each loadBanner empties the container, and the rendered
 * banner replaces whatever the container shows; a failed load leaves it empty.
 */
public class CSJBanner {
    private final FrameLayout container;
    private final TTAdNative adNative;
    private final float widthDp;
    private TTNativeExpressAd bannerAd;

    public CSJBanner(FrameLayout container, Activity activity) {
        this.container = container;
        adNative = TTAdManagerHolder.get().createAdNative(activity);
        DisplayMetrics metrics = activity.getResources().getDisplayMetrics();
        // Screen width in dp: 1080 pixels at density 3 gives 360.
        widthDp = metrics.widthPixels / metrics.density;
    }

    public void loadBanner(String codeId) {
        // Clears the old banner before the request, so nothing shows while loading.
        container.removeAllViews();
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(codeId)
                .setSupportDeepLink(true)
                .setAdCount(1)
                .setExpressViewAcceptedSize(widthDp, 0)
                .setImageAcceptedSize(640, 320)
                .build();
        adNative.loadBannerExpressAd(adSlot, new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onError(int code, String message) {
                container.removeAllViews();
            }

            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                if (ads == null || ads.isEmpty()) {
                    return;
                }
                // The previous ad is released only once a new one arrives.
                if (bannerAd != null) {
                    bannerAd.destroy();
                }
                bannerAd = ads.get(0);
                CSJNativeExpressAd.renderInto(container, bannerAd);
            }
        });
    }
}
