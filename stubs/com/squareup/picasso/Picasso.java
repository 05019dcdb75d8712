// Stand-in for the Picasso image loader: starts requests and runs their loads off the main thread.
package com.squareup.picasso;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Unlike Picasso, this stub has no memory or disk cache, so each request fetches and decodes anew.
 */
public class Picasso {

    private static Picasso singleton;

    final ExecutorService executor = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "Picasso");
        thread.setDaemon(true);
        return thread;
    });
    final Handler mainHandler = new Handler(Looper.getMainLooper());
    final Map<ImageView, RequestCreator> targets = new WeakHashMap<>();

    public static synchronized Picasso get() {
        if (singleton == null) {
            singleton = new Picasso();
        }
        return singleton;
    }

    public RequestCreator load(String path) {
        return load(path == null ? null : Uri.parse(path));
    }

    public RequestCreator load(Uri uri) {
        return new RequestCreator(this, uri);
    }
}
