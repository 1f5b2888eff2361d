/*
 * Receives the load result for one slot and caches it in AdPreloader.interactionAdMap under that
 * slot's id when the loaded ad is an interaction ad.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;

/**
 * 一个插屏条目的加载结果: 加载到的插屏按广告位 id 放进 AdPreloader.interactionAdMap.
 */
final class SlotLoadCallback implements UnionRewardVideoAd.UnionRewardVideoAdListener {
    final SlotLoadTask task;
    final UnionAdSlot slot;

    SlotLoadCallback(SlotLoadTask task, UnionAdSlot slot) {
        this.task = task;
        this.slot = slot;
    }

    @Override
    public void onLoad(UnionRewardVideoAd ad) {
        // Any other UnionRewardVideoAd type is dropped without caching.
        if (ad instanceof UnionInteractionAd) {
            AdPreloader.put(AdPreloader.interactionAdMap, slot.getSlotId(), (UnionInteractionAd) ad);
        }
    }

    /**
     * Load errors are ignored, so the slot stays uncached.
     */
    @Override
    public void onError(int code, String message) {
    }
}
