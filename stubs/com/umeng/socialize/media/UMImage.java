/*
 * Stand-in for the Umeng share image (com.umeng.socialize), from a URL or a drawable. The share
 * stand-in sends nothing, so it keeps nothing.
 */
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {
    public UMImage(Context context, String url) {
    }

    public UMImage(Context context, int resId) {
    }

    public void setThumb(UMImage thumb) {
    }
}
