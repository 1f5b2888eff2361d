package com.lannevel.union.sdk.ui;

import android.widget.TextView;

/**
 * 快手 Draw 视频的倒计时控件。快手自带视图，没有布局，也没有代码创建此 holder。
 */
public class KSDrawVideoAdViewHolder {

    public TextView ad_video_time;
}
