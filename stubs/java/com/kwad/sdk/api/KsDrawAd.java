/*
 * Stand-in for the Kuaishou ("ks") draw video ad, written for this project (no vendor code): only
 * the members the project calls. getDrawView gives one view per ad (standin.StandIn): attaching it
 * calls onAdShow and onVideoPlayStart, a tap onAdClicked. Loaded through KsLoader.
 */
package com.kwad.sdk.api;

import android.app.Activity;
import android.view.View;

public interface KsDrawAd {
    View getDrawView(Activity activity);

    void setAdInteractionListener(AdInteractionListener listener);

    interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }
}
