/*
 * Preloads ads for each slot from the entries that AdTool's adx manager returns, and keeps the
 * results in static maps keyed by slot id. Interstitial, splash and Draw preloads are gated by
 * nextRound, which keeps one CountingRunnable per slot in rounds and posts it to the main-thread
 * handler each round. Video and feed-list preloads are not gated. Video and feed loads are issued
 * through AdSlotConfigurator with listeners from params, whose successes are appended to
 * videoAdMap or feedAdMap by put.
 */
package com.lannevel.union.sdk.preload;

import android.os.Handler;
import android.os.Looper;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.Bso;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.waterfall.SplashWaterfall;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 预加载: 按配置的瀑布流条目提前加载广告, 结果按广告位 id 放进下面的缓存.
 */
public final class AdPreloader {
    /** 每个广告位最多预加载的轮数. */
    static final int MAX_ROUNDS = 3;
    /** 预加载发出的请求所带的 tag, 加载器据此标记预加载的广告. */
    public static final String TAG = "preload";
    /**
     * Timeout given to every SplashWaterfall this class builds.
     */
    private static final long SPLASH_TIMEOUT = 5000;
    private static final AdPreloader INSTANCE = new AdPreloader();

    /**
     * Each cache maps a slot id to a list that put creates on first use and only appends to;
     * nothing in this class removes entries.
     */
    public static final Map<Long, List<UnionInteractionAd>> interactionAdMap = new HashMap<>();
    public static final Map<Long, List<UnionSplashAd>> splashAdMap = new HashMap<>();
    /** 激励视频 (瀑布流条目) 与信息流/Draw 广告的缓存. */
    public static final Map<Long, List<UnionRewardVideoAd>> videoAdMap = new HashMap<>();
    public static final Map<Long, List<UnionRewardVideoAd>> feedAdMap = new HashMap<>();

    /**
     * Bound to the main looper, so posted load tasks, counters and the mediation task run on the
     * main thread in the order they were posted.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * One counter per slot id, created on first use and kept for as long as the singleton lives.
     */
    private final Map<Long, CountingRunnable> rounds = new HashMap<>();

    public static AdPreloader getInstance() {
        return INSTANCE;
    }

    /** 插屏: 广告位的每个插屏条目一个 SlotLoadTask. */
    public void preloadInteractionAdWf(UnionAdSlot slot) {
        // When nextRound refuses, no entries are fetched at all.
        if (!nextRound(slot)) {
            return;
        }
        List<Bso> entries = AdTool.getAdTool().getAdxManager().getInterstitialEntries(slot.getSlotId());
        // One task per entry, each given the whole list and its own index; an empty list posts no
        // tasks.
        for (int i = 0; i < entries.size(); i++) {
            handler.post(new SlotLoadTask(this, slot, entries, i));
        }
    }

    /** 用插屏条目的平台 id 加载一个全屏视频. */
    public static void preloadSlot(UnionAdSlot slot, String id, SlotLoadCallback callback, Object unused) {
        // Sets the app id for the network id on the caller's slot before a loader is chosen, so
        // that loader sees that network's app id.
        slot.setAppId(AdUnionTool.getAdTool().getAppId(id));
        InteractionAdParams params = InteractionAdParams.create(false, callback, null, null, TAG);
        // Only gdt, ks and ssp have a dedicated branch; any other id, for example "gm", goes to
        // AdDownloadFinishHelper.loadFullScreenVideo.
        if ("gdt".equals(id)) {
            GdtAdLoader.loadFullScreenVideo(slot, params);
        } else if ("ks".equals(id)) {
            KsAdLoader.loadFullScreenVideo(slot, params);
        } else if ("ssp".equals(id)) {
            SspAdLoader.loadFullScreenVideo(slot, params);
        } else {
            AdDownloadFinishHelper.loadFullScreenVideo(slot, params);
        }
    }

    /** 开屏: 广告位的开屏条目组成瀑布流, 加载到的广告进 splashAdMap. */
    public void preloadSplashAdWf(UnionAdSlot slot) {
        if (!nextRound(slot)) {
            return;
        }
        SplashWaterfall waterfall = new SplashWaterfall(slot,
                AdTool.getAdTool().getAdxManager().getSplashEntries(slot.getSlotId()),
                new SplashLoadListener(this, slot), SPLASH_TIMEOUT);
        // The first load starts through the same tryNextSdkAfterFailure entry point that failures
        // use, with TAG passed in place of a network id.
        waterfall.tryNextSdkAfterFailure(TAG);
    }

    /** 激励视频: 先让聚合 SDK 预加载, 再按每个广告位的视频条目加载. */
    public void preLoadWfVideoAd(int type, List<Long> slotIds, boolean isReward) {
        // Posted rather than run inline, so it runs later on the main looper and the per-slot loop
        // below does not wait for it.
        handler.post(new MediationPreloadTask(this, slotIds));
        // This path has no nextRound gate, so every call loads every video entry of every slot
        // again.
        for (Long slotId : slotIds) {
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).build();
            for (AdTypeInfo entry : AdTool.getAdTool().getAdxManager().getVideoEntries(slotId)) {
                // Each entry gets its own copy of the slot, so configuring one entry does not
                // change the slot another entry uses.
                AdSlotConfigurator.configureWaterfall(copy(slot), params(videoAdMap, slotId, isReward), entry);
            }
        }
    }

    /** 信息流列表: 信息流竞价广告位的条目. */
    public void preloadFeedListWf(int type) {
        long slotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
        // A slot id of 0 or below means there is no feed bidding slot, and nothing is preloaded.
        if (slotId > 0) {
            preloadFeed(new UnionAdSlot.Builder().setSlotId(slotId).build());
        }
    }

    /** Draw 视频: 该广告位的信息流条目. */
    public void preloadDrawAdWf(UnionAdSlot slot) {
        if (nextRound(slot)) {
            preloadFeed(slot);
        }
    }

    private void preloadFeed(UnionAdSlot slot) {
        for (AdTypeInfo entry : AdTool.getAdTool().getAdxManager().getFeedEntries(slot.getSlotId())) {
            // Feed results land in feedAdMap through a listener created with isReward true.
            AdSlotConfigurator.configureFeed(copy(slot), params(feedAdMap, slot.getSlotId(), true), entry);
        }
    }

    /** 每个广告位每轮投递一个 CountingRunnable, 达到 MAX_ROUNDS 轮后不再预加载. */
    private boolean nextRound(UnionAdSlot slot) {
        // For a new slot the counter starts with MAX_ROUNDS (3) as its maxCount; each admitted
        // call posts that same counter again, and once its runCount reaches maxCount, for example
        // 3 of 3, no more rounds are admitted.
        CountingRunnable counter = rounds.get(slot.getSlotId());
        if (counter == null) {
            counter = new CountingRunnable(this, slot, MAX_ROUNDS);
            rounds.put(slot.getSlotId(), counter);
        }
        if (counter.runCount >= counter.maxCount) {
            return false;
        }
        handler.post(counter);
        return true;
    }

    private static UnionAdSlot copy(UnionAdSlot slot) {
        try {
            return slot.clone();
        } catch (CloneNotSupportedException e) {
            // If cloning is refused, the original slot is returned, so all entries then share one
            // slot object.
            return slot;
        }
    }

    private static InteractionAdParams params(final Map<Long, List<UnionRewardVideoAd>> map, final long slotId, boolean isReward) {
        return InteractionAdParams.create(isReward, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                // Appends every loaded ad to the list for slotId, so repeated rounds build up
                // several ads per slot.
                put(map, slotId, ad);
            }

            @Override
            public void onError(int code, String message) {
            }
        }, null, null, TAG);
    }

    /**
     * Creates the slot's list on the first insert; duplicates are not checked, so the same ad
     * added twice appears twice.
     */
    static <T> void put(Map<Long, List<T>> map, long slotId, T ad) {
        List<T> list = map.get(slotId);
        if (list == null) {
            list = new ArrayList<>();
            map.put(slotId, list);
        }
        list.add(ad);
    }
}
