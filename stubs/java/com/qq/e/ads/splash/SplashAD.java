/*
 * Stand-in for the gdt (com.qq.e) SDK's splash ad; no vendor code. fetchAdOnly() answers on the
 * main looper (standin.StandIn): loaded, or "no fill" for an empty unit id; it answers at once, so
 * the fetch timeout never runs out. showAd(container) adds the ad's view: attaching it is the
 * exposure, a tap the click, and StandIn.SPLASH_SHOW_MS after the exposure the splash is dismissed.
 */
package com.qq.e.ads.splash;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import standin.StandIn;

public class SplashAD {
    public interface Listener {
        void onADLoaded();

        void onNoAD(AdError error);

        void onADExposure();

        void onADClicked();

        void onADDismissed();
    }

    private final Context context;
    private final String unitId;
    private final Listener listener;
    private boolean loaded;
    private boolean shown;

    public SplashAD(Context context, String unitId, Listener listener, long fetchTimeoutMs) {
        this.context = context;
        this.unitId = unitId;
        this.listener = listener;
    }

    public void fetchAdOnly() {
        StandIn.answer(unitId, () -> {
            loaded = true;
            listener.onADLoaded();
        }, (code, msg) -> listener.onNoAD(new AdError(code, msg)));
    }

    /** Loaded and not yet shown. */
    public boolean isValid() {
        return loaded && !shown;
    }

    public void showAd(ViewGroup container) {
        shown = true;
        View view = StandIn.adView(context, "gdt", unitId, 0xFF1E88E5, new Runnable() {
            @Override
            public void run() {
                listener.onADExposure();
                StandIn.endSplash(new Runnable() {
                    @Override
                    public void run() {
                        listener.onADDismissed();
                    }
                });
            }
        }, new Runnable() {
            @Override
            public void run() {
                listener.onADClicked();
            }
        });
        container.addView(view, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
