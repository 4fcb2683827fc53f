// Stand-in for Glide's RequestBuilder<Drawable>: decodes a Uri into a target.
package com.bumptech.glide;

import android.content.ContentResolver;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.media.ExifInterface;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.target.CustomTarget;

import java.io.IOException;
import java.io.InputStream;

/**
 * Each into() call decodes the Uri again through the content resolver, with none of the memory or
 * disk caching that Glide's builder does.
 */
public final class RequestBuilder extends BaseRequestOptions {
    /** The EXIF orientations 0..8 as a clockwise turn; 2, 4, 5 and 7 are also mirrored. */
    private static final int[] DEGREES = {0, 0, 0, 180, 180, 90, 90, 270, 270};

    public final Context context;
    private Uri model;

    /**
     * Only the context is kept; the Glide instance, request manager and transcode class are
     * ignored here.
     */
    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> transcodeClass, Context context) {
        this.context = context;
    }

    public RequestBuilder load(Uri uri) {
        this.model = uri;
        return this;
    }

    /**
     * On the main thread: replaces any earlier load into the target, decodes off the main thread,
     * and hands the target a BitmapDrawable, or onLoadFailed() on any failure, unless cleared.
     */
    public void into(CustomTarget target) {
        // Returns nothing, unlike Glide's into(), which returns the target it was given.
        Object request = new Object();
        target.request = request;
        Context context = this.context;
        Uri uri = model;
        int width = overrideWidth;
        int height = overrideHeight;
        Handler main = new Handler(Looper.getMainLooper());
        Glide.SOURCE_EXECUTOR.execute(() -> {
            BitmapDrawable drawable;
            try {
                drawable = new BitmapDrawable(context.getResources(), decode(context.getContentResolver(), uri, width, height));
            } catch (Exception e) {
                drawable = null;
            }
            BitmapDrawable result = drawable;
            main.post(() -> {
                if (target.request != request) {
                    return;
                }
                if (result == null) {
                    target.onLoadFailed();
                } else {
                    target.onResourceReady(result);
                }
            });
        });
    }

    /**
     * Decodes with the largest power-of-two sample that keeps the upright image at least width x height
     * (0 x 0: full size). The crop stand-in (UCropActivity) decodes its photo with it too.
     */
    public static Bitmap decode(ContentResolver resolver, Uri uri, int width, int height) throws IOException {
        int orientation;
        try (InputStream in = resolver.openInputStream(uri)) {
            orientation = new ExifInterface(in).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        }
        int degrees = orientation >= 0 && orientation < DEGREES.length ? DEGREES[orientation] : 0;
        boolean mirrored = orientation == 2 || orientation == 4 || orientation == 5 || orientation == 7;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (InputStream in = resolver.openInputStream(uri)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        boolean turned = degrees == 90 || degrees == 270;
        int uprightWidth = turned ? options.outHeight : options.outWidth;
        int uprightHeight = turned ? options.outWidth : options.outHeight;
        int sample = 1;
        if (width > 0 && height > 0) {
            while (uprightWidth / (sample * 2) >= width && uprightHeight / (sample * 2) >= height) {
                sample *= 2;
            }
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap;
        try (InputStream in = resolver.openInputStream(uri)) {
            bitmap = BitmapFactory.decodeStream(in, null, options);
        }
        if (bitmap == null) {
            throw new IOException("Cannot decode " + uri);
        }
        if (degrees == 0 && !mirrored) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degrees);
        if (mirrored) {
            matrix.postScale(-1, 1);
        }
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
