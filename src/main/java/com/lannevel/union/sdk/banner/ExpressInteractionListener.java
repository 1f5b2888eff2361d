/*
 * Bridges the callbacks of a "tt" native express interstitial to the owning
 * UnionInteractionAdImpl. Each event goes first to the app's optional InteractionListener and is
 * then reported. A successful render triggers the actual display on the current activity, so
 * showing depends on render() having attached this listener and started the express render. On
 * dismissal, the reward listener is also notified and the next interstitial for the same slot
 * starts preloading.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

final class ExpressInteractionListener implements TTNativeExpressAd.AdInteractionListener {
        final UnionInteractionAdImpl adImpl;

        ExpressInteractionListener(UnionInteractionAdImpl adImpl) {
            this.adImpl = adImpl;
        }

        @Override
        public void onAdClicked(View view, int type) {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClick(view);
            }
            AdEventReporter.reportClick(adImpl.adInfo);
        }

        @Override
        public void onAdShow(View view, int type) {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdShow(view);
            }

            if (adImpl.adInfo != null) {
                // The source tag is set to "tt" at show time, so later reports and the package
                // checks in getAppName and getPkgName see this source.
                adImpl.adInfo.source = "tt";
            }

            // When the preload flag is false, the ad gets an extra non-preload report before the
            // common show report.
            if (!adImpl.preload) {
                AdEventReporter.reportNonPreloadShow(adImpl.adInfo);
            }
            AdEventReporter.reportShow(adImpl.adInfo);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onRenderSuccess(view, width, height);
            }
            // Display waits until rendering succeeds. A render failure is only forwarded to the
            // app, and the ad is not shown.
            adImpl.expressAd.showInteractionExpressAd(UnionActivityUtils.getInstance().getCurrentActivity());
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onRenderFail(view, msg, code);
            }
        }

        @Override
        public void onAdDismiss() {
            if (adImpl.interactionListener != null) {
                adImpl.interactionListener.onAdClose();
            }
            adImpl.rewardClosed();
            AdEventReporter.reportClose(adImpl.adInfo);
            //关闭后预加载广告
            AdPreloader.getInstance().preloadInteractionAdWf(adImpl.adSlot);
        }
    }
