/*
 * Runnable example of what a host app does: initialize AdUnionTool with JSON settings, run a
 * splash waterfall into an activity's container, load and show a reward video and tap its close
 * label, then open WXEntryActivity with a login answer. After each step, idle drains the main
 * looper so the posted loads and callbacks run. print first writes any ReportHandler log entries
 * not yet printed and then its own line, so the output interleaves reported events with listener
 * calls in the order they happened. eventsPrinted is the cursor into that log shared by both
 * helpers.
 */
package example;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.FrameLayout;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.waterfall.RewardVideoWaterfall;
import com.lannevel.union.sdk.waterfall.SplashWaterfall;
import com.lorravio.mndj.wxapi.WXEntryActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 示例: 宿主 (这里是 Robolectric) 该做的事. 启动 SDK, 开屏瀑布流 (ks 没有广告位 id, 落到 tt) 渲染进
 * Activity 的容器, 激励视频瀑布流 (gdt) 加载并展示, 再以微信登录的回应打开 WXEntryActivity.
 * 运行: mvn -q test -Dtest=UnionSdkExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnionSdkExample {
    /**
     * A text block, which needs Java 15 or later. Slot 1001's ks entry has an empty si and fails,
     * so its tt entry should load; slot 1002 gives the gdt_rw unit, and backup lists gdt under the
     * "reward" space.
     */
    private static final String SETTINGS = """
            {
              "app_ids": {"ks": "ks_app", "tt": "tt_app", "gdt": "gdt_app"},
              "backup": {"reward": ["__sdk__gdt"]},
              "slots": {
                "1001": {"splash": [{"id": "ks", "si": "", "pos": 1, "vt": 600000, "cpm": "15"},
                                    {"id": "tt", "si": "887001", "pos": 2, "vt": 600000, "cpm": "12"}]},
                "1002": {"units": {"gdt_rw": "rw_9001"}}
              }
            }""";
    /** 已打印的上报事件数. */
    private static int eventsPrinted;

    @Test
    public void run() {
        Context app = RuntimeEnvironment.getApplication();
        AdUnionTool.getAdTool().init(app, SETTINGS);
        // A plain activity whose content view is the container, so a rendered splash is attached
        // to a window.
        final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        final FrameLayout container = new FrameLayout(activity);
        activity.setContentView(container);

        // 开屏: tryNextSdkAfterFailure 从第一条开始, 失败的条目交给下一条.
        UnionAdSlot splashSlot = new UnionAdSlot.Builder().setSlotId(1001).build();
        new SplashWaterfall(splashSlot, AdTool.getAdTool().getAdxManager().getSplashEntries(1001),
                new UnionSplashAd.UnionSplashAdListener() {
                    @Override
                    public void onLoad(UnionSplashAd ad) {
                        print("splash onLoad " + ad.source() + " " + ad.getId());
                        ad.setInteractionListener(new UnionSplashAd.InteractionListener() {
                            public void onAdClick(View view) { print("splash onAdClick"); }
                            public void onAdShow(View view) { print("splash onAdShow"); }
                            public void onAdSkip() { print("splash onAdSkip"); }
                            public void onAdTimeOver() { print("splash onAdTimeOver"); }
                        });
                        // Prints whether render placed the ad in the container.
                        print("splash render " + ad.render(container));
                    }

                    public void onError(int code, String message) { print("splash onError " + code + " " + message); }
                    public void onTimeout() { print("splash onTimeout"); }
                    public boolean isSupportZoomOut() { return false; }
                    public void onZoomOut() { }
                }, 3000).tryNextSdkAfterFailure("example");
        idle();
        // 开屏展示一段时间 (替身为 5 秒) 后自己结束: onAdTimeOver.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);

        // 激励视频: 瀑布流挂在 params.waterfall 上, tryNextSdk 从备选列表第一项开始.
        UnionAdSlot rewardSlot = new UnionAdSlot.Builder().setSlotId(1002).build();
        InteractionAdParams params = InteractionAdParams.create(true, new UnionRewardVideoAd.UnionRewardVideoAdListener() {
            @Override
            public void onLoad(UnionRewardVideoAd ad) {
                print("reward onLoad " + ad.source() + " " + ad.getId());
                ad.setUnionRewardAdInteractionListener(() -> print("reward onAdClose"));
                ad.showRewardVideoAd(activity);
            }

            @Override
            public void onError(int code, String message) {
                print("reward onError " + code + " " + message);
            }
        }, null, null, "example");
        // The waterfall is stored on params before tryNextSdk runs, and its space "reward" selects
        // the backup list from SETTINGS.
        params.waterfall = new RewardVideoWaterfall(rewardSlot, params, "reward");
        params.waterfall.tryNextSdk("example");
        idle();
        // Taps the reward ad's close label, which should produce the "reward onAdClose" line.
        tap(activity, "关闭");
        idle();

        // 微信登录: 微信带着回应打开 WXEntryActivity, 它用 wx_login 广播送出 code.
        LocalBroadcastManager.getInstance(app).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                print("wx_login code " + intent.getStringExtra("code"));
            }
        }, new IntentFilter("wx_login"));
        Intent answer = new Intent(app, WXEntryActivity.class)
                .putExtra("_wxapi_command_type", 1)
                .putExtra("_wxapi_baseresp_errcode", 0)
                .putExtra("_wxapi_sendauth_resp_token", "wx_code_123");
        // setup runs the activity's lifecycle; the wx_login broadcast it sends is only delivered
        // by the idle that follows.
        Robolectric.buildActivity(WXEntryActivity.class, answer).setup();
        idle();
    }

    /** 先打印新上报的事件 (adx 的 ReportHandler 记在日志里), 再打印这一行 (监听的调用). */
    private static void print(String line) {
        List<ShadowLog.LogItem> events = ShadowLog.getLogsForTag("ReportHandler");
        // The loop resumes at eventsPrinted and advances it to the end of the log, so each entry
        // is printed once across all calls.
        for (; eventsPrinted < events.size(); eventsPrinted++) {
            System.out.println("  event " + events.get(eventsPrinted).msg);
        }
        // idle passes null to print only the new events.
        if (line != null) {
            System.out.println(line);
        }
    }

    /** 跑完主线程上到期的任务 (加载的回应在主线程上), 并打印新的事件. */
    private static void idle() {
        // Five passes, because callbacks run in one pass can post further tasks that are due at
        // once.
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
        print(null);
    }

    /** 用户点一下带这段文字的视图. */
    private static void tap(Activity activity, String text) {
        ArrayList<View> views = new ArrayList<>();
        activity.getWindow().getDecorView().findViewsWithText(views, text, View.FIND_VIEWS_WITH_TEXT);
        // get(0) throws if no view in the window contains the text.
        views.get(0).performClick();
    }
}
