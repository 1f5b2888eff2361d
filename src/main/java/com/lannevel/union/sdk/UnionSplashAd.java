/*
 * Describes a splash ad that can hold any of several platform objects: SplashAd, CSJSplashAd,
 * KsSplashScreenAd, com.noah.api.SplashAd, SplashAD or a plain splash View. Each has its own
 * accessor pair. render takes the container to draw into and returns a boolean. The load listener
 * receives the ad, an error, or a timeout, and can take part in a zoom-out step through
 * isSupportZoomOut and onZoomOut.
 */
package com.lannevel.union.sdk;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.splash.SplashAD;

/**
 * 开屏广告.
 */
public interface UnionSplashAd {
    AdInfo getAdInfo();

    SplashAd getBdSplashAd();

    String getCacheTime();

    String getCpm();

    /**
     * Returns the same CSJSplashAd type as getTTSplashAd, but is filled through its own setter,
     * setGromoreSplashAd.
     */
    CSJSplashAd getGromoreSplashAd();

    String getId();

    InteractionListener getInteractionListener();

    KsSplashScreenAd getKsSplashAd();

    com.noah.api.SplashAd getNoahSplashAd();

    String getPkgName();

    SplashAD getSplashAD();

    CSJSplashAd getTTSplashAd();

    View getVivoSplashView();

    String getWfSort();

    boolean isValid();

    boolean render(ViewGroup contain);

    void setAdInfo(AdInfo info);

    void setBdSplashAd(SplashAd splashAd);

    void setGromoreSplashAd(CSJSplashAd splashAd);

    void setInteractionListener(InteractionListener listener);

    void setNoahSplashAd(com.noah.api.SplashAd splashAd);

    void setSplashAd(SplashAD splashAd);

    void setVivoSplashAdView(View splashView);

    String source();

    /** 开屏广告交互监听. */
    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    /** 开屏广告加载监听. */
    interface UnionSplashAdListener {
        void onError(int code, String message);

        void onTimeout();

        boolean isSupportZoomOut();

        void onZoomOut();

        void onLoad(UnionSplashAd ad);
    }
}
