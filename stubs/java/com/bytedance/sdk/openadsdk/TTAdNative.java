/*
 * Stand-in for the bytedance ad SDK's loader object (no vendor code), from TTAdSdk.createAdNative.
 * Each load answers on the main looper: ads for a non-empty code id, else onError (no fill).
 */
package com.bytedance.sdk.openadsdk;

import java.util.List;

public interface TTAdNative {
    void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMs);

    void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener);

    /** adCount express ads of the request's accepted size. */
    void loadNativeExpressAd(AdSlot slot, NativeExpressAdListener listener);

    /** adCount draw feed ads. */
    void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener);

    interface CSJSplashAdListener {
        void onSplashLoadSuccess(CSJSplashAd ad);

        void onError(int code, String message);
    }

    interface FullScreenVideoAdListener {
        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onError(int code, String message);
    }

    interface NativeExpressAdListener {
        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);

        void onError(int code, String message);
    }

    interface DrawFeedAdListener {
        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);

        void onError(int code, String message);
    }
}
