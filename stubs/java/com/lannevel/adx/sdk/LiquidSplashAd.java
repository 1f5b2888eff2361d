/*
 * Stand-in for the ad exchange (adx) SDK's splash ad, built on standin.StandIn: the view is a solid
 * label; attaching it counts as the show, a tap as the click, and StandIn.SPLASH_SHOW_MS after the
 * show the splash is over.
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.view.View;

import standin.StandIn;

public final class LiquidSplashAd {
    static final int COLOR = 0xFF6A1B9A;

    public interface LoadListener {
        void onLoad(LiquidSplashAd ad);

        void onError(int code, String msg);
    }

    public interface InteractionListener {
        void onAdClick(View view);

        void onAdShow(View view);

        void onAdSkip();

        void onAdTimeOver();
    }

    private final View view;
    private InteractionListener listener;

    private LiquidSplashAd(Context context, String unitId) {
        view = StandIn.adView(context, "adx", unitId, COLOR, this::shown, this::clicked);
    }

    /** Answers on the main looper: an ad, or "no fill" when unitId is empty. */
    public static void load(Context context, String unitId, LoadListener listener) {
        StandIn.answer(unitId, () -> listener.onLoad(new LiquidSplashAd(context, unitId)),
                listener::onError);
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClick(view);
        }
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow(view);
        }
        StandIn.endSplash(() -> {
            if (listener != null && view.isAttachedToWindow()) {
                listener.onAdTimeOver();
            }
        });
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    public View getView() {
        return view;
    }
}
