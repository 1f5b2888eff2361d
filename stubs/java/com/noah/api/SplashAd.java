/*
 * Stand-in for the Noah splash ad (com.noah.api.SplashAd), written for this project (no vendor
 * code): only the members the project calls. Behaviour comes from standin.StandIn: the load answers
 * on the main looper (an ad for a non-empty unit id, else "no fill"); the view is a green label
 * whose attachment is the show and whose tap is the click; the splash closes StandIn.SPLASH_SHOW_MS
 * after its show.
 */
package com.noah.api;

import android.view.ViewGroup;

import standin.StandIn;

public class SplashAd {
    public interface SplashAdListener {
        void onAdLoaded(SplashAd ad);

        void onAdError(int code, String msg);

        void onAdShown();

        void onAdClicked();

        void onAdClosed();
    }

    private final String unitId;
    private final SplashAdListener listener;
    private boolean shown;

    private SplashAd(String unitId, SplashAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /** timeoutMs is the load budget; the stand-in always answers at once. */
    public static void loadAd(final String unitId, long timeoutMs, final SplashAdListener listener) {
        StandIn.answer(unitId, () -> listener.onAdLoaded(new SplashAd(unitId, listener)),
                listener::onAdError);
    }

    /** Valid until shown. */
    public boolean isValid() {
        return !shown;
    }

    public void showSplashAd(ViewGroup container) {
        shown = true;
        container.addView(StandIn.adView(container.getContext(), "noah", unitId, 0xFF2E7D32,
                () -> {
                    listener.onAdShown();
                    StandIn.endSplash(listener::onAdClosed);
                }, listener::onAdClicked));
    }
}
