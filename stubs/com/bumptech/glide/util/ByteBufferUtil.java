// Stand-in for Glide's ByteBufferUtil: fromStream (a stream read to its end into a buffer), BUFFER_REF (its temporary buffer) and SafeArray (the part of a byte array a buffer covers).
package com.bumptech.glide.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class ByteBufferUtil {
    public static final AtomicReference BUFFER_REF = new AtomicReference();

    private ByteBufferUtil() {
    }

    public static ByteBuffer fromStream(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        // BUFFER_REF is not used; Glide reuses its buffer from there.
        byte[] buffer = new byte[16384];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }

    public static final class SafeArray {
        public final int offset;
        public final int limit;
        public final byte[] data;

        public SafeArray(int offset, byte[] data, int limit) {
            this.offset = offset;
            this.data = data;
            this.limit = limit;
        }
    }
}
