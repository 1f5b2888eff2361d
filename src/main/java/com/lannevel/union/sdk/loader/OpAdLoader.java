/*
 * Offers no formats: waterfall and reward video requests both fail at once through
 * LoaderSupport.notOffered with code -2, which reports the error and lets an attached waterfall
 * try its next entry.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.banner.InteractionAdParams;

/**
 * op 加载器：首个提交没有该平台的广告类型，所有格式走失败流程让瀑布流继续。
 */
public final class OpAdLoader {
    static final String ID = "op";

    private OpAdLoader() {
    }

    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }

    public static void loadRewardVideo(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "reward video");
    }
}
