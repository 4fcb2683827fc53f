// Stand-in for Glide's RequestManager.
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.request.target.Target;

public class RequestManager {
    public final Glide glide;
    public final Context context;

    public RequestManager(Glide glide, Context context) {
        this.glide = glide;
        this.context = context;
    }

    /** The target's pending load never reaches it, and it is told it was cleared. */
    public void clear(Target target) {
        // A null target throws here; Glide ignores it.
        target.request = null;
        target.onLoadCleared();
    }
}
