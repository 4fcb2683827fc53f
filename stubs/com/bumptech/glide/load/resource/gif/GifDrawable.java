// Stand-in for Glide's GifDrawable: draws its frame loader's current frame.
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

public final class GifDrawable extends Drawable {
    public final GifState state;
    public boolean recycled;
    private final Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG);

    public GifDrawable(GifFrameLoader frameLoader) {
        this.state = new GifState(frameLoader);
        // Starts listening for frames as soon as it is built, whereas Glide's GifDrawable
        // subscribes to its frame loader only when started.
        frameLoader.callbacks.add(this);
    }

    public static final class GifState {
        public final GifFrameLoader frameLoader;

        GifState(GifFrameLoader frameLoader) {
            this.frameLoader = frameLoader;
        }
    }

    /** Stops the animation: the drawable no longer listens for frames. */
    public void stop() {
        state.frameLoader.callbacks.remove(this);
    }

    @Override
    public void draw(Canvas canvas) {
        Bitmap frame = state.frameLoader.currentFrame;
        if (!recycled && frame != null) {
            canvas.drawBitmap(frame, null, getBounds(), paint);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSPARENT;
    }
}
