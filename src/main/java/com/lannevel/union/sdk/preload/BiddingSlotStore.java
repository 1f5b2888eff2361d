/*
 * Persists the bidding slot ids as one comma-joined string in private SharedPreferences, using the
 * Context held by AdUnionTool's ad tool.
 */
package com.lannevel.union.sdk.preload;

import android.content.Context;
import android.text.TextUtils;

import com.lannevel.union.sdk.AdUnionTool;

import java.util.List;

/**
 * 竞价广告位 id, 以逗号分隔存在 SharedPreferences 里.
 */
final class BiddingSlotStore {
    static final String PREFS = "union_bidding_slots";
    static final String KEY = "slot_ids";

    static void saveBiddingSlots(List<Long> slotIds) {
        // Each call replaces the stored string, e.g. ids [3, 7] become "3,7"; apply() writes to
        // disk asynchronously.
        AdUnionTool.getAdTool().getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE)
                .edit().putString(KEY, TextUtils.join(",", slotIds)).apply();
    }
}
