/*
 * Stand-in for the Baidu ("ssp") splash ad, written for this project (no vendor code): only the
 * members the project calls. load answers on the main looper (standin.StandIn): loaded for a
 * non-empty unit id, else "no fill". show puts an indigo label into the container: its attachment is
 * the show, a tap the click, its removal from the window the close; StandIn.SPLASH_SHOW_MS after the
 * show the splash takes its label out of the container.
 */
package com.baidu.mobads.sdk.api;

import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    private final String unitId;
    private final BdAdListener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAd(String unitId, BdAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /** timeoutMs is the load budget; the stand-in always answers at once. */
    public void load(long timeoutMs) {
        StandIn.answer(unitId, () -> {
            loaded = true;
            listener.onAdLoaded();
        }, listener::onAdFailed);
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(ViewGroup container) {
        shown = true;
        final View[] view = new View[1];
        view[0] = StandIn.adView(container.getContext(), "百度", unitId, 0xFF283593, () -> {
            listener.onAdShow();
            StandIn.endSplash(() -> container.removeView(view[0]));
        }, listener::onAdClick);
        view[0].addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                listener.onAdClose();
            }
        });
        container.addView(view[0], new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
