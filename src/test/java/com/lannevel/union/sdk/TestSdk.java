package com.lannevel.union.sdk;

import android.app.Activity;
import android.widget.FrameLayout;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

/** Starts the SDK as an app does and reads what it reported, for the SDK's tests. */
public final class TestSdk {
    private TestSdk() {
    }

    /** init with the given settings JSON; single quotes stand for double quotes. */
    public static void init(String settings) {
        AdUnionTool.getAdTool().init(RuntimeEnvironment.getApplication(), settings.replace('\'', '"'));
    }

    /** A resumed activity holding an empty FrameLayout as its content. */
    public static Activity activity() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        activity.setContentView(new FrameLayout(activity));
        return activity;
    }

    /** Runs everything due on the main looper, loads posted by the waterfalls and stand-ins too. */
    public static void idle() {
        for (int i = 0; i < 5; i++) {
            ShadowLooper.idleMainLooper();
        }
    }

    /** Names of the events sent to the ad exchange's tracker, in order. */
    public static List<String> events() {
        List<String> names = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ReportHandler")) {
            names.add(item.msg.split(" ")[0]);
        }
        return names;
    }
}
