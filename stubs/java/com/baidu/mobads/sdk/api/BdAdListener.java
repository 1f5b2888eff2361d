/*
 * Stand-in, written for this project (no vendor code): the listener of the Baidu ("ssp") stand-in
 * ads SplashAd and ExpressInterstitialAd.
 */
package com.baidu.mobads.sdk.api;

public interface BdAdListener {
    void onAdLoaded();

    void onAdFailed(int code, String msg);

    void onAdShow();

    void onAdClick();

    void onAdClose();
}
