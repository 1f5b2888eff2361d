/*
 * Robolectric tests open WXEntryActivity with the extras a WeChat answer carries and check how it
 * reacts. A login answer's code is sent through LocalBroadcastManager under the wx_login action, a
 * failed answer sends nothing, and a share answer shows a toast. A receiver registered before each
 * test and removed after it stores the code in receivedCode, and every case checks that the
 * activity finishes itself.
 */
package com.lorravio.mndj.wxapi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WXEntryActivityTest {
    private String receivedCode;
    /**
     * One final instance, so that unregister removes exactly the receiver that register added.
     */
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            receivedCode = intent.getStringExtra("code");
        }
    };

    @Before
    public void register() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .registerReceiver(receiver, new IntentFilter("wx_login"));
    }

    @After
    public void unregister() {
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
                .unregisterReceiver(receiver);
    }

    /** Starts the screen as WeChat does, with its answer in the extras, and runs the main looper. */
    private Activity open(int errCode, int type, String code) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WXEntryActivity.class);
        intent.putExtra("_wxapi_command_type", type);
        intent.putExtra("_wxapi_baseresp_errcode", errCode);
        // The code extra is null in the failure and share cases.
        intent.putExtra("_wxapi_sendauth_resp_token", code);
        Activity activity = Robolectric.buildActivity(WXEntryActivity.class, intent).setup().get();
        // Needed because LocalBroadcastManager delivers on a runnable posted to the main looper;
        // without idling, receivedCode would still be null.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    @Test
    public void loginAnswerBroadcastsCode() {
        Activity activity = open(0, 1, "abc");
        assertEquals("abc", receivedCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedAnswerSendsNothing() {
        // errCode -2 on a login answer must not broadcast anything, so receivedCode stays null.
        Activity activity = open(-2, 1, null);
        assertNull(receivedCode);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void shareAnswerShowsToast() {
        // Type 2 with errCode 0 is a successful share answer: it shows the success toast and sends
        // no code.
        Activity activity = open(0, 2, null);
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
        assertNull(receivedCode);
        assertTrue(activity.isFinishing());
    }
}
