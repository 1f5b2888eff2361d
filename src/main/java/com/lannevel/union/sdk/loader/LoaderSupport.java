package com.lannevel.union.sdk.loader;

import android.content.Context;

import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.RewardVideoAdWrapper;
import com.lannevel.union.sdk.banner.UnionInteractionAdImpl;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.List;

/**
 * What every loader does with a result: delivery to the waterfall or the listener, the failure
 * path that lets the waterfall try its next entry, and, for networks whose show, click and close
 * callbacks the wrappers do not wire themselves, the report and the hand-over to the app's
 * listeners (read when the callback fires).
 */
final class LoaderSupport {
    /** Code of a load the network does not offer for that format. */
    static final int NOT_OFFERED = -2;

    private LoaderSupport() {
    }

    static Context context() {
        return AdUnionTool.getAdTool().getContext();
    }

    /** A load that AdPreloader made (tagged AdPreloader.TAG). */
    static boolean isPreload(InteractionAdParams params) {
        return AdPreloader.TAG.equals(params.tag);
    }

    /** A waterfall attached gets the ad; otherwise the reward listener does. */
    static void deliver(InteractionAdParams params, Object ad) {
        if (params.waterfall != null) {
            params.waterfall.onAdLoaded(ad);
        } else if (params.rewardListener != null) {
            params.rewardListener.onLoad((UnionRewardVideoAd) ad);
        }
    }

    /** Feed ads are presented together as one reward video. */
    static void deliverFeed(UnionAdSlot slot, InteractionAdParams params, List<UnionFeedAd> ads) {
        deliver(params, new RewardVideoAdWrapper(slot, ads, 0, ads.size(), null, 0, 0));
    }

    static void fail(UnionAdSlot slot, InteractionAdParams params, String id, int code, String msg) {
        AdEventReporter.reportError(slot.getSlotId(), id, code, msg);
        if (params.waterfall != null) {
            if (!params.waterfall.handleError(code, msg)) {
                params.waterfall.tryNextSdkAfterFailure(id);
            }
            return;
        }
        if (params.rewardListener != null) {
            params.rewardListener.onError(code, msg);
        }
        if (params.fullScreenListener != null) {
            params.fullScreenListener.onError(code, msg);
        }
    }

    static void notOffered(UnionAdSlot slot, InteractionAdParams params, String id, String format) {
        fail(slot, params, id, NOT_OFFERED, id + " 不提供 " + format + " 广告");
    }

    static void splashShown(UnionSplashAdImpl impl) {
        AdEventReporter.reportShow(impl.getAdInfo());
        UnionSplashAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdShow(null);
        }
    }

    static void splashClicked(UnionSplashAdImpl impl) {
        AdEventReporter.reportClick(impl.getAdInfo());
        UnionSplashAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdClick(null);
        }
    }

    /** A splash that closes by itself has run its time. */
    static void splashClosed(UnionSplashAdImpl impl) {
        AdEventReporter.reportClose(impl.getAdInfo());
        UnionSplashAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdTimeOver();
        }
    }

    static void interstitialShown(UnionInteractionAdImpl impl) {
        AdEventReporter.reportShow(impl.getAdInfo());
        UnionInteractionAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdShow(null);
        }
    }

    static void interstitialClicked(UnionInteractionAdImpl impl) {
        AdEventReporter.reportClick(impl.getAdInfo());
        UnionInteractionAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdClick(null);
        }
    }

    /**
     * The close also reaches the reward interaction listener when the ad serves as a reward video;
     * then the slot's next interstitial is preloaded.
     */
    static void interstitialClosed(UnionInteractionAdImpl impl, UnionAdSlot slot) {
        AdEventReporter.reportClose(impl.getAdInfo());
        UnionInteractionAd.InteractionListener l = impl.getInteractionListener();
        if (l != null) {
            l.onAdClose();
        }
        UnionRewardVideoAd.UnionRewardAdInteractionListener r = impl.getAdInteractionListener();
        if (r != null) {
            r.onAdClose();
        }
        AdPreloader.getInstance().preloadInteractionAdWf(slot);
    }

    static void splashFail(UnionAdSlot slot, UnionSplashAd.UnionSplashAdListener listener, AdInfoData waterfall,
                           String id, boolean autoRetry, int code, String msg) {
        AdEventReporter.reportError(slot.getSlotId(), id, code, msg);
        if (autoRetry && waterfall != null && !waterfall.isExhausted()) {
            waterfall.tryNextSdkAfterFailure(id);
        } else if (listener != null) {
            listener.onError(code, msg);
        }
    }
}
