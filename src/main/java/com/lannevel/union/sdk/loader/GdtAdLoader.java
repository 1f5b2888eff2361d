/*
 * Each load creates the platform object from the shared context and the slot's unit id, and builds
 * the AdInfo from the slot before the request. It attaches the platform object and the AdInfo to a
 * wrapper created up front only once the SDK reports a load. The same wrapper is captured by the
 * later exposure, click and close callbacks, so events after display reach the object the caller
 * received. Splash and interstitial requests fetch without showing; showAd and show display them
 * later.
 */
package com.lannevel.union.sdk.loader;

import android.app.Activity;
import android.view.ViewGroup;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionInteractionAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.waterfall.AdInfoData;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.nativ.AppMiitInfo;
import com.qq.e.ads.nativ.NativeUnifiedAD;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiConsumer;
import java.util.function.Consumer;

/**
 * 广点通 (gdt) 加载器: 开屏 SplashAD, 插屏/全屏/激励/瀑布流/默认 UnifiedInterstitialAD, 信息流/原生
 * NativeUnifiedADData. 开屏与插屏的展示、点击、关闭回调由这里转给包装类的交互监听并上报;
 * 原生广告的回调由 DrawVideoAdImpl 自己接上.
 */
public final class GdtAdLoader {
    static final String ID = "gdt";
    /** 展示时没有可用的 Activity. */
    static final int NO_ACTIVITY = 60010;

    private GdtAdLoader() {
    }

    /** 开屏 (预加载): 结果交给 params.waterfall.onAdLoaded. */
    public static void loadSplash(final UnionAdSlot slot, final InteractionAdParams params) {
        // Passes 0 as the SplashAD timeout on the preload path. A loaded splash is dropped when
        // params has no waterfall.
        loadSplashAd(slot, 0, impl -> {
            if (params.waterfall != null) {
                params.waterfall.onAdLoaded(impl);
            }
        }, (code, msg) -> LoaderSupport.fail(slot, params, ID, code, msg));
    }

    /** 开屏 (瀑布流): 超时交给 SDK 的加载. */
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        // The waterfall timeout goes to SplashAD, and a failure carries autoRetry and the
        // waterfall to LoaderSupport.splashFail.
        loadSplashAd(slot, timeout, listener::onLoad,
                (code, msg) -> LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg));
    }

    /**
     * Waterfall, default, full-screen and reward requests all load a UnifiedInterstitialAD; feed
     * and native requests both load NativeUnifiedADData.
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
        loadNativeAds(slot, params);
    }

    public static void loadNative(UnionAdSlot slot, InteractionAdParams params) {
        loadNativeAds(slot, params);
    }

    /** UnionSplashAdImpl.render 调用: 广告视图由 SDK 放进容器. */
    public static void showAd(ViewGroup container, SplashAD ad, AdInfo adInfo) {
        ad.showAd(container);
    }

    /** UnionInteractionAdImpl.render 调用: 盖在当前 Activity 上展示; 没有 Activity 时上报错误. */
    public static void show(UnifiedInterstitialAD ad, AdInfo adInfo, Activity activity) {
        // A finishing Activity counts as absent, the same as null.
        if (activity == null || activity.isFinishing()) {
            // With a null adInfo the error is reported with an empty unit id; in either case the
            // ad is not shown.
            AdEventReporter.reportError(adInfo == null ? "" : adInfo.adUnitId, ID, NO_ACTIVITY, "no activity");
            return;
        }
        ad.showFullScreenAD(activity);
    }

    private static void loadSplashAd(UnionAdSlot slot, long timeout, final Consumer<UnionSplashAdImpl> onLoad,
                                     final BiConsumer<Integer, String> onFail) {
        // Built from the slot as it is now; later changes to the slot do not reach this AdInfo.
        final AdInfo info = AdInfo.create(slot, ID);
        // Created before the load so the exposure, click and dismiss callbacks can refer to it;
        // its ad and AdInfo are set only in onADLoaded.
        final UnionSplashAdImpl impl = new UnionSplashAdImpl(ID);
        // A one-element array lets the anonymous listener reach the SplashAD built alongside it,
        // because a local variable cannot be read inside its own initializer.
        final SplashAD[] ad = new SplashAD[1];
        ad[0] = new SplashAD(LoaderSupport.context(), slot.getUnitId(), new SplashAD.Listener() {
            @Override
            public void onADLoaded() {
                impl.setSplashAd(ad[0]);
                impl.setAdInfo(info);
                onLoad.accept(impl);
            }

            @Override
            public void onNoAD(AdError error) {
                // Passes the SDK's code and message to onFail unchanged.
                onFail.accept(error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                LoaderSupport.splashShown(impl);
            }

            @Override
            public void onADClicked() {
                LoaderSupport.splashClicked(impl);
            }

            @Override
            public void onADDismissed() {
                LoaderSupport.splashClosed(impl);
            }
        }, timeout);
        // Only fetches; display happens later through showAd.
        ad[0].fetchAdOnly();
    }

    private static void loadInterstitial(final UnionAdSlot slot, final InteractionAdParams params) {
        final AdInfo info = AdInfo.create(slot, ID);
        final UnionInteractionAdImpl impl = new UnionInteractionAdImpl(ID);
        // Uses the same one-element array as the splash load, so the listener can reach the
        // interstitial it is built with.
        final UnifiedInterstitialAD[] ad = new UnifiedInterstitialAD[1];
        ad[0] = new UnifiedInterstitialAD(LoaderSupport.context(), slot.getUnitId(), new UnifiedInterstitialAD.Listener() {
            @Override
            public void onADReceive() {
                impl.setUnifiedInterstitialAD(ad[0]);
                impl.setAdInfo(info);
                // Delivery happens only here, after the wrapper has both its ad and its AdInfo.
                LoaderSupport.deliver(params, impl);
            }

            @Override
            public void onNoAD(AdError error) {
                LoaderSupport.fail(slot, params, ID, error.getErrorCode(), error.getErrorMsg());
            }

            @Override
            public void onADExposure() {
                LoaderSupport.interstitialShown(impl);
            }

            @Override
            public void onADClicked() {
                LoaderSupport.interstitialClicked(impl);
            }

            @Override
            public void onADClosed() {
                // Unlike the shown and clicked callbacks, the close callback also receives the
                // slot.
                LoaderSupport.interstitialClosed(impl, slot);
            }
        });
        // Only loads; show later calls showFullScreenAD on an Activity.
        ad[0].loadFullScreenAD();
    }

    /** 每条 NativeUnifiedADData 一个 DrawVideoAdImpl, 以 RewardVideoAdWrapper 交付. */
    private static void loadNativeAds(final UnionAdSlot slot, final InteractionAdParams params) {
        // loadData requests the slot's ad count, which defaults to 1. No array is needed here
        // because each ad arrives as its own NativeUnifiedADData.
        new NativeUnifiedAD(LoaderSupport.context(), slot.getUnitId(), new NativeUnifiedAD.Listener() {
            @Override
            public void onADLoaded(List<NativeUnifiedADData> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                for (NativeUnifiedADData data : ads) {
                    // A fresh AdInfo for each ad keeps each ad's title, icon, package and request
                    // id apart.
                    AdInfo info = AdInfo.create(slot, ID);
                    info.title = data.getTitle();
                    info.iconUrl = data.getIconUrl();
                    info.isApp = data.isAppAd();
                    // Unlike the tt and adx loaders, this applies no factor of 1000 to the
                    // duration.
                    info.videoDuration = data.getVideoDuration();
                    Object requestId = data.getExtraInfo().get("request_id");
                    // A missing request_id becomes an empty string; any other value is stored
                    // through String.valueOf, so 123 becomes "123".
                    info.requestId = requestId == null ? "" : String.valueOf(requestId);
                    AppMiitInfo app = data.getAppMiitInfo();
                    // App name and package name stay null when the ad has no AppMiitInfo.
                    if (app != null) {
                        info.appName = app.getAppName();
                        info.pkgName = app.getPackageName();
                    }
                    // The slot's scene is passed as a separate argument, which the tt and adx
                    // wrappers are not given.
                    feedAds.add(new DrawVideoAdImpl(data, info, slot.getScene(), slot));
                }
                LoaderSupport.deliverFeed(slot, params, feedAds);
            }

            @Override
            public void onNoAD(AdError error) {
                LoaderSupport.fail(slot, params, ID, error.getErrorCode(), error.getErrorMsg());
            }
        }).loadData(slot.getAdCount());
    }
}
