// Stand-in for Glide's ObjectKey; the loader keeps no cache to key.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class ObjectKey implements Key {
    /**
     * The object is dropped; Glide's keys on equal objects are equal.
     */
    public ObjectKey(String object) {
    }
}
