/*
 * Loads ads through KsLoader and routes every result either to an InteractionAdParams or to a
 * splash listener. Each load builds its AdInfo before the request so the callback can attach it to
 * the wrapper it creates. Interstitial results go through LoaderSupport.deliver, which prefers an
 * attached waterfall over the reward listener, and Draw results go through deliverFeed. Failures
 * go through LoaderSupport.fail or splashFail, which report the error and may let a waterfall try
 * its next entry. Neither splash overload passes a timeout to the SDK.
 */
package com.lannevel.union.sdk.loader;

import com.kwad.sdk.api.KsDrawAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.kwad.sdk.api.KsLoader;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionInteractionAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * 快手 (ks) 加载器: 开屏 KsSplashScreenAd, 插屏/全屏/激励/瀑布流/默认 KsInterstitialAd, 信息流/原生 KsDrawAd.
 * 展示、点击、关闭由 UnionSplashAdImpl、KsInteractionListener 与 DrawVideoAdImpl 自己接上.
 */
public final class KsAdLoader {
    /**
     * Network id stored in AdInfo, error reports and waterfall retry calls.
     */
    static final String ID = "ks";

    private KsAdLoader() {
    }

    /** 开屏 (预加载): 结果交给 params.waterfall.onAdLoaded. */
    public static void loadSplash(final UnionAdSlot slot, final InteractionAdParams params) {
        final AdInfo info = AdInfo.create(slot, ID);
        KsLoader.loadSplashScreenAd(slot.getUnitId(), new KsLoader.Listener<KsSplashScreenAd>() {
            @Override
            public void onLoaded(KsSplashScreenAd ad) {
                // This preload path hands a loaded splash only to a waterfall; params without one
                // get no success callback.
                if (params.waterfall != null) {
                    params.waterfall.onAdLoaded(new UnionSplashAdImpl(ad, info));
                }
            }

            @Override
            public void onError(int code, String msg) {
                // Unlike a success, an error still reaches the reward and full-screen listeners
                // when no waterfall is attached.
                LoaderSupport.fail(slot, params, ID, code, msg);
            }
        });
    }

    /** 开屏 (瀑布流): 快手不带超时. */
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, final boolean autoRetry) {
        final AdInfo info = AdInfo.create(slot, ID);
        KsLoader.loadSplashScreenAd(slot.getUnitId(), new KsLoader.Listener<KsSplashScreenAd>() {
            @Override
            public void onLoaded(KsSplashScreenAd ad) {
                listener.onLoad(new UnionSplashAdImpl(ad, info));
            }

            @Override
            public void onError(int code, String msg) {
                // With autoRetry and a waterfall that is not exhausted, the next network is tried;
                // otherwise listener.onError gets the code and message.
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg);
            }
        });
    }

    /**
     * Waterfall, default, full-screen and reward requests all load the same KsInterstitialAd
     * through loadInterstitial.
     */
    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        loadInterstitial(slot, params);
    }

    public static void loadDefault(UnionAdSlot slot, InteractionAdParams params) {
        loadInterstitial(slot, params);
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, InteractionAdParams params) {
        loadInterstitial(slot, params);
    }

    public static void loadRewardVideo(UnionAdSlot slot, InteractionAdParams params) {
        loadInterstitial(slot, params);
    }

    /**
     * Feed and native requests both go through loadDraw.
     */
    public static void loadFeed(UnionAdSlot slot, InteractionAdParams params) {
        loadDraw(slot, params);
    }

    public static void loadNative(UnionAdSlot slot, InteractionAdParams params) {
        loadDraw(slot, params);
    }

    private static void loadInterstitial(final UnionAdSlot slot, final InteractionAdParams params) {
        final AdInfo info = AdInfo.create(slot, ID);
        KsLoader.loadInterstitialAd(slot.getUnitId(), new KsLoader.Listener<KsInterstitialAd>() {
            @Override
            public void onLoaded(KsInterstitialAd ad) {
                // The wrapper learns whether AdPreloader made this request from params.tag; when
                // there is no waterfall, deliver casts the wrapper to UnionRewardVideoAd for the
                // reward listener, so that path relies on UnionInteractionAdImpl being one.
                LoaderSupport.deliver(params, new UnionInteractionAdImpl(ad, info, LoaderSupport.isPreload(params), slot));
            }

            @Override
            public void onError(int code, String msg) {
                LoaderSupport.fail(slot, params, ID, code, msg);
            }
        });
    }

    /** 每条 KsDrawAd 一个 DrawVideoAdImpl, 以 RewardVideoAdWrapper 交付. */
    private static void loadDraw(final UnionAdSlot slot, final InteractionAdParams params) {
        final AdInfo info = AdInfo.create(slot, ID);
        // slot.getAdCount() sets how many Draw ads are requested; each one becomes its own
        // DrawVideoAdImpl sharing this request's single AdInfo and the slot's scene.
        KsLoader.loadDrawAd(slot.getUnitId(), slot.getAdCount(), new KsLoader.Listener<List<KsDrawAd>>() {
            @Override
            public void onLoaded(List<KsDrawAd> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (KsDrawAd ad : ads) {
                    feedAds.add(new DrawVideoAdImpl(ad, info, slot.getScene(), slot));
                }
                // An empty list still yields one RewardVideoAdWrapper holding zero ads, which is
                // delivered like any other result.
                LoaderSupport.deliverFeed(slot, params, feedAds);
            }

            @Override
            public void onError(int code, String msg) {
                LoaderSupport.fail(slot, params, ID, code, msg);
            }
        });
    }
}
