// Stand-in for the obfuscated name of Glide's entry class (see com.bumptech.glide.Glide).
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public final class b_2 extends Glide {
    private b_2() {
        super(null);
    }

    /** getRetriever: hands out request managers on the shared instance. */
    public static RequestManagerRetriever c(Context context) {
        return new RequestManagerRetriever(get(context));
    }
}
