/*
 * Hands the query results and the manager's application context to RetryTaskStorage.cleanupTasks
 * when a status query succeeds. On error it only logs, and storage is left untouched.
 */
package com.lannevel.union.sdk.preload;

import android.util.Log;

import com.lannevel.union.sdk.banner.RetryTaskResult;
import com.lannevel.union.sdk.callback.RetryTaskListCallback;
import com.lannevel.union.sdk.utils.RetryTaskStorage;

import java.util.List;

/**
 * 重传任务清理回调
 * 在查询任务状态成功后清理任务数据
 */
public final class RetryCleanupCallback implements RetryTaskListCallback {
    final RetryTaskManager manager;

    public RetryCleanupCallback(RetryTaskManager manager) {
        this.manager = manager;
    }

    @Override
    public final void onError(int errorCode, String message) {
        Log.e("uad_task_info", "查询任务状态失败，无法清理任务: " + message);
    }

    @Override
    public final void onSuccess(List<RetryTaskResult> results) {
        RetryTaskStorage.cleanupTasks(manager.appContext, results);
    }
}
