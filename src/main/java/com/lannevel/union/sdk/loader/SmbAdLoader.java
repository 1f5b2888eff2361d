/*
 * Loads splash ads through WindSplashAD, whose single listener handles both the load result and
 * the later show, click and close events. The listener keeps the UnionSplashAdImpl built on
 * success so the event callbacks can report through LoaderSupport and reach the app's interaction
 * listener. Failures go to LoaderSupport.splashFail. Waterfall, feed, native and default requests
 * fail at once with the not-offered code.
 */
package com.lannevel.union.sdk.loader;

import android.view.ViewGroup;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.waterfall.AdInfoData;
import com.sigmob.windad.Splash.WindSplashAD;

/**
 * sigmob (smb) 加载器：只提供开屏，其它格式走失败流程让瀑布流继续。
 */
public final class SmbAdLoader {
    static final String ID = "smb";

    private SmbAdLoader() {
    }

    public static void loadSplash(final UnionAdSlot slot, final UnionSplashAd.UnionSplashAdListener listener,
                                  final AdInfoData waterfall, String tag, long timeout, final boolean autoRetry) {
        // The request starts only when loadAd(timeout) is called on the newly built ad, after its
        // listener is in place.
        new WindSplashAD(slot.getUnitId(), new WindSplashAD.WindSplashADListener() {
            // Null until onSplashAdLoadSuccess runs; the show, click and close callbacks pass it
            // to LoaderSupport as it is.
            UnionSplashAdImpl impl;

            @Override
            public void onSplashAdLoadSuccess(WindSplashAD ad) {
                impl = new UnionSplashAdImpl(ID);
                impl.smbSplashAd = ad;
                impl.setAdInfo(AdInfo.create(slot, ID));
                listener.onLoad(impl);
            }

            @Override
            public void onSplashAdLoadFail(int code, String msg) {
                LoaderSupport.splashFail(slot, listener, waterfall, ID, autoRetry, code, msg);
            }

            @Override
            public void onSplashAdShow() {
                LoaderSupport.splashShown(impl);
            }

            @Override
            public void onSplashAdClick() {
                LoaderSupport.splashClicked(impl);
            }

            @Override
            public void onSplashAdClose() {
                LoaderSupport.splashClosed(impl);
            }
        }).loadAd(timeout);
    }

    /** UnionSplashAdImpl.render 调用：把开屏放进容器。 */
    public static void show(WindSplashAD ad, ViewGroup container) {
        ad.show(container);
    }

    /**
     * Each unsupported format fails with code -2 and a message built from id and format, for
     * example "smb 不提供 feed 广告" from loadFeed.
     */
    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }

    public static void loadFeed(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "feed");
    }

    public static void loadNative(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "native");
    }

    public static void loadDefault(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "default");
    }
}
