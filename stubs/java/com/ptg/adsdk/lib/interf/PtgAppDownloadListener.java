/*
 * Stand-in for the ptg ("mep") SDK's app download listener, written for this project (no vendor
 * code). PtgSplashAd calls start and finish on a tap of a download ad; install is not simulated.
 */
package com.ptg.adsdk.lib.interf;

public interface PtgAppDownloadListener {
    void onDownloadStart();

    void onDownloadFinish();

    void onInstalled();
}
