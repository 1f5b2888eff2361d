/*
 * Robolectric tests for interstitial and full-screen ads. Ads are loaded through a network loader
 * or a FullScreenVideoWaterfall, and rewardListener collects them in loaded. Each ad is rendered
 * on a TestSdk activity and closed by tapping the "关闭" TextView found in the current activity's
 * content. Tests then check callback order in calls and a single ad_close event. They also check
 * that AdPreloader.interactionAdMap received the slot's configured interstitial source as the next
 * ad.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.union.sdk.TestSdk;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.waterfall.FullScreenVideoWaterfall;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BiConsumer;

@RunWith(RobolectricTestRunner.class)
public class InteractionAdTest {
    /**
     * Callbacks from the interaction listener and both error paths, as strings in order.
     */
    private final List<String> calls = new ArrayList<>();
    /**
     * Every ad passed to rewardListener's onLoad; load() returns its first entry.
     */
    private final List<UnionRewardVideoAd> loaded = new ArrayList<>();

    @Before
    public void setUp() {
        // 61: gdt 无填充, tt 有; 62-66 关闭后预加载各自的插屏条目.
        TestSdk.init("{'fs_backup': {'two': ['__sdk__gdt', '__sdk__tt'], 'one': ['__sdk__gdt']},"
                + "'slots': {'61': {'units': {'tt_fs': 'tt61'}},"
                + "'62': {'interstitial': [{'id': 'ks', 'si': 'ks62', 'vt': 600000}]},"
                + "'63': {'interstitial': [{'id': 'tt', 'si': 'tt63', 'vt': 600000}]},"
                + "'64': {'interstitial': [{'id': 'gdt', 'si': 'gdt64', 'vt': 600000}]},"
                + "'65': {'interstitial': [{'id': 'ks', 'si': 'ks65', 'vt': 600000}]},"
                + "'66': {'interstitial': [{'id': 'ks', 'si': 'ks66', 'vt': 600000}]}}}");
        // interactionAdMap is static, so it is emptied to keep earlier preloads out of each test.
        AdPreloader.interactionAdMap.clear();
    }

    @Test
    public void fullScreenWaterfallPassesFailedGdtToTt() {
        InteractionAdParams params = waterfall("two");
        assertEquals(1, loaded.size());
        assertEquals("tt", ((UnionInteractionAdImpl) loaded.get(0)).getSource());
        assertEquals("tt61", ((UnionInteractionAdImpl) loaded.get(0)).getId());
        assertEquals("gdt", params.tag);
        assertTrue(calls.isEmpty());
    }

    @Test
    public void exhaustedFullScreenWaterfallCallsOnError() {
        waterfall("one");
        assertTrue(loaded.isEmpty());
        assertEquals(Arrays.asList("error 20001"), calls);
    }

    @Test
    public void ttFullScreenShowsAndClosePreloadsSlotInterstitial() {
        showAndClose(load(62, "tt62", AdDownloadFinishHelper::loadFullScreenVideo), 62, "ks", "show", "close");
    }

    @Test
    public void ksInterstitialShowsAndClosePreloadsSlotInterstitial() {
        showAndClose(load(63, "ks63", KsAdLoader::loadFullScreenVideo), 63, "tt", "show", "close");
    }

    @Test
    public void ttExpressShowsAfterRenderAndClosePreloads() {
        showAndClose(load(64, "tt64", AdDownloadFinishHelper::loadDefault), 64, "gdt", "render", "show", "close");
    }

    @Test
    public void gdtInterstitialShowsAndClosePreloadsSlotInterstitial() {
        showAndClose(load(66, "gdt66", GdtAdLoader::loadFullScreenVideo), 66, "ks", "show", "close");
    }

    @Test
    public void onlyAdLoadedOnDemandReportsNonPreloadShow() {
        AdPreloader.getInstance().preloadInteractionAdWf(new UnionAdSlot.Builder().setSlotId(62).build());
        TestSdk.idle();
        TestSdk.activity();
        AdPreloader.interactionAdMap.get(62L).get(0).render();
        TestSdk.idle();
        assertFalse(TestSdk.events().contains("ad_non_preload_show"));
        load(62, "ks62", KsAdLoader::loadFullScreenVideo).render();
        TestSdk.idle();
        assertTrue(TestSdk.events().contains("ad_non_preload_show"));
    }

    @Test
    public void gdtCloseReachesRewardListener() {
        UnionInteractionAdImpl ad = load(61, "gdt61", GdtAdLoader::loadFullScreenVideo);
        ad.setUnionRewardAdInteractionListener(() -> calls.add("reward close"));
        ad.showRewardVideoAd(TestSdk.activity());
        TestSdk.idle();
        close();
        assertEquals(Arrays.asList("reward close"), calls);
    }

    @Test
    public void invalidAfterCacheTimeAndGdtAsked() throws InterruptedException {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(61).build();
        slot.setValid_time(1000);
        UnionInteractionAdImpl ad = load(slot, "gdt61", GdtAdLoader::loadFullScreenVideo);
        assertTrue(ad.isValid());
        assertTrue(TestSdk.events().contains("ad_isValid"));
        Thread.sleep(1000); // 年龄按 System.currentTimeMillis 计, Robolectric 不替它计时
        assertFalse(ad.isValid());
    }

    @Test
    public void interstitialPreloadStopsAfterMaxRounds() {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(65).build();
        for (int i = 0; i < 4; i++) {
            AdPreloader.getInstance().preloadInteractionAdWf(slot);
            TestSdk.idle();
        }
        assertEquals(3, AdPreloader.interactionAdMap.get(65L).size());
    }

    private InteractionAdParams waterfall(String spaceId) {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(61).build();
        // The error callback records "error " plus the code. The waterfall is assigned to params
        // before tryNextSdk starts it, so the loaders can reach it through params.
        InteractionAdParams params = InteractionAdParams.create(false, rewardListener(), (code, msg) -> calls.add("error " + code), null, "fs");
        params.waterfall = new FullScreenVideoWaterfall(slot, params, spaceId);
        params.waterfall.tryNextSdk("fs");
        TestSdk.idle();
        return params;
    }

    private UnionInteractionAdImpl load(long slotId, String unitId, BiConsumer<UnionAdSlot, InteractionAdParams> loader) {
        return load(new UnionAdSlot.Builder().setSlotId(slotId).build(), unitId, loader);
    }

    private UnionInteractionAdImpl load(UnionAdSlot slot, String unitId, BiConsumer<UnionAdSlot, InteractionAdParams> loader) {
        slot.setUnitId(unitId);
        loader.accept(slot, InteractionAdParams.create(false, rewardListener(), null, null, "t"));
        TestSdk.idle();
        // Returns the first ad ever loaded in this test, so it is right only for the first load
        // call in a test. It throws if nothing loaded.
        return (UnionInteractionAdImpl) loaded.get(0);
    }

    /**
     * Runs one ad through render and close. It checks the exact callback list, exactly one
     * ad_close event (a duplicate report would fail), and the source of the first preloaded
     * interstitial for slotId.
     */
    private void showAndClose(UnionInteractionAdImpl ad, long slotId, String preloaded, String... expected) {
        TestSdk.activity();
        ad.setInteractionListener(new UnionInteractionAd.InteractionListener() {
            public void onAdClick(View view) {
                calls.add("click");
            }

            public void onAdShow(View view) {
                calls.add("show");
            }

            public void onAdClose() {
                calls.add("close");
            }

            public void onRenderSuccess(View view, float width, float height) {
                calls.add("render");
            }

            public void onRenderFail(View view, String msg, int code) {
                calls.add("fail");
            }
        });
        ad.render();
        TestSdk.idle();
        close();
        assertEquals(Arrays.asList(expected), calls);
        assertEquals(1, Collections.frequency(TestSdk.events(), "ad_close"));
        UnionInteractionAd next = AdPreloader.interactionAdMap.get(slotId).get(0);
        assertEquals(preloaded, ((UnionInteractionAdImpl) next).getSource());
    }

    private UnionRewardVideoAd.UnionRewardVideoAdListener rewardListener() {
        return new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            public void onLoad(UnionRewardVideoAd ad) {
                loaded.add(ad);
            }

            public void onError(int code, String message) {
                calls.add("reward error " + code);
            }
        };
    }

    /** Taps the "关闭" label the stand-in puts over the current activity. */
    private static void close() {
        // Searches the content view of the current activity, which is the activity the ad was
        // shown on.
        View label = find(com.lannevel.union.sdk.utils.UnionActivityUtils.getInstance().getCurrentActivity()
                .findViewById(android.R.id.content));
        assertTrue("ad not on screen", label != null);
        label.performClick();
        TestSdk.idle();
    }

    private static View find(View view) {
        // Depth-first search for the first TextView whose text is "关闭". contentEquals is used
        // because getText returns a CharSequence, not a String.
        if (view instanceof TextView && "关闭".contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
