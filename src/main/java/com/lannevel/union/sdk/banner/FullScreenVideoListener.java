/*
 * Handles the playback callbacks of a "tt" full-screen video ad for UnionInteractionAdImpl,
 * reporting show, click, skip, completion and close. onAdShow stores the start time in the shared
 * showTime field. onAdClose reads that field to report how long the ad stayed up, measured from
 * the last onAdShow. Closing also notifies the reward listener and preloads the next interstitial
 * for the slot.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;

final class FullScreenVideoListener implements TTFullScreenVideoAd.FullScreenVideoAdInteractionListener {
        final UnionInteractionAdImpl adImpl;

        FullScreenVideoListener(UnionInteractionAdImpl adImpl) {
            this.adImpl = adImpl;
        }

        @Override
        public void onAdClose() {
            AdEventReporter.reportClose(adImpl.adInfo);
            // The duration is in milliseconds: an ad shown at 10,000 and closed at 25,000 reports
            // 15,000.
            AdEventReporter.reportShowDuration(adImpl.adInfo, (System.currentTimeMillis() - adImpl.showTime));
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClose();
            }
            adImpl.rewardClosed();

            //关闭后预加载广告
            AdPreloader.getInstance().preloadInteractionAdWf(adImpl.adSlot);
        }

        @Override
        public void onAdShow() {
            AdEventReporter.reportShow(adImpl.adInfo);
            adImpl.showTime = System.currentTimeMillis();
            if (adImpl.interactionListener != null) {
                // A full-screen video has no view to hand over, so the app listener receives null.
                adImpl.interactionListener.onAdShow(null);
            }
        }

        @Override
        public void onAdVideoBarClick() {
            AdEventReporter.reportClick(adImpl.adInfo);
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClick(null);
            }
        }

        @Override
        public void onSkippedVideo() {
            AdEventReporter.reportSkip(adImpl.adInfo);
        }

        @Override
        public void onVideoComplete() {
            AdEventReporter.reportVideoComplete(adImpl.adInfo);
        }
    }
