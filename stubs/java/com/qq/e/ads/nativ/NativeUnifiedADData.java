/*
 * Stand-in for the gdt (com.qq.e) SDK's native ad; no vendor code. Behaviour (standin.StandIn):
 * attaching the bound container exposes the ad, a tap on a registered view or on the media view
 * clicks it; the media view starts its video when attached. A "dl_" unit id makes an app ad whose
 * click starts a download: app status 0 (not installed) -> 4 (downloading, progress 0) -> on the
 * next main-looper turn 8 (downloaded, progress 100), each step calling onADStatusChanged.
 */
package com.qq.e.ads.nativ;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.ads.cfg.VideoOption;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

public class NativeUnifiedADData {
    /** Pattern type of a video ad. */
    static final int PATTERN_VIDEO = 2;
    static final int VIDEO_MS = 15000;

    private final String unitId;
    private final String requestId;
    private NativeADEventListener eventListener;
    private boolean exposed;
    private int appStatus;
    private int progress;

    NativeUnifiedADData(String unitId, String requestId) {
        this.unitId = unitId;
        this.requestId = requestId;
    }

    public String getTitle() {
        return "gdt 广告 " + unitId;
    }

    /** The stand-in has no image server, so there is no icon. */
    public String getIconUrl() {
        return null;
    }

    public boolean isAppAd() {
        return StandIn.isDownload(unitId);
    }

    public AppMiitInfo getAppMiitInfo() {
        return isAppAd() ? new AppMiitInfo(unitId) : null;
    }

    public int getAdPatternType() {
        return PATTERN_VIDEO;
    }

    /** Video length in ms. */
    public int getVideoDuration() {
        return VIDEO_MS;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public int getProgress() {
        return progress;
    }

    /** request_id of the load; task_action_name: download task for app ads, else browse. */
    public Map<String, Object> getExtraInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("request_id", requestId);
        map.put("task_action_name", isAppAd() ? "下载并安装应用" : "浏览页面");
        return map;
    }

    public void setNativeAdEventListener(NativeADEventListener listener) {
        eventListener = listener;
    }

    public void bindAdToView(Context context, View container, Object layoutParams,
                             List<View> clickViews, List<View> customClickViews) {
        container.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (!exposed && eventListener != null) {
                    exposed = true;
                    eventListener.onADExposed();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        View.OnClickListener click = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                click();
            }
        };
        for (List<View> views : Arrays.asList(clickViews, customClickViews)) {
            if (views != null) {
                for (View view : views) {
                    view.setOnClickListener(click);
                }
            }
        }
    }

    public void bindMediaView(ViewGroup container, VideoOption option, final NativeADMediaListener listener) {
        container.removeAllViews();
        container.addView(StandIn.adView(container.getContext(), "gdt", unitId, 0xFF1E88E5, new Runnable() {
            @Override
            public void run() {
                listener.onVideoInit();
                listener.onVideoLoaded(VIDEO_MS);
                listener.onVideoStart();
            }
        }, new Runnable() {
            @Override
            public void run() {
                click();
            }
        }), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void resume() {
    }

    public void destroy() {
        eventListener = null;
    }

    private void click() {
        if (eventListener != null) {
            eventListener.onADClicked();
        }
        if (isAppAd() && appStatus == 0) {
            status(4, 0);
            StandIn.post(new Runnable() {
                @Override
                public void run() {
                    status(8, 100);
                }
            });
        }
    }

    private void status(int status, int percent) {
        appStatus = status;
        progress = percent;
        if (eventListener != null) {
            eventListener.onADStatusChanged();
        }
    }
}
