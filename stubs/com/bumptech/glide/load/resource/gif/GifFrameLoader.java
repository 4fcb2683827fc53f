// Stand-in for Glide's GifFrameLoader (package-private in Glide, public here): one GIF's decoder, current frame, frame targets and subscribed drawables.
package com.bumptech.glide.load.resource.gif;

import android.graphics.Bitmap;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.gifdecoder.StandardGifDecoder;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

public final class GifFrameLoader {
    public final RequestManager requestManager;
    public final StandardGifDecoder decoder;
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

    public GifFrameLoader(RequestManager requestManager, StandardGifDecoder decoder, BitmapPool bitmapPool, Bitmap firstFrame) {
        this.requestManager = requestManager;
        this.decoder = decoder;
        this.bitmapPool = bitmapPool;
        this.currentFrame = firstFrame;
        this.extraSize = firstFrame.getAllocationByteCount();
    }
}
