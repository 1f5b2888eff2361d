package com.lannevel.union.sdk.platform;

import com.kwad.sdk.api.KsShowCallback;

/**
 * 快手插屏展示时传给 KsInterstitialAd.showInterstitialAd 的回调; 展示结果由 KsInteractionListener 处理.
 */
public final class KsAdShowCallback implements KsShowCallback {
}
