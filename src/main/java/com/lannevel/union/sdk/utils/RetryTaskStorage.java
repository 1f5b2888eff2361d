/*
 * Keeps the pending conversion tasks in one SharedPreferences string and rewrites the whole list
 * on each change. saveTask and cleanupTasks both load the list with loadTasks, filter it by the
 * platform/task-id key and write it back through store. All three public methods are synchronized
 * on the class, so these read-modify-write cycles do not interleave within one process.
 */
package com.lannevel.union.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import com.lannevel.union.sdk.UnionRetryTaskInfo;
import com.lannevel.union.sdk.banner.RetryTaskResult;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 待重试的转化任务，以 JSON 数组存于 SharedPreferences：
 * [{"platform":"kuaishou","task_id":"...","status_url":"..."}]。任务以 平台+任务 id 区分。
 * 转化状态 1 表示已转化（STATUS_CONVERTED），其余值表示未转化、仍需重试。
 */
public class RetryTaskStorage {
    public static final int STATUS_CONVERTED = 1;
    private static final String PREFS = "union_retry_tasks";
    private static final String KEY_TASKS = "tasks";
    private static final String TAG = "uad_task_info";

    /** 保存任务；同平台同 id 的旧任务被替换。 */
    public static synchronized void saveTask(Context context, UnionRetryTaskInfo taskInfo) {
        // Calling the synchronized loadTasks while holding the class lock is fine because Java
        // monitors are reentrant.
        List<UnionRetryTaskInfo> tasks = loadTasks(context);
        List<UnionRetryTaskInfo> kept = new ArrayList<>();
        for (UnionRetryTaskInfo task : tasks) {
            if (!key(task).equals(key(taskInfo))) {
                kept.add(task);
            }
        }
        // The new task goes last, so re-saving an existing one moves it to the end, e.g. [A, B]
        // saving A again gives [B, A'].
        kept.add(taskInfo);
        store(context, kept);
    }

    public static synchronized List<UnionRetryTaskInfo> loadTasks(Context context) {
        List<UnionRetryTaskInfo> tasks = new ArrayList<>();
        // A missing key reads as "[]", giving an empty list.
        String json = prefs(context).getString(KEY_TASKS, "[]");
        try {
            // Stored text that is not a JSON array yields an empty list; a non-object entry ends
            // the loop, returning only the entries read before it.
            JSONArray array = new JSONArray(json);
            for (int i = 0; i < array.length(); i++) {
                JSONObject o = array.getJSONObject(i);
                // optString returns an empty string for a missing field, so an entry is never
                // dropped for lacking one.
                tasks.add(new UnionRetryTaskInfo(o.optString("platform"), o.optString("task_id"),
                        o.optString("status_url")));
            }
        } catch (JSONException e) {
            Log.e(TAG, "任务数据损坏: " + e.getMessage());
        }
        return tasks;
    }

    /** 删除状态为已转化的任务，其余保留。 */
    public static synchronized void cleanupTasks(Context context, List<RetryTaskResult> results) {
        Set<String> converted = new HashSet<>();
        for (RetryTaskResult result : results) {
            // Null results, results without taskInfo and any status other than 1 leave the task
            // stored.
            if (result != null && result.taskInfo != null && result.conversionStatus == STATUS_CONVERTED) {
                converted.add(key(result.taskInfo));
            }
        }
        List<UnionRetryTaskInfo> kept = new ArrayList<>();
        // Filtering runs over the freshly loaded list, so stored tasks absent from results are
        // kept.
        for (UnionRetryTaskInfo task : loadTasks(context)) {
            if (!converted.contains(key(task))) {
                kept.add(task);
            }
        }
        store(context, kept);
    }

    private static void store(Context context, List<UnionRetryTaskInfo> tasks) {
        JSONArray array = new JSONArray();
        try {
            for (UnionRetryTaskInfo task : tasks) {
                array.put(new JSONObject()
                        .put("platform", task.getPlatform())
                        .put("task_id", task.getTaskId())
                        .put("status_url", task.getStatusUrl()));
            }
        } catch (JSONException e) {
            Log.e(TAG, "保存任务失败: " + e.getMessage());
            // On a JSON error nothing is written and the stored list stays as it was.
            return;
        }
        // apply() updates the in-memory preferences at once and writes to disk asynchronously, so
        // a following loadTasks already sees this list.
        prefs(context).edit().putString(KEY_TASKS, array.toString()).apply();
    }

    private static String key(UnionRetryTaskInfo task) {
        // String concatenation turns a null platform or id into "null" in the key.
        return task.getPlatform() + "/" + task.getTaskId();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
