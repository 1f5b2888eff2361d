/*
 * Reports download progress for a "tt" express interstitial ad that downloads an app, using the ad
 * info held by the owning UnionInteractionAdImpl. Each listener instance sends at most one active
 * report and at most one finished report, and two flags enforce this. The paused, failed,
 * installed and idle callbacks do nothing.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.report.AdEventReporter;

final class ExpressDownloadListener implements TTAppDownloadListener {
        final UnionInteractionAdImpl adImpl;
        /**
         * Progress callbacks arrive many times during one download, so this flag is set after the
         * first active report to keep it to a single event.
         */
        private boolean activeReported;
        private boolean finished;

        ExpressDownloadListener(UnionInteractionAdImpl adImpl) {
            this.adImpl = adImpl;
        }

        @Override
        public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
            if (!activeReported) {
                AdEventReporter.reportDownloadActive(adImpl.adInfo);
                activeReported = true;
            }
        }

        @Override
        public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

        }

        @Override
        public void onDownloadFinished(long totalBytes, String fileName, String appName) {
            // Later finish calls do nothing. The finish helper runs only when adInfo is set,
            // because it needs the package name. The finished report is sent with adInfo even when
            // adInfo is null.
            if (!finished) {
                AdEventReporter.reportDownloadFinished(adImpl.adInfo);
                if (adImpl.adInfo != null) {
                    AdDownloadFinishHelper.handleDownloadFinished(adImpl.adInfo.pkgName, adImpl.adInfo);
                }
                finished = true;
            }
        }

        @Override
        public void onInstalled(String fileName, String appName) {

        }

        @Override
        public void onIdle() {

        }
    }
