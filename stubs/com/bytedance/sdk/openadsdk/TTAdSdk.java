/*
 * Stand-in for the Pangle ad SDK's entry point (com.bytedance.sdk.openadsdk), which no registry
 * here serves. An ad network is not rebuilt: the stand-in hands out plain ads, loads nothing from
 * the network and pays nothing.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdSdk {
    private static TTAdManager manager;

    /**
     * The context is ignored here; Pangle's own init also takes a TTAdConfig carrying the app id.
     */
    public static synchronized TTAdManager init(Context context) {
        if (manager == null) {
            manager = new TTAdManager();
        }
        return manager;
    }

    public static synchronized TTAdManager getAdManager() {
        if (manager == null) {
            throw new IllegalStateException("TTAdSdk.init has not run");
        }
        return manager;
    }
}
