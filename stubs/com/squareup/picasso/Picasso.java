// Stand-in for Picasso: loads images over HTTP off the main thread and shows them on it.
package com.squareup.picasso;

import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.WeakHashMap;
import java.util.concurrent.Executor;

public final class Picasso {
    private static Picasso instance;

    final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    final Handler main = new Handler(Looper.getMainLooper());
    /** The latest request into each view, so that an older answer never replaces a newer one. */
    final WeakHashMap<ImageView, RequestCreator> latest = new WeakHashMap<>();

    /**
     * Unlike Picasso, this singleton keeps no memory or disk cache, so every load fetches over
     * HTTP again.
     */
    public static synchronized Picasso get() {
        if (instance == null) {
            instance = new Picasso();
        }
        return instance;
    }

    public RequestCreator load(String url) {
        return new RequestCreator(this, url);
    }
}
