/*
 * Stand-in, written for this project (no vendor code): the type of the second parameter of
 * KsInterstitialAd.showInterstitialAd. The stand-in calls nothing on it.
 */
package com.kwad.sdk.api;

public interface KsShowCallback {
}
