/*
 * Immutable value for one conversion-task retry: the three fields are set once in the constructor.
 * toString prints all three, and a null field prints as null.
 */
package com.lannevel.union.sdk;

/**
 * 转化任务重试信息：平台、任务 id，以及回答该任务转化状态的 URL。
 */
public class UnionRetryTaskInfo {
    private final String platform;
    private final String taskId;
    private final String statusUrl;

    /**
     * No argument is checked, so any field may be null.
     */
    public UnionRetryTaskInfo(String platform, String taskId, String statusUrl) {
        this.platform = platform;
        this.taskId = taskId;
        this.statusUrl = statusUrl;
    }

    public String getPlatform() {
        return platform;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getStatusUrl() {
        return statusUrl;
    }

    @Override
    public String toString() {
        return "UnionRetryTaskInfo{platform=" + platform + ", taskId=" + taskId
                + ", statusUrl=" + statusUrl + '}';
    }
}
