/*
 * Wraps one draw-style video ad from one of five network objects (TT draw feed, TT express, KS
 * draw, GDT unified native, or the ADX LiquidDrawVideoAd) behind the UnionDrawVideoAd and
 * UnionFeedAd interfaces. Each constructor stores exactly one network object with the ad's AdInfo,
 * its slot and a source tag, and many methods branch on that tag together with which network field
 * is non-null. Most of the work happens in setInteractionListener: it builds or fetches the view,
 * binds the network's click, show, video and download callbacks to the caller's
 * InteractionListener and VideoListener, and reports each event through AdEventReporter, while
 * render only starts ADX playback or replays the TT detail-card animation on the view built
 * earlier. Scene 1 shows a playback countdown driven by one static CountDownTimer shared by all
 * instances, and for GDT a TaskRewardHelper times the stay after a click until resume checks it.
 * release drops views, listeners, the animator and that shared timer.
 */
package com.lannevel.union.sdk.banner;

import android.animation.Animator;
import android.animation.AnimatorInflater;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ImageSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsDrawAd;
import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.R;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.preload.AdPreloader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.ui.DrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.GDTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.KSDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.TTDrawVideoAdViewHolder;
import com.lannevel.union.sdk.ui.UnionSDKDialog;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeADMediaListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.comm.util.AdError;

import java.util.ArrayList;
import java.util.List;

/**
 * 统一通道视频详情页广告
 */
public final class DrawVideoAdImpl implements UnionDrawVideoAd, UnionFeedAd {

    /**
     * Network ad objects. Each constructor sets only one of these five, and the source tag plus
     * whichever one is non-null selects the code path in render, setInteractionListener,
     * getDrawView and the getters.
     */
    private NativeUnifiedADData gdtAd;
    private TTDrawFeedAd ttDrawFeedAd;
    private TTNativeExpressAd ttExpressAd;
    private KsDrawAd ksDrawAd;
    private LiquidDrawVideoAd adxDrawAd;
    /**
     * Root view inflated here for TT native draw ads and GDT ads. It stays null until
     * setInteractionListener builds it, and getDrawView returns it for those two paths; TT
     * express, KS and ADX views come from their SDK objects instead.
     */
    private View drawView;

    /**
     * Per-ad metadata (ids, cpm, duration in milliseconds, validity, package name) passed to every
     * AdEventReporter call. setAdInfo can replace it later, and getters such as getCpm, getWfSort
     * and getId return a default when it is null.
     */
    AdInfo adInfo;
    /**
     * One of "tt", "ks", "gdt" or "adx", fixed by the constructor and compared case-insensitively
     * everywhere. It is the internal tag returned by getSource, whereas source() reports
     * adInfo.source.
     */
    private String source = "tt";
    /**
     * Wall-clock creation time in milliseconds, the starting point for both isValid and
     * getCacheTime.
     */
    private long createTime = 0;

    /**
     * Caller listeners. Every network callback checks them for null before forwarding, so
     * forwarding stops quietly once release has cleared all three.
     */
    UnionDrawVideoAd.VideoListener videoListener;
    UnionDrawVideoAd.InteractionListener interactionListener;
    CustomItemClickListener customItemClickListener;

    /**
     * Holders for the three inflated layouts: drawViewHolder for TT native outside scenes 1 to 3,
     * ttViewHolder for TT native in scenes 1 to 3, and gdtViewHolder for GDT. ksViewHolder is read
     * by the KS countdown label updates.
     */
    DrawVideoAdViewHolder drawViewHolder;
    KSDrawVideoAdViewHolder ksViewHolder;
    TTDrawVideoAdViewHolder ttViewHolder;
    private GDTDrawVideoAdViewHolder gdtViewHolder;

    /**
     * Set when playback starts and reset to 0 after each pause, so the duration reported on pause
     * is the length of the latest play stretch; for example, a start at 10,000 ms and a pause at
     * 16,500 ms reports 6,500 ms.
     */
    long playStartTime = 0;//视频开始播放的时间 点

    /**
     * Detail-card animator of the TT native detail layout. render cancels the previous one before
     * loading a new one, so only one drives ll_ad_detail at a time, and release cancels it.
     */
    private Animator detailAnimator;

    /** 任务激励计时，仅 gdt，由 setTaskRewardListener 创建。 */
    private TaskRewardHelper taskRewardHelper;

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }


    /**
     * Seconds since construction as a decimal string, using integer division; 95,700 ms elapsed
     * gives "95".
     */
    @Override
    public String getCacheTime() {
        return (System.currentTimeMillis() - createTime) / 1000 + "";
    }

    /**
     * Returns "0" rather than null when no AdInfo is attached.
     */
    @Override
    public String getCpm() {
        return adInfo != null ? adInfo.cpm : "0";
    }

    /**
     * -1 marks a missing AdInfo.
     */
    @Override
    public int getProType() {
        return adInfo == null ? -1 : adInfo.proType;
    }

    /**
     * Slot passed to AdPreloader.preloadDrawAdWf on every show callback, so the next draw ad for
     * the same slot is prepared, and handed to TaskRewardHelper for GDT.
     */
    UnionAdSlot adSlot;
    /**
     * Scene drives the layout choice: 1 shows the reward text and a countdown, 3 hides the info
     * container and slides it in after exposure, 0 selects the GDT detail card, and for TT native
     * any value outside 1 to 3 uses the animated detail layout. It is copied from the slot for TT
     * draw ads, passed in for KS and GDT, and left at 0 for TT express and ADX.
     */
    int scene;

    /**
     * TT native draw ad. This is the only constructor that reads the scene from the slot, so
     * adSlot must not be null here.
     */
    public DrawVideoAdImpl(TTDrawFeedAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttDrawFeedAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
        this.scene = adSlot.getScene();
    }

    /**
     * TT express ad. scene keeps its default 0, and the express branch of setInteractionListener
     * does not read it.
     */
    public DrawVideoAdImpl(TTNativeExpressAd ttDrawFeedAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "tt";
        this.ttExpressAd = ttDrawFeedAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * KS draw ad with an explicit scene, which selects the countdown behaviour in the KS video
     * callbacks.
     */
    public DrawVideoAdImpl(KsDrawAd ksDrawAd, AdInfo adInfo, int scene, UnionAdSlot adSlot) {
        this.source = "ks";
        this.ksDrawAd = ksDrawAd;
        this.adInfo = adInfo;
        this.scene = scene;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * ADX ad. It renders and plays through its own object, so scene stays 0.
     */
    public DrawVideoAdImpl(LiquidDrawVideoAd adxDrawAd, AdInfo adInfo, UnionAdSlot adSlot) {
        this.source = "adx";
        this.adxDrawAd = adxDrawAd;
        this.adInfo = adInfo;
        this.createTime = System.currentTimeMillis();
        this.adSlot = adSlot;
    }

    /**
     * GDT unified native ad. createGdtView later uses scene to pick its layout and click areas.
     */
    public DrawVideoAdImpl(NativeUnifiedADData data, AdInfo info, int scene, UnionAdSlot adSlot) {
        this.source = "gdt";
        this.gdtAd = data;
        this.adInfo = info;
        this.scene = scene;
        this.adSlot = adSlot;
        this.createTime = System.currentTimeMillis();
    }

    /**
     * Reports the source recorded in AdInfo, which can differ from the internal tag returned by
     * getSource; null when no AdInfo is attached.
     */
    @Override
    public String source() {
        return adInfo != null ? adInfo.source : null;
    }

    @Override
    public boolean isValid() {
        // 广告是否在有效期内,未配置有效期时默认20分钟
        long validTime = adInfo != null && adInfo.validTime > 0 ? adInfo.validTime : 1200000L;
        // Example: with no configured validTime, an ad built 19 minutes ago has 1,140,000 ms
        // elapsed, below 1,200,000, so it is still valid; at 20 minutes it becomes invalid. A
        // validTime of 0 or less also falls back to this default.
        return System.currentTimeMillis() - createTime < validTime;
    }

    /**
     * Only two sources do anything here: ADX starts its video, and TT native outside scenes 1 to 3
     * replays the detail animation. GDT, KS, TT express and TT native in scenes 1 to 3 return
     * without effect. The TT path needs setInteractionListener to have run first, because it
     * writes to drawViewHolder, which that method creates.
     */
    @Override
    public void render() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                // Posting to the main looper runs startVideo on the UI thread whichever thread
                // called render. The return then skips the TT check below.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        adxDrawAd.startVideo();
                    }
                });
                return;
            }
        }

        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {

            // Scenes 1 to 3 use the compact TT layout, which has no detail card, so only other
            // scenes animate.
            if (scene != 1 && scene != 2 && scene != 3) {
                // Cancelling first keeps a repeated render from leaving two animators driving
                // ll_ad_detail.
                if (detailAnimator != null) {
                    detailAnimator.cancel();
                    detailAnimator = null;
                }

                // Puts the views back into their start state before each run: action button hidden
                // and unselected, card hidden and parked 1000 px to the left, ll_ad_detail at its
                // home position. The card therefore slides in from off-screen left when the
                // animation ends.
                drawViewHolder.btn_video_ad_action.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                drawViewHolder.rl_ad_detail_card.setTranslationX(-1000);
                drawViewHolder.rl_ad_detail_card.clearAnimation();
                drawViewHolder.ll_ad_detail.setTranslationX(0);
                drawViewHolder.ll_ad_detail.clearAnimation();
                drawViewHolder.btn_video_ad_action.setSelected(false);
                // The animator resource drives ll_ad_detail, and its own timing decides when
                // onAnimationEnd fires and the card appears.
                detailAnimator = AnimatorInflater.loadAnimator(AdTool.getAdTool().getContext(), R.animator.draw_video_detail_anim);
                detailAnimator.setTarget(drawViewHolder.ll_ad_detail);
                detailAnimator.addListener(new Animator.AnimatorListener() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        // These delays count from animation start: the action button shows at 3000
                        // ms and is selected at 5000 ms. The posts are not removed when
                        // detailAnimator is cancelled; after release() they find no views.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawViewHolder != null) {
                                    drawViewHolder.btn_video_ad_action.setVisibility(View.VISIBLE);
                                }
                            }
                        }, 3000);

                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                if (drawViewHolder != null) {
                                    drawViewHolder.btn_video_ad_action.setSelected(true);
                                }
                            }
                        }, 5000);
                    }

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // release() cancels the animator after dropping the views, which ends it.
                        if (drawViewHolder == null) {
                            return;
                        }
                        // The card becomes visible at its parked x of -1000 and then slides to 0
                        // over 300 ms.
                        drawViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                        drawViewHolder.rl_ad_detail_card.animate().translationX(0).setDuration(300).start();
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {

                    }

                    @Override
                    public void onAnimationRepeat(Animator animation) {

                    }
                });
                detailAnimator.start();
            }
        }
    }

    @Override
    public void resume() {
        // Only the GDT object receives a resume call; the other networks are not notified here.
        if (gdtAd != null) {
            gdtAd.resume();
        }
        // 点击后未满最短时长就回到广告：上报未达标，下次点击重新计时。
        if (taskRewardHelper != null && taskRewardHelper.started && !taskRewardHelper.completed) {
            // Example: with minDurationMs of 10,000, a click at an elapsed clock of 50,000 and a
            // return at 56,000 give 6,000 ms, short of the minimum. The pending completion is then
            // cancelled, started is cleared so the next click restarts the clock, and RETURN_EARLY
            // is reported. At 10,000 ms or more nothing is changed here. elapsedRealtime is
            // monotonic, so wall-clock changes do not skew the measurement.
            taskRewardHelper.elapsedMs = SystemClock.elapsedRealtime() - taskRewardHelper.startTimeMs;
            if (taskRewardHelper.elapsedMs < taskRewardHelper.minDurationMs) {
                taskRewardHelper.cancelCompletion();
                taskRewardHelper.started = false;
                taskRewardHelper.reportNotCompleted("RETURN_EARLY");
            }
        }
    }

    /**
     * Calls the SDK destroy of the GDT and TT native draw objects only and keeps every field.
     * release covers ADX and TT express and clears the references.
     */
    @Override
    public void destroy() {
        if (gdtAd != null) {
            gdtAd.destroy();
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd.destroy();
        }
    }

    /**
     * Tear-down of this wrapper: destroys the ADX and TT express objects, drops the TT native and
     * KS references without an SDK call, and clears views, listeners and the animator. Views are
     * dropped before the animator is cancelled, so its end callback sees a null holder and exits.
     */
    @Override
    public void release() {
        if (adxDrawAd != null) {
            adxDrawAd.destroy();
            adxDrawAd = null;
        }
        if (ttDrawFeedAd != null) {
            ttDrawFeedAd = null;
        }
        if (ttExpressAd != null) {
            ttExpressAd.destroy();
        }

        if (ksDrawAd != null) {
            ksDrawAd = null;
        }

        drawViewHolder = null;
        gdtViewHolder = null;
        drawView = null;

        if (detailAnimator != null) {
            detailAnimator.cancel();
            detailAnimator = null;
        }

        // sharedTimer is static, so this cancels whichever instance's countdown is currently
        // running, not only one started by this ad.
        if (sharedTimer != null) {
            sharedTimer.cancel();
            sharedTimer = null;
        }

        interactionListener = null;
        videoListener = null;
        customItemClickListener = null;
    }

    /**
     * One countdown for the whole process. Every scene-1 play start, from any instance, cancels
     * and replaces it, so at most one countdown label ticks at a time.
     */
    static CountDownTimer sharedTimer;

    /**
     * Starts at adInfo.videoDuration on a scene-1 play start and drops by 1000 on each tick. It
     * survives a pause, and the KS and GDT resume callbacks build a new timer from it. Outside
     * scene 1 it stays 0, so those resume callbacks start no timer.
     */
    long remainingTime;// 剩余未播放视频时间毫秒

    /**
     * Converts dp to whole pixels, rounding to nearest. At density 2.625, 28 dp gives 73.5 + 0.5 =
     * 74 px, and 16 dp gives 42 + 0.5, truncated to 42 px.
     */
    private static int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    /**
     * Binds the caller's listener and prepares the ad for display. Once a non-null listener is
     * set, later calls return at once, so the network wiring happens only once. Branches are tried
     * in the order ADX, TT native, GDT, TT express, KS, and each returns once handled. TT native
     * and GDT report onRenderSuccess synchronously with the inflated view and a size of 0 by 0. TT
     * express and ADX report it from their SDK callbacks, and KS reports it before its own
     * listener is attached.
     */
    @Override
    public void setInteractionListener(final UnionDrawVideoAd.InteractionListener listener) {
        if (interactionListener != null) {
            return;
        }

        interactionListener = listener;

        // adx 视频广告交互回调
        if ("adx".equalsIgnoreCase(source) && adxDrawAd != null) {
            // Only render success is forwarded, to the listener argument. ADX clicks, shows and
            // render failures are neither passed on nor reported here.
            adxDrawAd.setInteractionListener(new LiquidDrawVideoAd.InteractionListener() {
                @Override
                public void onAdClicked(View view, int type) {

                }

                @Override
                public void onAdShow(View view, int type) {

                }

                @Override
                public void onRenderFail(View view, String msg, int code) {

                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    listener.onRenderSuccess(view, width, height);
                }
            });

            // render is called after the listener is attached, so the success callback can reach
            // it.
            adxDrawAd.render();
            return;
        }

        // TT视频广告交互回调
        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            // Scenes 1, 2 and 3 share the compact TT layout; every other scene takes the detail
            // layout in the else branch.
            if (scene == 1 || scene == 2 || scene == 3) {


                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);//视频暂停 弹窗开启
                    // Inflated without a parent; the caller receives it through onRenderSuccess
                    // and getDrawView and attaches it.
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_tt_ad_draw_video, null);
                    ttViewHolder = new TTDrawVideoAdViewHolder(drawView);

                    // Scene 3 starts with the info container hidden, and the show callback later
                    // slides it in.
                    if (scene == 3) {
                        ttViewHolder.adInfoContainer.setVisibility(View.GONE);
                    } else {
                        ttViewHolder.adInfoContainer.setVisibility(View.VISIBLE);
                    }

                    ttViewHolder.video_layout.setVisibility(View.VISIBLE);
                    // The SDK's media view is fetched now and placed into video_layout at the end
                    // of this branch, after all listeners are set.
                    View ad_media_view = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    if (ttDrawFeedAd.getVideoCoverImage() != null
                            && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd
                                .getVideoCoverImage().getImageUrl()).into(ttViewHolder.img_thumb);
                    }

                    ttViewHolder.ad_title.setText(ttDrawFeedAd.getTitle());
                    // Download-type ads label the action as a download; everything else gets the
                    // landing label.
                    ttViewHolder.ad_action.setText(ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD ?
                            R.string.feed_ad_action_download : R.string.feed_ad_action_landing);
                    // Scene 1 shows the reward description and, only when a positive duration is
                    // known, the countdown label that the play-start callback updates. Other
                    // scenes hide the label and show the title instead.
                    if (scene == 1) {
                        if (adInfo == null || adInfo.videoDuration <= 0) {
                            ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        } else {
                            ttViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                        }

                        ttViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
                    } else {
                        ttViewHolder.ad_video_time.setVisibility(View.GONE);
                        ttViewHolder.tv_ad_desc.setText(ttDrawFeedAd.getTitle());
                    }

                    // Views handed to the SDK for click handling: the container and the action
                    // layout always, and the title only for non-download ads. creativeViewList
                    // stays empty.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(ttViewHolder.layout_container_ad);
                    ArrayList<View> creativeViewList = new ArrayList<>();
                    if (ttDrawFeedAd.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        clickViewList.add(ttViewHolder.layoutTitle);
                    } else {
                        // For download ads the title is not registered with the SDK. Tapping it
                        // opens a confirm dialog, and that dialog's download choice clicks
                        // layoutAction, which is registered, so the SDK carries out the download.
                        // The custom item listener hears the title tap with the interaction type,
                        // the cancel and the download choice, and dialog.show is only called while
                        // the current activity exists and is neither destroyed nor finishing.
                        ttViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                    @Override
                                    public void onCancel() {
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onCancel();
                                        }
                                    }

                                    @Override
                                    public void onDownload() {
                                        // performClick goes through the registered layoutAction,
                                        // so the SDK treats it as an ordinary action click.
                                        ttViewHolder.layoutAction.performClick();
                                        if (customItemClickListener != null) {
                                            customItemClickListener.onDownload();
                                        }
                                    }
                                }, adInfo);

                                if (customItemClickListener != null) {
                                    customItemClickListener.onTitleClick(ttDrawFeedAd.getInteractionType());
                                }

                                if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                        && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                    dialog.show();
                                }
                            }
                        });
                    }
                    clickViewList.add(ttViewHolder.layoutAction);

                    // Only onAdCreativeClick reports the click and forwards it with type 0;
                    // onAdClicked does nothing. onAdShow forwards with a null view, reports
                    // exposure and show, and preloads for the slot.
                    ttDrawFeedAd.registerViewForInteraction(ttViewHolder.layout_container_ad, clickViewList, creativeViewList,
                            new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {

                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {
                                    AdEventReporter.reportClick(adInfo);
                                    if (interactionListener != null) {
                                        interactionListener.onAdClick(view, 0);
                                    }
                                }

                                @Override
                                public void onAdShow(TTNativeAd ad) {
                                    if (interactionListener != null) {
                                        interactionListener.onAdShow(null, 0);
                                    }
                                    AdEventReporter.reportExposure(adInfo);
                                    AdEventReporter.reportAdShow(adInfo);
                                    // The next draw ad for the same slot is requested as soon as
                                    // this one is shown.
                                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);

                                    // Only scene 3 animates the info container, because that is
                                    // the scene where it starts hidden. After 3000 ms, then
                                    // another 500 ms, it turns visible and slides up from one full
                                    // own height below into place over 400 ms.
                                    RelativeLayout adInfoContainer = ttViewHolder != null ? ttViewHolder.adInfoContainer : null;
                                    if (adInfoContainer != null) {
                                        try {
                                            if (scene == 3) {
                                                adInfoContainer.postDelayed(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        if (adInfoContainer != null) {
                                                            TranslateAnimation a = new TranslateAnimation(
                                                                    Animation.RELATIVE_TO_SELF, 0f,
                                                                    Animation.RELATIVE_TO_SELF, 0f,
                                                                    Animation.RELATIVE_TO_SELF, 1,
                                                                    Animation.RELATIVE_TO_SELF, 0f);
                                                            a.setDuration(400);
                                                            adInfoContainer.postDelayed(new Runnable() {
                                                                @Override
                                                                public void run() {
                                                                    adInfoContainer.setVisibility(View.VISIBLE);
                                                                    adInfoContainer.startAnimation(a);
                                                                }
                                                            }, 500);
                                                        }
                                                    }
                                                }, 3000);
                                            }

                                        } catch (Exception e) {

                                        }

                                    }
                                }
                            });

                    // Forwards every video event to videoListener when one is set, and adds
                    // reporting: errors as code 60009 with the detail "errorCode:extraCode" (3 and
                    // 7 give "3:7"), the play stretch on each pause, and completion.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.adUnitId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            // Start time for the duration reported on the next pause.
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }

                            if (scene == 1) {// 激励视频,显示倒计时
                                if (adInfo == null || adInfo.videoDuration <= 0) {
                                    return;
                                }

                                // Any running countdown, from this or another instance, is
                                // cancelled before a new one starts from the full duration,
                                // ticking every 1000 ms.
                                if (sharedTimer != null) {
                                    sharedTimer.cancel();
                                    sharedTimer = null;
                                }

                                remainingTime = (long) adInfo.videoDuration;
                                // Example: a videoDuration of 15,000 ms starts a 15 s timer. A
                                // tick with 9,500 ms left shows "9s" because of integer division,
                                // and remainingTime falls by 1000 per tick whatever the exact tick
                                // time. onFinish is empty, so the label keeps its last text.
                                // Exceptions from the label update are caught, so the timer keeps
                                // running.
                                sharedTimer = new CountDownTimer(remainingTime, 1000) {
                                    @Override
                                    public void onTick(long millisUntilFinished) {
                                        try {
                                            remainingTime = remainingTime - 1000;
                                            if (millisUntilFinished < 0) {
                                                ttViewHolder.ad_video_time.setText("0s");
                                            } else {
                                                ttViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                            }
                                        } catch (Exception e) {

                                        }
                                    }

                                    @Override
                                    public void onFinish() {

                                    }
                                };
                                sharedTimer.start();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            long time = System.currentTimeMillis();
                            // Reports the time since the last start, then zeroes the start.
                            AdEventReporter.reportPlayDuration(adInfo, time - playStartTime);
                            playStartTime = 0;

                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }

                            // The timer is cancelled but not cleared, and remainingTime keeps its
                            // value.
                            if (sharedTimer != null) {
                                sharedTimer.cancel();
                            }
                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            // Completion is reported before the listener hears of it.
                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    // Download reporting is wired only for download-type ads. The two flags belong
                    // to this listener object, so download start and finish are each reported at
                    // most once for it, and the finish also hands the package name to
                    // AdDownloadFinishHelper when AdInfo exists.
                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {

                            private boolean downloadStarted;
                            private boolean downloadFinished;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadStarted) {
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadStarted = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinished) {
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AdDownloadFinishHelper.handleDownloadFinished(adInfo.pkgName, adInfo);
                                    }
                                    downloadFinished = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }

                    // Clearing video_layout first leaves the SDK media view as its only child.
                    ttViewHolder.video_layout.removeAllViews();
                    ttViewHolder.video_layout.addView(ad_media_view);//添加详情到视频播放view
                }

            } else {

                // Detail layout: the same SDK wiring as the compact branch, plus an app card with
                // icon, name, description and close button, and a progress bar sized to the video.
                // There is no countdown.
                if (ttDrawFeedAd != null) {
                    Context context = AdUnionTool.getAdTool().getContext();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);//视频暂停 弹窗开启
                    drawView = LayoutInflater.from(context).inflate(R.layout.listitem_ad_draw_video, null);
                    drawViewHolder = new DrawVideoAdViewHolder(drawView);
                    drawViewHolder.video_layout.setVisibility(View.VISIBLE);
                    View ad_media_view = ttDrawFeedAd.getAdView();
                    ttDrawFeedAd.setCanInterruptVideoPlay(true);
                    // When present, the SDK icon URL is loaded into both the head icon and the app
                    // icon; otherwise both show the SDK's ad logo bitmap.
                    if (ttDrawFeedAd.getIcon() != null && ttDrawFeedAd.getIcon().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_head_icon);
                        Glide.with(context).load(ttDrawFeedAd.getIcon().getImageUrl()).into(drawViewHolder.iv_app_icon);
                    } else {
                        drawViewHolder.iv_head_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                        drawViewHolder.iv_app_icon.setImageBitmap(ttDrawFeedAd.getAdLogo());
                    }


                    if (ttDrawFeedAd.getVideoCoverImage() != null
                            && ttDrawFeedAd.getVideoCoverImage().getImageUrl() != null) {
                        Glide.with(context).load(ttDrawFeedAd
                                .getVideoCoverImage().getImageUrl()).into(drawViewHolder.img_thumb);
                    }


                    // The title and the description each fill two views, the user row and the app
                    // card.
                    drawViewHolder.user_nick_name.setText(ttDrawFeedAd.getTitle());
                    drawViewHolder.tv_app_name.setText(ttDrawFeedAd.getTitle());

                    drawViewHolder.tv_desc.setText(ttDrawFeedAd.getDescription());
                    drawViewHolder.tv_app_desc.setText(ttDrawFeedAd.getDescription());

                    // Appends a logo after the description. The span covers characters 1 to 3 of "
                    // ad", so the text ends in a space followed by a 28 by 16 dp image in place of
                    // the letters.
                    Drawable dr = context.getResources().getDrawable(R.mipmap.draw_video_ad_logo_icon);
                    dr.setBounds(0, 0, dpToPx(context, 28),
                            dpToPx(context, 16));
                    ImageSpan imgSpan = new ImageSpan(dr);
                    SpannableString spanString = new SpannableString(" ad");
                    spanString.setSpan(imgSpan, 1, 3, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    drawViewHolder.tv_desc.append(spanString);


                    drawViewHolder.video_layout.removeAllViews();
                    drawViewHolder.video_layout.addView(ad_media_view);//添加详情到视频播放view


                    // The SDK duration is multiplied by 1000 to set the bar's maximum; a duration
                    // of 15.5 gives 15,500.
                    int videoTime = (int) (ttDrawFeedAd.getVideoDuration() * 1000);
                    drawViewHolder.pb_ad.setMax(videoTime);

                    // Close slides the card 1000 px to the left over 300 ms. Only when that run
                    // ends at exactly -1000, so it was not stopped part way, does ll_ad_detail
                    // animate back to x 0.
                    drawViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            drawViewHolder.rl_ad_detail_card.animate().translationX(-1000)
                                    .setDuration(300).setListener(new Animator.AnimatorListener() {
                                @Override
                                public void onAnimationStart(Animator animation) {

                                }

                                @Override
                                public void onAnimationEnd(Animator animation) {
                                    if (drawViewHolder.rl_ad_detail_card.getTranslationX() == -1000) {
                                        drawViewHolder.ll_ad_detail.animate().translationX(0).setDuration(300).start();
                                    }
                                }

                                @Override
                                public void onAnimationCancel(Animator animation) {

                                }

                                @Override
                                public void onAnimationRepeat(Animator animation) {

                                }
                            }).start();
                        }
                    });
                    drawViewHolder.tv_video_ad_action.setSelected(true);
                    // When the SDK button text equals the view_detail string, " >" is appended to
                    // both action labels; other texts are used unchanged.
                    if (context.getResources().getString(R.string.view_detail).equals(ttDrawFeedAd.getButtonText())) {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText() + " >");
                    } else {
                        drawViewHolder.btn_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                        drawViewHolder.tv_video_ad_action.setText(ttDrawFeedAd.getButtonText());
                    }

                    // Clicks registered for the detail layout are the container and both action
                    // labels. The card's close button is handled locally above.
                    List<View> clickViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.layout_container_ad);
                    ArrayList<View> creativeViewList = new ArrayList<>();
                    clickViewList.add(drawViewHolder.btn_video_ad_action);
                    clickViewList.add(drawViewHolder.tv_video_ad_action);

                    ttDrawFeedAd.registerViewForInteraction(drawViewHolder.layout_container_ad, clickViewList, creativeViewList,
                            new TTNativeAd.AdInteractionListener() {
                                @Override
                                public void onAdClicked(View view, TTNativeAd ad) {

                                }

                                @Override
                                public void onAdCreativeClick(View view, TTNativeAd ad) {
                                    AdEventReporter.reportClick(adInfo);
                                    if (interactionListener != null) {
                                        interactionListener.onAdClick(view, 0);
                                    }
                                }

                                @Override
                                public void onAdShow(TTNativeAd ad) {
                                    if (interactionListener != null) {
                                        interactionListener.onAdShow(null, 0);
                                    }
                                    AdEventReporter.reportExposure(adInfo);
                                    AdEventReporter.reportAdShow(adInfo);
                                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                                }
                            });


                    // Same forwarding and reporting as the compact layout's video listener, but
                    // without the countdown, so a pause only reports and forwards.
                    ttDrawFeedAd.setVideoAdListener(new TTFeedAd.VideoAdListener() {
                        @Override
                        public void onVideoLoad(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoLoad();
                            }
                        }

                        @Override
                        public void onVideoError(int errorCode, int extraCode) {
                            if (videoListener != null) {
                                videoListener.onVideoError(errorCode, extraCode);
                            }
                            AdEventReporter.reportError(adInfo.adUnitId, "tt", 60009, errorCode + ":" + extraCode);
                        }

                        @Override
                        public void onVideoAdStartPlay(TTFeedAd ad) {
                            playStartTime = System.currentTimeMillis();
                            if (videoListener != null) {
                                videoListener.onVideoAdStartPlay();
                            }
                        }

                        @Override
                        public void onVideoAdPaused(TTFeedAd ad) {
                            long time = System.currentTimeMillis();
                            AdEventReporter.reportPlayDuration(adInfo, time - playStartTime);
                            playStartTime = 0;

                            if (videoListener != null) {
                                videoListener.onVideoAdPaused();
                            }

                        }

                        @Override
                        public void onVideoAdContinuePlay(TTFeedAd ad) {
                            if (videoListener != null) {
                                videoListener.onVideoAdContinuePlay();
                            }
                        }

                        @Override
                        public void onVideoAdComplete(TTFeedAd ad) {
                            AdEventReporter.reportVideoComplete(adInfo);
                            if (videoListener != null) {
                                videoListener.onVideoAdComplete();
                            }

                        }

                        @Override
                        public void onProgressUpdate(long current, long duration) {
                            if (videoListener != null) {
                                videoListener.onProgressUpdate(current, duration);
                            }
                        }
                    });

                    if (ttDrawFeedAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                        ttDrawFeedAd.setDownloadListener(new TTAppDownloadListener() {

                            private boolean downloadStarted;
                            private boolean downloadFinished;

                            @Override
                            public void onIdle() {

                            }

                            @Override
                            public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                                if (!downloadStarted) {
                                    AdEventReporter.reportDownloadStart(adInfo);
                                    downloadStarted = true;
                                }
                            }

                            @Override
                            public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                            }

                            @Override
                            public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                                if (!downloadFinished) {
                                    AdEventReporter.reportDownloadFinish(adInfo);
                                    if (adInfo != null) {
                                        AdDownloadFinishHelper.handleDownloadFinished(adInfo.pkgName, adInfo);
                                    }
                                    downloadFinished = true;
                                }
                            }

                            @Override
                            public void onInstalled(String fileName, String appName) {

                            }
                        });
                    }
                }
            }

            // Reached from both TT native layouts. The callback gets the inflated view with a
            // width and height of 0.
            this.interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        // GDT
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            // GDT: createGdtView builds and binds the view synchronously, then success is reported
            // with a size of 0 by 0.
            drawView = createGdtView(gdtAd);
            this.interactionListener.onRenderSuccess(drawView, 0, 0);
            return;
        }

        // TT express: all three listeners are attached before render, and render success or
        // failure arrives through the express listener, which forwards the SDK's view and size.
        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            ttExpressAd.setCanInterruptVideoPlay(true);
            // Unlike the native paths, the express click is forwarded with the SDK's type, and
            // render failures are passed on.
            ttExpressAd.setExpressInteractionListener(new TTNativeExpressAd.ExpressAdInteractionListener() {


                @Override
                public void onAdClicked(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(view, type);
                    }

                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onAdShow(View view, int type) {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(view, type);
                    }
                    AdEventReporter.reportExposure(adInfo);
                    AdEventReporter.reportAdShow(adInfo);
                    // An express show triggers the same slot preload as the native paths.
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onRenderFail(View view, String msg, int code) {
                    if (interactionListener != null) {
                        interactionListener.onRenderFail(view, msg, code);
                    }
                }

                @Override
                public void onRenderSuccess(View view, float width, float height) {
                    if (interactionListener != null) {
                        interactionListener.onRenderSuccess(view, width, height);
                    }
                }
            });

            // Express video events are forwarded and reported like the native ones, and
            // onClickRetry does nothing.
            ttExpressAd.setVideoAdListener(new TTNativeExpressAd.ExpressVideoAdListener() {
                @Override
                public void onVideoLoad() {
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoError(int errorCode, int extraCode) {
                    if (videoListener != null) {
                        videoListener.onVideoError(errorCode, extraCode);
                    }
                    AdEventReporter.reportError(adInfo.adUnitId, "tt", 60009, errorCode + ":" + extraCode);
                }

                @Override
                public void onVideoAdStartPlay() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }
                }

                @Override
                public void onVideoAdPaused() {
                    long time = System.currentTimeMillis();
                    AdEventReporter.reportPlayDuration(adInfo, time - playStartTime);
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }
                }

                @Override
                public void onVideoAdContinuePlay() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }
                }

                @Override
                public void onProgressUpdate(long current, long duration) {
                    if (videoListener != null) {
                        videoListener.onProgressUpdate(current, duration);
                    }
                }

                @Override
                public void onVideoAdComplete() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }

                @Override
                public void onClickRetry() {

                }
            });


            if (ttExpressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                ttExpressAd.setDownloadListener(new TTAppDownloadListener() {
                    private boolean downloadStarted;
                    private boolean downloadFinished;

                    @Override
                    public void onIdle() {

                    }

                    @Override
                    public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
                        if (!downloadStarted) {
                            AdEventReporter.reportDownloadStart(adInfo);
                            downloadStarted = true;
                        }
                    }

                    @Override
                    public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {

                    }

                    @Override
                    public void onDownloadFinished(long totalBytes, String fileName, String appName) {
                        if (!downloadFinished) {
                            AdEventReporter.reportDownloadFinish(adInfo);
                            if (adInfo != null) {
                                AdDownloadFinishHelper.handleDownloadFinished(adInfo.pkgName, adInfo);
                            }
                            downloadFinished = true;
                        }
                    }

                    @Override
                    public void onInstalled(String fileName, String appName) {

                    }
                });
            }
            // Rendering results arrive through the express listener set above; this method reports
            // nothing itself for TT express.
            ttExpressAd.render();
            return;
        }

        // KS: success is delivered at once with the draw view for the current activity, the screen
        // width in dp and the UIUtils height. It is skipped when the listener argument is null,
        // and it happens before the KS interaction listener is attached.
        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            if (listener != null) {
                float widthDp = UIUtils.getScreenWidthDp(UnionActivityUtils.getInstance().getCurrentActivity());
                float heightDp = UIUtils.getHeight(UnionActivityUtils.getInstance().getCurrentActivity());

                listener.onRenderSuccess(ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity()),
                        widthDp,
                        heightDp
                );
            }

            // Forwards KS show and click with a null view and type 0 and reports them; a show also
            // triggers the slot preload.
            ksDrawAd.setAdInteractionListener(new KsDrawAd.AdInteractionListener() {

                @Override
                public void onAdShow() {
                    if (interactionListener != null) {
                        interactionListener.onAdShow(null, 0);
                    }
                    AdEventReporter.reportExposure(adInfo);
                    AdEventReporter.reportAdShow(adInfo);
                    AdPreloader.getInstance().preloadDrawAdWf(adSlot);
                }

                @Override
                public void onAdClicked() {
                    if (interactionListener != null) {
                        interactionListener.onAdClick(null, 0);
                    }

                    AdEventReporter.reportClick(adInfo);
                }

                @Override
                public void onVideoPlayStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }

                    if (scene == 1) {// 激励视频,显示倒计时
                        if (adInfo == null || adInfo.videoDuration <= 0) {
                            return;
                        }

                        if (sharedTimer != null) {
                            sharedTimer.cancel();
                            sharedTimer = null;
                        }

                        remainingTime = (long) adInfo.videoDuration;
                        // Same countdown as the other scene-1 paths, writing to the KS holder's
                        // label. Exceptions from the update are caught, so ticking continues.
                        sharedTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        sharedTimer.start();
                    }

                }

                @Override
                public void onVideoPlayPause() {
                    // Each pause reports the time since the last start and cancels the countdown
                    // without clearing remainingTime.
                    long time = System.currentTimeMillis();
                    AdEventReporter.reportPlayDuration(adInfo, time - playStartTime);
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                    if (sharedTimer != null) {
                        sharedTimer.cancel();
                    }
                }

                @Override
                public void onVideoPlayResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                    // Resuming in scene 1 restarts the countdown from the remainingTime the
                    // previous timer left behind. For example, a 15,000 ms video paused after six
                    // ticks resumes from 9,000 ms. Nothing restarts when remainingTime is 0 or
                    // below.
                    if (scene == 1) {
                        if (adInfo == null || remainingTime <= 0) {
                            return;
                        }

                        if (sharedTimer != null) {
                            sharedTimer.cancel();
                            sharedTimer = null;
                        }

                        sharedTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        ksViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        ksViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        sharedTimer.start();
                    }

                }

                // The KS callback carries no codes, so the fixed pair 403 and 403 is passed on and
                // reported as "403:403" under 60009.
                @Override
                public void onVideoPlayError() {
                    if (videoListener != null) {
                        videoListener.onVideoError(403, 403);
                    }
                    AdEventReporter.reportError(adInfo.adUnitId, "ks", 60009, "403:403");
                }

                @Override
                public void onVideoPlayEnd() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }
                }
            });

        }
    }

    @Override
    public void setCustomItemClickListener(CustomItemClickListener customItemClickListener) {
        this.customItemClickListener = customItemClickListener;
    }

    @Override
    public void setVideoListener(VideoListener listener) {
        this.videoListener = listener;
    }

    /**
     * 任务激励只用于 gdt：点击广告开始计时，满最短时长上报达标，提前回到广告（resume）上报未达标。
     */
    @Override
    public void setTaskRewardListener(UnionFeedAd.TaskRewardListener listener) {
        // Nothing happens for other sources, so taskRewardHelper stays null and the click and
        // resume hooks skip it. A second call replaces the helper, and the old one's timing state
        // is dropped.
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            taskRewardHelper = new TaskRewardHelper(gdtAd, adSlot, listener, adInfo);
            bindRewardText();
        }
    }

    /**
     * 奖励文案显示在 gdt 布局的描述处；视图建好之前不做。
     */
    private void bindRewardText() {
        // Works in either call order: whichever of setTaskRewardListener and createGdtView runs
        // second finds both parts and binds the description view.
        if (taskRewardHelper != null && gdtViewHolder != null) {
            taskRewardHelper.rewardTextView = gdtViewHolder.tv_ad_desc;
            taskRewardHelper.refreshRewardText();
        }
    }

    /**
     * ADX asks its SDK object; every other source reads adInfo.id. An unknown source or missing
     * AdInfo gives an empty string, as does ADX after release has cleared its object.
     */
    @Override
    public String getId() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getId();
            }
        }
        return "tt".equalsIgnoreCase(source) && adInfo != null ? adInfo.id :
                "ks".equalsIgnoreCase(source) && adInfo != null ? adInfo.id :
                        "gdt".equalsIgnoreCase(source) && adInfo != null ? adInfo.id : "";
    }

    @Override
    public String getTitle() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getTitle();
            }
        }
        // Same fallback as getId: the ADX object, else adInfo.title for tt, ks or gdt, else an
        // empty string.
        return "tt".equalsIgnoreCase(source) && adInfo != null ? adInfo.title :
                "ks".equalsIgnoreCase(source) && adInfo != null ? adInfo.title :
                        "gdt".equalsIgnoreCase(source) && adInfo != null ? adInfo.title : "";
    }

    /**
     * adInfo.videoDuration is held in milliseconds and returned in seconds, so 15,000 gives 15.0.
     * ADX reports its SDK duration as is, and missing data gives 0.
     */
    @Override
    public double getVideoDuration() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getDuration();
            }
        }
        return "tt".equalsIgnoreCase(source) && adInfo != null ? adInfo.videoDuration / 1000.0 :
                "ks".equalsIgnoreCase(source) && adInfo != null ? adInfo.videoDuration / 1000.0 :
                        "gdt".equalsIgnoreCase(source) && adInfo != null ? adInfo.videoDuration / 1000.0 : 0;
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public String getSource() {
        return source;
    }

    /**
     * An empty string when no AdInfo is attached.
     */
    @Override
    public String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }


    /**
     * Returns the view for the active network: ADX and TT express from their SDK objects, TT
     * native and GDT the view built in setInteractionListener (null before it runs), and KS a view
     * fetched for the current activity on each call.
     */
    @Override
    public View getDrawView() {
        if ("adx".equalsIgnoreCase(source)) {
            if (adxDrawAd != null) {
                return adxDrawAd.getView();
            }
        }

        if ("tt".equalsIgnoreCase(source) && ttDrawFeedAd != null) {
            return drawView;
        }

        if ("tt".equalsIgnoreCase(source) && ttExpressAd != null) {
            return ttExpressAd.getExpressAdView();
        }

        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            return drawView;
        }

        if ("ks".equalsIgnoreCase(source) && ksDrawAd != null) {
            return ksDrawAd.getDrawView(UnionActivityUtils.getInstance().getCurrentActivity());
        }

        return null;
    }


    /**
     * Builds the GDT view: inflates the layout, fills text and click areas by scene, binds clicks
     * through bindAdToView, attaches the reward text, binds the media view for pattern type 2, and
     * sets the event listener that reports exposure and clicks and keeps the action label current.
     * The holder is kept in gdtViewHolder for those later callbacks.
     */
    private View createGdtView(NativeUnifiedADData gdtAd) {
        if (gdtAd == null) {
            return null;
        }

        final Context context = AdUnionTool.getAdTool().getContext();
        // Inflated without a parent into a local variable; setInteractionListener stores the
        // returned view in drawView.
        View drawView = LayoutInflater.from(context).inflate(R.layout.listitem_gdt_ad_draw_video, null);
        gdtViewHolder = new GDTDrawVideoAdViewHolder(drawView);
        // Any exception in this block is swallowed. That skips the remaining binding, but the view
        // is still returned and the media and event listeners below are still set.
        try {
            // Scene 3 starts hidden and slides in on exposure. Scene 1 forces the container
            // visible and sets the reward text with an optional countdown label.
            if (scene == 3) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
            }

            if (scene == 1) {
                gdtViewHolder.adInfoContainer.setVisibility(View.VISIBLE);

                if (adInfo == null || adInfo.videoDuration <= 0) {
                    gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                } else {
                    gdtViewHolder.ad_video_time.setVisibility(View.VISIBLE);
                }

                gdtViewHolder.tv_ad_desc.setText(context.getResources().getString(R.string.ad_draw_reward_desc));
            } else {
                gdtViewHolder.ad_video_time.setVisibility(View.GONE);
                gdtViewHolder.tv_ad_desc.setText(gdtAd.getTitle());
            }


            List<View> clickViews = new ArrayList<>();
            List<View> customViews = new ArrayList<>();
            // Scene 0 uses the detail card: the container is hidden, and the card shows the app
            // name, the title and an action label. The name comes from getAppMiitInfo and falls
            // back to adInfo.appName when empty.
            if (scene == 0) {
                gdtViewHolder.adInfoContainer.setVisibility(View.GONE);
                gdtViewHolder.rl_ad_detail_card.setVisibility(View.VISIBLE);
                String appName = "";
                if (gdtAd.getAppMiitInfo() != null) {
                    appName = gdtAd.getAppMiitInfo().getAppName();
                }
                if (TextUtils.isEmpty(appName) && adInfo != null) {
                    appName = adInfo.appName;
                }
                gdtViewHolder.tv_app_name.setText(appName);
                gdtViewHolder.tv_app_desc.setText(gdtAd.getTitle());
                // App ads get the download label and others the landing label; onADStatusChanged
                // later refines it.
                gdtViewHolder.tv_video_ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download
                        : R.string.feed_ad_action_landing);
                // In this layout the icon goes to bindAdToView as a custom view and the action
                // label as a click view.
                customViews.add(gdtViewHolder.iv_app_icon);
                clickViews.add(gdtViewHolder.tv_video_ad_action);

                Glide.with(context).load(gdtAd.getIconUrl()).into(gdtViewHolder.iv_app_icon);

                // Closing only hides the card; no other view moves.
                gdtViewHolder.iv_close.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        gdtViewHolder.rl_ad_detail_card.setVisibility(View.GONE);
                    }
                });
            } else {
                // 标题+描述
                gdtViewHolder.ad_title.setText(gdtAd.getTitle());
                gdtViewHolder.ad_action.setText(gdtAd.isAppAd() ? R.string.feed_ad_action_download
                        : R.string.feed_ad_action_landing);
                // Copies the GDT icon URL into the shared AdInfo.
                adInfo.iconUrl = gdtAd.getIconUrl();
                // Non-app ads pass the title as a custom view. App ads instead open the download
                // confirm dialog on a title tap, and its download choice clicks layoutAction so
                // the download runs through the bound click view. The title tap reports the ad
                // pattern type to the custom listener, and the dialog is shown only while the
                // current activity is alive.
                if (!gdtAd.isAppAd()) {
                    customViews.add(gdtViewHolder.layoutTitle);
                } else {
                    gdtViewHolder.layoutTitle.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Dialog dialog = UnionSDKDialog.showDownloadSureDialog(context, new UnionSDKDialog.OnDownloadDialogBtnClickListener() {
                                @Override
                                public void onCancel() {
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onCancel();
                                    }
                                }

                                @Override
                                public void onDownload() {
                                    gdtViewHolder.layoutAction.performClick();
                                    if (customItemClickListener != null) {
                                        customItemClickListener.onDownload();
                                    }
                                }
                            }, adInfo);

                            if (customItemClickListener != null) {
                                customItemClickListener.onTitleClick(gdtAd.getAdPatternType());
                            }

                            if (UnionActivityUtils.getInstance().getCurrentActivity() != null
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isDestroyed()
                                    && !UnionActivityUtils.getInstance().getCurrentActivity().isFinishing()) {
                                dialog.show();
                            }
                        }
                    });
                }
                // The action layout is the click view of the non-detail layouts.
                clickViews.add(gdtViewHolder.layoutAction);
            }
            // 注册点击区域
            gdtAd.bindAdToView(context, gdtViewHolder.layout_container_ad, null, clickViews, customViews);
        } catch (Exception e) {
        }
        // Called outside the try block, so the reward text is attached even if binding failed.
        bindRewardText();

        // Only pattern type 2 gets a media view: it always autoplays, has sound in the feed, is
        // muted on the detail page, and shows no SDK progress bar.
        if (gdtAd.getAdPatternType() == 2) {
            VideoOption.Builder builder = new VideoOption.Builder();
            builder.setAutoPlayPolicy(VideoOption.AutoPlayPolicy.ALWAYS);
            builder.setAutoPlayMuted(false);
            builder.setDetailPageMuted(true);
            builder.setNeedProgressBar(false);

            VideoOption option = builder.build();
            gdtAd.bindMediaView(gdtViewHolder.video_layout, option, new NativeADMediaListener() {
                @Override
                public void onVideoInit() {

                }

                @Override
                public void onVideoLoading() {

                }

                @Override
                public void onVideoReady() {
                }

                @Override
                public void onVideoLoaded(int videoDuration) {
                    // onVideoLoaded is forwarded as onVideoLoad; init, loading, ready, stop and
                    // video clicks are ignored.
                    if (videoListener != null) {
                        videoListener.onVideoLoad();
                    }
                }

                @Override
                public void onVideoStart() {
                    playStartTime = System.currentTimeMillis();
                    if (videoListener != null) {
                        videoListener.onVideoAdStartPlay();
                    }

                    if (scene == 1) {// 激励视频,显示倒计时
                        if (adInfo == null || adInfo.videoDuration <= 0) {
                            return;
                        }

                        if (sharedTimer != null) {
                            sharedTimer.cancel();
                            sharedTimer = null;
                        }

                        remainingTime = (long) adInfo.videoDuration;
                        sharedTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        sharedTimer.start();
                    }

                }

                @Override
                public void onVideoPause() {
                    long time = System.currentTimeMillis();
                    AdEventReporter.reportPlayDuration(adInfo, time - playStartTime);
                    playStartTime = 0;

                    if (videoListener != null) {
                        videoListener.onVideoAdPaused();
                    }

                    if (sharedTimer != null) {
                        sharedTimer.cancel();
                    }
                }

                // Unlike KS, the scene is not checked here. remainingTime only rises above 0 on a
                // scene-1 start, so other scenes start no timer, and the old timer is cancelled
                // and cleared first in every case.
                @Override
                public void onVideoResume() {
                    if (videoListener != null) {
                        videoListener.onVideoAdContinuePlay();
                    }

                    if (sharedTimer != null) {
                        sharedTimer.cancel();
                        sharedTimer = null;
                    }

                    if (remainingTime > 0) {
                        sharedTimer = new CountDownTimer(remainingTime, 1000) {
                            @Override
                            public void onTick(long millisUntilFinished) {
                                try {
                                    remainingTime = remainingTime - 1000;
                                    if (millisUntilFinished < 0) {
                                        gdtViewHolder.ad_video_time.setText("0s");
                                    } else {
                                        gdtViewHolder.ad_video_time.setText((millisUntilFinished / 1000) + "s");
                                    }
                                } catch (Exception e) {

                                }
                            }

                            @Override
                            public void onFinish() {

                            }
                        };
                        sharedTimer.start();
                    }


                }

                @Override
                public void onVideoError(AdError adError) {

                    if (videoListener != null) {
                        // GDT gives a single code, which is used for both arguments; the report
                        // detail is "code:message".
                        videoListener.onVideoError(adError.getErrorCode(), adError.getErrorCode());
                    }

                    AdEventReporter.reportError(adInfo.adUnitId, "gdt", 60009, adError.getErrorCode() + ":" + adError.getErrorMsg());
                }

                @Override
                public void onVideoStop() {

                }

                @Override
                public void onVideoClicked() {

                }

                @Override
                public void onVideoCompleted() {
                    AdEventReporter.reportVideoComplete(adInfo);
                    if (videoListener != null) {
                        videoListener.onVideoAdComplete();
                    }

                    // Completion pins the countdown label at "0s".
                    if (gdtViewHolder.ad_video_time != null) {
                        gdtViewHolder.ad_video_time.setText("0s");
                    }
                }
            });
        }

        // GDT events: an exposure forwards with a null view, reports, preloads for the slot and,
        // in scene 3, slides the info container in. A click forwards, starts task timing and
        // reports. Ad errors become onRenderFail.
        gdtAd.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                if (interactionListener != null) {
                    interactionListener.onAdShow(null, 0);
                }
                AdEventReporter.reportExposure(adInfo);
                AdEventReporter.reportAdShow(adInfo);
                AdPreloader.getInstance().preloadDrawAdWf(adSlot);

                // Mirrors the scene-3 slide-in of the TT compact layout, here on the GDT info
                // container.
                RelativeLayout adInfoContainer = gdtViewHolder != null ? gdtViewHolder.adInfoContainer : null;
                if (adInfoContainer != null) {
                    try {
                        if (scene == 3) {
                            adInfoContainer.postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    if (adInfoContainer != null) {
                                        TranslateAnimation a = new TranslateAnimation(
                                                Animation.RELATIVE_TO_SELF, 0f,
                                                Animation.RELATIVE_TO_SELF, 0f,
                                                Animation.RELATIVE_TO_SELF, 1,
                                                Animation.RELATIVE_TO_SELF, 0f);
                                        a.setDuration(400);
                                        adInfoContainer.postDelayed(new Runnable() {
                                            @Override
                                            public void run() {
                                                adInfoContainer.setVisibility(View.VISIBLE);
                                                adInfoContainer.startAnimation(a);
                                            }
                                        }, 500);
                                    }
                                }
                            }, 3000);
                        }

                    } catch (Exception e) {

                    }

                }
            }

            @Override
            public void onADClicked() {
                if (interactionListener != null) {
                    interactionListener.onAdClick(null, 0);
                }
                // Only the first click starts timing; later clicks leave startTimeMs untouched
                // until resume clears started after an early return. The clock is elapsedRealtime,
                // the same one resume compares against.
                if (taskRewardHelper != null && !taskRewardHelper.started) {
                    taskRewardHelper.started = true;
                    taskRewardHelper.startTimeMs = SystemClock.elapsedRealtime();
                    taskRewardHelper.scheduleCompletion();
                }

                AdEventReporter.reportClick(adInfo);
            }

            @Override
            public void onADError(AdError adError) {
                // GDT ad errors reach the caller as render failures with a null view.
                if (interactionListener != null) {
                    interactionListener.onRenderFail(null, adError.getErrorMsg(), adError.getErrorCode());
                }
            }

            // Keeps the action labels in step with the app download state. Non-app ads set only
            // ad_action to the landing label. For app ads, statuses 0 and 32 show the download
            // label, 4 shows the progress, such as "下载45%" for 45, 1 shows the open label, 16 and
            // 8 show fixed texts, and any other status shows the landing label. Exceptions from
            // the holder are caught.
            @Override
            public void onADStatusChanged() {
                try {
                    if (!gdtAd.isAppAd()) {
                        gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                        return;
                    }
                    switch (gdtAd.getAppStatus()) {
                        case 0:
                        case 32:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_download);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_download);
                            break;
                        case 4:
                            gdtViewHolder.ad_action.setText("下载" + gdtAd.getProgress() + "%");
                            gdtViewHolder.tv_video_ad_action.setText("下载" + gdtAd.getProgress() + "%");
                            break;
                        case 1:
                            gdtViewHolder.ad_action.setText(R.string.draw_ad_action_open);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.draw_ad_action_open);
                            break;
                        case 16:
                            gdtViewHolder.ad_action.setText("下载失败，重新下载");
                            gdtViewHolder.tv_video_ad_action.setText("下载失败，重新下载");
                            break;
                        case 8:
                            gdtViewHolder.ad_action.setText("安装");
                            gdtViewHolder.tv_video_ad_action.setText("安装");
                            break;
                        default:
                            gdtViewHolder.ad_action.setText(R.string.feed_ad_action_landing);
                            gdtViewHolder.tv_video_ad_action.setText(R.string.feed_ad_action_landing);
                            break;
                    }
                } catch (Exception e) {
                }

            }

        });
        // Returns the local view; setInteractionListener stores it in drawView and reports render
        // success with it.
        return drawView;
    }

}
