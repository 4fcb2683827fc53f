// Stand-in for Glide's BitmapPool: keeps the bitmaps handed back, for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

import android.graphics.Bitmap;

import java.util.ArrayList;

public final class BitmapPool {
    public final ArrayList<Bitmap> bitmaps = new ArrayList<>();

    /**
     * Kept without limit; Glide's LruBitmapPool recycles bitmaps it cannot hold.
     */
    public synchronized void put(Bitmap bitmap) {
        bitmaps.add(bitmap);
    }
}
