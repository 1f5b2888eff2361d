/*
 * Both public entry points build the same InteractionAdParams from the reward flag, listener,
 * waterfall and source, then run one load. That load writes the configured unit id into the slot,
 * asks LiquidDrawVideoAd for an ad, and wraps it. The result is a one-item feed list sent through
 * LoaderSupport.deliverFeed; errors go to LoaderSupport.fail tagged with the requested source.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.adx.sdk.AdTool;
import com.lannevel.adx.sdk.LiquidDrawVideoAd;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.AdInfo;
import com.lannevel.union.sdk.banner.DrawVideoAdImpl;
import com.lannevel.union.sdk.banner.InteractionAdParams;
import com.lannevel.union.sdk.waterfall.AdInfoData;

import java.util.ArrayList;
import java.util.List;

/**
 * adx (竞价) 加载器: 加载 adx 的 draw 视频, 包成 DrawVideoAdImpl, 像信息流一样以 RewardVideoAdWrapper 交付.
 * 代码位: 配置里该广告位按来源 ("adx" / "ctest") 给的 unit id (AdxManager.getAdUnitId(slotId, source));
 * 瀑布流不给这两个来源设置 unit id, 广告位上可能还留着上一个平台的. 为空时 adx 返回 "no fill".
 */
public final class AdxBiddingLoader {

    private AdxBiddingLoader() {
    }

    /**
     * loadWaterfall and loadRewardVideo do the same work; isReward changes only the params passed
     * on.
     */
    public static void loadWaterfall(UnionAdSlot slot, String source, UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                     AdInfoData waterfall, boolean isReward) {
        load(slot, source, InteractionAdParams.create(isReward, listener, null, waterfall, source));
    }

    public static void loadRewardVideo(UnionAdSlot slot, String source, UnionRewardVideoAd.UnionRewardVideoAdListener listener,
                                       AdInfoData waterfall, boolean isReward) {
        load(slot, source, InteractionAdParams.create(isReward, listener, null, waterfall, source));
    }

    private static void load(final UnionAdSlot slot, final String source, final InteractionAdParams params) {
        // Writes the unit id back into the slot, so the AdInfo built on success, and any later
        // reader of this slot, see it.
        slot.setUnitId(AdTool.getAdTool().getAdxManager().getAdUnitId(slot.getSlotId(), source));
        LiquidDrawVideoAd.load(LoaderSupport.context(), slot.getUnitId(), new LiquidDrawVideoAd.LoadListener() {
            @Override
            public void onLoad(LiquidDrawVideoAd ad) {
                AdInfo info = AdInfo.create(slot, source);
                info.title = ad.getTitle();
                // The adx duration is multiplied by 1000 to fill the millisecond field, so 12
                // becomes 12000.
                info.videoDuration = ad.getDuration() * 1000;
                List<UnionFeedAd> ads = new ArrayList<>();
                ads.add(new DrawVideoAdImpl(ad, info, slot));
                LoaderSupport.deliverFeed(slot, params, ads);
            }

            @Override
            public void onError(int code, String msg) {
                // Failure reports carry the requested source (adx or ctest) rather than a fixed
                // id.
                LoaderSupport.fail(slot, params, source, code, msg);
            }
        });
    }
}
