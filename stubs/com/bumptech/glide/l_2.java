// Stand-in for Glide's RequestManager under its obfuscated name (see com.bumptech.glide.RequestManager).
package com.bumptech.glide;

import android.content.Context;

public final class l_2 extends RequestManager {
    public l_2(Glide glide, Context context) {
        super(glide, context);
    }

    /** clear(Target). */
    public void b(o2.a_2 target) {
        clear(target);
    }
}
