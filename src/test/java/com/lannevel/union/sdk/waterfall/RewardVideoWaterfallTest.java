/*
 * Robolectric tests drive a RewardVideoWaterfall for slot 100 and check what reaches the reward
 * listener. Each test builds the waterfall with waterfall(), which loads TestSdk settings whose
 * backup "space" list is gdt then ks, starts it with tryNextSdk, and runs TestSdk.idle so the
 * posted load answers arrive. The listener appends to the loaded and errors lists, and
 * showAndClose then shows a delivered ad and taps its close label. The cases cover failing over to
 * the next network, the not_support filter, the priority_ad entry with and without a cached ad,
 * and every network failing.
 */
package com.lannevel.union.sdk.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.union.sdk.TestSdk;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.banner.RewardVideoAdWrapper;
import com.lannevel.union.sdk.banner.UnionInteractionAdImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardVideoWaterfallTest {
    /**
     * Filled only by the listener built in waterfall(); JUnit makes a new test instance per test
     * method, so both lists start empty in every test.
     */
    private final List<UnionRewardVideoAd> loaded = new ArrayList<>();
    private final List<Integer> errors = new ArrayList<>();

    /** A waterfall for slot 100 wired as the app does: the params' adInfo is the waterfall itself. */
    private RewardVideoWaterfall waterfall(String units, String extra) {
        // The extra string is spliced in after the slots object closes, so it becomes another
        // top-level key, e.g. ", 'not_support': ['__sdk__ks']".
        TestSdk.init("{'backup': {'space': ['__sdk__gdt', '__sdk__ks']}, 'slots': {'100': {'units': {"
                + units + "}}}" + extra + "}");
        InteractionAdParams params = InteractionAdParams.create(true, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                loaded.add(ad);
            }

            @Override
            public void onError(int code, String message) {
                errors.add(code);
            }
        }, null, null, "test");
        RewardVideoWaterfall waterfall = new RewardVideoWaterfall(new UnionAdSlot.Builder().setSlotId(100).build(), params, "space");
        // Set after construction because the constructor itself needs params, so the link back
        // from params can only be made once the waterfall exists.
        params.waterfall = waterfall;
        return waterfall;
    }

    /** Shows the ad with showRewardVideoAd, taps its close label; true when the reward listener heard the close. */
    private static boolean showAndClose(UnionRewardVideoAd ad) {
        Activity activity = TestSdk.activity();
        // A one-element array, because the lambda can only capture effectively final locals but
        // must still set the flag.
        final boolean[] closed = new boolean[1];
        ad.setUnionRewardAdInteractionListener(() -> closed[0] = true);
        ad.showRewardVideoAd(activity);
        // Runs the posted work so the ad's views are attached before the tree is searched.
        TestSdk.idle();
        View close = find(activity.findViewById(android.R.id.content), "关闭");
        close.performClick();
        TestSdk.idle();
        // Passes only if the listener fired and the close label is gone from the tree, so a close
        // callback that leaves the view in place fails.
        return closed[0] && find(activity.findViewById(android.R.id.content), "关闭") == null;
    }

    /**
     * Depth-first search that returns the first TextView whose whole text equals the given string
     * (contentEquals, not a substring match), or null when no view matches.
     */
    private static View find(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void gdtFailsThenKsAdIsLoadedAndShows() {
        // The gdt unit id is empty, so gdt fails and the waterfall moves on to ks; the empty
        // errors list shows that the intermediate gdt failure is not reported to the listener.
        waterfall("'gdt': '', 'ks': 'ks_rw'", "").tryNextSdk("test");
        TestSdk.idle();
        assertEquals(1, loaded.size());
        assertEquals("ks", ((UnionInteractionAdImpl) loaded.get(0)).getSource());
        assertTrue(errors.isEmpty());
        assertTrue(showAndClose(loaded.get(0)));
    }

    @Test
    public void notSupportedNameIsDroppedAndGdtCloseReachesRewardListener() {
        RewardVideoWaterfall waterfall = waterfall("'gdt': 'gdt_rw', 'ks': 'ks_rw'", ", 'not_support': ['__sdk__ks']");
        // The list names ks before gdt, but not_support drops ks, so only gdt is tried and nothing
        // is left afterwards, which isExhausted confirms.
        waterfall.prepareLoad(new ArrayList<>(Arrays.asList("__sdk__ks", "__sdk__gdt")), null);
        waterfall.tryNextSdk("test");
        TestSdk.idle();
        assertEquals(1, loaded.size());
        assertEquals("gdt", ((UnionInteractionAdImpl) loaded.get(0)).getSource());
        assertTrue(waterfall.isExhausted());
        assertTrue(showAndClose(loaded.get(0)));
    }

    @Test
    public void priorityAdDeliversCachedAdWithoutLoad() {
        RewardVideoWaterfall waterfall = waterfall("'adx': 'adx_1'", "");
        UnionRewardVideoAd cached = new UnionInteractionAdImpl("ks");
        // With a cached ad passed alongside priority_ad, assertSame shows that this very object is
        // handed to onLoad rather than a newly loaded one.
        waterfall.prepareLoad(new ArrayList<>(Arrays.asList("priority_ad")), cached);
        waterfall.tryNextSdk("test");
        TestSdk.idle();
        assertEquals(1, loaded.size());
        assertSame(cached, loaded.get(0));
    }

    @Test
    public void priorityAdWithoutCachedAdLoadsThroughAdxBidding() {
        RewardVideoWaterfall waterfall = waterfall("'adx': 'adx_1'", "");
        // With no cached ad, priority_ad is loaded through adx bidding on unit adx_1, and the
        // delivered wrapper holds exactly one feed ad.
        waterfall.prepareLoad(new ArrayList<>(Arrays.asList("priority_ad")), null);
        waterfall.tryNextSdk("test");
        TestSdk.idle();
        assertEquals(1, loaded.size());
        RewardVideoAdWrapper wrapper = (RewardVideoAdWrapper) loaded.get(0);
        assertEquals("adx_1", wrapper.getAdInfo().unitId);
        assertEquals(1, wrapper.feedAds.size());
    }

    @Test
    public void allFailingEndsInOneError() {
        // Both unit ids are empty, so both networks fail, yet the listener receives a single error
        // rather than one per network.
        waterfall("'gdt': '', 'ks': ''", "").tryNextSdk("test");
        TestSdk.idle();
        assertTrue(loaded.isEmpty());
        assertEquals(1, errors.size());
    }
}
