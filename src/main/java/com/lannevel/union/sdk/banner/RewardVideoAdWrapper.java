/*
 * Presents a list of feed ads as one reward-video ad. Its metadata comes from the first non-null
 * AdInfo found among the feed ads when constructed, which setAdInfo can later replace. Each
 * metadata getter falls back to a fixed default ("", "0", -1, null or false) while adInfo is null.
 * Cache time counts from construction. Showing hands the whole wrapper to FeedListAdActivity, or,
 * with no activity, only tells the stored interaction listener that the ad closed.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.ui.FeedListAdActivity;

import java.util.List;

public final class RewardVideoAdWrapper implements UnionRewardVideoAd {

    public final UnionAdSlot adSlot;
    public final List<UnionFeedAd> feedAds;
    public final int position;
    public final int totalCount;
    public final double bidPrice;
    public final double floorPrice;
    private final long createTimeMs;
    private final String placementId;
    /**
     * Not final: starts as the first AdInfo found in feedAds, and setAdInfo may replace it with
     * another value or null.
     */
    private AdInfo adInfo;
    /** 激励视频交互回调。 */
    private UnionRewardVideoAd.UnionRewardAdInteractionListener interactionListener;
    public RewardVideoAdWrapper(UnionAdSlot adSlot, List<UnionFeedAd> feedAds,
                                int position, int totalCount, String placementId, double bidPrice, double floorPrice) {
        this.adSlot = adSlot;
        this.feedAds = feedAds;
        this.position = position;
        this.totalCount = totalCount;
        this.placementId = placementId;
        this.createTimeMs = System.currentTimeMillis();
        this.adInfo = findFirstAdInfo(feedAds);
        this.bidPrice = bidPrice;
        this.floorPrice = floorPrice;
    }

    /**
     * Skips null ads and ads whose info is null; for example [null, ad with null info, ad with
     * info X] gives X, while a null or empty list gives null.
     */
    private static AdInfo findFirstAdInfo(List<UnionFeedAd> feedAds) {
        if (feedAds == null) {
            return null;
        }
        for (UnionFeedAd ad : feedAds) {
            if (ad != null) {
                AdInfo info = ad.getAdInfo();
                if (info != null) {
                    return info;
                }
            }
        }
        return null;
    }

    @Override
    public String getId() {
        return adInfo != null ? adInfo.unitId : "";
    }

    @Override
    public int getProType() {
        return adInfo != null ? adInfo.proType : -1;
    }

    @Override
    public String getCpm() {
        return adInfo != null ? adInfo.cpm : "0";
    }

    @Override
    public String getCacheTime() {
        // Whole seconds since construction, truncated by integer division; 2999 ms gives "2" and
        // 3000 ms gives "3".
        return String.valueOf(((System.currentTimeMillis() - createTimeMs) / 1000));
    }


    @Override
    public String getWfSort() {
        return adInfo != null ? adInfo.wfSort : "";
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String source() {
        return "nfp";
    }

    @Override
    public String getPkgName() {
        return adInfo != null ? adInfo.pkgName : null;
    }

    @Override
    public boolean isClose() {
        return false;
    }

    @Override
    public boolean isApp() {
        return adInfo != null && adInfo.isApp;
    }

    @Override
    public String getAct() {
        return adInfo != null ? adInfo.act : null;
    }

    @Override
    public int getAdIndex() {
        return 1;
    }

    @Override
    public String getAppName() {
        return adInfo != null ? adInfo.appName : null;
    }

    public boolean isWithinCount() {
        // Requires a positive total; with totalCount 5, position 5 gives true, position 6 gives
        // false, and totalCount 0 gives false for any position.
        return totalCount > 0 && position <= totalCount;
    }

    @Override
    public boolean isValid() {
        // Checks only that the list has entries; it does not require adInfo to be set.
        return feedAds != null && !feedAds.isEmpty();
    }

    @Override
    public void showRewardVideoAd(Activity activity) {
        // Without an activity nothing can be shown, so onAdClose is the only callback; with no
        // listener set the call does nothing.
        if (activity == null) {
            if (interactionListener != null) {
                interactionListener.onAdClose();
            }
        } else {
            FeedListAdActivity.start(activity, this);
        }
    }

    // UnionRewardVideoAd 接口
    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public void setUnionRewardAdInteractionListener(UnionRewardVideoAd.UnionRewardAdInteractionListener listener) {
        // Passing null means a show without an activity produces no callback at all.
        this.interactionListener = listener;
    }

    @Override
    public UnionRewardVideoAd.UnionRewardAdInteractionListener getAdInteractionListener() {
        return interactionListener;
    }


}
