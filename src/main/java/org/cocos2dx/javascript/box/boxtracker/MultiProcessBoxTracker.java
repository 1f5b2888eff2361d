/*
 * Logs an event under tag BoxTracker through LogUtils, appending the params map's toString when
 * present, e.g. "open {k=v}".
 */
package org.cocos2dx.javascript.box.boxtracker;

import com.appbox.baseutils.LogUtils;

import java.util.HashMap;

/**
 * 埋点：记录事件名和参数（参数可为 null）。
 */
public class MultiProcessBoxTracker
{
    private static final String TAG = "BoxTracker";

    public static void onEvent(String event, HashMap<String, String> params)
    {
        LogUtils.log(TAG, params == null ? event : event + " " + params);
    }
}
