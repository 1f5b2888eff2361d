/*
 * Every load builds a TTAdNative from the shared context and an AdSlot from the UnionAdSlot (unit
 * id, ad count and express width). It then wraps each platform ad together with an AdInfo and
 * hands it to LoaderSupport, to params.waterfall, or to the splash listener. Failures go to
 * LoaderSupport.fail or splashFail, tagged "tt". Waterfall, full-screen and reward requests share
 * one full-screen video path, and default and native requests share the express path. Install
 * tracking keeps a static map from package name to AdInfo and registers one broadcast receiver on
 * first use.
 */
package com.lannevel.union.sdk.loader;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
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

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Consumer;

/**
 * 穿山甲 (tt) 加载器: 开屏 CSJSplashAd, 全屏/激励/瀑布流 TTFullScreenVideoAd, 默认插屏 TTNativeExpressAd,
 * 信息流 TTDrawFeedAd, 原生 TTNativeExpressAd. 同时是下载完成的钩子: 记下包名, 等系统报告该包已安装后上报.
 */
public final class AdDownloadFinishHelper {
    /**
     * Source tag written into every AdInfo and every failure report from this loader.
     */
    static final String ID = "tt";

    /** 下载完成、尚未安装的包名 -> 广告信息. */
    private static final Map<String, AdInfo> PENDING_INSTALLS = new HashMap<>();
    /**
     * Stays null until the first tracked download; after that, the same receiver serves every
     * later package.
     */
    private static BroadcastReceiver installReceiver;

    private AdDownloadFinishHelper() {
    }

    /** 开屏 (预加载): 结果交给 params.waterfall.onAdLoaded. */
    public static void loadSplash(final UnionAdSlot slot, final InteractionAdParams params) {
        // Passes 0 as the timeout; the waterfall overload passes its own timeout instead.
        adNative().loadSplashAd(adSlot(slot), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                // Without a waterfall in params, the loaded splash is dropped, because nothing
                // else receives it.
                if (params.waterfall != null) {
                    params.waterfall.onAdLoaded(new UnionSplashAdImpl(ad, info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType())));
                }
            }

            @Override
            public void onError(int code, String message) {
                LoaderSupport.fail(slot, params, ID, code, message);
            }
        }, 0);
    }

    /** 开屏 (瀑布流): 超时交给 SDK 的加载. */
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        // The timeout is narrowed to int for the SDK call, so it must fit in an int; 3000 stays
        // 3000.
        adNative().loadSplashAd(adSlot(slot), new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                listener.onLoad(new UnionSplashAdImpl(ad, info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType())));
            }

            @Override
            public void onError(int code, String message) {
                // The autoRetry flag and the waterfall travel with the error so that
                // LoaderSupport.splashFail has the whole context of the failed entry.
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, message);
            }
        }, (int) timeout);
    }

    /**
     * Waterfall, full-screen and reward requests all load a TTFullScreenVideoAd; the wrapper
     * differs only in the preload flag read from params.
     */
    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        loadFullScreen(slot, params);
    }

    public static void loadFullScreenVideo(UnionAdSlot slot, InteractionAdParams params) {
        loadFullScreen(slot, params);
    }

    public static void loadRewardVideo(UnionAdSlot slot, InteractionAdParams params) {
        loadFullScreen(slot, params);
    }

    /** 默认: 模板插屏, 交付第一条. */
    public static void loadDefault(final UnionAdSlot slot, final InteractionAdParams params) {
        // Wraps only ads.get(0). Any further ads are dropped, and an empty list ends in
        // IndexOutOfBoundsException.
        loadExpress(slot, params, ads -> {
            TTNativeExpressAd ad = ads.get(0);
            LoaderSupport.deliver(params, new UnionInteractionAdImpl(ad,
                    info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType()), LoaderSupport.isPreload(params), slot));
        });
    }

    /** 信息流: 每条 draw 视频一个 DrawVideoAdImpl. */
    public static void loadFeed(final UnionAdSlot slot, final InteractionAdParams params) {
        adNative().loadDrawFeedAd(adSlot(slot), new TTAdNative.DrawFeedAdListener() {
            @Override
            public void onDrawFeedAdLoad(List<TTDrawFeedAd> ads) {
                List<UnionFeedAd> feedAds = new ArrayList<>();
                // Each draw ad gets its own AdInfo, so the title, package and duration of one ad
                // do not carry over to the next.
                for (TTDrawFeedAd ad : ads) {
                    AdInfo info = info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType());
                    // The SDK duration is in seconds; multiplying fills the millisecond field, so
                    // 15.5 becomes 15500.0.
                    info.videoDuration = ad.getVideoDuration() * 1000;
                    feedAds.add(new DrawVideoAdImpl(ad, info, slot));
                }
                // The list is delivered once, after every ad in it has been wrapped.
                LoaderSupport.deliverFeed(slot, params, feedAds);
            }

            @Override
            public void onError(int code, String message) {
                LoaderSupport.fail(slot, params, ID, code, message);
            }
        });
    }

    /** 原生: 每条模板广告一个 DrawVideoAdImpl. */
    public static void loadNative(final UnionAdSlot slot, final InteractionAdParams params) {
        // Unlike loadDefault, this wraps every express ad in the list and delivers them all as a
        // feed.
        loadExpress(slot, params, ads -> {
            List<UnionFeedAd> feedAds = new ArrayList<>();
            for (TTNativeExpressAd ad : ads) {
                feedAds.add(new DrawVideoAdImpl(ad, info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType()), slot));
            }
            LoaderSupport.deliverFeed(slot, params, feedAds);
        });
    }

    /**
     * 下载完成: 记下包名, 系统广播该包已添加时上报安装. 没有包名或广告信息时不跟踪.
     */
    public static void handleDownloadFinished(String pkgName, AdInfo adInfo) {
        // Null or empty package names and a null AdInfo are ignored, so the map holds only keys
        // that a broadcast can match.
        if (TextUtils.isEmpty(pkgName) || adInfo == null) {
            return;
        }
        // A later download of the same package replaces the earlier AdInfo, so only the latest one
        // is reported.
        PENDING_INSTALLS.put(pkgName, adInfo);
        // The receiver is created on the first tracked download and reused afterwards.
        if (installReceiver == null) {
            installReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    // A package broadcast carries a URI such as package:com.example.app, so the
                    // scheme-specific part is the package name. remove both reads and clears the
                    // entry, so each install is reported once, and installs that were never
                    // tracked find nothing.
                    AdInfo info = intent.getData() == null ? null
                            : PENDING_INSTALLS.remove(intent.getData().getSchemeSpecificPart());
                    if (info != null) {
                        AdEventReporter.reportInstalled(info);
                    }
                }
            };
            IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
            // Without the package data scheme, the ACTION_PACKAGE_ADDED broadcast, which carries a
            // package: URI, would not match this filter.
            filter.addDataScheme("package");
            LoaderSupport.context().registerReceiver(installReceiver, filter);
        }
    }

    /** 广告信息: 广告位给出的部分加上广告的标题、应用名和 (下载类) 包名. */
    static AdInfo info(UnionAdSlot slot, String source, Map<String, Object> extra, int interactionType) {
        // Reads title, app_name and package_name from the ad's media extra map. A missing key
        // gives null, but a null map or a value that is not a String throws.
        AdInfo info = AdInfo.create(slot, source);
        info.title = (String) extra.get("title");
        info.appName = (String) extra.get("app_name");
        info.pkgName = (String) extra.get("package_name");
        // isApp is true only for the download interaction type; every other type gives false.
        info.isApp = interactionType == TTAdConstant.INTERACTION_TYPE_DOWNLOAD;
        return info;
    }

    private static TTAdNative adNative() {
        // A new TTAdNative is created for each request.
        return TTAdSdk.createAdNative(LoaderSupport.context());
    }

    private static AdSlot adSlot(UnionAdSlot slot) {
        // A height of 0 leaves the express height to the SDK; the width comes from the slot.
        return new AdSlot.Builder().setCodeId(slot.getUnitId()).setAdCount(slot.getAdCount())
                .setExpressViewAcceptedSize(slot.getExpressViewWidth(), 0).build();
    }

    private static void loadFullScreen(final UnionAdSlot slot, final InteractionAdParams params) {
        adNative().loadFullScreenVideoAd(adSlot(slot), new TTAdNative.FullScreenVideoAdListener() {
            @Override
            public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
                // Used for preload and direct requests alike; isPreload tells the wrapper which of
                // the two it is.
                LoaderSupport.deliver(params, new UnionInteractionAdImpl(ad,
                        info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType()), LoaderSupport.isPreload(params), slot));
            }

            @Override
            public void onError(int code, String message) {
                LoaderSupport.fail(slot, params, ID, code, message);
            }
        });
    }

    /**
     * Shared by the default and native loads: the success list goes to onLoad, and errors go to
     * the common failure path.
     */
    private static void loadExpress(final UnionAdSlot slot, final InteractionAdParams params,
                                    final Consumer<List<TTNativeExpressAd>> onLoad) {
        adNative().loadNativeExpressAd(adSlot(slot), new TTAdNative.NativeExpressAdListener() {
            @Override
            public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
                onLoad.accept(ads);
            }

            @Override
            public void onError(int code, String message) {
                LoaderSupport.fail(slot, params, ID, code, message);
            }
        });
    }
}
