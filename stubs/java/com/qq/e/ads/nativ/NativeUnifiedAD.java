/*
 * Stand-in for the gdt (com.qq.e) SDK's native ad loader; no vendor code. loadData(count)
 * answers on the main looper (standin.StandIn): count ads sharing one request id, or "no fill"
 * for an empty unit id.
 */
package com.qq.e.ads.nativ;

import android.content.Context;

import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import standin.StandIn;

public class NativeUnifiedAD {
    public interface Listener {
        void onADLoaded(List<NativeUnifiedADData> ads);

        void onNoAD(AdError error);
    }

    private final String unitId;
    private final Listener listener;

    public NativeUnifiedAD(Context context, String unitId, Listener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadData(final int count) {
        StandIn.answer(unitId, () -> {
            String requestId = UUID.randomUUID().toString();
            List<NativeUnifiedADData> ads = new ArrayList<>();
            for (int i = 0; i < Math.max(1, count); i++) {
                ads.add(new NativeUnifiedADData(unitId, requestId));
            }
            listener.onADLoaded(ads);
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }
}
