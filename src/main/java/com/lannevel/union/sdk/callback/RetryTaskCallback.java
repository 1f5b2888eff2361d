/*
 * Receives the outcome of one retry task: a result on success, or an error code and message.
 */
package com.lannevel.union.sdk.callback;

import com.lannevel.union.sdk.banner.RetryTaskResult;

/**
 * 单个重试任务的回调，在主线程回调。
 */
public interface RetryTaskCallback {
    void onSuccess(RetryTaskResult result);

    void onError(int code, String message);
}
