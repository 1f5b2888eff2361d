/*
 * Fires a show-tracking request by opening the given URL on a new thread, reading only the
 * response code and discarding the body and any error.
 */
package com.lannevel.union.sdk.preload;

import android.text.TextUtils;

import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 展示监测: 在后台线程请求一次监测地址.
 */
public final class PreloadTracker {

    public static void trackShow(final String url) {
        // Null or empty URLs return here without starting a thread.
        if (TextUtils.isEmpty(url)) {
            return;
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
                    conn.setConnectTimeout(5000);
                    conn.setReadTimeout(5000);
                    // getResponseCode() is the call that sends the request; the 5 s connect and 5
                    // s read limits bound how long the thread lives.
                    conn.getResponseCode();
                    conn.disconnect();
                } catch (Exception e) {
                }
            }
        }).start();
    }
}
