/*
 * Loads splash ads through PtgSplashAd and provides the show and report hooks that the splash
 * wrapper calls afterwards. A successful load stores the PtgSplashAd on a new UnionSplashAdImpl,
 * together with an AdInfo that records the ad's package name. A failure goes to
 * LoaderSupport.splashFail, which either moves the waterfall on or tells the listener. Waterfall
 * and default requests fail at once with the not-offered code, so a waterfall can move on.
 */
package com.lannevel.union.sdk.loader;

import android.view.ViewGroup;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.waterfall.AdInfoData;
import com.ptg.adsdk.lib.interf.PtgSplashAd;

/**
 * ptg (mep) 加载器：只提供开屏。交互回调由 UnionSplashAdImpl 的 PtgInteractionListener 处理。
 */
public final class MepAdLoader {
    static final String ID = "mep";

    private MepAdLoader() {
    }

    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        // The timeout goes to PtgSplashAd unchanged as a long.
        PtgSplashAd.loadSplashAd(slot.getUnitId(), timeout, new PtgSplashAd.SplashAdLoadListener() {
            @Override
            public void onSplashAdLoad(PtgSplashAd ad) {
                UnionSplashAdImpl impl = new UnionSplashAdImpl(ID);
                impl.ptgSplashAd = ad;
                AdInfo info = AdInfo.create(slot, ID);
                // The ad's package name is set on the AdInfo, so every report later given this
                // AdInfo carries it.
                info.pkgName = ad.getPackageName();
                impl.setAdInfo(info);
                listener.onLoad(impl);
            }

            @Override
            public void onError(int code, String msg) {
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg);
            }
        });
    }

    /** UnionSplashAdImpl.render 调用：把开屏放进容器。 */
    public static void show(PtgSplashAd ad, ViewGroup container, AdInfo adInfo) {
        ad.show(container);
    }

    /** 网络侧曝光上报（联盟侧的展示已由监听上报）。 */
    public static void reportShow(PtgSplashAd ad, AdInfo adInfo) {
        // Sends an exposure report, an event separate from the show report.
        AdEventReporter.reportExposure(adInfo);
    }

    /**
     * 网络侧点击上报（监听在点击和跳过时调用）。联盟侧的点击已由监听上报，这里不再发 ad_click，
     * 否则一次点击记两次、跳过也记成点击；ptg 的点击由它自己的 SDK 统计。
     */
    public static void reportClick(PtgSplashAd ad, AdInfo adInfo) {
    }

    /**
     * Both unsupported formats fail with code -2 through LoaderSupport.fail, which reports the
     * error before any waterfall or listener sees it.
     */
    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }

    public static void loadDefault(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "default");
    }
}
