/*
 * Holds the child views of an inflated Draw video ad layout, each found once by id in the
 * constructor and null when absent from the given view.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 穿山甲原生 Draw 视频（场景 1~3）布局 listitem_tt_ad_draw_video 的控件。
 */
public class TTDrawVideoAdViewHolder {

    public RelativeLayout adInfoContainer;
    public ViewGroup video_layout;
    public ImageView img_thumb;
    public TextView ad_title;
    public TextView ad_action;
    public TextView ad_video_time;
    public TextView tv_ad_desc;
    public View layout_container_ad;
    public View layoutTitle;
    public View layoutAction;

    /**
     * findViewById results are cast to each field's type, so a mismatched view class throws
     * ClassCastException here.
     */
    public TTDrawVideoAdViewHolder(View view) {
        adInfoContainer = view.findViewById(R.id.adInfoContainer);
        video_layout = view.findViewById(R.id.video_layout);
        img_thumb = view.findViewById(R.id.img_thumb);
        ad_title = view.findViewById(R.id.ad_title);
        ad_action = view.findViewById(R.id.ad_action);
        ad_video_time = view.findViewById(R.id.ad_video_time);
        tv_ad_desc = view.findViewById(R.id.tv_ad_desc);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
        layoutTitle = view.findViewById(R.id.layoutTitle);
        layoutAction = view.findViewById(R.id.layoutAction);
    }
}
