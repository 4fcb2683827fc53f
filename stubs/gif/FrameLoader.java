// Stand-in for Glide's GifFrameLoader: one GIF's decoder, current frame, frame targets and subscribed drawables.
package gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import animation.GifDecoder;
import pool.BitmapPool;

public final class FrameLoader {
    public final RequestManager requestManager;
    public final GifDecoder decoder;
    public final BitmapPool bitmapPool;
    /** The drawables that show this loader's frames. */
    public final ArrayList callbacks = new ArrayList();
    public Bitmap currentFrame;
    /** The first frame's byte size, counted on top of the decoder's buffers. */
    public final int extraSize;
    public boolean isRunning;
    public boolean isCleared;
    public Target current;
    public Target next;
    public Target pending;

    public FrameLoader(RequestManager requestManager, GifDecoder decoder, BitmapPool bitmapPool, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.currentFrame = firstFrame;
        this.extraSize = firstFrame.getAllocationByteCount();
    }
}
