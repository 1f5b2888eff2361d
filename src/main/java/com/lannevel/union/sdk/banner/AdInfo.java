/*
 * A plain record of public fields that loaders fill and then pass to the ad wrappers and
 * reporters. create copies only slot-derived values. Every other field keeps its default (null, 0
 * or false) until a loader sets it from the platform ad.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionAdSlot;

/**
 * 一条已加载广告的信息: 广告位与瀑布流条目给出的部分由 create 填入, 其余由加载器按平台广告填入.
 */
public final class AdInfo {
    public long slotId;
    /** 兜底广告位 id, 0 表示没有. */
    public long fallbackSlotId;
    /** 代码位 id; unitId 与 adUnitId 是同一个值. */
    public String id;
    public String unitId;
    public String adUnitId;
    public String source;
    public String pkgName;
    public String appName;
    public String title;
    public String act;
    public String cpm;
    public String wfSort;
    public String requestId;
    public String reportUrl;
    public String iconUrl;
    public int proType;
    public boolean isApp;
    /** 缓存有效期 (ms); validTime 与 cacheTimeout 是同一个值, 0 表示用各广告的默认值. */
    public long validDuration;
    public long validTime;
    public long cacheTimeout;
    /** 视频时长 (ms). */
    public double videoDuration;

    /**
     * The slot must be non-null. Example: a slot with unit id "u1" and valid_time 30000 gives id,
     * unitId and adUnitId "u1", and validDuration, validTime and cacheTimeout 30000; validDuration
     * carries the same value as the other two.
     */
    public static AdInfo create(UnionAdSlot slot, String source) {
        AdInfo info = new AdInfo();
        info.slotId = slot.getSlotId();
        info.id = slot.getUnitId();
        info.unitId = slot.getUnitId();
        info.adUnitId = slot.getUnitId();
        info.validDuration = slot.getValid_time();
        info.validTime = slot.getValid_time();
        info.cacheTimeout = slot.getValid_time();
        info.cpm = slot.getCpm();
        info.wfSort = slot.getWf_sort();
        info.source = source;
        return info;
    }
}
