/*
 * Stand-in for the Pangle reward video ad (com.bytedance.sdk.openadsdk). Showing plays it out at
 * once on the main thread, as a user watching to the end would: show, video complete, reward
 * verified, close. It downloads nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;

public class TTRewardVideoAd {
    private RewardAdInteractionListener listener;

    TTRewardVideoAd() {
    }

    public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
        this.listener = listener;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void showRewardVideoAd(Activity activity, TTAdConstant.RitScenes scenes, String scenesName) {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                RewardAdInteractionListener current = listener;
                if (current == null) {
                    return;
                }
                current.onAdShow();
                current.onVideoComplete();
                // The amount is always 0 and the name empty, whatever the slot sets; the real SDK
                // passes the slot's reward amount and name.
                current.onRewardVerify(true, 0, "");
                current.onAdClose();
            }
        });
    }

    public interface RewardAdInteractionListener {
        void onAdShow();

        void onAdVideoBarClick();

        void onAdClose();

        void onVideoComplete();

        void onVideoError();

        void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

        void onSkippedVideo();
    }
}
