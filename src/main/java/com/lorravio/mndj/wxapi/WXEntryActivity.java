/*
 * Receives the result WeChat sends back after a login or share request, records it as a tracked
 * event, and then closes. A successful login's code is passed on through a local "wx_login"
 * broadcast, a successful share shows a toast, and any failure just finishes. The shared
 * Constants.mWXFrom is added to the status event and reset in onDestroy, so its value only lasts
 * for one visit.
 */
package com.lorravio.mndj.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Window;
import android.widget.Toast;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.appbox.baseutils.LogUtils;
import com.klxcd.yf.R;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import java.util.HashMap;

import org.cocos2dx.javascript.box.boxtracker.MultiProcessBoxTracker;
import org.cocos2dx.javascript.box.boxtracker.config.Constants;
import org.cocos2dx.javascript.box.utils.WxUtils;

public class WXEntryActivity extends Activity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        LogUtils.log("WXTest", ">>>> WXEntryActivity = ");
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.wx_entry_activity);

        MultiProcessBoxTracker.onEvent("wx_login_page",null);

        // handleIntent reads the intent WeChat used to start this activity and calls onReq or
        // onResp on the handler.
        new WxUtils(this).getApi().handleIntent(getIntent(), new IWXAPIEventHandler()
        {
            @Override
            public void onReq(BaseReq baseReq)
            {
                MultiProcessBoxTracker.onEvent("wx_login_on_req",null);
            }

            @Override
            public void onResp(BaseResp baseResp)
            {
                LogUtils.log("WXTest", "baseResp code = " + baseResp.errCode);
                LogUtils.log("WXTest", "baseResp errStr = " + baseResp.errStr);
                LogUtils.log("WXTest", "baseResp type = " + baseResp.getType());

                HashMap<String, String> KV = new HashMap<>();
                KV.put("errCode", baseResp.errCode + "");
                KV.put("mWXFrom", Constants.mWXFrom);
                KV.put("errStr", baseResp.errStr);
                KV.put("type", baseResp.getType() + "");
                MultiProcessBoxTracker.onEvent("wx_login_status", KV);

                // An errCode of 0 means success; any other code skips the broadcast and falls
                // through to finish().
                if (baseResp.errCode == 0)
                {
                    // type 2 is a share result, anything else is treated as a login result
                    if(baseResp.getType() == 2)
                    {
                        finish();
                        // finish() only schedules the close, so the toast still shows afterward.
                        Toast.makeText(WXEntryActivity.this, "分享成功", Toast.LENGTH_SHORT).show();
                        return;
                    }
                    // Reading code needs the response to be a SendAuth.Resp, which is what a login
                    // reply carries.
                    String code = ((SendAuth.Resp) baseResp).code;
                    LogUtils.log("WXTest", ">>>> code received");
                    Intent intent = new Intent("wx_login");
                    intent.putExtra("code", code);
                    // LocalBroadcastManager only delivers inside this process, so the receiver
                    // must be registered there before the reply arrives.
                    LocalBroadcastManager.getInstance(WXEntryActivity.this).sendBroadcast(intent);
                    finish();
                    return;
                }

                finish();

            }
        });
    }

    @Override
    protected void onDestroy()
    {
        super.onDestroy();

        // Once this is cleared, a later response reports an empty mWXFrom unless something sets it
        // again.
        Constants.mWXFrom = "";
    }
}
