// Stand-in for Picasso's RequestCreator: one image request, with size, crop, placeholder and target.
package com.squareup.picasso;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Shader;
import android.widget.ImageView;

import java.io.IOException;

import app.http.HostRedirect;
import okhttp3.HttpUrl;
import okhttp3.Request;
import okhttp3.Response;

public class RequestCreator {
    public final Picasso picasso;
    public final String url;
    public final Data data = new Data();
    /** Crop the result to a circle. */
    public boolean circle;
    public boolean centerCrop;
    public int placeholderResId;

    public static final class Data {
        public int targetWidth;
        public int targetHeight;

        public void resize(int width, int height) {
            targetWidth = width;
            targetHeight = height;
        }
    }

    public RequestCreator(Picasso picasso, String url) {
        this.picasso = picasso;
        this.url = url;
    }

    /**
     * Picasso's centerCrop returns the creator for chaining and throws when the request is built
     * if resize has not set a positive width and height. Here it returns nothing, and without a
     * size transform skips the crop.
     */
    public void centerCrop() {
        centerCrop = true;
    }

    public void placeholder(int resId) {
        placeholderResId = resId;
    }

    /** Shows the placeholder now and the image when it arrives; callback may be null. */
    public void into(ImageView view, Callback callback) {
        if (placeholderResId != 0) {
            view.setImageResource(placeholderResId);
        } else {
            view.setImageDrawable(null);
        }
        picasso.latest.put(view, this);
        picasso.executor.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                picasso.main.post(() -> {
                    if (picasso.latest.get(view) != this) {
                        return;
                    }
                    picasso.latest.remove(view);
                    view.setImageBitmap(bitmap);
                    if (callback != null) {
                        callback.onSuccess();
                    }
                });
            } catch (Exception e) {
                picasso.main.post(() -> {
                    if (picasso.latest.get(view) != this) {
                        return;
                    }
                    picasso.latest.remove(view);
                    if (callback != null) {
                        callback.onError(e);
                    }
                });
            }
        });
    }

    public void into(Target target) {
        picasso.executor.execute(() -> {
            try {
                Bitmap bitmap = fetch();
                picasso.main.post(() -> target.onBitmapLoaded(bitmap));
            } catch (Exception e) {
                picasso.main.post(target::onBitmapFailed);
            }
        });
    }

    Bitmap fetch() throws IOException {
        // A null or unparsable URL fails through the callback here. Picasso instead shows the
        // placeholder and never calls back for a null path, and throws at once for an empty one.
        HttpUrl parsed = url == null ? null : HttpUrl.parse(url);
        if (parsed == null) {
            throw new IOException("Unrecognized image URL: " + url);
        }
        try (Response response = HostRedirect.client().newCall(new Request.Builder().url(parsed).build()).execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " for " + url);
            }
            byte[] bytes = response.body().bytes();
            Bitmap bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
            if (bitmap == null) {
                throw new IOException("Cannot decode " + url);
            }
            return transform(bitmap);
        }
    }

    Bitmap transform(Bitmap bitmap) {
        int w = data.targetWidth;
        int h = data.targetHeight;
        if (w > 0 && h > 0) {
            if (centerCrop) {
                float scale = Math.max(w / (float) bitmap.getWidth(), h / (float) bitmap.getHeight());
                int cropW = Math.min(bitmap.getWidth(), Math.round(w / scale));
                int cropH = Math.min(bitmap.getHeight(), Math.round(h / scale));
                bitmap = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - cropW) / 2, (bitmap.getHeight() - cropH) / 2, Math.max(1, cropW), Math.max(1, cropH));
            }
            bitmap = Bitmap.createScaledBitmap(bitmap, w, h, true);
        }
        if (circle) {
            int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
            Bitmap round = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setShader(new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP));
            new Canvas(round).drawCircle(size / 2f, size / 2f, size / 2f, paint);
            bitmap = round;
        }
        return bitmap;
    }
}
