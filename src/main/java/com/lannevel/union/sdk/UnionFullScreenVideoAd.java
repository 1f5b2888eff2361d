/*
 * Declares only a listener type, whose single callback reports a load failure by code and message.
 */
package com.lannevel.union.sdk;

/**
 * 全屏视频广告. 加载成功交给激励视频的加载监听, 这里只有失败回调.
 */
public interface UnionFullScreenVideoAd {

    /** 全屏视频加载监听. */
    interface UnionFullScreenVideoAdListener {
        void onError(int code, String message);
    }
}
