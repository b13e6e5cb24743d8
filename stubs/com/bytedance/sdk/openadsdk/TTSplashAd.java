/*
 * Stand-in for the Pangle splash ad (com.bytedance.sdk.openadsdk): a plain view. Once the
 * interaction listener is set, an ad whose view has been put on screen shows and ends with
 * onAdTimeOver on the main thread.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class TTSplashAd {
    private final View splashView;

    TTSplashAd(Context context) {
        splashView = TTAdNative.plainAdView(context);
        splashView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public View getSplashView() {
        return splashView;
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_PLAIN;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void setSplashInteractionListener(final AdInteractionListener listener) {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                // This is checked once, on the next main-thread turn, so a view attached later
                // never shows or ends; the real splash counts down before onAdTimeOver.
                if (splashView.getParent() == null) {
                    return;
                }
                listener.onAdShow(splashView, getInteractionType());
                listener.onAdTimeOver();
            }
        });
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onAdSkip();

        void onAdTimeOver();
    }
}
