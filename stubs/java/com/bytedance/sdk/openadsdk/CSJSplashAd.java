/*
 * Stand-in for the bytedance ad SDK's splash ad (no vendor code); the load call of TTAdNative
 * creates it. Attaching its view is the show, a tap the click (see standin.StandIn); the splash
 * closes as time over standin.StandIn.SPLASH_SHOW_MS after its show.
 */
package com.bytedance.sdk.openadsdk;

import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationSplashManager;

import java.util.Map;

public interface CSJSplashAd {
    View getSplashView();

    int getInteractionType();

    void setSplashAdListener(SplashAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    /** Mediation state of the splash (used when it was loaded for the mediation). */
    MediationSplashManager getMediationManager();

    /** "title", "app_name" and, for a download ad, "package_name". */
    Map<String, Object> getMediaExtraInfo();

    interface SplashAdListener {
        void onSplashAdShow(CSJSplashAd ad);

        void onSplashAdClick(CSJSplashAd ad);

        void onSplashAdClose(CSJSplashAd ad, int closeType);
    }
}
