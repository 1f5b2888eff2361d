/*
 * Adapts the interstitial callbacks of the "ks" source for UnionInteractionAdImpl. Clicks, shows
 * and closes go to the app's InteractionListener with a null view and are then reported. Page
 * dismiss, skip and video playback callbacks are ignored. Closing also tells the reward listener
 * and preloads the next interstitial for the same slot.
 */
package com.lannevel.union.sdk.banner;

import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;

final class KsInteractionListener implements KsInterstitialAd.AdInteractionListener {
        final UnionInteractionAdImpl adImpl;

        KsInteractionListener(UnionInteractionAdImpl adImpl) {
            this.adImpl = adImpl;
        }

        @Override
        public void onAdClicked() {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClick(null);
            }
            AdEventReporter.reportClick(adImpl.adInfo);
        }

        @Override
        public void onAdShow() {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdShow(null);
            }

            if (adImpl.adInfo != null) {
                // Marks the ad info as "ks" at show time, so later reports and package checks use
                // this source.
                adImpl.adInfo.source = "ks";
            }

            // The non-preload report is added only when preload is false. The common show report
            // follows in both cases.
            if (!adImpl.preload) {
                AdEventReporter.reportNonPreloadShow(adImpl.adInfo);
            }

            AdEventReporter.reportShow(adImpl.adInfo);
        }

        @Override
        public void onAdClosed() {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClose();
            }
            // The order on close is: app listener, then reward listener, then the close report,
            // then the preload for adSlot.
            adImpl.rewardClosed();
            AdEventReporter.reportClose(adImpl.adInfo);
            AdPreloader.getInstance().preloadInteractionAdWf(adImpl.adSlot);
        }

        @Override
        public void onPageDismiss() {

        }

        @Override
        public void onVideoPlayError(int errorCode, int extra) {

        }

        @Override
        public void onSkippedAd() {

        }

        @Override
        public void onVideoPlayStart() {

        }

        @Override
        public void onVideoPlayEnd() {

        }
    }
