/*
 * Receives a batch of retry results as one list, or a single error code and message for the batch.
 */
package com.lannevel.union.sdk.callback;

import com.lannevel.union.sdk.banner.RetryTaskResult;

import java.util.List;

/**
 * 批量重试任务的回调，在主线程回调。
 */
public interface RetryTaskListCallback {
    void onSuccess(List<RetryTaskResult> results);

    void onError(int code, String message);
}
