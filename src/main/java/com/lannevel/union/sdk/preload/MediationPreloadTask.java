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

/**
 * Asks the mediation SDK to preload one ad for each slot id in slotIds. Each request uses the "gm"
 * unit id configured for that slot.
 */
final class MediationPreloadTask implements Runnable {
    final AdPreloader preloader;
    final List slotIds;

    MediationPreloadTask(AdPreloader preloader, List slotIds) {
        this.preloader = preloader;
        this.slotIds = slotIds;
    }

    @Override
    public final void run() {
        int i = 0;
        while (true) {
            int i2 = i;
            // Slot ids are handled one at a time, in list order. A failure while building or
            // sending one request is caught inside the loop, so the remaining ids are still tried.
            if (i2 < this.slotIds.size()) {
                long longValue = ((Long) this.slotIds.get(i2)).longValue();
                UnionAdSlot build = new UnionAdSlot.Builder().setSlotId(longValue).setAdCount(1).build();
                String adUnitId = AdTool.getAdTool().getAdxManager().getAdUnitId(longValue, "gm");
                Long.valueOf(build.getSlotId());
                Boolean.valueOf(GmAdLoader.enabled);
                // The slot is skipped when the gm loader is disabled or when no gm unit id is
                // configured for it.
                if (GmAdLoader.enabled && !TextUtils.isEmpty(adUnitId)) {
                    Activity currentActivity = UnionActivityUtils.getInstance().getCurrentActivity();
                    // Preload needs an Activity. When there is no current one, this slot is
                    // skipped for this run and is not queued again.
                    if (currentActivity == null) {
                        Long.valueOf(build.getSlotId());
                    } else {
                        try {
                            // If cloning throws, the original build is used instead.
                            build = build.clone();
                        } catch (Exception e) {
                        }
                        try {
                            build.setUnitId(adUnitId);
                            build.setAdCount(1);
                            AdSlot buildAdSlot = GmAdLoader.buildAdSlot(build, adUnitId, ExtraParamsUtils.getExtraParams(GmAdLoader.extraConfig, build));
                            List arrayList = new ArrayList();
                            // The request names exactly one unit id, matching the ad count of 1
                            // set on the slot.
                            arrayList.add(adUnitId);
                            IMediationPreloadRequestInfo mediationPreloadRequestInfo = new MediationPreloadRequestInfo(7, buildAdSlot, arrayList);
                            List<IMediationPreloadRequestInfo> arrayList2 = new ArrayList();
                            arrayList2.add(mediationPreloadRequestInfo);
                            TTAdSdk.getMediationManager().preload(currentActivity, arrayList2, 2, 2);
                        } catch (Exception e2) {
                            e2.getMessage();
                        }
                    }
                }
                Long.valueOf(longValue);
                i = i2 + 1;
            } else {
                return;
            }
        }
    }
}
