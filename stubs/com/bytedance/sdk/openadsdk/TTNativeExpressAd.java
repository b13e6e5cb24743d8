/*
 * Stand-in for the Pangle express ad (com.bytedance.sdk.openadsdk), banner or native. render()
 * hands a plain view to onRenderSuccess on the main thread, then reports it shown if the caller
 * put it on screen; a destroyed ad renders nothing. The plain ad neither slides, downloads nor
 * offers a dislike button, and has no dislike reasons.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

public class TTNativeExpressAd {
    private final View view;
    private final float width;
    private final float height;
    private ExpressAdInteractionListener listener;
    private boolean destroyed;

    TTNativeExpressAd(Context context, float width, float height) {
        this.width = width;
        this.height = height;
        view = TTAdNative.plainAdView(context);
        view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    public void setSlideIntervalTime(int intervalTime) {
    }

    public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
        this.listener = listener;
    }

    public void render() {
        TTAdNative.post(new Runnable() {
            @Override
            public void run() {
                ExpressAdInteractionListener current = listener;
                if (destroyed || current == null) {
                    return;
                }
                // The real ad can report onRenderFail; this one never does.
                current.onRenderSuccess(view, width, height);
                // This is checked once, right after onRenderSuccess, so only a view added inside
                // that callback is reported shown; the real ad reports onAdShow when its view
                // appears later.
                if (view.getParent() != null) {
                    current.onAdShow(view, getInteractionType());
                }
            }
        });
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_PLAIN;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public List<FilterWord> getFilterWords() {
        return Collections.emptyList();
    }

    public void setDislikeDialog(TTDislikeDialogAbstract dialog) {
    }

    public void destroy() {
        destroyed = true;
    }

    public interface ExpressAdInteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }
}
