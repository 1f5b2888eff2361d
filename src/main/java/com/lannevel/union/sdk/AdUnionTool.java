/*
 * Keeps one process-wide instance that stores the application context and passes the ad
 * configuration to the adx tool. From that configuration it switches the gm loader on or off and
 * gives it its extra settings, then starts page tracking. getContext returns null until init has
 * run, and getAppId reads through the adx manager that init sets up.
 */
package com.lannevel.union.sdk;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

/**
 * SDK 入口: init 保存应用 context, 把配置交给 adx, 读取聚合 (gm) 的开关与附加参数, 并开始跟踪当前页面.
 */
public final class AdUnionTool {
    private static final AdUnionTool INSTANCE = new AdUnionTool();
    private Context context;

    private AdUnionTool() {
    }

    public static AdUnionTool getAdTool() {
        return INSTANCE;
    }

    /**
     * @param settingsJson adx 的广告配置
     */
    public void init(Context ctx, String settingsJson) {
        // The application context is stored so that the casts to Application below hold, whatever
        // kind of Context the caller passed in.
        context = ctx.getApplicationContext();
        AdTool.getAdTool().init(context, settingsJson);
        // gm counts as enabled only when the adx configuration gives it a non-empty app id.
        GmAdLoader.enabled = !TextUtils.isEmpty(getAppId("gm"));
        GmAdLoader.extraConfig = AdTool.getAdTool().getAdxManager().getExtraConfig("gm");
        // Unregistering before registering keeps a repeated init from adding the same lifecycle
        // callbacks twice.
        UnionActivityUtils activityUtils = UnionActivityUtils.getInstance();
        ((Application) context).unregisterActivityLifecycleCallbacks(activityUtils);
        ((Application) context).registerActivityLifecycleCallbacks(activityUtils);
    }

    public Context getContext() {
        return context;
    }

    public String getAppId(String platform) {
        return AdTool.getAdTool().getAdxManager().getAppId(platform);
    }
}
