/*
 * Collects loaded splash ads into AdPreloader.splashAdMap under the base slot's id. The error,
 * timeout and zoom callbacks do nothing, and zoom-out is not supported.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.utils.ComparatorSort;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

final class SplashLoadListener implements UnionSplashAd.UnionSplashAdListener {
    final AdPreloader preloader;
    final UnionAdSlot baseSlot;

    SplashLoadListener(AdPreloader preloader, UnionAdSlot baseSlot) {
        this.preloader = preloader;
        this.baseSlot = baseSlot;
    }

    @Override
    public final void onError(int error, String message) {
    }

    @Override
    public final void onTimeout() {
    }

    @Override
    public final boolean isSupportZoomOut() {
        return false;
    }

    @Override
    public final void onZoomOut() {
    }

    @Override
    public final void onLoad(UnionSplashAd unionSplashAd) {
        // The first ad for a slot id creates its list, and later ads are appended to that list.
        if (!AdPreloader.splashAdMap.containsKey(this.baseSlot.getSlotId())) {
            List<UnionSplashAd> splashAds = new ArrayList<>();
            splashAds.add(unionSplashAd);
            AdPreloader.splashAdMap.put(this.baseSlot.getSlotId(), splashAds);
        } else {
            AdPreloader.splashAdMap.get(this.baseSlot.getSlotId()).add(unionSplashAd);
        }
        // The whole list is re-sorted with ComparatorSort after every add, so it stays ordered as
        // ads arrive.
        Collections.sort(AdPreloader.splashAdMap.get(this.baseSlot.getSlotId()), new ComparatorSort());
    }
}
