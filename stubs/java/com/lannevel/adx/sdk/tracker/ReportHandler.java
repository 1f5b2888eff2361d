/*
 * Stand-in for the ad exchange (adx) SDK's event tracker: it only logs each event.
 */
package com.lannevel.adx.sdk.tracker;

import android.util.Log;

import java.util.Map;

public final class ReportHandler {
    private static final String TAG = "ReportHandler";

    private ReportHandler() {
    }

    /** Logs the event name and its parameters. */
    public static void onEvent(String name, Map<String, String> params) {
        Log.i(TAG, name + " " + params);
    }
}
