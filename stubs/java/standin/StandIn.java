/*
 * Stand-in support shared by the ad SDK stand-ins under stubs/ (no vendor code): it gives every
 * stand-in ad the same plain behaviour. A load answers on the main looper; an ad's view is a solid
 * TextView naming the network and the unit id; attaching that view to a window counts as the show,
 * a tap as the click; a shown splash ends by itself SPLASH_SHOW_MS after its show; a full-screen ad
 * covers the activity's content until its close label is tapped.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.Locale;

public final class StandIn {
    /** Error code and text of a load whose unit id is empty. */
    private static final int NO_FILL = 20001;
    private static final String NO_FILL_MSG = "no fill";

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** How long a splash stays after its show before it ends by itself. */
    public static final long SPLASH_SHOW_MS = 5000;

    private StandIn() {
    }

    /** Runs r on the main looper, as the networks answer. */
    public static void post(Runnable r) {
        MAIN.post(r);
    }

    /** Runs onEnd on the main looper SPLASH_SHOW_MS from now; a splash calls it on its show. */
    public static void endSplash(Runnable onEnd) {
        MAIN.postDelayed(onEnd, SPLASH_SHOW_MS);
    }

    /** What a load calls when its unit id is empty. */
    public interface NoFill {
        void onNoFill(int code, String msg);
    }

    /**
     * Answers a load on the main looper: onAd when the unit id is not empty, else onNoFill with
     * NO_FILL and its text.
     */
    public static void answer(final String unitId, final Runnable onAd, final NoFill onNoFill) {
        post(() -> {
            if (TextUtils.isEmpty(unitId)) {
                onNoFill.onNoFill(NO_FILL, NO_FILL_MSG);
            } else {
                onAd.run();
            }
        });
    }

    /** A unit id starting with "dl_" names a download (app) ad. */
    public static boolean isDownload(String unitId) {
        return unitId != null && unitId.startsWith("dl_");
    }

    /** The package a download ad of this network and unit id installs, else null. */
    public static String pkgName(String network, String unitId) {
        return isDownload(unitId)
                ? "com.standin." + network + "." + unitId.replaceAll("[^A-Za-z0-9]", "_").toLowerCase(Locale.ROOT)
                : null;
    }

    /**
     * The ad's view: a solid label of the network's colour. onShow runs each time it is attached
     * to a window, onClick on each tap; either may be null.
     */
    public static TextView adView(Context context, String network, String unitId, int color,
                                  final Runnable onShow, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText(network + " 广告 " + unitId);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        view.setMinHeight(200);
        view.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                if (onShow != null) {
                    onShow.run();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClick != null) {
                    onClick.run();
                }
            }
        });
        return view;
    }

    /**
     * Puts adView over the activity's content with a close label; a tap on the label removes both
     * and runs onClose.
     */
    public static void showOver(Activity activity, View adView, final Runnable onClose) {
        final ViewGroup content = activity.findViewById(android.R.id.content);
        final FrameLayout layer = new FrameLayout(activity);
        layer.addView(adView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        TextView close = new TextView(activity);
        close.setText("关闭");
        close.setTextColor(Color.WHITE);
        close.setBackgroundColor(Color.DKGRAY);
        close.setPadding(24, 12, 24, 12);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                content.removeView(layer);
                if (onClose != null) {
                    onClose.run();
                }
            }
        });
        layer.addView(close, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        content.addView(layer, new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }
}
