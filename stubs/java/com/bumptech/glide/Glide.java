/*
 * Stand-in for the Glide image loader (no vendor code): with(context).load(url).into(imageView)
 * fetches and decodes the image at the URL off the main thread and sets it on the main thread.
 * No cache, no placeholders, no transformations.
 */
package com.bumptech.glide;

import android.content.Context;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class Glide {
    static final ExecutorService LOADER = Executors.newCachedThreadPool();

    private Glide() {
    }

    public static RequestManager with(Context context) {
        return new RequestManager();
    }
}
