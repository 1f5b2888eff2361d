/*
 * For each slot id in its list, asks the TTAdSdk mediation manager to preload one ad. It does so
 * only when the slot has a gm unit id, GmAdLoader is enabled and a current activity is available.
 * Each slot is built fresh with an ad count of 1 and turned into an AdSlot by GmAdLoader, using
 * extra params taken from GmAdLoader's config. It is then sent as a single-request list.
 */
package com.lannevel.union.sdk.preload;

import android.app.Activity;
import android.text.TextUtils;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationPreloadRequestInfo;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.utils.ExtraParamsUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;

import java.util.ArrayList;
import java.util.List;

final class MediationPreloadTask implements Runnable {
    final AdPreloader preloader;
    final List<Long> slotIds;

    MediationPreloadTask(AdPreloader preloader, List<Long> slotIds) {
        this.preloader = preloader;
        this.slotIds = slotIds;
    }

    @Override
    public final void run() {
        for (long slotId : this.slotIds) {
            UnionAdSlot slot = new UnionAdSlot.Builder().setSlotId(slotId).setAdCount(1).build();
            String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(slotId, "gm");
            // Slots with no gm unit id are skipped, and while GmAdLoader is disabled every slot is
            // skipped, without any request being made.
            if (GmAdLoader.enabled && !TextUtils.isEmpty(adUnitId)) {
                Activity currentActivity = UnionActivityUtils.getInstance().getCurrentActivity();
                if (currentActivity != null) {
                    try {
                        // If cloning throws, the original slot is used instead.
                        slot = slot.clone();
                    } catch (Exception e) {
                    }
                    // Failures while building or sending a request are swallowed for that slot
                    // alone, so the loop goes on with the next id.
                    try {
                        slot.setUnitId(adUnitId);
                        slot.setAdCount(1);
                        AdSlot adSlot = GmAdLoader.buildAdSlot(slot, adUnitId, ExtraParamsUtils.getExtraParams(GmAdLoader.extraConfig, slot));
                        List<String> unitIds = new ArrayList<>();
                        unitIds.add(adUnitId);
                        IMediationPreloadRequestInfo mediationPreloadRequestInfo = new MediationPreloadRequestInfo(7, adSlot, unitIds);
                        List<IMediationPreloadRequestInfo> requests = new ArrayList<>();
                        requests.add(mediationPreloadRequestInfo);
                        TTAdSdk.getMediationManager().preload(currentActivity, requests, 2, 2);
                    } catch (Exception e) {
                    }
                }
            }
        }
    }
}
