/*
 * Stand-in for the bytedance ad SDK's entry point (no vendor code): the loader object and the
 * mediation manager, whose preload only logs what it was asked for.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.bytedance.sdk.openadsdk.mediation.IMediationPreloadRequestInfo;
import com.bytedance.sdk.openadsdk.mediation.MediationManager;

import java.util.List;

public class TTAdSdk {
    private static final MediationManager MEDIATION = new MediationManager() {
        @Override
        public void preload(Activity activity, List<IMediationPreloadRequestInfo> requests, int parallelNum, int requestIntervalS) {
            for (IMediationPreloadRequestInfo info : requests) {
                Log.d("TTAdSdk", "preload type " + info.getAdType() + " code " + info.getAdSlot().getCodeId()
                        + " units " + info.getPrimeRitList() + " extra " + info.getAdSlot().getExtraParams());
            }
        }
    };

    public static TTAdNative createAdNative(Context context) {
        return new StandInAdNative(context);
    }

    public static MediationManager getMediationManager() {
        return MEDIATION;
    }
}
