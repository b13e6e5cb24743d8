/*
 * Stand-in for the Pangle constants (com.bytedance.sdk.openadsdk) the app names. VERTICAL is the 1
 * that MainActivity passes where HomeFragment names VERTICAL; download ads are type 4, as
 * SplashActivity reads it. The stand-in's ads are of no download type.
 */
package com.bytedance.sdk.openadsdk;

/**
 * Only the few constant values this app reads.
 */
public final class TTAdConstant {
    public static final int VERTICAL = 1;
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    static final int INTERACTION_TYPE_PLAIN = 0;

    private TTAdConstant() {
    }

    public enum RitScenes {
        CUSTOMIZE_SCENES
    }
}
