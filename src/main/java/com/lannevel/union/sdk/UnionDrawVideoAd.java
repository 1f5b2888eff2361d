/*
 * Defines the draw video ad the SDK hands out. It has getters for identity, price, cache time and
 * sort that mirror AdInfo fields, lifecycle calls (render, resume, destroy and release), and
 * getDrawView for the view to place. Three listener types report item clicks, interaction and
 * render results, and video playback.
 */
package com.lannevel.union.sdk;

import android.view.View;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * Draw 视频广告.
 */
public interface UnionDrawVideoAd {
    AdInfo getAdInfo();

    String getCacheTime();

    String getCpm();

    int getProType();

    String source();

    boolean isValid();

    void render();

    void resume();

    void destroy();

    void release();

    void setInteractionListener(InteractionListener listener);

    void setCustomItemClickListener(CustomItemClickListener listener);

    void setVideoListener(VideoListener listener);

    String getId();

    String getTitle();

    double getVideoDuration();

    void setAdInfo(AdInfo adInfo);

    String getSource();

    String getWfSort();

    View getDrawView();

    /** 自定义条目点击. */
    interface CustomItemClickListener {
        void onCancel();

        void onDownload();

        void onTitleClick(int type);
    }

    /** 交互监听. */
    interface InteractionListener {
        void onAdClick(View view, int type);

        void onAdShow(View view, int type);

        void onRenderFail(View view, String msg, int code);

        /**
         * On success the rendered view comes with its width and height; on failure it comes with a
         * message and code.
         */
        void onRenderSuccess(View view, float width, float height);
    }

    /** 视频播放监听. */
    interface VideoListener {
        void onVideoLoad();

        void onVideoError(int errorCode, int extraCode);

        void onVideoAdStartPlay();

        void onVideoAdPaused();

        void onVideoAdContinuePlay();

        void onVideoAdComplete();

        /**
         * Progress arrives as a pair of current position and total duration.
         */
        void onProgressUpdate(long current, long duration);
    }
}
