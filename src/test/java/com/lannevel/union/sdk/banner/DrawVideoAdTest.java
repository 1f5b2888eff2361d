/*
 * Robolectric tests for draw-video ads. Each test loads ads through one network loader and takes
 * the first feed ad from the returned RewardVideoAdWrapper. It attaches the shared listener, which
 * records callbacks in calls and keeps the rendered view and size. Assertions then read texts and
 * visibility from that view, tracker events from TestSdk.events() and next-ad preloads from
 * AdPreloader.feedAdMap. Loading must be followed by TestSdk.idle() so posted load work and
 * callbacks have run before the wrapper is read.
 */
package com.lannevel.union.sdk.banner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.TestSdk;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.AdxBiddingLoader;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.ui.FeedListAdActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class DrawVideoAdTest {
    /**
     * Callback names in arrival order; tests compare calls.toString(), such as "[render, show,
     * click]", so both order and count matter.
     */
    private final List<String> calls = new ArrayList<>();
    private View rendered;
    /**
     * Filled by onRenderSuccess as width + "x" + height from floats, so a 1080 by 1920 render
     * reads "1080.0x1920.0".
     */
    private String renderedSize;
    /**
     * One listener instance is shared by every ad that ad() returns, so within a test all ads
     * write into the same calls list.
     */
    private final UnionDrawVideoAd.InteractionListener listener = new UnionDrawVideoAd.InteractionListener() {
        public void onAdClick(View view, int type) { calls.add("click"); }

        public void onAdShow(View view, int type) { calls.add("show"); }

        public void onRenderFail(View view, String msg, int code) { calls.add("fail " + msg); }

        public void onRenderSuccess(View view, float width, float height) {
            calls.add("render");
            rendered = view;
            renderedSize = width + "x" + height;
        }
    };

    @Before
    public void setUp() {
        // TestSdk.init turns the single quotes into double quotes. Slot 31 lists one tt feed unit,
        // "next_draw", which the show-and-tap test expects to be preloaded. Slot 32 maps adx to
        // the unit "adx_32".
        TestSdk.init("{'slots': {'31': {'feed': [{'source': 'tt', 'unit_id': 'next_draw'}]},"
                + "'32': {'units': {'adx': 'adx_32'}}}}");
        // feedAdMap is static and outlives a test, so it is emptied here; otherwise preloads from
        // an earlier test would break the size check on slot 31.
        AdPreloader.feedAdMap.clear();
    }

    /** Loads draw ads through the network's loadFeed, as the preloader does. */
    private RewardVideoAdWrapper load(String source, String unitId, UnionAdSlot slot) {
        // A one-element array lets the anonymous listener hand the ad back. It stays null when
        // only onError ran, and ad() then fails with a NullPointerException on feedAds.
        final RewardVideoAdWrapper[] loaded = new RewardVideoAdWrapper[1];
        // The loaders read the unit id from the slot, so it must be set before any of them is
        // called.
        slot.setUnitId(unitId);
        UnionRewardVideoAd.UnionRewardVideoAdListener l = new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            public void onLoad(UnionRewardVideoAd ad) { loaded[0] = (RewardVideoAdWrapper) ad; }

            // Load errors are appended to calls, so an unexpected error shows up in the calls
            // assertions.
            public void onError(int code, String message) { calls.add(message); }
        };
        InteractionAdParams params = InteractionAdParams.create(true, l, null, null, "test");
        // Any source other than "adx" or "gdt" goes to AdDownloadFinishHelper.loadFeed, which is
        // the path the "tt" tests take.
        if ("adx".equals(source)) {
            // The adx path takes the listener directly instead of params.
            AdxBiddingLoader.loadRewardVideo(slot, source, l, null, true);
        } else if ("gdt".equals(source)) {
            GdtAdLoader.loadFeed(slot, params);
        } else {
            AdDownloadFinishHelper.loadFeed(slot, params);
        }
        TestSdk.idle();
        return loaded[0];
    }

    private DrawVideoAdImpl ad(String source, String unitId, UnionAdSlot slot) {
        DrawVideoAdImpl ad = (DrawVideoAdImpl) load(source, unitId, slot).feedAds.get(0);
        ad.setInteractionListener(listener);
        return ad;
    }

    private static UnionAdSlot slot(long slotId, int scene) {
        // Every slot gets a 5000 ms minimum task view time. This is where the "浏览5秒" text and the
        // 3000 ms remaining time (5000 - 2000) in the task-reward test come from.
        return new UnionAdSlot.Builder().setSlotId(slotId).setScene(scene).setTaskMinRewardViewDurationMs(5000).build();
    }

    private static String text(View root, int id) {
        // Throws ClassCastException if the id does not belong to a TextView.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void ttDrawAdInRewardSceneBuildsItsViewAndReportsRenderSuccess() {
        DrawVideoAdImpl ad = ad("tt", "draw_a", slot(30, 1));

        assertEquals("[render]", calls.toString());
        assertSame(ad.getDrawView(), rendered);
        assertEquals("tt 广告 draw_a", text(rendered, R.id.ad_title));
        assertEquals("看完视频即可领取奖励", text(rendered, R.id.tv_ad_desc));
        assertEquals(View.VISIBLE, rendered.findViewById(R.id.ad_video_time).getVisibility());
        assertEquals(1, ((ViewGroup) rendered.findViewById(R.id.video_layout)).getChildCount());
    }

    @Test
    public void adxDrawAdReportsTheWidthAndHeightItRenderedAt() {
        ad("adx", "", slot(32, 1));
        // Idles again before reading renderedSize, so any work still queued after ad() returned
        // has run.
        TestSdk.idle();
        DisplayMetrics dm = RuntimeEnvironment.getApplication().getResources().getDisplayMetrics();
        // The adx ad reports the full display size as floats, so width and height each end in
        // ".0".
        assertEquals(dm.widthPixels + ".0x" + dm.heightPixels + ".0", renderedSize);
    }

    @Test
    public void ttDrawAdInSceneZeroBuildsTheDetailLayoutAndSlidesTheCardIn() {
        DrawVideoAdImpl ad = ad("tt", "draw_b", slot(30, 0));
        ad.render();

        assertEquals("[render]", calls.toString());
        assertEquals("查看详情 >", text(rendered, R.id.btn_video_ad_action));
        View card = rendered.findViewById(R.id.rl_ad_detail_card);
        assertEquals(View.GONE, card.getVisibility());
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals(View.VISIBLE, rendered.findViewById(R.id.btn_video_ad_action).getVisibility());
    }

    @Test
    public void releaseDuringTheDetailIntroStopsItWithoutTouchingTheDroppedViews() {
        DrawVideoAdImpl ad = ad("tt", "draw_b", slot(30, 0));
        ad.render();
        ad.release();
        ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS);
        assertEquals(View.GONE, rendered.findViewById(R.id.rl_ad_detail_card).getVisibility());
        assertEquals(View.GONE, rendered.findViewById(R.id.btn_video_ad_action).getVisibility());
    }

    @Test
    public void showAndTapReachTheAppListenerAndPreloadTheSlotsNextDrawAd() {
        DrawVideoAdImpl ad = ad("tt", "draw_c", slot(31, 1));
        Activity activity = TestSdk.activity();
        activity.setContentView(ad.getDrawView());
        TestSdk.idle();

        assertEquals("[render, show]", calls.toString());
        assertTrue(TestSdk.events().contains("ad_show"));
        // A tap on the video itself is a click on the creative.
        ((ViewGroup) ad.getDrawView().findViewById(R.id.video_layout)).getChildAt(0).performClick();
        assertEquals("[render, show, click]", calls.toString());
        assertTrue(TestSdk.events().contains("ad_click"));
        List<UnionRewardVideoAd> next = AdPreloader.feedAdMap.get(31L);
        assertEquals(1, next.size());
        assertEquals("next_draw", next.get(0).getId());
    }

    @Test
    public void gdtDownloadAdTitleAsksFirstAndConfirmingClicksTheAction() {
        TestSdk.activity();
        ad("gdt", "dl_game", slot(32, 2));

        rendered.findViewById(R.id.layoutTitle).performClick();
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertEquals("[render]", calls.toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        TestSdk.idle();
        assertEquals("[render, click]", calls.toString());
        assertEquals("安装", text(rendered, R.id.ad_action));

        // A landing ad's title is an ad click view: no dialog.
        ShadowAlertDialog.reset();
        // reset() and clear() drop the first ad's dialog and callbacks, so the null-dialog check
        // and "[render, click]" apply only to the "page" ad.
        calls.clear();
        ad("gdt", "page", slot(32, 2));
        rendered.findViewById(R.id.layoutTitle).performClick();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertEquals("[render, click]", calls.toString());
    }

    @Test
    public void rewardVideoShowOpensTheFeedListAndClosingCallsOnAdClose() {
        Activity activity = TestSdk.activity();
        UnionAdSlot slot = slot(33, 1);
        slot.setAdCount(2);
        RewardVideoAdWrapper wrapper = load("tt", "draw_d", slot);
        wrapper.setUnionRewardAdInteractionListener(() -> calls.add("close"));

        wrapper.showRewardVideoAd(activity);
        Intent next = shadowOf(activity).getNextStartedActivity();
        Activity screen = Robolectric.buildActivity(FeedListAdActivity.class, next).setup().get();
        assertEquals(2, wrapper.feedAds.size());
        for (UnionFeedAd feedAd : wrapper.feedAds) {
            assertSame(screen.getWindow().getDecorView(), ((DrawVideoAdImpl) feedAd).getDrawView().getRootView());
        }

        // The second child (index 1) of the first content child is tapped as the close control.
        // That tap reaches the reward interaction listener as "close" and finishes the screen.
        ViewGroup content = screen.findViewById(android.R.id.content);
        ((ViewGroup) content.getChildAt(0)).getChildAt(1).performClick();
        assertEquals("[close]", calls.toString());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void taskRewardCompletesAfterTheMinimumAndNotWhenTheUserReturnsEarly() throws Exception {
        final List<String> results = new ArrayList<>();
        DrawVideoAdImpl ad = ad("gdt", "browse", slot(34, 1));
        ad.setTaskRewardListener(new UnionFeedAd.TaskRewardListener() {
            public void onTaskRewardCompleted(String result) { results.add("done " + result); }

            public void onTaskRewardNotCompleted(String result) { results.add("early " + result); }
        });
        assertEquals("浏览5秒可获取最高红包奖励", text(rendered, R.id.tv_ad_desc));
        View action = rendered.findViewById(R.id.layoutAction);

        action.performClick();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);
        ad.resume();
        assertEquals(1, results.size());
        // substring(6) removes the 6-character "early " prefix, leaving the JSON result.
        assertEquals(3000, new JSONObject(results.get(0).substring(6)).getLong("remainingMs"));
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, results.size());

        action.performClick();
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        ad.resume();
        assertEquals(2, results.size());
        // substring(5) removes the 5-character "done " prefix.
        assertEquals("browse", new JSONObject(results.get(1).substring(5)).getString("unitId"));
        assertTrue(TestSdk.events().contains("ad_task_reward_completed"));
    }
}
