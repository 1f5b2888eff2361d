/*
 * Stand-in for the bytedance ad SDK's draw (full-height video) feed ad (no vendor code); the load
 * call of TTAdNative creates it. Attaching getAdView() is the show and the video start; a tap on it
 * or on a registered click view is the click.
 */
package com.bytedance.sdk.openadsdk;

import android.graphics.Bitmap;
import android.view.View;

import java.util.List;
import java.util.Map;

public interface TTDrawFeedAd extends TTFeedAd {
    void setCanInterruptVideoPlay(boolean canInterrupt);

    View getAdView();

    TTImage getVideoCoverImage();

    TTImage getIcon();

    Bitmap getAdLogo();

    String getTitle();

    String getDescription();

    String getButtonText();

    int getInteractionType();

    /** Seconds. */
    double getVideoDuration();

    void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                    TTNativeAd.AdInteractionListener listener);

    void setVideoAdListener(TTFeedAd.VideoAdListener listener);

    void setDownloadListener(TTAppDownloadListener listener);

    Map<String, Object> getMediaExtraInfo();

    void destroy();
}
