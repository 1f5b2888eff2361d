/*
 * Loads one entry of a waterfall slot list. It clones the base slot, fills the clone from the Bso
 * at index, with the unit id from si and the valid time from vt. It then hands the clone and the
 * entry's id to AdPreloader.preloadSlot, with a SlotLoadCallback for the result.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.entity.AdSetting.Data.As.Wf.Bso;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.report.AdEventReporter;

import java.util.List;

final class SlotLoadTask implements Runnable {
    final AdPreloader preloader;
    final UnionAdSlot baseSlot;
    final int index;
    final List<Bso> slotList;

    SlotLoadTask(AdPreloader preloader, UnionAdSlot baseSlot, List<Bso> slotList, int index) {
        this.preloader = preloader;
        this.baseSlot = baseSlot;
        this.slotList = slotList;
        this.index = index;
    }

    @Override
    public final void run() {
        try {
            // Cloning leaves baseSlot unchanged, so tasks for other indices of the same list start
            // from the same values.
            UnionAdSlot slot = this.baseSlot.clone();
            SlotLoadCallback slotLoadCallback = new SlotLoadCallback(this, slot);
            slot.setWf_switch("2");
            String id = this.slotList.get(this.index).getId();
            String si = this.slotList.get(this.index).getSi();
            slot.setValid_time(this.slotList.get(this.index).getVt());
            slot.setUnitId(si);
            List<UnionInteractionAd> list = AdPreloader.interactionAdMap.get(slot.getSlotId());
            // The event is reported only when ads are already cached for this slot id.
            if (list != null && list.size() > 0) {
                AdEventReporter.report(slot, id);
            }
            AdPreloader.preloadSlot(slot, id, slotLoadCallback, null);
        } catch (CloneNotSupportedException e) {
            e.printStackTrace();
        } catch (Exception e) {
        }
    }
}
