// Stand-in for Glide's RequestManager under its obfuscated name.
package com.bumptech.glide;

import android.content.Context;

public final class l_2 {
    public final Glide a;
    public final Context b;

    public l_2(Glide glide, Context context) {
        this.a = glide;
        this.b = context;
    }

    /** clear(Target): the target's pending load never reaches it, and it is told it was cleared. */
    public void b(o2.a_2 target) {
        target.request = null;
        target.b();
    }
}
