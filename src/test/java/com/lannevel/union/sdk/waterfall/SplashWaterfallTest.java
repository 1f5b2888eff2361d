/*
 * Robolectric tests run SplashWaterfall over the splash entries that TestSdk settings give slot
 * 705, then render, tap and time out the ad it chose. init writes the entries, runWaterfall starts
 * at the first entry with tryNextSdkAfterFailure and a 3000 budget and returns the first loaded
 * ad, and render attaches that ad to a fresh container in the activity. The inner Recorder serves
 * as both the load listener and the interaction listener, so calls is one ordered trace of loads,
 * errors, shows, clicks and time-overs, checked alongside the reported TestSdk.events. setUp
 * clears the log and AdPreloader's static splash map before each test.
 */
package com.lannevel.union.sdk.waterfall;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.TestSdk;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.UnionSplashAdImpl;
import com.lannevel.union.sdk.preload.AdPreloader;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class SplashWaterfallTest {
    /**
     * Must match the '705' key that init writes into the settings.
     */
    private static final long SLOT = 705;
    private final List<String> calls = new ArrayList<>();
    private final List<UnionSplashAd> loaded = new ArrayList<>();

    @Before
    public void setUp() {
        ShadowLog.clear();
        AdPreloader.splashAdMap.clear();
    }

    /** Settings whose slot 705 has the given splash entries (single quotes). */
    private static void init(String entries) {
        // Each entry gives a network id, a unit id under si, and optionally pos, cpm and a
        // lifetime under vt; app_ids supplies an app id only for gdt.
        TestSdk.init("{'app_ids':{'gdt':'app-g'},'slots':{'705':{'splash':[" + entries + "]}}}");
    }

    private UnionSplashAd runWaterfall() {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(SLOT).build();
        new SplashWaterfall(slot, AdTool.getAdTool().getAdxManager().getSplashEntries(SLOT), new Recorder(), 3000)
                .tryNextSdkAfterFailure("test");
        TestSdk.idle();
        // Null when nothing loaded; only the first loaded ad is returned, so a second run in the
        // same test still returns the first run's ad.
        return loaded.isEmpty() ? null : loaded.get(0);
    }

    private View render(UnionSplashAd ad) {
        Activity activity = TestSdk.activity();
        FrameLayout container = new FrameLayout(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(container);
        ad.setInteractionListener(new Recorder());
        // render must report success and add exactly one child, which is returned as the view to
        // tap.
        assertTrue(ad.render(container));
        assertEquals(1, container.getChildCount());
        return container.getChildAt(0);
    }

    /** Taps the ad's view, then lets the splash's 5 seconds run out. */
    private static void tapAndWait(View view) {
        view.performClick();
        // Five seconds of looper time covers the splash's showing time, so its time-over callback
        // fires.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
    }

    @Test
    public void skipsNoFillEntryThenRendersNextNetworksAd() {
        // The gdt entry's si is empty, so it has no fill and the waterfall moves on to mep; the
        // cpm "12" and the wfSort "2" come from the mep entry's cpm and pos, and the first
        // reported event is gdt's ad_error.
        init("{'id':'gdt','si':'','pos':1,'cpm':'20'},{'id':'mep','si':'p-1','pos':2,'cpm':'12'}");
        UnionSplashAd ad = runWaterfall();
        assertEquals(Arrays.asList("load mep"), calls);
        assertEquals("12", ad.getCpm());
        assertEquals("2", ad.getWfSort());

        View view = render(ad);
        // The label's text carries the unit id p-1, which shows that mep's ad is the one rendered.
        assertTrue(((TextView) view).getText().toString().contains("p-1"));
        view.performClick();
        assertEquals(Arrays.asList("load mep", "show", "click"), calls);
        assertEquals(Arrays.asList("ad_error", "ad_render", "ad_impression", "ad_exposure", "ad_click"),
                TestSdk.events());
    }

    @Test
    public void allEntriesFailingEndsInOneError() {
        // Three empty unit ids give three ad_error events, one per entry, but a single error 20001
        // to the listener.
        init("{'id':'ks','si':''},{'id':'tt','si':''},{'id':'smb','si':''}");
        runWaterfall();
        assertEquals(Arrays.asList("error 20001"), calls);
        assertEquals(Arrays.asList("ad_error", "ad_error", "ad_error"), TestSdk.events());
    }

    @Test
    public void unknownPlatformEntryFailsOnToTheNextOrEndsInError() {
        // An unknown platform id fails like a no-fill entry, so vivo hands over to mep; on its own
        // it ends in error -1, and calls keeps both runs' records in order.
        init("{'id':'vivo','si':'v-1'},{'id':'mep','si':'p-1'}");
        assertTrue(runWaterfall() != null);
        init("{'id':'vivo','si':'v-1'}");
        runWaterfall();
        assertEquals(Arrays.asList("load mep", "error -1"), calls);
    }

    @Test
    public void gdtSplashForwardsShowClickAndCloseFromItsLoader() {
        // A single gdt entry; the gdt loader's close arrives as the "over" call and the ad_close
        // event.
        init("{'id':'gdt','si':'g-1','cpm':'5'}");
        tapAndWait(render(runWaterfall()));
        assertEquals(Arrays.asList("load gdt", "show", "click", "over"), calls);
        assertEquals(Arrays.asList("ad_render", "ad_impression", "ad_click", "ad_close"), TestSdk.events());
    }

    @Test
    public void adxSplashForwardsShowClickAndTimeOver() {
        // Loads an adx LiquidSplashAd directly, without a waterfall, and wraps it in
        // UnionSplashAdImpl with an empty AdInfo; no "load" is recorded because Recorder only
        // joins at render.
        LiquidSplashAd.load(RuntimeEnvironment.getApplication(), "x-1", new LiquidSplashAd.LoadListener() {
            @Override
            public void onLoad(LiquidSplashAd ad) {
                loaded.add(new UnionSplashAdImpl(ad, new AdInfo()));
            }

            @Override
            public void onError(int code, String msg) {
            }
        });
        TestSdk.idle();
        tapAndWait(render(loaded.get(0)));
        assertEquals(Arrays.asList("show", "click", "over"), calls);
    }

    @Test
    public void downloadSplashReportsDownloadThenInstall() {
        // Each row is a network id followed by its expected events in order: tt reports
        // ad_download_active, while mep also reports ad_exposure and ad_download_start.
        String[][] cases = {{"tt", "ad_render", "ad_impression", "ad_click", "ad_download_active",
                "ad_download_finished", "ad_installed"},
                {"mep", "ad_render", "ad_impression", "ad_exposure", "ad_click", "ad_download_start",
                        "ad_download_finished", "ad_installed"}};
        for (String[] c : cases) {
            ShadowLog.clear();
            loaded.clear();
            init("{'id':'" + c[0] + "','si':'dl_app'}");
            UnionSplashAd ad = runWaterfall();
            render(ad).performClick();
            // Broadcasts ACTION_PACKAGE_ADDED for the ad's package to stand for the installation
            // finishing, which should yield ad_installed.
            Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + ad.getPkgName()));
            RuntimeEnvironment.getApplication().sendBroadcast(added);
            TestSdk.idle();
            // c[0] is the assertion message, so a failure names the network.
            assertEquals(c[0], Arrays.asList(c).subList(1, c.length), TestSdk.events());
        }
    }

    @Test
    public void eachNetworksShownSplashEndsWithOneTimeOver() {
        // Each network's splash gets ten seconds, more than its showing time, and must end with
        // exactly one "over" and no click or skip.
        for (String id : new String[]{"tt", "gm", "ks", "ssp", "mep", "smb", "noah"}) {
            calls.clear();
            loaded.clear();
            init("{'id':'" + id + "','si':'" + id + "-1'}");
            render(runWaterfall());
            ShadowLooper.idleMainLooper(10, TimeUnit.SECONDS);
            assertEquals(id, Arrays.asList("load " + id, "show", "over"), calls);
        }
    }

    /** System.currentTimeMillis follows the looper clock only in instrumented classes. */
    @Test
    @Config(instrumentedPackages = "com.lannevel.union.sdk.banner")
    public void adExpiresAfterItsLifetime() {
        // vt sets a 60000 ms lifetime: after 59999 ms the ad is still valid, and one more
        // millisecond makes it invalid, so expiry falls exactly at vt.
        init("{'id':'tt','si':'t-1','vt':60000}");
        UnionSplashAd ad = runWaterfall();
        ShadowLooper.idleMainLooper(59999, TimeUnit.MILLISECONDS);
        assertTrue(ad.isValid());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertFalse(ad.isValid());
    }

    @Test
    public void preloadKeepsSlotsSplashesSortedByCpm() {
        UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(SLOT).build();
        // Three preload runs add to the same slot's list; in the second, tt with an empty si fails
        // and gdt at cpm 9 loads, so the expected order is by descending cpm: gdt 9, ssp 4, ks 3.
        for (String entries : new String[]{"{'id':'ks','si':'k-1','cpm':'3'}",
                "{'id':'tt','si':'','cpm':'50'},{'id':'gdt','si':'g-1','cpm':'9'}",
                "{'id':'ssp','si':'s-1','cpm':'4'}"}) {
            init(entries);
            AdPreloader.getInstance().preloadSplashAdWf(slot);
            TestSdk.idle();
        }
        List<String> order = new ArrayList<>();
        for (UnionSplashAd ad : AdPreloader.splashAdMap.get(SLOT)) {
            order.add(ad.source() + " " + ad.getCpm());
        }
        assertEquals(Arrays.asList("gdt 9", "ssp 4", "ks 3"), order);
    }

    /**
     * A non-static inner class so it can append to the test's loaded and calls lists; it refuses
     * zoom-out and records nothing for it.
     */
    private final class Recorder implements UnionSplashAd.UnionSplashAdListener, UnionSplashAd.InteractionListener {
        @Override
        public void onLoad(UnionSplashAd ad) {
            loaded.add(ad);
            calls.add("load " + ad.source());
        }

        @Override
        public void onError(int code, String message) {
            calls.add("error " + code);
        }

        @Override
        public void onTimeout() {
            calls.add("timeout");
        }

        @Override
        public boolean isSupportZoomOut() {
            return false;
        }

        @Override
        public void onZoomOut() {
        }

        @Override
        public void onAdClick(View view) {
            calls.add("click");
        }

        @Override
        public void onAdShow(View view) {
            calls.add("show");
        }

        @Override
        public void onAdSkip() {
            calls.add("skip");
        }

        @Override
        public void onAdTimeOver() {
            calls.add("over");
        }
    }
}
