/*
 * Looks up the child views of an inflated Draw video ad layout once, in the constructor, and keeps
 * them in public fields so binding code can fill them without repeated lookups. A field stays null
 * when the given view's subtree has no view with that id.
 */
package com.lannevel.union.sdk.ui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lannevel.union.sdk.R;

/**
 * 穿山甲原生 Draw 视频（场景 0）布局 listitem_ad_draw_video 的控件。
 */
public class DrawVideoAdViewHolder {

    public TextView btn_video_ad_action;
    public View rl_ad_detail_card;
    public View ll_ad_detail;
    public ViewGroup video_layout;
    public ImageView iv_head_icon;
    public ImageView iv_app_icon;
    public ImageView img_thumb;
    public TextView user_nick_name;
    public TextView tv_app_name;
    public TextView tv_desc;
    public TextView tv_app_desc;
    public TextView tv_video_ad_action;
    public ProgressBar pb_ad;
    public View iv_close;
    public View layout_container_ad;

    /**
     * Lookups search the subtree of view, and findViewById's result is cast to each field's type,
     * so a view of a different class throws ClassCastException here.
     */
    public DrawVideoAdViewHolder(View view) {
        btn_video_ad_action = view.findViewById(R.id.btn_video_ad_action);
        rl_ad_detail_card = view.findViewById(R.id.rl_ad_detail_card);
        ll_ad_detail = view.findViewById(R.id.ll_ad_detail);
        video_layout = view.findViewById(R.id.video_layout);
        iv_head_icon = view.findViewById(R.id.iv_head_icon);
        iv_app_icon = view.findViewById(R.id.iv_app_icon);
        img_thumb = view.findViewById(R.id.img_thumb);
        user_nick_name = view.findViewById(R.id.user_nick_name);
        tv_app_name = view.findViewById(R.id.tv_app_name);
        tv_desc = view.findViewById(R.id.tv_desc);
        tv_app_desc = view.findViewById(R.id.tv_app_desc);
        tv_video_ad_action = view.findViewById(R.id.tv_video_ad_action);
        pb_ad = view.findViewById(R.id.pb_ad);
        iv_close = view.findViewById(R.id.iv_close);
        layout_container_ad = view.findViewById(R.id.layout_container_ad);
    }
}
