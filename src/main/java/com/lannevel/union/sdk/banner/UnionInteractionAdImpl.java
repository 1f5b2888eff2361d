/*
 * Wraps one loaded interstitial or full-screen ad from one of several sources ("tt" express or
 * full-screen video, "ks", "gdt", "ssp") behind both the UnionInteractionAd and UnionRewardVideoAd
 * interfaces. Constructors or setters store the platform object and its AdInfo. render() then
 * posts to the main thread, attaches the matching listener classes and shows the ad on the current
 * activity. The listeners read and write package-private fields here and call rewardClosed on
 * close, so both the app's interaction listener and an optional reward listener hear about
 * dismissal. isValid and getCacheTime measure age from the creation time.
 */
package com.lannevel.union.sdk.banner;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mobads.sdk.api.ExpressInterstitialAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.kwad.sdk.api.KsInterstitialAd;
import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.platform.KsAdShowCallback;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionInteractionAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.PkgInstallUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;

import java.util.HashMap;
import java.util.Map;

public final class UnionInteractionAdImpl implements UnionInteractionAd, UnionRewardVideoAd {

    /**
     * FullScreenVideoListener writes this when the ad shows and reads it on close to compute the
     * show duration in milliseconds.
     */
    long showTime = 0;
    AdInfo adInfo;
    /**
     * When false, the show callbacks of the express and ks listeners send an extra non-preload
     * show report.
     */
    boolean preload;
    TTNativeExpressAd expressAd;
    private TTFullScreenVideoAd fullScreenVideoAd;
    /**
     * Creation timestamp in milliseconds. Every constructor sets it, and isValid and getCacheTime
     * compare against it.
     */
    private long createTime = 0;
    /**
     * Platform tag, either fixed by the typed constructors ("tt", "ks") or passed in. render and
     * getType branch on it case-insensitively.
     */
    private String source;
    InteractionListener interactionListener;
    private UnifiedInterstitialAD gdtAd;
    ExpressInterstitialAd bdExpressAd;
    /**
     * Bound to the main looper, so the work in render runs on the UI thread whichever thread calls
     * render.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Set at the end of the first posted render task. Later render calls return without showing
     * anything again.
     */
    private boolean rendered;
    private KsInterstitialAd ksAd;
    UnionAdSlot adSlot;
    /** 作为激励视频使用时的交互监听, 只听关闭. */
    private UnionRewardAdInteractionListener rewardListener;

    /**
     * Used when the platform object is attached later through setUnifiedInterstitialAD or
     * setBdExpressInterstitialAd. adInfo, preload and adSlot stay unset until assigned elsewhere.
     */
    public UnionInteractionAdImpl(String source) {
        this.source = source;
        this.gdtAd = null;
        this.createTime = System.currentTimeMillis();
    }

    public UnionInteractionAdImpl(TTFullScreenVideoAd fullScreenVideoAd, AdInfo data, boolean preload, UnionAdSlot adSlot) {
        this.source = "tt";
        this.fullScreenVideoAd = fullScreenVideoAd;
        this.adInfo = data;
        this.createTime = System.currentTimeMillis();
        this.preload = preload;
        this.adSlot = adSlot;
    }

    public UnionInteractionAdImpl(TTNativeExpressAd expressAd, AdInfo data, boolean preload, UnionAdSlot adSlot) {
        this.source = "tt";
        this.expressAd = expressAd;
        this.adInfo = data;
        this.createTime = System.currentTimeMillis();
        this.preload = preload;
        this.adSlot = adSlot;
    }

    public UnionInteractionAdImpl(KsInterstitialAd ksInterstitialAd, AdInfo data, boolean preload, UnionAdSlot adSlot) {
        this.source = "ks";
        this.ksAd = ksInterstitialAd;
        this.adInfo = data;
        this.createTime = System.currentTimeMillis();
        this.preload = preload;
        this.adSlot = adSlot;
    }

    @Override
    public String getAct() {
        return adInfo != null ? adInfo.act : null;
    }

    @Override
    public AdInfo getAdInfo() {
        return this.adInfo;
    }

    @Override
    public String getAppName() {
        // The app name is returned only when PkgInstallUtils accepts the package name for the
        // recorded source; otherwise the result is null.
        if (adInfo != null && PkgInstallUtils.isMatchPkgName(adInfo.pkgName, adInfo.source)) {
            return adInfo.appName;
        }
        return null;
    }

    @Override
    public ExpressInterstitialAd getBdExpressInterstitialAd() {
        return bdExpressAd;
    }

    @Override
    public String getCacheTime() {
        // Age in whole seconds, truncated: an ad created at 0 and asked at 95,500 ms gives "95".
        long cacheTime = (System.currentTimeMillis() - this.createTime) / 1000;
        return cacheTime + "";
    }

    @Override
    public String getCpm() {
        return adInfo != null ? adInfo.cpm : "";
    }

    @Override
    public String getId() {
        return adInfo != null ? adInfo.id : "";
    }

    @Override
    public InteractionListener getInteractionListener() {
        if (interactionListener != null) {
            return interactionListener;
        }
        return null;
    }

    @Override
    public KsInterstitialAd getKsInterstitialAd() {
        return this.ksAd;
    }

    @Override
    public String getPkgName() {
        if (adInfo != null && PkgInstallUtils.isMatchPkgName(adInfo.pkgName, adInfo.source)) {
            return adInfo.pkgName;
        }
        return null;
    }

    @Override
    public String getSource() {
        return source;
    }

    @Override
    public TTFullScreenVideoAd getTTFullScreenVideoAd() {
        return this.fullScreenVideoAd;
    }

    @Override
    public String getTitle() {
        return adInfo != null ? adInfo.title : "";
    }

    @Override
    public int getType() {
        // Only "tt" and "gdt" ads report a type. "ks", "ssp", or a missing platform object give 0.
        if ("tt".equalsIgnoreCase(source) && expressAd != null) {
            return expressAd.getInteractionType();
        }
        if ("tt".equalsIgnoreCase(source) && fullScreenVideoAd != null) {
            return fullScreenVideoAd.getInteractionType();
        }
        if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
            return gdtAd.getAdPatternType();
        }
        return 0;
    }

    @Override
    public UnifiedInterstitialAD getUnifiedInterstitialAD() {
        return this.gdtAd;
    }

    @Override
    public String getWfSort() {
        if (adInfo == null) {
            return "";
        }
        return adInfo.wfSort;
    }

    @Override
    public boolean isValid() {
        //默认创建后20分钟缓存有效
        long overdueTime = 20 * 60 * 1000; //过期时间
        // A positive cacheTimeout, in milliseconds, replaces the 20-minute default. Zero or a
        // negative value keeps 1,200,000 ms.
        if (adInfo != null && adInfo.cacheTimeout > 0) {
            overdueTime = adInfo.cacheTimeout;
        }

        // Age is checked first. With the default, an ad created at 0 is invalid from 1,200,000 ms
        // on, whatever the platform reports.
        if (System.currentTimeMillis() - createTime >= overdueTime) {
            return false;
        }
        // For a "gdt" ad, the platform's own validity decides the result. Each check is also sent
        // as an ad_isValid event with the source and the result, plus unit and slot ids when
        // adInfo exists.
        if (gdtAd != null) {
            boolean isValid = gdtAd.isValid();
            AdInfo adInfo = getAdInfo();
            Map<String, String> map = new HashMap<>();
            map.put("source", "gdt");
            map.put("isValid", String.valueOf(isValid));
            if (adInfo != null) {
                map.put("unit_id", adInfo.id);
                map.put("slot_id", "" + adInfo.slotId);
            }
            ReportHandler.onEvent("ad_isValid", map);
            return isValid;
        }
        // Ads from other sources count as valid while they are within the time limit.
        return true;
    }

    @Override
    public void release() {
        // Express and gdt objects are destroyed and cleared. The full-screen video reference is
        // only dropped, and the ks and ssp objects are left as they are.
        if (expressAd != null) {
            expressAd.destroy();
            expressAd = null;
        }
        if (gdtAd != null) {
            gdtAd.close();
            gdtAd.destroy();
            gdtAd = null;
        }
        if (fullScreenVideoAd != null) {
            fullScreenVideoAd = null;
        }
    }

    @Override
    public void render() {
        // Posting makes render return before anything is shown. The branch is chosen by the source
        // tag and by which platform object is present, checked in this order: "tt" express, "tt"
        // full-screen, "ks", "gdt", "ssp".
        mainHandler.post(new Runnable() {

            @Override
            public void run() {
                if (rendered) {
                    return;
                }
                if ("tt".equalsIgnoreCase(source) && expressAd != null) {
                    if (expressAd != null) {
                        // The listener must be attached before expressAd.render(), because
                        // ExpressInteractionListener shows the ad once rendering succeeds.
                        expressAd.setExpressInteractionListener(new ExpressInteractionListener(UnionInteractionAdImpl.this));
                        // 4: 下载类广告
                        if (expressAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            // A download listener is added only for download-type ads. It reports
                            // when the download starts and when it finishes.
                            expressAd.setDownloadListener(new ExpressDownloadListener(UnionInteractionAdImpl.this));
                        }
                    }
                    expressAd.render();
                } else if ("tt".equalsIgnoreCase(source) && fullScreenVideoAd != null) {

                    if (fullScreenVideoAd != null) {
                        fullScreenVideoAd.setFullScreenVideoAdInteractionListener(new FullScreenVideoListener(UnionInteractionAdImpl.this));
                        // 4: 下载类广告
                        if (fullScreenVideoAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                            fullScreenVideoAd.setDownloadListener(new FullScreenDownloadListener(UnionInteractionAdImpl.this));
                        }
                    }
                    // Unlike the express ad, this is shown right away on the current activity,
                    // using the game gift bonus scene.
                    fullScreenVideoAd.showFullScreenVideoAd(UnionActivityUtils.getInstance().getCurrentActivity(), TTAdConstant.RitScenes.GAME_GIFT_BONUS, null);
                    // The reference is cleared after showing. From then on, getTTFullScreenVideoAd
                    // returns null, getType no longer sees this ad, and release has nothing to
                    // drop.
                    fullScreenVideoAd = null;

                } else if ("ks".equalsIgnoreCase(source) && ksAd != null) {
                    if (ksAd != null) {
                        ksAd.setAdInteractionListener(new KsInteractionListener(UnionInteractionAdImpl.this));
                    }
                    // The current activity is fetched once here and passed to the ks show call
                    // together with a KsAdShowCallback.
                    final Activity activity = UnionActivityUtils.getInstance().getCurrentActivity();
                    if (ksAd != null) {
                        ksAd.showInterstitialAd(activity, new KsAdShowCallback());
                    } else {
                        AdEventReporter.reportAdEmpty(adInfo, "ks");
                    }
                } else if ("gdt".equalsIgnoreCase(source) && gdtAd != null) {
                    // Display for gdt and ssp is delegated to their loader helpers, which receive
                    // the ad, its info and the current activity.
                    GdtAdLoader.show(gdtAd, adInfo, UnionActivityUtils.getInstance().getCurrentActivity());
                } else if ("ssp".equalsIgnoreCase(source) && bdExpressAd != null) {
                    SspAdLoader.show(bdExpressAd, adInfo, UnionActivityUtils.getInstance().getCurrentActivity());
                }
                // This is set even when no branch matched. A render called before the platform
                // object is attached is therefore not repeated by a later render call.
                rendered = true;
            }
        });
    }

    @Override
    public void resume() {
    }

    @Override
    public void setAdInfo(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public void setBdExpressInterstitialAd(ExpressInterstitialAd interstitialAd) {
        this.bdExpressAd = interstitialAd;
    }

    @Override
    public void setInteractionListener(InteractionListener listener) {
        this.interactionListener = listener;
    }

    @Override
    public void setUnifiedInterstitialAD(UnifiedInterstitialAD unifiedInterstitialAD) {
        this.gdtAd = unifiedInterstitialAD;
    }

    @Override
    public String source() {
        if (adInfo == null) {
            return null;
        }
        return adInfo.source;
    }

    // UnionRewardVideoAd 接口
    @Override
    public int getProType() {
        // Returns -1 when there is no ad info.
        return adInfo != null ? adInfo.proType : -1;
    }

    @Override
    public boolean isClose() {
        return false;
    }

    @Override
    public boolean isApp() {
        return adInfo != null && adInfo.isApp;
    }

    @Override
    public int getAdIndex() {
        return 1;
    }

    /**
     * The activity argument is not used, because render fetches the current activity itself.
     */
    @Override
    public void showRewardVideoAd(Activity activity) {
        // render 在当前 Activity 上展示.
        render();
    }

    @Override
    public void setUnionRewardAdInteractionListener(UnionRewardAdInteractionListener listener) {
        this.rewardListener = listener;
    }

    @Override
    public UnionRewardAdInteractionListener getAdInteractionListener() {
        return rewardListener;
    }

    /** 网络监听报告关闭时调用, 把关闭也告诉激励视频的交互监听. */
    void rewardClosed() {
        // If no reward listener was set, a close reaches only interactionListener.
        if (rewardListener != null) {
            rewardListener.onAdClose();
        }
    }

}
