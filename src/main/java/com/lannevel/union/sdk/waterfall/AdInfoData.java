/*
 * Interface only; it carries no behavior, and implementations decide how the SDK list given to
 * prepareLoad is stepped through by the tryNext methods and when isExhausted becomes true.
 */
package com.lannevel.union.sdk.waterfall;

import com.lannevel.union.sdk.UnionRewardVideoAd;

import java.util.List;

/**
 * 瀑布流: 加载结果、失败后的下一个平台和直接按 "__sdk__" 名加载.
 */
public interface AdInfoData {
    void onAdLoaded(Object ad);

    void onAdShow();

    void loadSdk(String sdk, String tag);

    void prepareLoad(List<String> sdkList, UnionRewardVideoAd ad);

    void tryNextSdk(String tag);

    void tryNextSdkAfterFailure(String tag);

    boolean isExhausted();

    boolean handleError(int code, String msg);
}
