/*
 * Passes each callback of an adx splash straight to the app's interaction listener and reports no
 * events, unlike the other platform listeners. A null listener turns every callback into a no-op.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;

import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;

final class LiquidInteractionListener implements LiquidSplashAd.InteractionListener {
    private final UnionSplashAdImpl outer;
    private final UnionSplashAd.InteractionListener listener;

    LiquidInteractionListener(UnionSplashAdImpl outer, UnionSplashAd.InteractionListener listener) {
        this.outer = outer;
        this.listener = listener;
    }

    @Override
    public void onAdClick(View view) {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }

    @Override
    public void onAdShow(View view) {
        // The view that the adx SDK supplies is handed on unchanged.
        if (listener != null) {
            listener.onAdShow(view);
        }
    }

    @Override
    public void onAdSkip() {
        // Skip and time-over stay separate here, whereas the tt listeners map every close to
        // time-over.
        if (listener != null) {
            listener.onAdSkip();
        }
    }

    @Override
    public void onAdTimeOver() {
        if (listener != null) {
            listener.onAdTimeOver();
        }
    }
}
