/*
 * Wraps an Android Context and, on every getApi call, passes it with WX_APP_ID to
 * WXAPIFactory.createWXAPI; nothing is cached here.
 */
package org.cocos2dx.javascript.box.utils;

import android.content.Context;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WxUtils
{
    // 应用在微信开放平台登记的 AppID（换成自己的）
    public static final String WX_APP_ID = "wx0000000000000000";

    private final Context context;

    public WxUtils(Context context)
    {
        this.context = context;
    }

    public IWXAPI getApi()
    {
        return WXAPIFactory.createWXAPI(context, WX_APP_ID);
    }
}
