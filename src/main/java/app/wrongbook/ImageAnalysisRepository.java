package app.wrongbook;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Base64;
import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

/**
 * Turns the cropped photo into the image text of a model request: read through the
 * ContentResolver, scaled down to at most MAX_SIDE pixels on its longer side, JPEG-encoded and
 * Base64-encoded without line wraps.
 */
public final class ImageAnalysisRepository {
    static final int MAX_SIDE = 1600;
    public final Context context;

    public ImageAnalysisRepository(Context context) {
        this.context = context;
    }

    /** Null when the photo cannot be read or decoded. */
    public String imageToResizedBase64(Uri uri) {
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the width and height and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            // A failed bounds read leaves both sizes at -1. Then no sampling step is taken and the
            // second decode decides.
            int side = Math.max(options.outWidth, options.outHeight);
            options.inJustDecodeBounds = false;
            options.inSampleSize = 1;
            // Doubles while the sampled side stays at least MAX_SIDE. A 4000 px side gives
            // inSampleSize 2 (2000 px), and the exact scale follows below.
            while (side / (options.inSampleSize * 2) >= MAX_SIDE) {
                options.inSampleSize *= 2;
            }
            Bitmap bitmap;
            try (InputStream in = context.getContentResolver().openInputStream(uri)) {
                bitmap = BitmapFactory.decodeStream(in, null, options);
            }
            if (bitmap == null) {
                return null;
            }
            // A 2000x1500 bitmap gives scale 0.8, so it becomes 1600x1200. A bitmap within
            // MAX_SIDE keeps scale 1.
            float scale = Math.min(1f, (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight()));
            if (scale < 1f) {
                bitmap = Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            // JPEG quality 85 on the 0-100 scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 85, out);
            // NO_WRAP leaves out line breaks, so the text can go straight into the data: URL.
            return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
        } catch (Exception e) {
            Log.e("ImageAnalysis", "图片处理失败", e);
            return null;
        }
    }
}
