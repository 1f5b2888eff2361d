package org.cocos2dx.javascript.box.boxtracker.config;

public class Constants
{
    // 发起微信请求的来源标记，WXEntryActivity 上报后在 onDestroy 清空
    public static String mWXFrom = "";
}
