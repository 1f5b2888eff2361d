/*
 * Tests for AdSlotConfigurator. The configure methods take an AdTypeInfo entry (source, unit id,
 * rpm), route it to the loader for its source family and pass the result to the waterfall held in
 * params. The Wf recorder captures that result, or the failure. Further tests cover bidding
 * preloads, which save slot ids to SharedPreferences and fill the video and feed preload maps, and
 * MediationPreloadTask, which logs only slots that have a gm unit.
 */
package com.lannevel.union.sdk.preload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.TestSdk;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AdSlotConfiguratorTest {
    /**
     * Lets the three configure method references be looped over with the same arguments.
     */
    interface Configure {
        void apply(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo entry);
    }

    /** A waterfall that records what reaches it. */
    static final class Wf implements AdInfoData {
        /**
         * Only onAdLoaded, tryNextSdkAfterFailure and handleError record anything. handleError
         * returns false and isExhausted always returns false.
         */
        final List<Object> loaded = new ArrayList<>();
        final List<String> next = new ArrayList<>();
        int code;

        public void onAdLoaded(Object ad) { loaded.add(ad); }
        public void onAdShow() { }
        public void loadSdk(String sdk, String tag) { }
        public void prepareLoad(List<String> sdkList, UnionRewardVideoAd ad) { }
        public void tryNextSdk(String tag) { }
        public void tryNextSdkAfterFailure(String tag) { next.add(tag); }
        public boolean isExhausted() { return false; }
        public boolean handleError(int code, String msg) { this.code = code; return false; }
    }

    @Before
    public void setUp() {
        // gdt's app id is "g-app" and gm has extra settings k=v. The bidding map names slots 11,
        // 13, 14, 15 and 16. Slot 7 has adx unit ax7; slot 20 has gm unit gm20 and a gdt video
        // entry v20; slot 15 has a ks feed entry f15.
        TestSdk.init("{'app_ids': {'gdt': 'g-app', 'gm': 'gm-app'}, 'extra': {'gm': {'k': 'v'}},"
                + "'bidding': {'bidding': 11, 'other': 13, 'full': 14, 'feed': 15, 'splash': 16},"
                + "'slots': {'7': {'units': {'adx': 'ax7'}},"
                + "'20': {'units': {'gm': 'gm20'}, 'video': [{'source': 'gdt', 'unit_id': 'v20'}]},"
                + "'15': {'feed': [{'source': 'ks', 'unit_id': 'f15'}]}}}");
        AdPreloader.videoAdMap.clear();
        AdPreloader.feedAdMap.clear();
    }

    private static AdTypeInfo entry(String source, String unitId) throws Exception {
        // rpm is given as the string "3", and the adx case reads it back as "3".
        return new AdTypeInfo(new JSONObject().put("source", source).put("unit_id", unitId).put("rpm", "3"));
    }

    private static Wf run(Configure configure, UnionAdSlot slot, AdTypeInfo entry) {
        Wf wf = new Wf();
        // params carry only the waterfall and no listeners, so results can reach the test only
        // through Wf.
        configure.apply(slot, InteractionAdParams.create(true, null, null, wf, "test"), entry);
        TestSdk.idle();
        return wf;
    }

    @Test
    public void eachSourceFamilyReachesItsLoaderAndTheWaterfall() throws Exception {
        Configure[] paths = {AdSlotConfigurator::configureSplash, AdSlotConfigurator::configureWaterfall,
                AdSlotConfigurator::configureDefault};
        for (Configure path : paths) {
            for (String source : new String[]{"GDT", "ssp", "ks", "other"}) {
                UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(7).build();
                Wf wf = run(path, slot, entry(source, "u-" + source));
                assertEquals(source.equals("GDT") ? "g-app" : null, slot.getAppId());
                Object ad = wf.loaded.get(0);
                AdInfo info = ad instanceof UnionSplashAdImpl ? ((UnionSplashAdImpl) ad).getAdInfo()
                        : ((UnionRewardVideoAd) ad).getAdInfo();
                assertEquals(source.equals("other") ? "tt" : source.toLowerCase(), info.source);
                assertEquals("u-" + source, info.unitId);
            }
        }
        // adx: rpm from the entry, unit id from the slot's settings, not from the entry
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(7).build();
        // For adx, the slot takes rpm "3" from the entry, but the ad id is "ax7" from slot 7's
        // settings and not the entry's unit id.
        Wf wf = run(AdSlotConfigurator::configureWaterfall, slot, entry("adx", "not-used"));
        assertEquals("3", slot.getRpm());
        UnionRewardVideoAd ad = (UnionRewardVideoAd) wf.loaded.get(0);
        assertEquals("ax7", ad.getId());
        assertEquals("adx", ad.getAdInfo().source);
    }

    @Test
    public void aFormatNotOfferedGoesThroughTheFailurePath() throws Exception {
        Wf wf = run(AdSlotConfigurator::configureWaterfall, new UnionAdSlot.Builder().setSlotId(7).build(),
                entry("smb", "s1"));
        assertEquals(Arrays.asList("smb"), wf.next);
        assertTrue(wf.loaded.isEmpty());
        // without a waterfall the reward listener hears the error
        final int[] code = new int[1];
        AdSlotConfigurator.configureFeed(new UnionAdSlot.Builder().setSlotId(7).build(),
                InteractionAdParams.create(true, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
                    public void onLoad(UnionRewardVideoAd ad) { }
                    public void onError(int c, String msg) { code[0] = c; }
                }, null, null, "test"), entry("ssp", "s2"));
        TestSdk.idle();
        assertEquals(wf.code, code[0]);
        assertTrue(code[0] < 0);
    }

    @Test
    public void preloadBiddingSlotsSavesTheIdsAndStartsThePreloads() {
        AdInfo adInfo = new AdInfo();
        adInfo.slotId = 11;
        adInfo.fallbackSlotId = 20;
        AdSlotConfigurator.preloadBiddingSlots(adInfo);
        TestSdk.idle();
        String saved = AdUnionTool.getAdTool().getContext()
                .getSharedPreferences("union_bidding_slots", Context.MODE_PRIVATE).getString("slot_ids", null);
        assertEquals("20,14,15,11,13", saved);
        assertEquals("v20", AdPreloader.videoAdMap.get(20L).get(0).getAdInfo().unitId);
        assertEquals("f15", AdPreloader.feedAdMap.get(15L).get(0).getAdInfo().unitId);
    }

    @Test
    public void mediationPreloadSkipsSlotsWithoutGmUnit() {
        TestSdk.activity();
        ShadowLog.clear();
        new MediationPreloadTask(AdPreloader.getInstance(), Arrays.asList(14L, 20L)).run();
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("TTAdSdk");
        assertEquals(1, logs.size());
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("code gm20 units [gm20]"));
        assertTrue(logs.get(0).msg, logs.get(0).msg.contains("k=v"));
    }
}
