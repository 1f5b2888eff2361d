/*
 * Holds the settings for one union interstitial or reward request: two counters, a priority,
 * reward and full-screen listeners, waterfall data and a tag. create fills a Builder with fresh
 * counters starting at zero and builds a new instance from it. create never sets priority, so the
 * result keeps the builder default of 1.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionFullScreenVideoAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.concurrent.atomic.AtomicInteger;

public final class InteractionAdParams {

    /**
     * These are AtomicInteger, so increments made from different threads are not lost.
     */
    public AtomicInteger requestCount;
    public AtomicInteger failCount;
    public int priority;
    public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
    public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

    public boolean isReward;

    public AdInfoData waterfall;

    public String tag;

    public static InteractionAdParams create(
            boolean isReward,
            UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener,
            UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener,
            AdInfoData waterfall,
            String tag
    ) {

        Builder builder = new Builder();
        // Each create call makes new counters, so two params objects built by create never share
        // counts.
        builder.requestCount = new AtomicInteger(0);
        builder.failCount = new AtomicInteger(0);
        builder.rewardListener = rewardListener;
        builder.fullScreenListener = fullScreenListener;
        builder.isReward = isReward;
        builder.waterfall = waterfall;
        builder.tag = tag;
        return builder.build();
    }

    public static final class Builder {
        public AtomicInteger requestCount;
        public AtomicInteger failCount;
        /**
         * This is the default priority. Any instance from create keeps 1, because create leaves
         * this field untouched.
         */
        public int priority = 1;
        public UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener;
        public UnionFullScreenVideoAd.UnionFullScreenVideoAdListener fullScreenListener;

        public boolean isReward;

        public AdInfoData waterfall;

        public String tag;

        /**
         * Copies each field by reference. The counters and listeners are the same objects in the
         * Builder and in the result, so a count updated through one is seen through the other.
         */
        public InteractionAdParams build() {
            InteractionAdParams data = new InteractionAdParams();
            data.requestCount = requestCount;
            data.failCount = failCount;
            data.priority = priority;
            data.rewardListener = rewardListener;
            data.waterfall = waterfall;
            data.tag = tag;
            data.isReward = isReward;
            data.fullScreenListener = fullScreenListener;
            return data;
        }
    }
}
