/*
 * Stand-in for the bytedance ad SDK's mediation manager (no vendor code), from
 * TTAdSdk.getMediationManager().
 */
package com.bytedance.sdk.openadsdk.mediation;

import android.app.Activity;

import java.util.List;

public interface MediationManager {
    void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS);
}
