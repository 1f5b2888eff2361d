/*
 * Stand-in for the ad exchange (adx) SDK's settings manager: it answers the lookups the union SDK
 * makes from the settings JSON handed to AdTool.init (no server). Schema (every part optional):
 * {
 *   "app_ids": {"gdt": "<app id>", "tt": "...", "ks": "..."},
 *   "bidding": {"bidding": 0, "highest": 0, "other": 0, "full": 0, "feed": 0, "splash": 0},
 *   "not_support": ["__sdk__ks"],
 *   "backup":    {"<spaceId>": ["__sdk__gdt", "__sdk__tt", "priority_ad"]},
 *   "fs_backup": {"<spaceId>": ["__sdk__tt", "__sdk__ssp"]},
 *   "extra": {"gm": {"<key>": "<value>"}},
 *   "slots": {
 *     "<slotId>": {
 *       "units": {"gdt": "<unit id>", "gdt_rw": "...", "tt_fs": "...", "adx": "...", "gm": "..."},
 *       "slot_type": {"gdt": 1},
 *       "splash": [{"id": "gdt", "si": "<unit id>", "pos": 1, "vt": 600000, "cpm": "12"}],
 *       "interstitial": [{"id": "tt", "si": "<unit id>", "vt": 1200000}],
 *       "video": [{"source": "gdt", "unit_id": "...", "cpm": "10", "wf_sort": 1, "valid_time": 1200000,
 *                  "placement_id": "...", "rpm": "..."}],
 *       "feed": [<same fields as video>]
 *     }
 *   }
 * }
 * Unit ids of the "rw"/"fs" kind are keyed "<platform>_<kind>" and fall back to "<platform>".
 * Absent values: "" for ids, 0 for numbers, null for the sdk name lists and the extra object, an
 * empty list for entries.
 * Every list returned is a new mutable ArrayList (the waterfalls remove from them).
 */
package com.lannevel.adx.sdk;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.Bso;
import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.So;
import com.lannevel.adx.sdk.entity.AdTypeInfo;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public final class AdxManager {
    private final JSONObject settings;

    AdxManager(JSONObject settings) {
        this.settings = settings;
    }

    public String getAppId(String platform) {
        return obj(settings, "app_ids").optString(platform);
    }

    /** The platform's extra request parameters (a JSONObject), or null. */
    public JSONObject getExtraConfig(String platform) {
        return obj(settings, "extra").optJSONObject(platform);
    }

    public String getAdUnitId(long slotId, String platform) {
        return obj(slot(slotId), "units").optString(platform);
    }

    /** kind "rw" (reward) or "fs" (full screen). */
    public String getAdUnitId(long slotId, String platform, String kind) {
        String unitId = obj(slot(slotId), "units").optString(platform + "_" + kind);
        return unitId.isEmpty() ? getAdUnitId(slotId, platform) : unitId;
    }

    public int getSlotType(long slotId, String platform) {
        return obj(slot(slotId), "slot_type").optInt(platform);
    }

    public List<String> getBackupSdkList(String spaceId) {
        return names(obj(settings, "backup").optJSONArray(spaceId));
    }

    public List<String> getFullScreenBackupSdkList(String spaceId) {
        return names(obj(settings, "fs_backup").optJSONArray(spaceId));
    }

    public List<String> getNotSupportSdkList() {
        return names(settings.optJSONArray("not_support"));
    }

    public long getBiddingSlotId() {
        return bidding("bidding");
    }

    public long getHighestSlotId() {
        return bidding("highest");
    }

    public long getOtherAdSlotId() {
        return bidding("other");
    }

    public long getFullBiddingSlotId() {
        return bidding("full");
    }

    public long getFeedBiddingSlotId() {
        return bidding("feed");
    }

    public long getSplashBiddingSlotId() {
        return bidding("splash");
    }

    public List<So> getSplashEntries(long slotId) {
        return entries(slotId, "splash", So::new);
    }

    public List<Bso> getInterstitialEntries(long slotId) {
        return entries(slotId, "interstitial", Bso::new);
    }

    public List<AdTypeInfo> getVideoEntries(long slotId) {
        return entries(slotId, "video", AdTypeInfo::new);
    }

    public List<AdTypeInfo> getFeedEntries(long slotId) {
        return entries(slotId, "feed", AdTypeInfo::new);
    }

    private long bidding(String key) {
        return obj(settings, "bidding").optLong(key);
    }

    private JSONObject slot(long slotId) {
        return obj(obj(settings, "slots"), String.valueOf(slotId));
    }

    private static JSONObject obj(JSONObject parent, String key) {
        JSONObject o = parent.optJSONObject(key);
        return o != null ? o : new JSONObject();
    }

    private static List<String> names(JSONArray array) {
        if (array == null) {
            return null;
        }
        List<String> list = new ArrayList<>();
        for (int i = 0; i < array.length(); i++) {
            list.add(array.optString(i));
        }
        return list;
    }

    private <T> List<T> entries(long slotId, String key, Function<JSONObject, T> make) {
        List<T> list = new ArrayList<>();
        JSONArray array = slot(slotId).optJSONArray(key);
        for (int i = 0; array != null && i < array.length(); i++) {
            JSONObject o = array.optJSONObject(i);
            if (o != null) {
                list.add(make.apply(o));
            }
        }
        return list;
    }
}
