/*
 * Stand-in for the Umeng shared web link (com.umeng.socialize). The share stand-in sends nothing,
 * so it keeps nothing.
 */
package com.umeng.socialize.media;

public class UMWeb {
    public UMWeb(String url) {
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
