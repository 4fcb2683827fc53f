// Stand-in for Glide's RequestManager (also named com.bumptech.glide.l_2).
package com.bumptech.glide;

import android.content.Context;

import gif.Target;

public class RequestManager {
    public final Glide a;
    public final Context b;

    public RequestManager(Glide glide, Context context) {
        this.a = glide;
        this.b = context;
    }

    /** The target's pending load never reaches it, and it is told it was cleared. */
    public void clear(Target target) {
        target.request = null;
        target.b();
    }
}
