/*
 * Bridges the show, click, dismiss and skip callbacks of a mep-platform splash to the event
 * reporter, to the app's interaction listener and to MepAdLoader's per-ad reporting. The SDK
 * passes no view, so the app receives null in onAdShow and onAdClick.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.MepAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.ptg.adsdk.lib.interf.PtgSplashAd;

final class PtgInteractionListener implements PtgSplashAd.AdInteractionListener {
    private final UnionSplashAdImpl outer;
    private final UnionSplashAd.InteractionListener listener;
    private final PtgSplashAd ad;

    PtgInteractionListener(UnionSplashAdImpl outer, UnionSplashAd.InteractionListener listener, PtgSplashAd ad) {
        this.outer = outer;
        this.listener = listener;
        this.ad = ad;
    }

    @Override
    public void onAdShow() {
        AdEventReporter.reportShow(outer.adInfo);
        if (listener != null) {
            listener.onAdShow(null);
        }
        // MepAdLoader is called after the app listener, so the listener sees the show first.
        MepAdLoader.reportShow(ad, outer.adInfo);
    }

    @Override
    public void onAdClicked() {
        AdEventReporter.reportClick(outer.adInfo);
        if (listener != null) {
            listener.onAdClick(null);
        }
        MepAdLoader.reportClick(ad, outer.adInfo);
    }

    @Override
    public void onAdDismiss() {
        AdEventReporter.reportClose(outer.adInfo);
        if (listener != null) {
            // A dismissal reaches the app as time-over, while skips arrive separately through
            // onSkippedAd.
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onSkippedAd() {
        AdEventReporter.reportSkip(outer.adInfo);
        if (listener != null) {
            listener.onAdSkip();
        }
        MepAdLoader.reportClick(ad, outer.adInfo);
    }
}
