/*
 * Stand-in for the bytedance ad SDK's loads and ad objects (no vendor code), on standin.StandIn.
 * An ad's view is a teal label naming "tt" and the code id. Attaching it is the show (video ads
 * also load and start play), a tap the click; a code id starting with "dl_" makes a download ad
 * (interaction type 4) whose tap also runs the download listener's active and finished callbacks.
 * A shown splash closes as time over StandIn.SPLASH_SHOW_MS after its show.
 */
package com.bytedance.sdk.openadsdk;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;

import com.bytedance.sdk.openadsdk.mediation.MediationSplashManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import standin.StandIn;

final class StandInAdNative implements TTAdNative {
    static final String NETWORK = "tt";
    static final int COLOR = 0xFF00796B;
    static final long APK_BYTES = 1024 * 1024;
    static final double VIDEO_SECONDS = 15;
    /** Close type of a splash that ran its time. */
    static final int CLOSE_TIME_OVER = 1;

    private final Context context;

    StandInAdNative(Context context) {
        this.context = context;
    }

    @Override
    public void loadSplashAd(final AdSlot slot, final CSJSplashAdListener listener, int timeoutMs) {
        // timeoutMs is ignored, so the answer comes whenever StandIn.answer gives it, whereas the
        // SDK fails a splash load that runs past the timeout.
        StandIn.answer(slot.getCodeId(), () -> listener.onSplashLoadSuccess(new Splash(context, slot)),
                listener::onError);
    }

    @Override
    public void loadFullScreenVideoAd(final AdSlot slot, final FullScreenVideoAdListener listener) {
        StandIn.answer(slot.getCodeId(), () -> listener.onFullScreenVideoAdLoad(new FullScreen(context, slot)),
                listener::onError);
    }

    @Override
    public void loadNativeExpressAd(final AdSlot slot, final NativeExpressAdListener listener) {
        StandIn.answer(slot.getCodeId(), () -> {
            List<TTNativeExpressAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new Express(context, slot));
            }
            listener.onNativeExpressAdLoad(ads);
        }, listener::onError);
    }

    @Override
    public void loadDrawFeedAd(final AdSlot slot, final DrawFeedAdListener listener) {
        StandIn.answer(slot.getCodeId(), () -> {
            List<TTDrawFeedAd> ads = new ArrayList<>();
            for (int i = 0; i < slot.getAdCount(); i++) {
                ads.add(new Draw(context, slot));
            }
            listener.onDrawFeedAdLoad(ads);
        }, listener::onError);
    }

    /** What every stand-in ad shares: its view, its download behaviour and its extra info. */
    abstract static class Ad {
        final String unitId;
        final View view;
        TTAppDownloadListener downloadListener;
        boolean shown;

        Ad(Context context, AdSlot slot) {
            unitId = slot.getCodeId();
            view = StandIn.adView(context, NETWORK, unitId, COLOR, this::show, this::tap);
        }

        abstract void onShow();

        abstract void onClick(View v);

        private void show() {
            shown = true;
            onShow();
        }

        private void tap() {
            onClick(view);
            download();
        }

        void download() {
            if (StandIn.isDownload(unitId) && downloadListener != null) {
                // A tap reports a fixed 1 MiB file as active at 0 bytes and then finished at once;
                // nothing is downloaded, and pause, failure and install are never reported, unlike
                // the SDK.
                String file = pkgName() + ".apk";
                downloadListener.onDownloadActive(APK_BYTES, 0, file, appName());
                downloadListener.onDownloadFinished(APK_BYTES, file, appName());
            }
        }

        String pkgName() {
            return StandIn.pkgName(NETWORK, unitId);
        }

        String appName() {
            return "应用 " + unitId;
        }

        public String getTitle() {
            return NETWORK + " 广告 " + unitId;
        }

        public int getInteractionType() {
            return StandIn.isDownload(unitId) ? TTAdConstant.INTERACTION_TYPE_DOWNLOAD
                    : TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
        }

        public void setDownloadListener(TTAppDownloadListener listener) {
            downloadListener = listener;
        }

        /**
         * The body is empty, so the setting has no effect, whereas the SDK uses it to decide if a
         * tap may pause the video.
         */
        public void setCanInterruptVideoPlay(boolean canInterrupt) {
        }

        public void destroy() {
            downloadListener = null;
        }

        public Map<String, Object> getMediaExtraInfo() {
            Map<String, Object> info = new HashMap<>();
            info.put("title", getTitle());
            info.put("app_name", appName());
            if (StandIn.isDownload(unitId)) {
                info.put("package_name", pkgName());
            }
            return info;
        }
    }

    static final class Splash extends Ad implements CSJSplashAd {
        private SplashAdListener listener;

        Splash(Context context, AdSlot slot) {
            super(context, slot);
        }

        @Override
        public View getSplashView() {
            return view;
        }

        @Override
        public void setSplashAdListener(SplashAdListener listener) {
            this.listener = listener;
        }

        @Override
        public MediationSplashManager getMediationManager() {
            return () -> !shown;
        }

        @Override
        void onShow() {
            if (listener != null) {
                listener.onSplashAdShow(this);
            }
            StandIn.endSplash(() -> {
                if (listener != null) {
                    listener.onSplashAdClose(this, CLOSE_TIME_OVER);
                }
            });
        }

        @Override
        void onClick(View v) {
            if (listener != null) {
                listener.onSplashAdClick(this);
            }
        }
    }

    static final class FullScreen extends Ad implements TTFullScreenVideoAd {
        private FullScreenVideoAdInteractionListener listener;

        FullScreen(Context context, AdSlot slot) {
            super(context, slot);
        }

        @Override
        public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void showFullScreenVideoAd(Activity activity, TTAdConstant.RitScenes scene, String sceneName) {
            if (activity != null) {
                StandIn.showOver(activity, view, () -> {
                    if (listener != null) {
                        listener.onAdClose();
                    }
                });
            }
        }

        @Override
        void onShow() {
            if (listener != null) {
                listener.onAdShow();
            }
        }

        @Override
        void onClick(View v) {
            if (listener != null) {
                listener.onAdVideoBarClick();
            }
        }
    }

    static final class Express extends Ad implements TTNativeExpressAd {
        private final float width;
        private final float height;
        private ExpressAdInteractionListener listener;
        private ExpressVideoAdListener videoListener;

        Express(Context context, AdSlot slot) {
            super(context, slot);
            width = slot.getExpressViewAcceptedWidth();
            height = slot.getExpressViewAcceptedHeight();
        }

        @Override
        public void setExpressInteractionListener(ExpressAdInteractionListener listener) {
            this.listener = listener;
        }

        @Override
        public void setVideoAdListener(ExpressVideoAdListener listener) {
            videoListener = listener;
        }

        @Override
        public void render() {
            // Render always succeeds with the requested size and never calls onRenderFail, while
            // the SDK renders the creative and can fail.
            StandIn.post(() -> {
                if (listener != null) {
                    listener.onRenderSuccess(view, width, height);
                }
            });
        }

        @Override
        public void showInteractionExpressAd(Activity activity) {
            if (activity != null) {
                StandIn.showOver(activity, view, () -> {
                    if (listener instanceof AdInteractionListener) {
                        ((AdInteractionListener) listener).onAdDismiss();
                    }
                });
            }
        }

        @Override
        public View getExpressAdView() {
            return view;
        }

        @Override
        void onShow() {
            if (listener != null) {
                listener.onAdShow(view, getInteractionType());
            }
            if (videoListener != null) {
                videoListener.onVideoLoad();
                videoListener.onVideoAdStartPlay();
            }
        }

        @Override
        void onClick(View v) {
            if (listener != null) {
                listener.onAdClicked(v, getInteractionType());
            }
        }
    }

    static final class Draw extends Ad implements TTDrawFeedAd {
        private TTNativeAd.AdInteractionListener listener;
        private VideoAdListener videoListener;

        Draw(Context context, AdSlot slot) {
            super(context, slot);
        }

        @Override
        public View getAdView() {
            return view;
        }

        /** The stand-in has no images. */
        @Override
        public TTImage getVideoCoverImage() {
            return null;
        }

        @Override
        public TTImage getIcon() {
            return null;
        }

        @Override
        public Bitmap getAdLogo() {
            // A new 16×16 square of the label colour on each call, not the SDK's logo image.
            Bitmap logo = Bitmap.createBitmap(16, 16, Bitmap.Config.ARGB_8888);
            logo.eraseColor(COLOR);
            return logo;
        }

        @Override
        public String getDescription() {
            return appName();
        }

        @Override
        public String getButtonText() {
            return StandIn.isDownload(unitId) ? "立即下载" : "查看详情";
        }

        @Override
        public double getVideoDuration() {
            return VIDEO_SECONDS;
        }

        @Override
        public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                               TTNativeAd.AdInteractionListener listener) {
            this.listener = listener;
            // The container is ignored, so the show is reported only when getAdView() is attached,
            // not when the container is shown.
            for (View v : clickViews) {
                v.setOnClickListener(x -> {
                    if (this.listener != null) {
                        this.listener.onAdClicked(x, this);
                    }
                    download();
                });
            }
            for (View v : creativeViews) {
                v.setOnClickListener(x -> {
                    if (this.listener != null) {
                        this.listener.onAdCreativeClick(x, this);
                    }
                    download();
                });
            }
        }

        @Override
        public void setVideoAdListener(VideoAdListener listener) {
            videoListener = listener;
        }

        @Override
        void onShow() {
            if (listener != null) {
                listener.onAdShow(this);
            }
            if (videoListener != null) {
                videoListener.onVideoLoad(this);
                videoListener.onVideoAdStartPlay(this);
            }
        }

        /** A tap on the ad's own view is a click on the creative. */
        @Override
        void onClick(View v) {
            if (listener != null) {
                listener.onAdCreativeClick(v, this);
            }
        }
    }
}
