/*
 * Offers no formats: waterfall and default requests fail at once through LoaderSupport.notOffered
 * with code -2, so an attached waterfall moves on to its next entry.
 */
package com.lannevel.union.sdk.loader;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.banner.InteractionAdParams;

/**
 * tpo 加载器：首个提交没有该平台的广告类型，所有格式走失败流程让瀑布流继续。
 */
public final class TpoAdLoader {
    static final String ID = "tpo";

    private TpoAdLoader() {
    }

    public static void loadWaterfall(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "waterfall");
    }

    public static void loadDefault(UnionAdSlot slot, InteractionAdParams params) {
        LoaderSupport.notOffered(slot, params, ID, "default");
    }
}
