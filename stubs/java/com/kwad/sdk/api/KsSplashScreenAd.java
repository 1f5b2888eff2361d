/*
 * Stand-in for the Kuaishou ("ks") splash ad, written for this project (no vendor code): only the
 * members the project calls. Its view (standin.StandIn) calls onAdShowStart when attached to a
 * window and onAdClicked on a tap; onAdShowEnd follows standin.StandIn.SPLASH_SHOW_MS after the
 * show. Loaded through KsLoader.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public interface KsSplashScreenAd {
    /** True until the splash view has been shown. */
    boolean isAdEnable();

    View getView(Activity activity, SplashScreenAdInteractionListener listener);

    interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String msg);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();

        void onDownloadTipsDialogCancel();
    }
}
