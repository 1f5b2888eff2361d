/*
 * Copies the pricing and timing fields of a server-supplied AdTypeInfo onto a UnionAdSlot, then
 * hands the slot to the loader chosen by the info's source string. There is one entry point for
 * each ad form: splash, waterfall, feed, native and a default form. Source branches are checked in
 * order, and any source not listed falls through to AdDownloadFinishHelper. preloadBiddingSlots
 * works separately: it builds two id lists from the ADX manager's bidding slot ids, saves one
 * through BiddingSlotStore and passes the other to AdPreloader for waterfall video preloading,
 * then starts feed list preloading.
 */
package com.lannevel.union.sdk.preload;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.entity.AdTypeInfo;
import com.lannevel.union.sdk.AdUnionTool;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.utils.UIUtils;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.loader.AdDownloadFinishHelper;
import com.lannevel.union.sdk.loader.AdxBiddingLoader;
import com.lannevel.union.sdk.loader.GdtAdLoader;
import com.lannevel.union.sdk.loader.GmAdLoader;
import com.lannevel.union.sdk.loader.KsAdLoader;
import com.lannevel.union.sdk.loader.MepAdLoader;
import com.lannevel.union.sdk.loader.NoahAdLoader;
import com.lannevel.union.sdk.loader.OpAdLoader;
import com.lannevel.union.sdk.loader.SmbAdLoader;
import com.lannevel.union.sdk.loader.SspAdLoader;
import com.lannevel.union.sdk.loader.TpoAdLoader;

import java.util.ArrayList;
import java.util.List;

public final class AdSlotConfigurator {

    /**
     * Splash, feed, native and default all mark the slot with is_fs "1", and splash and native
     * also set an express view width. Only the gdt branch fills in an app id, which it reads from
     * the ad tool by the fixed key "gdt"; the other branches pass only the unit id.
     */
    public static void configureSplash(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo adTypeInfo) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        // The sort value is turned into a string by concatenation, so a sort value of 3 is stored
        // as "3".
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setIs_fs("1");
        // The start time is set before the source branch, so every loader receives a slot that
        // already carries it.
        slot.setStartFetchTime(System.currentTimeMillis());
        // Width is the screen width in dp less 20, so a 360 dp screen gives 340.
        slot.setExpressViewWidth(UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) - 20.0f);

        // Source comparison ignores case, so "GDT" and "gdt" take the same branch. A null source
        // matches no branch and goes to the final else.
        if ("gdt".equalsIgnoreCase(source)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(unitId);
            GdtAdLoader.loadSplash(slot, params);
        } else if ("ssp".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SspAdLoader.loadSplash(slot, params);
        } else if ("ks".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            KsAdLoader.loadSplash(slot, params);
        } else {
            // tt, tpo 等平台走 AdDownloadFinishHelper 的统一入口
            slot.setUnitId(unitId);
            AdDownloadFinishHelper.loadSplash(slot, params);
        }
    }

    /**
     * Unlike the other entry points, waterfall copies the placement id and does not set is_fs. It
     * also accepts the widest set of sources, including adx, ctest, op, noah, tpo, gm and mep.
     */
    public static void configureWaterfall(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo adTypeInfo) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setPlacementId(adTypeInfo.getPlacementId());
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setStartFetchTime(System.currentTimeMillis());

        // adx and ctest take the bidding path. The slot gets an rpm value but no unit id, and the
        // loader receives the source string and separate fields of params (reward listener,
        // waterfall, reward flag) rather than params itself.
        if ("adx".equalsIgnoreCase(source) || "ctest".equalsIgnoreCase(source)) {
            slot.setRpm(adTypeInfo.getRpm());
            AdxBiddingLoader.loadWaterfall(slot, source, params.rewardListener, params.waterfall, params.isReward);
        } else if ("gdt".equalsIgnoreCase(source)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(unitId);
            GdtAdLoader.loadWaterfall(slot, params);
        } else if ("ssp".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SspAdLoader.loadWaterfall(slot, params);
        } else if ("ks".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            KsAdLoader.loadWaterfall(slot, params);
        } else if ("op".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            OpAdLoader.loadWaterfall(slot, params);
        } else if ("noah".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            NoahAdLoader.loadWaterfall(slot, params);
        } else if ("smb".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SmbAdLoader.loadWaterfall(slot, params);
        } else if ("tpo".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            TpoAdLoader.loadWaterfall(slot, params);
        } else if ("gm".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            GmAdLoader.loadWaterfall(slot, params);
        } else if ("mep".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            MepAdLoader.loadWaterfall(slot, params);
        } else {
            // tt, 默认走 AdDownloadFinishHelper
            slot.setUnitId(unitId);
            AdDownloadFinishHelper.loadWaterfall(slot, params);
        }
    }

    /**
     * Feed dispatches gdt, ssp, ks and smb directly. It sets no express view width, so the slot
     * keeps whatever width it already had.
     */
    public static void configureFeed(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo adTypeInfo) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setIs_fs("1");
        slot.setStartFetchTime(System.currentTimeMillis());

        if ("gdt".equalsIgnoreCase(source)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(unitId);
            GdtAdLoader.loadFeed(slot, params);
        } else if ("ssp".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SspAdLoader.loadFeed(slot, params);
        } else if ("ks".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            KsAdLoader.loadFeed(slot, params);
        } else if ("smb".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SmbAdLoader.loadFeed(slot, params);
        } else {
            // tt, tpo 等走 AdDownloadFinishHelper
            slot.setUnitId(unitId);
            AdDownloadFinishHelper.loadFeed(slot, params);
        }
    }

    /**
     * Native checks ssp before gdt. The sources are distinct strings, so this order does not
     * change which loader runs.
     */
    public static void configureNative(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo adTypeInfo) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setIs_fs("1");
        slot.setStartFetchTime(System.currentTimeMillis());
        slot.setExpressViewWidth(UIUtils.getScreenWidthDp(AdUnionTool.getAdTool().getContext()) - 20.0f);

        if ("ssp".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SspAdLoader.loadNative(slot, params);
        } else if ("gdt".equalsIgnoreCase(source)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(unitId);
            GdtAdLoader.loadNative(slot, params);
        } else if ("ks".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            KsAdLoader.loadNative(slot, params);
        } else if ("smb".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SmbAdLoader.loadNative(slot, params);
        } else {
            // tt, tpo 等走 AdDownloadFinishHelper
            slot.setUnitId(unitId);
            AdDownloadFinishHelper.loadNative(slot, params);
        }
    }

    /**
     * Default adds tpo and mep to the sources that feed handles directly.
     */
    public static void configureDefault(UnionAdSlot slot, InteractionAdParams params, AdTypeInfo adTypeInfo) {
        String source = adTypeInfo.getSource();
        String unitId = adTypeInfo.getUnitId();
        slot.setCpm(adTypeInfo.getCpm());
        slot.setWf_sort(adTypeInfo.getWf_sort() + "");
        slot.setValid_time(adTypeInfo.getValid_time());
        slot.setIs_fs("1");
        slot.setStartFetchTime(System.currentTimeMillis());

        if ("gdt".equalsIgnoreCase(source)) {
            slot.setAppId(AdUnionTool.getAdTool().getAppId("gdt"));
            slot.setUnitId(unitId);
            GdtAdLoader.loadDefault(slot, params);
        } else if ("ssp".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SspAdLoader.loadDefault(slot, params);
        } else if ("ks".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            KsAdLoader.loadDefault(slot, params);
        } else if ("smb".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            SmbAdLoader.loadDefault(slot, params);
        } else if ("tpo".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            TpoAdLoader.loadDefault(slot, params);
        } else if ("mep".equalsIgnoreCase(source)) {
            slot.setUnitId(unitId);
            MepAdLoader.loadDefault(slot, params);
        } else {
            // tt 等走 AdDownloadFinishHelper
            slot.setUnitId(unitId);
            AdDownloadFinishHelper.loadDefault(slot, params);
        }
    }


    /**
     * 预加载当前广告位及竞价广告位，并保存竞价广告位id
     */
    public static void preloadBiddingSlots(AdInfo adInfo) {
        // Every exception in the method is caught and ignored, so a failure before the save or
        // preload calls means neither of them runs and the caller gets no signal.
        try {
            // slotIds holds the slots to preload now; saveSlotIds holds the ids stored for
            // bidding. The lists overlap but differ: the bidding, highest and other ids are only
            // saved, and the splash bidding id is only preloaded.
            final List<Long> slotIds = new ArrayList<>();
            final List<Long> saveSlotIds = new ArrayList<>();
            long biddingSlotId = AdTool.getAdTool().getAdxManager().getBiddingSlotId();
            long highestSlotId = AdTool.getAdTool().getAdxManager().getHighestSlotId();
            long otherSlotId = AdTool.getAdTool().getAdxManager().getOtherAdSlotId();
            long fullScreenBiddingSlotId = AdTool.getAdTool().getAdxManager().getFullBiddingSlotId();
            long feedBiddingSlotId = AdTool.getAdTool().getAdxManager().getFeedBiddingSlotId();
            long splashBiddingSlotId = AdTool.getAdTool().getAdxManager().getSplashBiddingSlotId();

            // 添加当前广告位和兜底广告(用于竞价)
            if (biddingSlotId == adInfo.slotId || highestSlotId == adInfo.slotId || otherSlotId == adInfo.slotId || feedBiddingSlotId == adInfo.slotId || fullScreenBiddingSlotId == adInfo.slotId || splashBiddingSlotId == adInfo.slotId) {
                if (adInfo.fallbackSlotId > 0) {
                    slotIds.add(adInfo.fallbackSlotId);
                    saveSlotIds.add(adInfo.fallbackSlotId);
                } else {
                    slotIds.add(adInfo.slotId);
                    saveSlotIds.add(adInfo.slotId);
                }
            } else {
                slotIds.add(adInfo.slotId);
                saveSlotIds.add(adInfo.slotId);
            }
            // Only positive ids are added, so a manager value of 0 or below leaves that kind out.
            // Duplicates are kept: with slotId 10 equal to biddingSlotId, no fallback, full-screen
            // 20, highest 30, splash 40 and the rest 0, slotIds becomes [10, 20, 40] and
            // saveSlotIds becomes [10, 20, 10, 30].
            if (fullScreenBiddingSlotId > 0) {
                slotIds.add(fullScreenBiddingSlotId);
                saveSlotIds.add(fullScreenBiddingSlotId);
            }
            if (feedBiddingSlotId > 0) {
                slotIds.add(feedBiddingSlotId);
                saveSlotIds.add(feedBiddingSlotId);
            }
            if (biddingSlotId > 0) {
                saveSlotIds.add(biddingSlotId);
            }

            if (highestSlotId > 0) {
                saveSlotIds.add(highestSlotId);
            }

            if (otherSlotId > 0) {
                saveSlotIds.add(otherSlotId);
            }
            if (splashBiddingSlotId > 0) {
                slotIds.add(splashBiddingSlotId);
            }
            // Saving comes first, so an exception thrown by the preload calls below does not stop
            // the ids from being stored.
            BiddingSlotStore.saveBiddingSlots(saveSlotIds);
            AdPreloader.getInstance().preLoadWfVideoAd(0, slotIds, true);
            // 预加载信息流列表广告
            AdPreloader.getInstance().preloadFeedListWf(0);
        } catch (Exception e) {
        }
    }

}
