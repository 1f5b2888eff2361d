/*
 * Routes retry requests to a platform handler. The single and batch entry points check their
 * arguments and report -1 through the callback when the arguments are invalid or the platform is
 * unsupported. Tasks for "kuaishou" go to KsRetryHandler. The singleton only holds the application
 * context, which RetryCleanupCallback reads; the retry methods are static and do not use it.
 */
package com.lannevel.union.sdk.preload;

import android.content.Context;
import android.util.Log;

import com.lannevel.union.sdk.UnionRetryTaskInfo;
import com.lannevel.union.sdk.retry.kuaishou.KsRetryHandler;
import com.lannevel.union.sdk.callback.RetryTaskCallback;
import com.lannevel.union.sdk.callback.RetryTaskListCallback;

import java.util.List;

public class RetryTaskManager {

    public Context appContext;

    private static RetryTaskManager instance;
    private static final String TAG = "uad_task_info";
    private RetryTaskManager(Context context) {
        this.appContext = context.getApplicationContext();
    }

    /**
     * The first call's context sets appContext. Later calls return the same instance and ignore
     * their argument.
     */
    public static RetryTaskManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RetryTaskManager.class) {
                if (instance == null) {
                    instance = new RetryTaskManager(context);
                }
            }
        }
        return instance;
    }

    /**
     * 重试单个任务的统一入口
     * @param taskInfo 任务信息
     * @param callback 回调
     */
    public static void retryTask(final UnionRetryTaskInfo taskInfo, final RetryTaskCallback callback) {

        // With a null callback there is nothing to notify, so the method only logs and returns.
        if (taskInfo == null || callback == null) {
           Log.e(TAG, "参数无效");
            if (callback != null) {
                callback.onError(-1, "参数无效");
            }
            return;
        }

        String platform = taskInfo.getPlatform();

        // Platform matching is exact and case-sensitive, so "Kuaishou" is reported as unsupported.
        if ("kuaishou".equals(platform)) {
            KsRetryHandler.retryTask(taskInfo, callback);
        } else {
            Log.e(TAG, "不支持的平台: " + platform);
            callback.onError(-1, "不支持的平台: " + platform);
        }
    }

    /**
     * 批量重试任务的统一入口
     * @param taskInfoList 任务信息列表
     * @param callback 回调
     */
    public static void retryTasks(final List<UnionRetryTaskInfo> taskInfoList, final RetryTaskListCallback callback) {

        // An empty list is rejected the same as null, which also keeps the get(0) below from
        // failing.
        if (taskInfoList == null || taskInfoList.isEmpty() || callback == null) {
            Log.e(TAG, "参数无效");
            if (callback != null) {
                callback.onError(-1, "参数无效");
            }
            return;
        }

        // 假设所有任务都属于同一个平台
        String platform = taskInfoList.get(0).getPlatform();

        if ("kuaishou".equals(platform)) {
            KsRetryHandler.retryTasks(taskInfoList, callback);
        } else {
            Log.e(TAG, "不支持的平台: " + platform);
            callback.onError(-1, "不支持的平台: " + platform);
        }
    }


}
