/*
 * Shows a wrapper's Draw video feed ads full screen as one vertically scrolling column, one
 * screen-high item per ad, with a close label pinned top-right. start hands the wrapper over
 * through a static field, which onCreate takes and clears; without a wrapper the activity finishes
 * at once. The close label and the back key both go through close, which reports onAdClose to the
 * wrapper's reward listener at most once and then finishes.
 */
package com.lannevel.union.sdk.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.lannevel.union.sdk.UnionDrawVideoAd;
import com.lannevel.union.sdk.UnionFeedAd;
import com.lannevel.union.sdk.UnionRewardVideoAd;
import com.lannevel.union.sdk.banner.RewardVideoAdWrapper;

/**
 * 以激励视频形式展示一组信息流（Draw 视频）广告：竖向滚动列表加关闭按钮，关闭时回调 onAdClose。
 */
public class FeedListAdActivity extends Activity {

    private static final String TAG = "FeedListAdActivity";

    /** 同进程内交给下一个启动的页面。 */
    private static RewardVideoAdWrapper pendingWrapper;

    private RewardVideoAdWrapper wrapper;
    private boolean closed;

    /**
     * The wrapper travels in a static field rather than the Intent, so it reaches the activity
     * only within one process, and a second start before onCreate replaces the first wrapper.
     */
    public static void start(Activity activity, RewardVideoAdWrapper wrapper) {
        pendingWrapper = wrapper;
        activity.startActivity(new Intent(activity, FeedListAdActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Taking and clearing the field hands the wrapper to exactly one instance; an activity
        // recreated by the system finds null and finishes.
        wrapper = pendingWrapper;
        pendingWrapper = null;
        if (wrapper == null) {
            // Returning here builds no views and never reaches close, so no onAdClose is sent.
            finish();
            return;
        }

        LinearLayout list = new LinearLayout(this);
        list.setOrientation(LinearLayout.VERTICAL);
        // 每条广告占一屏高
        int itemHeight = getResources().getDisplayMetrics().heightPixels;
        // A null ad list leaves an empty scroll area with only the close label.
        if (wrapper.feedAds != null) {
            for (UnionFeedAd feedAd : wrapper.feedAds) {
                // Only UnionDrawVideoAd entries are shown; other feed ad types are skipped.
                if (!(feedAd instanceof UnionDrawVideoAd)) {
                    continue;
                }
                UnionDrawVideoAd ad = (UnionDrawVideoAd) feedAd;
                // Set before render() so any render callback the ad delivers goes to the logging
                // listener.
                ad.setInteractionListener(new LogListener());
                ad.render();
                View view = ad.getDrawView();
                // An ad without a view is skipped, leaving no gap in the column.
                if (view == null) {
                    continue;
                }
                // A View can have only one parent, so one still attached elsewhere is detached
                // first; addView would otherwise throw IllegalStateException.
                if (view.getParent() instanceof ViewGroup) {
                    ((ViewGroup) view.getParent()).removeView(view);
                }
                // Each item is full width and as tall as the screen in pixels, e.g. 2400 px on a
                // 1080x2400 display, so one ad fills one screen.
                list.addView(view, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, itemHeight));
            }
        }
        ScrollView scrollView = new ScrollView(this);
        scrollView.addView(list);

        TextView close = new TextView(this);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        // ARGB: alpha 0x80, 128 of 255 or about half opacity, over black.
        close.setBackgroundColor(0x80000000);
        // Padding is in raw pixels, not dp.
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                close();
            }
        });

        FrameLayout root = new FrameLayout(this);
        root.setBackgroundColor(Color.BLACK);
        root.addView(scrollView);
        // Added after the scroll view so it draws on top of it; the gravity pins it to the top
        // corner on the end side.
        root.addView(close, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(root);
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onBackPressed() {
        // super.onBackPressed is not called; close finishes the activity itself after reporting.
        close();
    }

    private void close() {
        // closed keeps onAdClose to one call even if close runs twice, e.g. a tap followed by back
        // before the activity goes away; finish still runs each time.
        if (!closed) {
            closed = true;
            UnionRewardVideoAd.UnionRewardAdInteractionListener listener = wrapper.getAdInteractionListener();
            if (listener != null) {
                listener.onAdClose();
            }
        }
        finish();
    }

    /**
     * Render and interaction events of the shown ads are only logged under TAG, not passed to the
     * wrapper.
     */
    private static final class LogListener implements UnionDrawVideoAd.InteractionListener {
        @Override
        public void onAdClick(View view, int type) {
            Log.d(TAG, "onAdClick " + type);
        }

        @Override
        public void onAdShow(View view, int type) {
            Log.d(TAG, "onAdShow " + type);
        }

        @Override
        public void onRenderFail(View view, String msg, int code) {
            Log.d(TAG, "onRenderFail " + code + " " + msg);
        }

        @Override
        public void onRenderSuccess(View view, float width, float height) {
            Log.d(TAG, "onRenderSuccess " + width + "x" + height);
        }
    }
}
