/*
 * Stand-in for the Kuaishou ("ks") interstitial video ad, written for this project (no vendor
 * code): only the members the project calls. showInterstitialAd puts its view over the activity
 * (standin.StandIn.showOver): attaching calls onAdShow and onVideoPlayStart, a tap onAdClicked,
 * the close label onAdClosed and onPageDismiss. Loaded through KsLoader.
 */
package com.kwad.sdk.api;

import android.app.Activity;

public interface KsInterstitialAd {
    void setAdInteractionListener(AdInteractionListener listener);

    void showInterstitialAd(Activity activity, KsShowCallback callback);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }
}
