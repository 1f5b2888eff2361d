/*
 * Stand-in for the Sigmob ("smb") splash ad, written for this project (no vendor code): only the
 * members the project calls. Behaviour comes from standin.StandIn: the load answers on the main
 * looper (an ad for a non-empty unit id, else "no fill"); the view is a pink label whose
 * attachment is the show and whose tap is the click; the splash closes StandIn.SPLASH_SHOW_MS
 * after its show.
 */
package com.sigmob.windad.Splash;

import android.view.ViewGroup;

import standin.StandIn;

public class WindSplashAD {
    public interface WindSplashADListener {
        void onSplashAdLoadSuccess(WindSplashAD ad);

        void onSplashAdLoadFail(int code, String msg);

        void onSplashAdShow();

        void onSplashAdClick();

        void onSplashAdClose();
    }

    private final String unitId;
    private final WindSplashADListener listener;
    private boolean loaded;
    private boolean shown;

    public WindSplashAD(String unitId, WindSplashADListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    /** timeoutMs is the load budget; the stand-in always answers at once. */
    public void loadAd(long timeoutMs) {
        StandIn.answer(unitId, () -> {
            loaded = true;
            listener.onSplashAdLoadSuccess(this);
        }, listener::onSplashAdLoadFail);
    }

    /** Loaded and not yet shown. */
    public boolean isReady() {
        return loaded && !shown;
    }

    public void show(ViewGroup container) {
        shown = true;
        container.addView(StandIn.adView(container.getContext(), "sigmob", unitId, 0xFFAD1457,
                () -> {
                    listener.onSplashAdShow();
                    StandIn.endSplash(listener::onSplashAdClose);
                }, listener::onSplashAdClick));
    }
}
