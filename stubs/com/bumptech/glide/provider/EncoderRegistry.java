// Stand-in for Glide's EncoderRegistry, for its Entry: a data class and its encoder.
package com.bumptech.glide.provider;

import com.bumptech.glide.load.Encoder;

public final class EncoderRegistry {
    public static final class Entry {
        public final Class dataClass;
        public final Encoder encoder;

        public Entry(Class dataClass, Encoder encoder) {
            this.dataClass = dataClass;
            this.encoder = encoder;
        }
    }
}
