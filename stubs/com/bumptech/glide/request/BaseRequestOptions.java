// Stand-in for Glide's BaseRequestOptions.
package com.bumptech.glide.request;

import android.content.res.Resources;

import com.bumptech.glide.load.Key;

public abstract class BaseRequestOptions {
    /** The size set by override(); -1 until set, which keeps the image's own size. */
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;

    /** Only drawable resources are themed, and this loader decodes bitmaps alone. */
    public BaseRequestOptions theme(Resources.Theme theme) {
        return this;
    }

    /** The signature only keys a cache, and this loader keeps none. */
    public BaseRequestOptions signature(Key signature) {
        return this;
    }

    /** The image is decoded no smaller than this. */
    public BaseRequestOptions override(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }
}
