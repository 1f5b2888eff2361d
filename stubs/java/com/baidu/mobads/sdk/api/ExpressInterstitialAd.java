/*
 * Stand-in for the Baidu ("ssp") express interstitial ad, written for this project (no vendor
 * code): only the members the project calls. load answers on the main looper (standin.StandIn):
 * loaded for a non-empty unit id, else "no fill". show puts an indigo label over the activity: its
 * attachment is the show, a tap the click, the close label the close.
 */
package com.baidu.mobads.sdk.api;

import android.app.Activity;

import standin.StandIn;

public class ExpressInterstitialAd {
    private final String unitId;
    private final BdAdListener listener;

    public ExpressInterstitialAd(String unitId, BdAdListener listener) {
        this.unitId = unitId;
        this.listener = listener;
    }

    public void load() {
        StandIn.answer(unitId, listener::onAdLoaded, listener::onAdFailed);
    }

    public void show(Activity activity) {
        StandIn.showOver(activity, StandIn.adView(activity, "百度", unitId, 0xFF283593,
                listener::onAdShow, listener::onAdClick), listener::onAdClose);
    }
}
