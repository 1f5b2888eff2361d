/*
 * Describes an interstitial ad that can be backed by one of several platform objects:
 * ExpressInterstitialAd, TTFullScreenVideoAd, KsInterstitialAd or UnifiedInterstitialAD. Each has
 * its own getter, and some also have a setter. Shared metadata getters, lifecycle calls and an
 * interaction listener cover click, show, close and render results. GdtAdLoader sets the
 * UnifiedInterstitialAD and the AdInfo once a load succeeds.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

/**
 * 插屏广告.
 */
public interface UnionInteractionAd {
    String getAct();

    AdInfo getAdInfo();

    String getAppName();

    ExpressInterstitialAd getBdExpressInterstitialAd();

    String getCacheTime();

    String getCpm();

    String getId();

    InteractionListener getInteractionListener();

    KsInterstitialAd getKsInterstitialAd();

    String getPkgName();

    String getSource();

    TTFullScreenVideoAd getTTFullScreenVideoAd();

    String getTitle();

    int getType();

    UnifiedInterstitialAD getUnifiedInterstitialAD();

    String getWfSort();

    boolean isValid();

    void release();

    void render();

    void resume();

    void setAdInfo(AdInfo adInfo);

    void setBdExpressInterstitialAd(ExpressInterstitialAd interstitialAd);

    void setInteractionListener(InteractionListener listener);

    void setUnifiedInterstitialAD(UnifiedInterstitialAD ad);

    String source();

    /** 插屏广告交互监听. */
    interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdClose();

        void onRenderSuccess(View view, float width, float height);

        void onRenderFail(View view, String msg, int code);
    }
}
