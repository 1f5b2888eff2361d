/*
 * Holds the outcome of a retry task, pairing the task info with an integer conversion status, and
 * prints both with a null-safe toString.
 */
package com.lannevel.union.sdk.banner;

import com.lannevel.union.sdk.UnionRetryTaskInfo;

/**
 * 重试任务结果：任务信息与转化状态。
 */
public final class RetryTaskResult {
    public UnionRetryTaskInfo taskInfo;
    public int conversionStatus;

    @Override
    public String toString() {
        return "UnionRetryTaskResult{"
                + "taskInfo=" + (taskInfo != null ? taskInfo.toString() : "null")
                + ", conversionStatus=" + conversionStatus + '}';
    }
}
