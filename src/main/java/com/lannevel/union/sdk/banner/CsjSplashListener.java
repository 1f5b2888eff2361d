/*
 * Forwards click, close and show callbacks of a tt-platform splash to the event reporter and to
 * the app's interaction listener, which may be null and is then skipped. On show, it also passes
 * the ad's report URL to PreloadTracker when ad info is present.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.preload.PreloadTracker;
import com.lannevel.union.sdk.report.AdEventReporter;

final class CsjSplashListener implements CSJSplashAd.SplashAdListener {
    private final UnionSplashAdImpl outer;
    private final UnionSplashAd.InteractionListener listener;

    CsjSplashListener(UnionSplashAdImpl outer, UnionSplashAd.InteractionListener listener) {
        this.outer = outer;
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
        AdEventReporter.reportClose(outer.adInfo);
        if (listener != null) {
            // Every close type, a skip included, reaches the app as time-over, and onAdSkip is
            // never called from this class.
            listener.onAdTimeOver();
        }
    }

    @Override
    public void onSplashAdShow(CSJSplashAd ad) {
        AdEventReporter.reportShow(outer.adInfo);
        if (listener != null) {
            listener.onAdShow(ad.getSplashView());
        }
        if (outer.adInfo != null) {
            PreloadTracker.trackShow(outer.adInfo.reportUrl);
        }
    }
}
