/*
 * Both splash entry points share one private loadSplash, which takes the success and failure
 * actions as a Consumer and a BiConsumer. The preload overload hands the ad to params.waterfall
 * and fails through LoaderSupport.fail. The waterfall overload calls the listener and fails
 * through LoaderSupport.splashFail. Each wrapper and its AdInfo exist before the SDK request, so
 * the object the listener reports on is the same one that gets delivered. Show, click and close
 * events go through LoaderSupport, and an interstitial close also triggers the slot's next preload
 * round.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;

import com.baidu.mobads.sdk.api.BdAdListener;
import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.baidu.mobads.sdk.api.SplashAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionInteractionAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 百度 (ssp) 加载器: 开屏 SplashAd, 插屏/全屏/激励/瀑布流/默认 ExpressInterstitialAd; 不提供信息流与原生.
 * 百度广告的展示、点击、关闭回调由这里上报并转给包装类的交互监听 (回调时读取).
 */
public final class SspAdLoader {
    static final String ID = "ssp";

    private SspAdLoader() {
    }

    /** 开屏 (预加载): 结果交给 params.waterfall.onAdLoaded. */
    public static void loadSplash(final UnionAdSlot slot, final InteractionAdParams params) {
        // The preload path has no timeout parameter of its own and passes 0.
        loadSplash(slot, 0, impl -> {
            // With no waterfall, nobody receives a preloaded splash, while errors still go through
            // LoaderSupport.fail to any reward or full-screen listener.
            if (params.waterfall != null) {
                params.waterfall.onAdLoaded(impl);
            }
        }, (code, msg) -> LoaderSupport.fail(slot, params, ID, code, msg));
    }

    /** 开屏 (瀑布流): timeout 交给百度的加载. */
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        // listener::onLoad is evaluated right away, so a null listener throws NullPointerException
        // here before any request is made.
        loadSplash(slot, timeout, listener::onLoad,
                (code, msg) -> LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg));
    }

    private static void loadSplash(UnionAdSlot slot, long timeout, final Consumer<UnionSplashAdImpl> onLoad,
                                   final BiConsumer<Integer, String> onFail) {
        // The wrapper is built first because the listener below captures it; the SplashAd only
        // exists once that listener is passed to its constructor.
        final UnionSplashAdImpl impl = new UnionSplashAdImpl(ID);
        impl.setAdInfo(AdInfo.create(slot, ID));
        SplashAd ad = new SplashAd(slot.getUnitId(), new BdAdListener() {
            @Override
            public void onAdLoaded() {
                onLoad.accept(impl);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                onFail.accept(code, msg);
            }

            @Override
            public void onAdShow() {
                LoaderSupport.splashShown(impl);
            }

            @Override
            public void onAdClick() {
                LoaderSupport.splashClicked(impl);
            }

            @Override
            public void onAdClose() {
                LoaderSupport.splashClosed(impl);
            }
        });
        // Attached before load() so the wrapper already holds the ad by the time any load callback
        // can run.
        impl.setBdSplashAd(ad);
        ad.load(timeout);
    }

    /**
     * Waterfall, default, full-screen and reward requests all load one ExpressInterstitialAd.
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

    public static void loadFeed(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "feed");
    }

    public static void loadNative(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "native");
    }

    private static void loadInterstitial(final UnionAdSlot slot, final InteractionAdParams params) {
        final UnionInteractionAdImpl impl = new UnionInteractionAdImpl(ID);
        impl.setAdInfo(AdInfo.create(slot, ID));
        ExpressInterstitialAd ad = new ExpressInterstitialAd(slot.getUnitId(), new BdAdListener() {
            @Override
            public void onAdLoaded() {
                // deliver gives impl to the waterfall if set, or else casts it to
                // UnionRewardVideoAd for the reward listener.
                LoaderSupport.deliver(params, impl);
            }

            @Override
            public void onAdFailed(int code, String msg) {
                LoaderSupport.fail(slot, params, ID, code, msg);
            }

            @Override
            public void onAdShow() {
                LoaderSupport.interstitialShown(impl);
            }

            @Override
            public void onAdClick() {
                LoaderSupport.interstitialClicked(impl);
            }

            @Override
            public void onAdClose() {
                // Besides the close reports, this calls AdPreloader.preloadInteractionAdWf for the
                // slot, which adds a round only while that slot's counter stays under its limit.
                LoaderSupport.interstitialClosed(impl, slot);
            }
        });
        impl.setBdExpressInterstitialAd(ad);
        ad.load();
    }

    /** UnionInteractionAdImpl.render 调用: 把插屏盖在当前 Activity 上. */
    public static void show(ExpressInterstitialAd ad, AdInfo info, Activity activity) {
        // Without an Activity nothing is reported or shown; the render report is sent before show
        // is requested.
        if (activity != null) {
            AdEventReporter.reportRender(info);
            ad.show(activity);
        }
    }
}
