/*
 * A feed ad exposes its AdInfo and takes a listener that learns whether the browse task earned its
 * reward, with a result string either way.
 */
package com.lannevel.union.sdk;

import com.lannevel.union.sdk.banner.AdInfo;

/**
 * 信息流广告.
 */
public interface UnionFeedAd {
    AdInfo getAdInfo();

    void setTaskRewardListener(TaskRewardListener listener);

    /** 浏览任务奖励回调. */
    interface TaskRewardListener {
        void onTaskRewardCompleted(String result);

        void onTaskRewardNotCompleted(String result);
    }
}
