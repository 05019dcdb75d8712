// Stand-in for Picasso's RequestCreator: shows the placeholder, then the image fetched and decoded in the background.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.widget.ImageView;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;

public class RequestCreator {

    private final Picasso picasso;
    private final Uri uri;
    private int placeholderResId;

    RequestCreator(Picasso picasso, Uri uri) {
        this.picasso = picasso;
        this.uri = uri;
    }

    public RequestCreator placeholder(int resId) {
        placeholderResId = resId;
        return this;
    }

    public void into(ImageView view) {
        into(view, null);
    }

    public void into(final ImageView view, final Callback callback) {
        picasso.targets.put(view, this);
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageDrawable(null);
        }
        if (uri == null) {
            return;
        }
        // Unlike Picasso, which sets a bitmap already in its memory cache synchronously within
        // into(), this stub always decodes on a pool thread and delivers later.
        picasso.executor.execute(() -> {
            Bitmap bitmap = null;
            Exception error = null;
            try {
                bitmap = decode(view);
            } catch (Exception e) {
                error = e;
            }
            final Bitmap result = bitmap;
            final Exception failure = error;
            picasso.mainHandler.post(() -> deliver(view, callback, result, failure));
        });
    }

    private Bitmap decode(ImageView view) throws IOException {
        String scheme = uri.getScheme();
        InputStream in;
        if ("http".equals(scheme) || "https".equals(scheme)) {
            in = new URL(uri.toString()).openStream();
        } else if (scheme == null) {
            in = new FileInputStream(uri.getPath());
        } else {
            in = view.getContext().getContentResolver().openInputStream(uri);
        }
        if (in == null) {
            throw new IOException("Cannot open " + uri);
        }
        Bitmap bitmap;
        try {
            bitmap = BitmapFactory.decodeStream(in);
        } finally {
            in.close();
        }
        if (bitmap == null) {
            throw new IOException("Failed to decode " + uri);
        }
        return bitmap;
    }

    private void deliver(ImageView view, Callback callback, Bitmap bitmap, Exception error) {
        if (picasso.targets.get(view) != this) {
            return;
        }
        picasso.targets.remove(view);
        if (bitmap != null) {
            // Unlike Picasso, which fades a network or disk image in by default, this stub sets
            // the bitmap at once.
            view.setImageBitmap(bitmap);
            if (callback != null) {
                callback.onSuccess();
            }
        } else if (callback != null) {
            callback.onError(error);
        }
    }
}
