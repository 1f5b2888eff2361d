/*
 * Stand-in for the Kuaishou ("ks") load entry, written for this project (no vendor code): one load
 * call per ad format the project uses. Each answers on the main looper (standin.StandIn): ads for
 * a non-empty unit id, else onError "no fill". The ads' views are orange labels. A shown splash
 * ends (onAdShowEnd) standin.StandIn.SPLASH_SHOW_MS after its show.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import standin.StandIn;

public final class KsLoader {
    static final String NAME = "快手";
    static final int COLOR = 0xFFFF6D00;

    public interface Listener<T> {
        void onLoaded(T ad);

        void onError(int code, String msg);
    }

    private KsLoader() {
    }

    public static void loadSplashScreenAd(String unitId, Listener<KsSplashScreenAd> listener) {
        answer(unitId, listener, new Splash(unitId));
    }

    public static void loadInterstitialAd(String unitId, Listener<KsInterstitialAd> listener) {
        answer(unitId, listener, new Interstitial(unitId));
    }

    /** count draw ads (at least one) for the unit id. */
    public static void loadDrawAd(String unitId, int count, Listener<List<KsDrawAd>> listener) {
        List<KsDrawAd> ads = new ArrayList<>();
        for (int i = 0; i < Math.max(1, count); i++) {
            ads.add(new Draw(unitId));
        }
        answer(unitId, listener, ads);
    }

    private static <T> void answer(String unitId, Listener<T> listener, T ad) {
        StandIn.answer(unitId, () -> listener.onLoaded(ad), listener::onError);
    }

    private static final class Splash implements KsSplashScreenAd {
        private final String unitId;
        private boolean shown;

        Splash(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public boolean isAdEnable() {
            return !shown;
        }

        @Override
        public View getView(Activity activity, SplashScreenAdInteractionListener l) {
            return StandIn.adView(activity, NAME, unitId, COLOR, () -> {
                shown = true;
                l.onAdShowStart();
                StandIn.endSplash(l::onAdShowEnd);
            }, l::onAdClicked);
        }
    }

    private static final class Interstitial implements KsInterstitialAd {
        private final String unitId;
        private AdInteractionListener l;

        Interstitial(String unitId) {
            this.unitId = unitId;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            l = listener;
        }

        @Override
        public void showInterstitialAd(Activity activity, KsShowCallback callback) {
            if (activity == null) {
                return;
            }
            StandIn.showOver(activity, StandIn.adView(activity, NAME, unitId, COLOR, () -> {
                if (l != null) {
                    l.onAdShow();
                    l.onVideoPlayStart();
                }
            }, () -> {
                if (l != null) {
                    l.onAdClicked();
                }
            }), () -> {
                if (l != null) {
                    l.onAdClosed();
                    l.onPageDismiss();
                }
            });
        }
    }

    private static final class Draw implements KsDrawAd {
        private final String unitId;
        private AdInteractionListener l;
        private View view;

        Draw(String unitId) {
            this.unitId = unitId;
        }

        /** The same view on every call (built on the first one with an activity). */
        @Override
        public View getDrawView(Activity activity) {
            if (view == null && activity != null) {
                view = StandIn.adView(activity, NAME, unitId, COLOR, () -> {
                    if (l != null) {
                        l.onAdShow();
                        l.onVideoPlayStart();
                    }
                }, () -> {
                    if (l != null) {
                        l.onAdClicked();
                    }
                });
            }
            return view;
        }

        @Override
        public void setAdInteractionListener(AdInteractionListener listener) {
            l = listener;
        }
    }
}
