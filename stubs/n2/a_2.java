// Stand-in for Glide's BaseRequestOptions under its obfuscated name.
package n2;

import android.content.res.Resources;

public abstract class a_2 {
    /** The size set by override(); -1 until set, which keeps the image's own size. */
    protected int overrideWidth = -1;
    protected int overrideHeight = -1;

    /** theme(): only drawable resources are themed, and this loader decodes bitmaps alone. */
    public a_2 o(Resources.Theme theme) {
        return this;
    }

    /** signature(): it only keys a cache, and this loader keeps none. */
    public a_2 m(v1.e_2 signature) {
        return this;
    }

    /** override(width, height): the image is decoded no smaller than this. */
    public a_2 h(int width, int height) {
        this.overrideWidth = width;
        this.overrideHeight = height;
        return this;
    }
}
