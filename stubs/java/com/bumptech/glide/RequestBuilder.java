/*
 * Stand-in for Glide's request builder (no vendor code): into(imageView) downloads the URL with
 * HttpURLConnection on Glide's worker threads, decodes it with BitmapFactory and sets the bitmap
 * on the main thread. A failed fetch or decode leaves the view as it was.
 */
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class RequestBuilder {
    private static final String TAG = "Glide";
    private static final int TIMEOUT_MS = 15000;

    private final String url;

    RequestBuilder(String url) {
        this.url = url;
    }

    public void into(final ImageView view) {
        // A null view or an empty URL returns quietly here, unlike Glide, which throws on a null
        // view; there is no cache, and an earlier request on the same view is not cancelled.
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        final Handler main = new Handler(Looper.getMainLooper());
        Glide.LOADER.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = decode();
                if (bitmap != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            view.setImageBitmap(bitmap);
                        }
                    });
                }
            }
        });
    }

    private Bitmap decode() {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            try (InputStream in = connection.getInputStream()) {
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                if (bitmap == null) {
                    Log.w(TAG, "not an image: " + url);
                }
                return bitmap;
            }
        } catch (IOException | ClassCastException e) {
            Log.w(TAG, "load failed: " + url, e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
