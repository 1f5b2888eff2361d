/*
 * Stand-in for the ptg ("mep") splash ad, written for this project (no vendor code): only the
 * members the project calls. Behaviour comes from standin.StandIn: the load answers on the main
 * looper (an ad for a non-empty unit id, else "no fill"); the view is a brown label whose attachment
 * is the show and whose tap is the click; onAdDismiss follows StandIn.SPLASH_SHOW_MS after the show.
 * A "dl_" unit id is a download ad naming its package (StandIn.pkgName): a tap also runs the
 * download listener's start and then finish. Skips are not simulated.
 */
package com.ptg.adsdk.lib.interf;

import android.view.ViewGroup;

import standin.StandIn;

public class PtgSplashAd {
    public interface AdInteractionListener {
        void onAdShow();

        void onAdClicked();

        void onAdDismiss();

        void onSkippedAd();
    }

    public interface SplashAdLoadListener {
        void onSplashAdLoad(PtgSplashAd ad);

        void onError(int code, String msg);
    }

    private final String unitId;
    private AdInteractionListener interactionListener;
    private PtgAppDownloadListener downloadListener;
    private boolean shown;

    private PtgSplashAd(String unitId) {
        this.unitId = unitId;
    }

    /** timeoutMs is the load budget; the stand-in always answers at once. */
    public static void loadSplashAd(final String unitId, long timeoutMs, final SplashAdLoadListener listener) {
        StandIn.answer(unitId, () -> listener.onSplashAdLoad(new PtgSplashAd(unitId)), listener::onError);
    }

    /** The package a download ad installs, else null. */
    public String getPackageName() {
        return StandIn.pkgName("ptg", unitId);
    }

    /** Ready until shown. */
    public boolean isReady() {
        return !shown;
    }

    public void setSplashInteractionListener(AdInteractionListener listener) {
        interactionListener = listener;
    }

    public void setDownloadListener(PtgAppDownloadListener listener) {
        downloadListener = listener;
    }

    public void show(ViewGroup container) {
        shown = true;
        container.addView(StandIn.adView(container.getContext(), "ptg", unitId, 0xFF6D4C41, () -> {
            if (interactionListener != null) {
                interactionListener.onAdShow();
            }
            StandIn.endSplash(() -> {
                if (interactionListener != null) {
                    interactionListener.onAdDismiss();
                }
            });
        }, this::tap));
    }

    private void tap() {
        if (interactionListener != null) {
            interactionListener.onAdClicked();
        }
        if (StandIn.isDownload(unitId) && downloadListener != null) {
            downloadListener.onDownloadStart();
            downloadListener.onDownloadFinish();
        }
    }
}
