/*
 * Reports download events of a splash ad to the event reporter on behalf of the owning
 * UnionSplashAdImpl, whose adInfo it reads at each callback. Repeated progress and finish
 * callbacks are collapsed, so each is reported at most once per tracker instance.
 */
package com.lannevel.union.sdk.banner;

import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.report.AdEventReporter;

final class AppDownloadTracker implements TTAppDownloadListener {
    private final UnionSplashAdImpl outer;
    private boolean activeReported;
    private boolean finishReported;

    AppDownloadTracker(UnionSplashAdImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
        // Progress callbacks repeat while bytes arrive, and this flag limits the report to the
        // first one.
        if (!activeReported) {
            AdEventReporter.reportDownloadActive(outer.adInfo);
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
        // The finish flag is set only after both the report and the package handoff have run, so a
        // second finish callback does nothing.
        if (!finishReported) {
            AdEventReporter.reportDownloadFinished(outer.adInfo);
            // The package handoff reads pkgName from the ad info, so it runs only when adInfo is
            // set.
            if (outer.adInfo != null) {
                AdDownloadFinishHelper.handleDownloadFinished(outer.adInfo.pkgName, outer.adInfo);
            }
            finishReported = true;
        }
    }

    @Override
    public void onInstalled(String fileName, String appName) {
    }

    @Override
    public void onIdle() {
    }
}
