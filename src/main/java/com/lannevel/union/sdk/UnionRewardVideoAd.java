/*
 * Describes a loaded reward video. It has metadata getters that mirror AdInfo, a validity check,
 * showRewardVideoAd to play it on a given Activity, and a close listener that can be set and read
 * back. The separate load listener receives either the ad or an error code and message;
 * AdxBiddingLoader passes it into InteractionAdParams.
 */
package com.lannevel.union.sdk;

import android.app.Activity;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * 激励视频广告.
 */
public interface UnionRewardVideoAd {
    String getId();

    int getProType();

    String getCpm();

    String getCacheTime();

    String getWfSort();

    void setAdInfo(AdInfo adInfo);

    String source();

    String getPkgName();

    boolean isClose();

    boolean isApp();

    String getAct();

    int getAdIndex();

    String getAppName();

    boolean isValid();

    void showRewardVideoAd(Activity activity);

    AdInfo getAdInfo();

    void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener);

    UnionRewardAdInteractionListener getAdInteractionListener();

    /** 激励视频交互监听. */
    interface UnionRewardAdInteractionListener {
        void onAdClose();
    }

    /** 激励视频加载监听. */
    interface UnionRewardVideoAdListener {
        void onLoad(UnionRewardVideoAd ad);

        void onError(int code, String message);
    }
}
