// Stand-in for Glide's AndroidResourceSignature; the loader keeps no cache to key.
package com.bumptech.glide.signature;

import com.bumptech.glide.load.Key;

public final class AndroidResourceSignature implements Key {
    public AndroidResourceSignature(int nightMode, Key applicationVersion) {
    }
}
