/*
 * Wraps one splash ad from any of several ad platforms behind the UnionSplashAd interface, keyed
 * by a platform tag set at construction. Constructors or setters store the platform's native ad in
 * its own field, and isValid and render then switch on the tag to pick that field, so the tag and
 * the filled field must agree or render returns false. render clears the container, attaches
 * platform-specific listener wrappers that read adInfo back from this object, and then adds or
 * shows the ad view. createTime drives both the cache age and the expiry check.
 */
package com.lannevel.union.sdk.banner;

import android.view.View;
import android.view.ViewGroup;

import com.baidu.mobads.sdk.api.SplashAd;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.kwad.sdk.api.KsSplashScreenAd;
import com.lannevel.adx.sdk.LiquidSplashAd;
import com.lannevel.union.sdk.UnionSplashAd;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.loader.MepAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.lannevel.union.sdk.utils.PkgInstallUtils;
import com.lannevel.union.sdk.utils.UnionActivityUtils;
import com.ptg.adsdk.lib.interf.PtgSplashAd;
import com.qq.e.ads.splash.SplashAD;
import com.sigmob.windad.Splash.WindSplashAD;

import java.util.concurrent.atomic.AtomicInteger;

public final class UnionSplashAdImpl implements UnionSplashAd {
    private static AtomicInteger sCreateCounter = new AtomicInteger(0);
    private static AtomicInteger sShowCounter = new AtomicInteger(0);

    /***********adx 开屏实例**************/

    /**
     * liquid 开屏实例
     */
    private LiquidSplashAd liquidSplashAd;
    /**
     * 穿山甲 开屏实例
     */
    private CSJSplashAd ttSplashAd;
    /**
     * 百度 开屏实例
     */
    private SplashAd bdSplashAd;
    /**
     * 广点通，开屏广告接口
     */
    private SplashAD gdtSplashAd;
    /**
     * 诺亚 开屏实例
     */
    private com.noah.api.SplashAd noahSplashAd;
    /**
     * sigmob 开屏实例
     */
    public WindSplashAD smbSplashAd;
    /**
     * 快手 开屏实例
     */
    private KsSplashScreenAd ksSplashAd;
    /**
     * ptg 开屏实例
     */
    public PtgSplashAd ptgSplashAd;
    /**
     * gromore 开屏实例
     */
    private CSJSplashAd gromoreSplashAd;
    /**
     * vivo 开屏
     */
    private View vivoSplashView;
    /**
     * 实例创建时间
     */
    private long createTime = 0;

    /**
     * 广告信息
     */
    AdInfo adInfo;
    /**
     * 开屏广告交互监听
     */
    private InteractionListener interactionListener;
    /**
     * 开屏平台标识.
     */
    private String platformTag;

    /**
     * 构造方法 -- 穿山甲.
     *
     * @param splashAd 开屏广告实例
     * @param info     广告信息
     */
    public UnionSplashAdImpl(CSJSplashAd splashAd, AdInfo info) {
        // createTime is the starting point for getCacheTime and isValid, so each constructor
        // stamps it first.
        createTime = System.currentTimeMillis();
        // The tag decides which branch of isValid and render handles this instance, so it must
        // match the ad field being filled.
        platformTag = "tt";
        ttSplashAd = splashAd;
        adInfo = info;
    }

    /**
     * 构造方法 -- 快手.
     *
     * @param splashAd 开屏广告实例
     * @param info     广告信息
     */
    public UnionSplashAdImpl(KsSplashScreenAd splashAd, AdInfo info) {
        createTime = System.currentTimeMillis();
        platformTag = "ks";
        ksSplashAd = splashAd;
        adInfo = info;
    }

    /**
     * 构造方法 -- adx.
     *
     * @param splashAd 开屏广告实例
     * @param info     广告信息
     */
    public UnionSplashAdImpl(LiquidSplashAd splashAd, AdInfo info) {
        createTime = System.currentTimeMillis();
        platformTag = "adx";
        liquidSplashAd = splashAd;
        adInfo = info;
    }

    /**
     * 构造方法 -- 仅指定平台标识.
     *
     * @param tag 平台名称标识
     */
    public UnionSplashAdImpl(String tag) {
        // Tag-only constructor for platforms whose ad object arrives later through a setter such
        // as setSplashAd, setBdSplashAd or setGromoreSplashAd; smbSplashAd and ptgSplashAd have no
        // setter but are public fields.
        createTime = System.currentTimeMillis();
        // adInfo starts null, so the getters return their fallback values until setAdInfo is
        // called.
        adInfo = null;
        this.platformTag = tag;
    }

    /**
     * 获取广告信息.
     *
     * @return 信息
     */
    @Override
    public final AdInfo getAdInfo() {
        return adInfo;
    }

    /**
     * 获取百度开屏实例.
     *
     * @return bdSplashAd
     */
    @Override
    public final SplashAd getBdSplashAd() {
        return bdSplashAd;
    }

    /**
     * 获取缓存时长.单位秒
     *
     * @return 缓存时长
     */
    @Override
    public final String getCacheTime() {
        // The age is in whole seconds with truncation, so an instance created 2,999 ms ago yields
        // "2".
        long cacheTime = (System.currentTimeMillis() - createTime) / 1000;
        return cacheTime + "";
    }

    /**
     * 获取 cpm.
     *
     * @return cpm
     */
    @Override
    public final String getCpm() {
        // Without ad info, the cpm is reported as "0" rather than null.
        if (adInfo != null) {
            return adInfo.cpm;
        }
        return "0";
    }

    /**
     * 获取 gromore 实例.
     *
     * @return gromore
     */
    @Override
    public final CSJSplashAd getGromoreSplashAd() {
        return gromoreSplashAd;
    }

    /**
     * 获取广告 id.
     *
     * @return 广告 id
     */
    @Override
    public final String getId() {
        return adInfo != null ? adInfo.id : "";
    }

    /**
     * 获取开屏广告交互监听.
     *
     * @return 广告交互监听
     */
    @Override
    public final InteractionListener getInteractionListener() {
        return interactionListener;
    }

    /**
     * 获取快手开屏实例.
     *
     * @return ksSplashAd
     */
    @Override
    public final KsSplashScreenAd getKsSplashAd() {
        return ksSplashAd;
    }

    /**
     * 获取 noah 开屏实例.
     *
     * @return noahSplashAd
     */
    @Override
    public final com.noah.api.SplashAd getNoahSplashAd() {
        return noahSplashAd;
    }

    /**
     * 获取广告包名.
     *
     * @return 广告包名
     */
    @Override
    public final String getPkgName() {
        if (adInfo != null) {
            // The package name is returned only when PkgInstallUtils accepts it for this source;
            // otherwise the result is null, the same as with no ad info.
            return PkgInstallUtils.isMatchPkgName(adInfo.pkgName, adInfo.source) ? adInfo.pkgName : null;
        }
        return null;
    }

    /**
     * 获取广点通开屏实例.
     *
     * @return gdtSplashAd
     */
    @Override
    public final SplashAD getSplashAD() {
        return gdtSplashAd;
    }

    /**
     * 获取穿山甲开屏实例.
     *
     * @return ttSplashAd
     */
    @Override
    public final CSJSplashAd getTTSplashAd() {
        return ttSplashAd;
    }

    /**
     * 获取 vivo 开屏.
     *
     * @return splash
     */
    @Override
    public final View getVivoSplashView() {
        return vivoSplashView;
    }

    /**
     * 获取瀑布流排序序号.
     *
     * @return 瀑布流排序序号
     */
    @Override
    public final String getWfSort() {
        return adInfo == null ? "" : adInfo.wfSort;
    }

    /**
     * 广告是否有效.
     *
     * @return 有效标识
     */
    @Override
    public final boolean isValid() {
        // The default lifetime is 10 × 60 × 1000 = 600,000 ms. A positive validDuration from the
        // ad info, read in milliseconds, replaces it, while zero or a negative value keeps the
        // default.
        long validTime = 10 * 60 * 1000L;
        if (adInfo != null && adInfo.validDuration > 0) {
            validTime = adInfo.validDuration;
        }

        // Expiry is checked before any platform state, so under the default an ad aged 600,000 ms
        // or more is invalid even if its SDK still reports ready.
        if (System.currentTimeMillis() - createTime >= validTime) {
            return false;
        }
        // Tags are compared case-sensitively here, unlike in render. Each branch defers to the
        // platform's own readiness check. The tt and adx tags, an unknown tag, a matching tag
        // whose ad field is null, or gm with a null mediation manager all fall through to true.
        if ("gdt".equals(platformTag) && gdtSplashAd != null) { //广点通
            return gdtSplashAd.isValid();
        } else if ("ssp".equals(platformTag) && bdSplashAd != null) { //百度
            return bdSplashAd.isReady();
        } else if ("noah".equals(platformTag) && noahSplashAd != null) { //noah
            return noahSplashAd.isValid();
        } else if ("smb".equals(platformTag) && smbSplashAd != null) { //smb
            return smbSplashAd.isReady();
        } else if ("ks".equals(platformTag) && ksSplashAd != null) { //快手
            return ksSplashAd.isAdEnable();
        } else if ("gm".equals(platformTag) && gromoreSplashAd != null && gromoreSplashAd.getMediationManager() != null) {
            //gromore
            return gromoreSplashAd.getMediationManager().isReady();
        } else if ("mep".equals(platformTag) && ptgSplashAd != null) {
            return ptgSplashAd.isReady();
        }
        return true;
    }

    /**
     * 开屏视图渲染.
     *
     * @param contain 渲染的 容器
     * @return 是否渲染了广告
     */
    @Override
    public final boolean render(ViewGroup contain) {
        // A null container renders nothing and returns false, which callers read as no ad shown.
        if (contain == null) {
            return false;
        }
        //adx 广告.
        if ("adx".equalsIgnoreCase(platformTag)) {
            if (liquidSplashAd != null) {
                // Unlike the other branches, adx sends no render report here, and its listener
                // wrapper reports nothing either.
                liquidSplashAd.setInteractionListener(new LiquidInteractionListener(this, interactionListener));
                // Every branch empties the container before showing, so the splash becomes its
                // only content.
                contain.removeAllViews();
                contain.addView(liquidSplashAd.getView());
                return true;
            }
        } else if ("tt".equalsIgnoreCase(platformTag)) {
            //穿山甲
            if (ttSplashAd != null) {
                // Render is reported before the listener is set; the wrapper then pulls adInfo
                // from this object at each callback.
                AdEventReporter.reportRender(adInfo);
                ttSplashAd.setSplashAdListener(new CsjSplashListener(this, interactionListener));
                // 下载类广告
                if (ttSplashAd.getInteractionType() == TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
                    ttSplashAd.setDownloadListener(new AppDownloadTracker(this));
                }
                contain.removeAllViews();
                contain.addView(ttSplashAd.getSplashView());
                return true;
            }
        } else if ("gm".equalsIgnoreCase(platformTag) && gromoreSplashAd != null) { //gromore(中介)
            // The mediation manager is bound with the ad info before the listener is set, and that
            // listener later passes the same manager to GmAdLoader.reportShow on show.
            GmAdLoader.bindMediation(gromoreSplashAd.getMediationManager(), adInfo);
            AdEventReporter.reportRender(adInfo);
            gromoreSplashAd.setSplashAdListener(new CsjMediationSplashListener(this, gromoreSplashAd, interactionListener));
            contain.removeAllViews();
            contain.addView(gromoreSplashAd.getSplashView());
            return true;
        } else if ("gdt".equalsIgnoreCase(platformTag)) { //广点通
            if (gdtSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                contain.removeAllViews();
                // GdtAdLoader places the ad in the container, and no listener wrapper is set from
                // this class for this platform.
                GdtAdLoader.showAd(contain, gdtSplashAd, adInfo);
                return true;
            }
        } else if ("ssp".equalsIgnoreCase(platformTag)) { //百度
            if (bdSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                contain.removeAllViews();
                bdSplashAd.show(contain);
                return true;
            }
        } else if ("smb".equalsIgnoreCase(platformTag)) {  //sigmob
            if (smbSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                contain.removeAllViews();
                SmbAdLoader.show(smbSplashAd, contain);
                return true;
            }
        } else if ("ks".equalsIgnoreCase(platformTag)) { //快手
            if (ksSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                contain.removeAllViews();
                // The ks SDK builds its view from the current activity taken from
                // UnionActivityUtils. The anonymous listener reads interactionListener and adInfo
                // live from this object at each callback.
                View splash = ksSplashAd.getView(UnionActivityUtils.getInstance().getCurrentActivity(), new KsSplashScreenAd.SplashScreenAdInteractionListener() {
                    @Override
                    public void onAdClicked() {
                        AdEventReporter.reportClick(adInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdClick(null);
                        }
                    }

                    @Override
                    public void onAdShowError(int code, String msg) {
                        // A show error is reported with the slot id plus the ks code and message,
                        // and it ends the splash on the app side through onAdSkip.
                        AdEventReporter.reportError(adInfo.slotId, "ks", code, msg);
                        if (interactionListener != null) {
                            interactionListener.onAdSkip();
                        }
                    }

                    @Override
                    public void onAdShowEnd() {
                        // The normal end of display maps to time-over, matching how the other
                        // platforms report close.
                        AdEventReporter.reportClose(adInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdTimeOver();
                        }
                    }

                    @Override
                    public void onAdShowStart() {
                        AdEventReporter.reportShow(adInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdShow(null);
                        }
                    }

                    @Override
                    public void onDownloadTipsDialogShow() {

                    }

                    @Override
                    public void onDownloadTipsDialogDismiss() {

                    }

                    @Override
                    public void onDownloadTipsDialogCancel() {

                    }

                    @Override
                    public void onSkippedAd() {
                        AdEventReporter.reportSkip(adInfo);
                        if (interactionListener != null) {
                            interactionListener.onAdSkip();
                        }
                    }
                });
                // The ks view is given match-parent size in both directions before it is added.
                splash.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                contain.addView(splash);
                return true;
            }
        } else if ("noah".equalsIgnoreCase(platformTag)) { //noah
            if (noahSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                contain.removeAllViews();
                if (noahSplashAd != null) {
                    noahSplashAd.showSplashAd(contain);
                }
                return true;
            }
        } else if ("mep".equalsIgnoreCase(platformTag)) { // ptg
            if (ptgSplashAd != null) {
                AdEventReporter.reportRender(adInfo);
                // Both wrappers are attached before MepAdLoader.show runs, so show, click and
                // download callbacks pass through them.
                ptgSplashAd.setSplashInteractionListener(new PtgInteractionListener(this, interactionListener, ptgSplashAd));
                ptgSplashAd.setDownloadListener(new PtgDownloadListener(this));
                contain.removeAllViews();
                MepAdLoader.show(ptgSplashAd, contain, adInfo);
                return true;
            }
        }
        // This line is reached for an unknown tag or when the tag's ad field is null; no branch
        // here handles the vivo view stored by setVivoSplashAdView.
        return false;
    }

    /**
     * 设置广告信息.
     *
     * @param info 广告信息
     */
    @Override
    public final void setAdInfo(AdInfo info) {
        // Listener wrappers read adInfo at callback time, so replacing it after render changes
        // what later events report.
        adInfo = info;
    }

    /**
     * 设置百度开屏实例.
     *
     * @param splashAd 百度开屏实例
     */
    @Override
    public final void setBdSplashAd(SplashAd splashAd) {
        bdSplashAd = splashAd;
    }

    /**
     * 设置 gromore 开屏实例.
     *
     * @param splashAd 开屏实例
     */
    @Override
    public final void setGromoreSplashAd(CSJSplashAd splashAd) {
        this.gromoreSplashAd = splashAd;
    }

    /**
     * 实例开屏广告交互监听.
     *
     * @param listener 开屏广告交互监听
     */
    @Override
    public final void setInteractionListener(InteractionListener listener) {
        // Wrappers built in render copy this reference, so it must be set before render to reach
        // them; only the ks anonymous listener reads this field live.
        this.interactionListener = listener;
    }

    /**
     * 设置 noah 开屏实例.
     *
     * @param splashAd noah 开屏实例
     */
    @Override
    public final void setNoahSplashAd(com.noah.api.SplashAd splashAd) {
        noahSplashAd = splashAd;
    }

    /**
     * 设置广点通开屏实例.
     *
     * @param splashAd 广点通开屏实例
     */
    @Override
    public final void setSplashAd(SplashAD splashAd) {
        gdtSplashAd = splashAd;
    }

    /**
     * 设置 vivo 开屏实例.
     *
     * @param splashView 开屏实例
     */
    @Override
    public final void setVivoSplashAdView(View splashView) {
        vivoSplashView = splashView;
    }

    /**
     * 获取广告来源.
     *
     * @return 广告来源
     */
    @Override
    public final String source() {
        // Returns null rather than an empty string when no ad info is attached, unlike getId and
        // getWfSort.
        return adInfo != null ? adInfo.source : null;
    }

}
