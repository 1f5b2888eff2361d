/*
 * Stand-in for the bytedance ad SDK's mediation state of a splash ad (no vendor code), from
 * CSJSplashAd.getMediationManager(): ready until the splash was shown.
 */
package com.bytedance.sdk.openadsdk.mediation;

public interface MediationSplashManager {
    boolean isReady();
}
