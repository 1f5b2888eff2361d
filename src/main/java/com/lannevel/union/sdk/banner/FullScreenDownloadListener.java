/*
 * Tracks app downloads started from a "tt" full-screen video ad shown through
 * UnionInteractionAdImpl. Each listener sends one active report and one finished report, and
 * ignores the other download callbacks. It follows the same pattern as the express-ad download
 * listener, so each kind of ad gets its own instance.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.report.AdEventReporter;

final class FullScreenDownloadListener implements TTAppDownloadListener {
        final UnionInteractionAdImpl adImpl;
        /**
         * Download progress fires repeatedly, so this flag limits the active report to the first
         * callback.
         */
        private boolean activeReported;
        private boolean finished;

        FullScreenDownloadListener(UnionInteractionAdImpl adImpl) {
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
            // The finished flag keeps duplicate finish callbacks to a single report. The finish
            // helper is skipped when adInfo is null, because it needs the package name.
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
