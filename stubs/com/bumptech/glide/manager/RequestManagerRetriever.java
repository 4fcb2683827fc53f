// Stand-in for Glide's RequestManagerRetriever, which b_2.c(Context) returns.
package com.bumptech.glide.manager;

import android.app.Activity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.l_2;

public final class RequestManagerRetriever {
    private final Glide glide;

    public RequestManagerRetriever(Glide glide) {
        this.glide = glide;
    }

    /** get(Activity): a request manager whose loads use the activity as their context. */
    public l_2 c(Activity activity) {
        return new l_2(glide, activity);
    }
}
