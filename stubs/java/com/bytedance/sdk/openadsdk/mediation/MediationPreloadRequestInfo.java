/*
 * Stand-in for the bytedance ad SDK's mediation preload request (no vendor code): ad type, request
 * and the unit ids to preload.
 */
package com.bytedance.sdk.openadsdk.mediation;

import com.bytedance.sdk.openadsdk.AdSlot;

import java.util.List;

public class MediationPreloadRequestInfo implements IMediationPreloadRequestInfo {
    private final int adType;
    private final AdSlot adSlot;
    private final List<String> primeRitList;

    public MediationPreloadRequestInfo(int adType, AdSlot adSlot, List<String> primeRitList) {
        this.adType = adType;
        this.adSlot = adSlot;
        this.primeRitList = primeRitList;
    }

    @Override
    public int getAdType() {
        return adType;
    }

    @Override
    public AdSlot getAdSlot() {
        return adSlot;
    }

    @Override
    public List<String> getPrimeRitList() {
        return primeRitList;
    }
}
