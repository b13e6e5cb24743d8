/*
 * Stand-in for the Pangle full-screen video ad (com.bytedance.sdk.openadsdk). Showing plays it
 * out at once on the main thread, as a user watching to the end would: show, video complete,
 * close. The video takes no time, so a caller that times the watch sees a short one.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTFullScreenVideoAd {
    private FullScreenVideoAdInteractionListener listener;

    TTFullScreenVideoAd() {
    }

    public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
        this.listener = listener;
    }

    public void showFullScreenVideoAd(Activity activity) {
        // The activity is ignored and no player opens, unlike the real SDK, which plays the video
        // on its own screen.
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                FullScreenVideoAdInteractionListener current = listener;
                if (current == null) {
                    return;
                }
                current.onAdShow();
                current.onVideoComplete();
                current.onAdClose();
            }
        });
    }

    public interface FullScreenVideoAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onSkippedVideo();
    }
}
