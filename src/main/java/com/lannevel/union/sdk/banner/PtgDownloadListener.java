/*
 * Reports the start and finish of app downloads launched from a mep-platform splash, and on finish
 * hands the package name to AdDownloadFinishHelper. Unlike AppDownloadTracker, it keeps no flags,
 * so every SDK callback is reported.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.ptg.adsdk.lib.interf.PtgAppDownloadListener;

final class PtgDownloadListener implements PtgAppDownloadListener {
    private final UnionSplashAdImpl outer;

    PtgDownloadListener(UnionSplashAdImpl outer) {
        this.outer = outer;
    }

    @Override
    public void onDownloadStart() {
        AdEventReporter.reportDownloadStart(outer.adInfo);
    }

    @Override
    public void onDownloadFinish() {
        AdEventReporter.reportDownloadFinished(outer.adInfo);
        // This step is skipped without ad info, since the package name comes from it.
        if (outer.adInfo != null) {
            AdDownloadFinishHelper.handleDownloadFinished(outer.adInfo.pkgName, outer.adInfo);
        }
    }

    @Override
    public void onInstalled() {
    }
}
