/*
 * Holds a preloader, a slot and a limit, and counts its runs: run only increments runCount, which
 * starts at 0.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.union.sdk.UnionAdSlot;

final class CountingRunnable implements Runnable {
    final AdPreloader preloader;
    int runCount;
    final UnionAdSlot slot;
    final int maxCount;

    CountingRunnable(AdPreloader preloader, UnionAdSlot slot, int maxCount) {
        this.preloader = preloader;
        this.slot = slot;
        this.maxCount = maxCount;
    }

    @Override
    public final void run() {
        this.runCount++;
    }
}
