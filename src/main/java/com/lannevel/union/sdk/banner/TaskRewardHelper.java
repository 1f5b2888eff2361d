/*
 * Tracks a task-reward ad's minimum viewing time and reports whether the task was met. The
 * constructor reads task_action_name from the native ad's extra info to classify the task as
 * download ("1"), install ("2") or browse ("3"), and takes the minimum duration from the slot.
 * scheduleCompletion posts a delayed check on the main looper that, for browse tasks, reports
 * completion or marks it pending when canComplete is false. reportCompleted and reportNotCompleted
 * send JSON to the listener; the completed flag limits completion to one report and suppresses
 * not-completed reports after it. The package-visible flags and rewardTextView can be read and set
 * by other code in the package.
 */
package com.lannevel.union.sdk.banner;

import android.text.TextUtils;
import android.widget.TextView;

import com.lannevel.union.sdk.UnionAdSlot;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.report.AdEventReporter;
import com.qq.e.ads.nativ.NativeUnifiedADData;

import java.util.Map;

import org.json.JSONObject;

/**
 * 任务激励计时与达标上报辅助类。
 * 封装任务激励广告的最短观察时间与达标上报逻辑。
 */
final class TaskRewardHelper {

    final NativeUnifiedADData nativeAd;
    final UnionAdSlot adSlot;
    private final UnionFeedAd.TaskRewardListener rewardListener;
    private final AdInfo adInfo;
    final String requestId;
    final String taskAction;
    final String taskActionName;
    final boolean hasTaskAction;
    /**
     * Always positive: the slot value in milliseconds, or 10000 when the slot value is unset.
     */
    final long minDurationMs;

    boolean started = false;
    boolean canComplete = true;
    boolean pendingCompletion = false;
    boolean completed = false;
    boolean reserved = false;
    long startTimeMs = 0L;
    long elapsedMs = 0L;
    /**
     * Bound to the main looper, so every delayed completion check runs on the main thread.
     */
    private final android.os.Handler mainHandler = new android.os.Handler(android.os.Looper.getMainLooper());
    /**
     * Flags are read when the check fires, not when it is scheduled, so a completion reported in
     * between turns it into a no-op; only browse tasks ("3") complete by elapsed time.
     */
    private final Runnable completeRunnable = new Runnable() {
        @Override
        public void run() {
            if (hasTaskAction && !completed && "3".equals(taskAction)) {
                if (canComplete) {
                    reportCompleted();
                } else {
                    pendingCompletion = true;
                }
            }
        }
    };
    TextView rewardTextView;
    private final boolean hasDownloadAndInstall;

    TaskRewardHelper(NativeUnifiedADData nativeAd, UnionAdSlot adSlot,
                     UnionFeedAd.TaskRewardListener rewardListener, AdInfo adInfo) {
        this.nativeAd = nativeAd;
        this.adSlot = adSlot;
        this.rewardListener = rewardListener;
        this.adInfo = adInfo;
        this.requestId = adInfo != null ? adInfo.requestId : "";
        // A null native ad gives a null map, so getStringExtra returns "" and the task falls back
        // to browse.
        Map<String, Object> extra = nativeAd == null ? null : nativeAd.getExtraInfo();
        String taskActionName = getStringExtra(extra, "task_action_name", "");
        boolean isDownloadInstall = false;
        String actionCode = "3";
        String actionText = "浏览";
        if (!TextUtils.isEmpty(taskActionName)) {
            // The both-words case is tested first so it is flagged as download-and-install while
            // keeping code "1"; for example "下载并安装" gives "1" and true, "安装应用" gives "2", and
            // "观看短剧" gives "3".
            if (taskActionName.contains("下载") && taskActionName.contains("安装")) {
                isDownloadInstall = true;
                actionCode = "1";
            } else if (taskActionName.contains("下载")) {
                actionCode = "1";
            } else if (taskActionName.contains("安装")) {
                actionCode = "2";
            }
        } else {
            // 未返回任务文案时按浏览类任务处理
            taskActionName = "浏览";
        }
        if (TextUtils.isEmpty(taskActionName)) {
            if ("1".equals(actionCode)) {
                actionText = "下载/浏览";
            } else if ("2".equals(actionCode)) {
                actionText = "安装";
            }
        } else {
            // The display text ends up as the task name, which is "浏览" when none was supplied.
            actionText = taskActionName;
        }
        TaskTextInfo info = new TaskTextInfo(actionCode, actionText, isDownloadInstall);
        this.taskAction = info.actionCode;
        this.taskActionName = info.actionText;
        this.hasDownloadAndInstall = info.isDownloadInstall;
        this.hasTaskAction = !"0".equals(taskAction);
        // The slot value is in milliseconds, as its name says. Zero, negative or no slot gives
        // 10000 ms.
        long slotDurationMs = adSlot == null ? 0L : adSlot.getTaskMinRewardViewDurationMs();
        this.minDurationMs = slotDurationMs > 0 ? slotDurationMs : 10000L;

    }

    /**
     * Any non-null value is turned into text with String.valueOf, so a number 5 becomes "5"; a
     * null map, empty key or missing value gives def.
     */
    static String getStringExtra(Map<String, Object> map, String key, String def) {
        if (map == null || TextUtils.isEmpty(key)) {
            return def;
        }
        Object value = map.get(key);
        return value == null ? def : String.valueOf(value);
    }

    /**
     * 任务文案解析结果。
     *   actionCode: 含"下载"→"1"，仅含"安装"→"2"，否则"3"
     *   actionText: 任务文案
     *   isDownloadInstall: 文案同时含"下载"与"安装"
     */
    static final class TaskTextInfo {
        final String actionCode;
        final boolean isDownloadInstall;
        final String actionText;

        TaskTextInfo(String actionCode, String actionText, boolean isDownloadInstall) {
            this.actionCode = actionCode;
            this.actionText = actionText;
            this.isDownloadInstall = isDownloadInstall;
        }
    }

    /**
     * 完成达标上报。内部判重；cpm/unitId 来自 adInfo。
     */
    final void reportCompleted() {
        if (completed) {
            return;
        }
        // Set before the listener check, so even without a listener any repeated call returns
        // early and the queued check is removed.
        completed = true;
        cancelCompletion();
        if (rewardListener == null) {
            return;
        }
        // The tracking event is sent only when a listener exists.
        AdEventReporter.reportTaskRewardCompleted(adInfo);
        String json;
        try {
            JSONObject obj = new JSONObject();
            obj.put("requestId", requestId);
            obj.put("cpm", adInfo == null ? "" : adInfo.cpm);
            obj.put("unitId", adInfo != null ? adInfo.unitId : "");
            obj.put("taskAction", taskAction);
            obj.put("taskActionName", taskActionName);
            json = obj.toString();
        } catch (Exception ignore) {
            json = "{\"requestId\":\"" + requestId + "\"}";
        }
        rewardListener.onTaskRewardCompleted(json);
    }

    /**
     * 最短观察时长（秒），下限 1 秒。
     */
    final long getMinDurationSeconds() {
        // Rounds up to whole seconds: 10000 ms gives 10, 1500 ms gives 2, and 1 ms gives 1.
        return Math.max(1L, (long) Math.ceil(minDurationMs / 1000.0));
    }

    /**
     * 取消已排队的达标判定。
     */
    final void cancelCompletion() {
        mainHandler.removeCallbacks(completeRunnable);
    }

    /**
     * 重新启动计时，延时触发达标判定。
     */
    final void scheduleCompletion() {
        // Removing first keeps at most one pending check, and each call restarts the full
        // minDurationMs wait rather than the time left.
        cancelCompletion();
        mainHandler.postDelayed(completeRunnable, minDurationMs);
    }

    /**
     * 渲染奖励文案到 rewardTextView。
     */
    final void refreshRewardText() {
        if (rewardTextView == null) {
            return;
        }
        StringBuilder sb = new StringBuilder();
        // For example a browse task named "试玩小游戏" with 10000 ms and reward value "0.5" gives
        // "试玩10秒可获取最高0.5红包奖励"; a download task with no reward value gives "完成任务最高红包奖励".
        if (isBrowseAction()) {
            String verb;
            if (taskActionName != null) {
                if (taskActionName.contains("试玩小游戏")) {
                    verb = "试玩";
                } else if (taskActionName.contains("观看短剧") || taskActionName.contains("观看直播")) {
                    verb = "观看";
                } else {
                    verb = "浏览";
                }
            } else {
                verb = "浏览";
            }
            sb.append(verb).append(getMinDurationSeconds()).append("秒可获取最高");
        } else {
            sb.append("完成任务最高");
        }
        String rewardValue = adSlot == null ? "" : adSlot.getTaskRewardValue();
        String rewardText = sb.append(!TextUtils.isEmpty(rewardValue) ? rewardValue + "红包奖励" : "红包奖励")
                .toString();
        if (rewardText != null && rewardText.length() > 0) {
            rewardTextView.setText(rewardText);
        }
    }

    /**
     * 未达标上报。已达标（completed=true）或无监听时不上报。
     */
    final void reportNotCompleted(String reason) {
        if (rewardListener == null || completed) {
            return;
        }
        try {
            // Clamped at zero: with 10000 ms required, 4000 ms elapsed gives 6000, and 12000 ms
            // elapsed gives 0.
            long remainingMs = Math.max(0L, minDurationMs - elapsedMs);
            JSONObject obj = new JSONObject();
            obj.put("requestId", requestId);
            obj.put("taskAction", taskAction);
            obj.put("taskActionName", taskActionName);
            obj.put("remainingMs", remainingMs);
            // A null or empty reason is sent as "NOT_COMPLETED".
            obj.put("reason", TextUtils.isEmpty(reason) ? "NOT_COMPLETED" : reason);
            rewardListener.onTaskRewardNotCompleted(obj.toString());
        } catch (Exception ignore) {
            rewardListener.onTaskRewardNotCompleted("{\"requestId\":\"" + requestId + "\"}");
        }
    }

    /**
     * 是否浏览类任务：taskActionName 为空或既不含"下载"也不含"安装"时为 true。
     */
    final boolean isBrowseAction() {
        // Matches the constructor's classification, so it is true exactly when taskAction is "3".
        if (TextUtils.isEmpty(taskActionName)) {
            return true;
        }
        return !taskActionName.contains("下载") && !taskActionName.contains("安装");
    }
}
