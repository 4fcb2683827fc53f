// Stand-in for Glide's ByteBufferUtil.fromStream: a stream read to its end into a buffer.
package util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;

public final class StreamUtils {
    private StreamUtils() {
    }

    public static ByteBuffer toByteBuffer(InputStream stream) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream(16384);
        byte[] buffer = new byte[16384];
        for (int n; (n = stream.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return ByteBuffer.wrap(out.toByteArray());
    }
}
