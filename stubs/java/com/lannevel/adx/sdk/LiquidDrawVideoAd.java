/*
 * Stand-in for the ad exchange (adx) SDK's draw (full-screen feed) video ad, built on
 * standin.StandIn: the view is a solid label (no video is played); render() reports the render with
 * the screen size; attaching the view counts as the show, a tap as the click. A unit id starting
 * with "dl_" gives a download ad (interaction type 4, else 3 = landing page).
 */
package com.lannevel.adx.sdk;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;

import standin.StandIn;

public final class LiquidDrawVideoAd {
    /** Length of the stand-in's video in seconds. */
    static final double DURATION_S = 15;

    public interface LoadListener {
        void onLoad(LiquidDrawVideoAd ad);

        void onError(int code, String msg);
    }

    public interface InteractionListener {
        void onAdClicked(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        void onRenderSuccess(View view, float width, float height);
    }

    private final String unitId;
    private final int type;
    private final View view;
    private InteractionListener listener;

    private LiquidDrawVideoAd(Context context, String unitId) {
        this.unitId = unitId;
        type = StandIn.isDownload(unitId) ? 4 : 3;
        view = StandIn.adView(context, "adx", unitId, LiquidSplashAd.COLOR, this::shown, this::clicked);
    }

    private void shown() {
        if (listener != null) {
            listener.onAdShow(view, type);
        }
    }

    private void clicked() {
        if (listener != null) {
            listener.onAdClicked(view, type);
        }
    }

    /** Answers on the main looper: an ad, or "no fill" when unitId is empty. */
    public static void load(Context context, String unitId, LoadListener listener) {
        StandIn.answer(unitId, () -> listener.onLoad(new LiquidDrawVideoAd(context, unitId)),
                listener::onError);
    }

    public void setInteractionListener(InteractionListener listener) {
        this.listener = listener;
    }

    /** The view fills the screen: reports its size in px on the main looper. */
    public void render() {
        StandIn.post(() -> {
            DisplayMetrics dm = view.getResources().getDisplayMetrics();
            if (listener != null) {
                listener.onRenderSuccess(view, dm.widthPixels, dm.heightPixels);
            }
        });
    }

    /** No video in the stand-in: the label stands for it, so there is nothing to start. */
    public void startVideo() {
    }

    public void destroy() {
        listener = null;
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
    }

    public String getId() {
        return unitId;
    }

    public String getTitle() {
        return "adx " + unitId;
    }

    public double getDuration() {
        return DURATION_S;
    }

    public View getView() {
        return view;
    }
}
