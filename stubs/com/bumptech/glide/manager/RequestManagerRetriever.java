// Stand-in for Glide's RequestManagerRetriever, which Glide.getRetriever(Context) returns.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;

public final class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /** A request manager whose loads use the activity as their context. */
    public RequestManager get(Activity activity) {
        // A new manager each call; Glide keeps one per activity.
        return new RequestManager(glide, activity);
    }
}
