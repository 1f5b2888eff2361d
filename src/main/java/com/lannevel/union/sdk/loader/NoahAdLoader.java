/*
 * Loads splash ads through SplashAd.loadAd with a single listener that serves both the load result
 * and the later show, click and close events. On load it stores a UnionSplashAdImpl, holding the
 * ad and a fresh AdInfo, in the listener's impl field. The event callbacks then pass that same
 * impl to LoaderSupport, which reports each event and forwards it to the app's interaction
 * listener.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.waterfall.AdInfoData;
import com.noah.api.SplashAd;

/**
 * noah 加载器：只提供开屏。展示、点击、关闭回调由这里转给开屏的交互监听。
 */
public final class NoahAdLoader {
    static final String ID = "noah";

    private NoahAdLoader() {
    }

    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        SplashAd.loadAd(slot.getUnitId(), timeout, new SplashAd.SplashAdListener() {
            // Set only in onAdLoaded; the show, click and close callbacks read it, so they rely on
            // a successful load having come first, and before that it is null.
            UnionSplashAdImpl impl;

            @Override
            public void onAdLoaded(SplashAd ad) {
                impl = new UnionSplashAdImpl(ID);
                impl.setNoahSplashAd(ad);
                impl.setAdInfo(AdInfo.create(slot, ID));
                listener.onLoad(impl);
            }

            @Override
            public void onAdError(int code, String msg) {
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg);
            }

            @Override
            public void onAdShown() {
                LoaderSupport.splashShown(impl);
            }

            @Override
            public void onAdClicked() {
                LoaderSupport.splashClicked(impl);
            }

            @Override
            public void onAdClosed() {
                LoaderSupport.splashClosed(impl);
            }
        });
    }

    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        // Waterfall requests fail with code -2, letting an attached waterfall try its next entry.
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }
}
