/*
 * Forwards click, close and show callbacks of a gm-platform splash to the event reporter and to
 * the app's interaction listener, skipping the listener when it is null. Unlike the plain tt
 * listener, it reports close through the mediation variant and, on show, also hands the ad's
 * mediation manager to GmAdLoader.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.preload.PreloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;

final class CsjMediationSplashListener implements CSJSplashAd.SplashAdListener {
    private final UnionSplashAdImpl outer;
    private final UnionSplashAd.InteractionListener listener;
    private final CSJSplashAd splashAd;

    CsjMediationSplashListener(UnionSplashAdImpl outer, CSJSplashAd splashAd, UnionSplashAd.InteractionListener listener) {
        this.outer = outer;
        this.splashAd = splashAd;
        this.listener = listener;
    }

    @Override
    public void onSplashAdClick(CSJSplashAd ad) {
        AdEventReporter.reportClick(outer.adInfo);
        if (listener != null) {
            listener.onAdClick(ad.getSplashView());
        }
    }

    @Override
    public void onSplashAdClose(CSJSplashAd ad, int type) {
        AdEventReporter.reportMediationClose(outer.adInfo);
        if (listener != null) {
            // A close of any type reaches the app as time-over, because the close type is not
            // inspected.
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        GmAdLoader.reportShow(splashAd.getMediationManager(), outer.adInfo);
        AdEventReporter.reportShow(outer.adInfo);
        if (listener != null) {
            listener.onAdShow(ad.getSplashView());
        }
        // PreloadTracker needs the report URL from the ad info, so the call is skipped when no ad
        // info is attached.
        if (outer.adInfo != null) {
            PreloadTracker.trackShow(outer.adInfo.reportUrl);
        }
    }
}
