// Stand-in for Glide's StandardGifDecoder: the GIF's data and the buffers it decodes frames with.
package com.bumptech.glide.gifdecoder;

import android.graphics.Bitmap;

import java.nio.ByteBuffer;

import app.model.DialogHolder;

public final class StandardGifDecoder {
    /** The bitmap provider: values is its BitmapPool, pools its ArrayPool. */
    public final DialogHolder provider;
    public ByteBuffer rawData;
    public Object header;
    public byte[] block;
    public int[] activeColors;
    public byte[] workBuffer;
    public Bitmap previousImage;
    public Boolean transparentFlag;

    public StandardGifDecoder(DialogHolder provider, ByteBuffer rawData) {
        this.provider = provider;
        this.rawData = rawData;
    }
}
