/*
 * Loads splash ads through the aggregation SDK reached via TTAdSdk, and builds the AdSlot requests
 * it takes. loadSplash builds a request from the slot, its unit id and the extras that
 * ExtraParamsUtils derives from extraConfig. A loaded CSJSplashAd is wrapped in a
 * UnionSplashAdImpl tagged with ID. An error goes to LoaderSupport.splashFail, which can move a
 * waterfall to its next network. bindMediation and reportShow report on the ad later, once it is
 * rendered or shown, and waterfall requests fail at once with the not-offered code.
 */
package com.lannevel.union.sdk.loader;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.MediationSplashManager;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.Map;

/**
 * gromore (gm, 穿山甲聚合) 加载器: 只提供开屏 (CSJSplashAd), 以及聚合预加载用的请求.
 */
public final class GmAdLoader {
    /**
     * Network id written into every AdInfo and error report from this loader, and passed on as the
     * failed network when a waterfall retries.
     */
    static final String ID = "gm";

    /** 聚合是否开启: 配置里有 gm 的 app id 时开启 (AdUnionTool.init 设置). */
    public static boolean enabled;
    /** 聚合请求的附加参数 (配置里 gm 的 extra, JSON 对象), 交给 ExtraParamsUtils; 没有时为 null. */
    public static Object extraConfig;

    private GmAdLoader() {
    }

    /** 聚合请求: 代码位、广告数、模板宽度和附加参数. */
    public static AdSlot buildAdSlot(UnionAdSlot slot, String unitId, Map<String, Object> extraParams) {
        // The unit id is a separate parameter rather than slot.getUnitId(), so a caller may
        // request a different unit than the slot names; extraParams is null when there is no extra
        // config.
        return new AdSlot.Builder().setCodeId(unitId).setAdCount(slot.getAdCount())
                .setExpressViewAcceptedSize(slot.getExpressViewWidth(), 0).setExtraParams(extraParams).build();
    }

    /** 开屏 (瀑布流): UnionSplashAdImpl("gm") 持有聚合开屏. */
    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        AdSlot adSlot = buildAdSlot(slot, slot.getUnitId(), ExtraParamsUtils.getExtraParams(extraConfig, slot));
        // The long timeout is narrowed to int for loadSplashAd, so a value above Integer.MAX_VALUE
        // wraps to a negative number.
        TTAdSdk.createAdNative(LoaderSupport.context()).loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashLoadSuccess(CSJSplashAd ad) {
                UnionSplashAdImpl impl = new UnionSplashAdImpl(ID);
                impl.setGromoreSplashAd(ad);
                // AdInfo comes from AdDownloadFinishHelper.info fed with the ad's media extra info
                // and interaction type, not from AdInfo.create, so it carries what the loaded ad
                // itself reports.
                impl.setAdInfo(AdDownloadFinishHelper.info(slot, ID, ad.getMediaExtraInfo(), ad.getInteractionType()));
                listener.onLoad(impl);
            }

            @Override
            public void onError(int code, String message) {
                // The listener gets onError only when autoRetry is off, there is no waterfall, or
                // the waterfall is exhausted; otherwise the next network is tried and the listener
                // hears nothing.
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, message);
            }
        }, (int) timeout);
    }

    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }

    /** UnionSplashAdImpl.render 调用: 聚合广告已不可用时上报空广告. */
    public static void bindMediation(MediationSplashManager manager, AdInfo adInfo) {
        // A null manager skips the check, so no empty report is sent.
        if (manager != null && !manager.isReady()) {
            AdEventReporter.reportAdEmpty(adInfo, ID);
        }
    }

    /** 聚合开屏展示时的额外展示上报. */
    public static void reportShow(MediationSplashManager manager, AdInfo adInfo) {
        AdEventReporter.reportAdShow(adInfo);
    }
}
