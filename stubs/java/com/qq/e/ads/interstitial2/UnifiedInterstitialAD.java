/*
 * Stand-in for the gdt (com.qq.e) SDK's full-screen interstitial (video) ad; no vendor code.
 * loadFullScreenAD() answers on the main looper (standin.StandIn): received, or "no fill" for an
 * empty unit id. showFullScreenAD(activity) puts the ad's view over the activity: attaching it is
 * the exposure, a tap the click, the close label the close.
 */
package com.qq.e.ads.interstitial2;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class UnifiedInterstitialAD {
    public interface Listener {
        void onADReceive();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADClosed();
    }

    /** Pattern type of a video ad. */
    static final int PATTERN_VIDEO = 2;

    private final String unitId;
    private final Listener listener;
    private boolean loaded;
    private boolean used;
    private View view;

    public UnifiedInterstitialAD(Context context, String unitId, Listener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void loadFullScreenAD() {
        StandIn.answer(unitId, () -> {
            loaded = true;
            listener.onADReceive();
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    /** Loaded, not yet shown and not destroyed. */
    public boolean isValid() {
        return loaded && !used;
    }

    public void showFullScreenAD(Activity activity) {
        used = true;
        view = StandIn.adView(activity, "gdt", unitId, 0xFF1E88E5, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        });
        StandIn.showOver(activity, view, new Runnable() {
            @Override
            public void run() {
                view = null;
                listener.onADClosed();
            }
        });
    }

    /** Takes the ad off the screen (its layer) without a close callback. */
    public void close() {
        if (view != null && view.getParent() instanceof ViewGroup) {
            View layer = (View) view.getParent();
            if (layer.getParent() instanceof ViewGroup) {
                ((ViewGroup) layer.getParent()).removeView(layer);
            }
        }
        view = null;
    }

    public void destroy() {
        used = true;
    }
}
