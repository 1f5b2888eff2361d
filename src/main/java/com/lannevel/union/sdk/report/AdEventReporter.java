/*
 * Turns ad lifecycle events into ReportHandler.onEvent calls, each with a string-to-string map.
 * Most methods go through send, which builds the map from an AdInfo via fields; a few add one
 * extra key (source or duration) before sending. The two reportError overloads key the error by
 * slot id or by unit id and share error, which adds source, code and message under the single
 * event "ad_error". The class holds no state and cannot be instantiated.
 */
package com.lannevel.union.sdk.report;

import com.lannevel.adx.sdk.tracker.ReportHandler;
import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.banner.AdInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 广告事件上报: 每个方法发送一个自己名字的事件, 带上广告的信息.
 */
public final class AdEventReporter {

    private AdEventReporter() {
    }

    /** 预加载时该广告位已有缓存的插屏. */
    public static void report(UnionAdSlot slot, String sdkId) {
        // Builds the map from the UnionAdSlot itself rather than an AdInfo, so this event carries
        // no cpm, title or package fields; slot must be non-null.
        Map<String, String> map = new HashMap<>();
        map.put("slot_id", String.valueOf(slot.getSlotId()));
        map.put("unit_id", slot.getUnitId());
        map.put("source", sdkId);
        ReportHandler.onEvent("ad_preload_cached", map);
    }

    public static void reportAdEmpty(AdInfo adInfo, String source) {
        // The "source" taken from adInfo by fields is overwritten here, since put replaces an
        // existing key with the source argument.
        Map<String, String> map = fields(adInfo);
        map.put("source", source);
        ReportHandler.onEvent("ad_empty", map);
    }

    /**
     * Sends "ad_show", an event name separate from reportShow's "ad_impression".
     */
    public static void reportAdShow(AdInfo adInfo) {
        send("ad_show", adInfo);
    }

    public static void reportClick(AdInfo adInfo) {
        send("ad_click", adInfo);
    }

    public static void reportClose(AdInfo adInfo) {
        send("ad_close", adInfo);
    }

    public static void reportDownloadActive(AdInfo adInfo) {
        send("ad_download_active", adInfo);
    }

    public static void reportDownloadStart(AdInfo adInfo) {
        send("ad_download_start", adInfo);
    }

    public static void reportDownloadFinish(AdInfo adInfo) {
        send("ad_download_finish", adInfo);
    }

    /**
     * Sends "ad_download_finished", which differs from reportDownloadFinish's
     * "ad_download_finish", so the receiver sees them as two events.
     */
    public static void reportDownloadFinished(AdInfo adInfo) {
        send("ad_download_finished", adInfo);
    }

    /** 下载的应用已安装. */
    public static void reportInstalled(AdInfo adInfo) {
        send("ad_installed", adInfo);
    }

    /**
     * The slot id is stringified, e.g. 1024L becomes "1024".
     */
    public static void reportError(long slotId, String source, int code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("slot_id", String.valueOf(slotId));
        error(map, source, code, msg);
    }

    public static void reportError(String unitId, String source, int code, String msg) {
        Map<String, String> map = new HashMap<>();
        map.put("unit_id", unitId);
        error(map, source, code, msg);
    }

    public static void reportExposure(AdInfo adInfo) {
        send("ad_exposure", adInfo);
    }

    public static void reportMediationClose(AdInfo adInfo) {
        send("ad_mediation_close", adInfo);
    }

    public static void reportNonPreloadShow(AdInfo adInfo) {
        send("ad_non_preload_show", adInfo);
    }

    /**
     * The duration is sent as given under "duration", e.g. 15000 for 15 s.
     */
    public static void reportPlayDuration(AdInfo adInfo, long durationMs) {
        Map<String, String> map = fields(adInfo);
        map.put("duration", String.valueOf(durationMs));
        ReportHandler.onEvent("ad_play_duration", map);
    }

    public static void reportRender(AdInfo adInfo) {
        send("ad_render", adInfo);
    }

    public static void reportShow(AdInfo adInfo) {
        send("ad_impression", adInfo);
    }

    public static void reportShowDuration(AdInfo adInfo, long durationMs) {
        Map<String, String> map = fields(adInfo);
        map.put("duration", String.valueOf(durationMs));
        ReportHandler.onEvent("ad_show_duration", map);
    }

    public static void reportSkip(AdInfo adInfo) {
        send("ad_skip", adInfo);
    }

    public static void reportTaskRewardCompleted(AdInfo adInfo) {
        send("ad_task_reward_completed", adInfo);
    }

    public static void reportVideoComplete(AdInfo adInfo) {
        send("ad_video_complete", adInfo);
    }

    /**
     * Fills and sends the caller's own map; code is stringified, e.g. -2 becomes "-2".
     */
    private static void error(Map<String, String> map, String source, int code, String msg) {
        map.put("source", source);
        map.put("code", String.valueOf(code));
        map.put("msg", msg);
        ReportHandler.onEvent("ad_error", map);
    }

    private static void send(String event, AdInfo adInfo) {
        ReportHandler.onEvent(event, fields(adInfo));
    }

    /**
     * A null adInfo yields an empty map, so the event still goes out without ad fields; null field
     * values are kept as null entries.
     */
    private static Map<String, String> fields(AdInfo adInfo) {
        Map<String, String> map = new HashMap<>();
        if (adInfo != null) {
            map.put("slot_id", String.valueOf(adInfo.slotId));
            map.put("unit_id", adInfo.id);
            map.put("source", adInfo.source);
            map.put("cpm", adInfo.cpm);
            map.put("wf_sort", adInfo.wfSort);
            map.put("pkg_name", adInfo.pkgName);
            map.put("title", adInfo.title);
        }
        return map;
    }
}
