/*
 * Transformer that either passes a resource through or converts a GIF into bytes. SHARED (kind 0)
 * returns the input unchanged; any other kind expects the resource to hold a GifDrawable and
 * returns a BytesResource with its decoder's raw encoded data, reusing the backing array when it
 * spans the whole buffer and copying it otherwise.
 */
package app.transform2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.resource.bytes.BytesResource;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.util.ByteBufferUtil;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferCopier implements Transformer {
    public static final BufferCopier SHARED = new BufferCopier(0);
    public final int kind;

    public BufferCopier(int kind) {
        this.kind = kind;
    }

    @Override
    public final Resource apply(Resource wrapper, Options options) {
        switch (kind) {
            case 0:
                // 原样返回
                return wrapper;
            default: {
                // A read-only view has its own position and limit, so reading from it leaves the
                // decoder's buffer untouched.
                ByteBuffer buffer = ((GifDrawable) wrapper.get()).state.frameLoader.decoder.rawData.asReadOnlyBuffer();
                AtomicReference bufferReference = ByteBufferUtil.BUFFER_REF;
                ByteBufferUtil.SafeArray slice;
                if (!buffer.isReadOnly() && buffer.hasArray()) {
                    byte[] array = buffer.array();
                    int offset = buffer.arrayOffset();
                    int limit = buffer.limit();
                    slice = new ByteBufferUtil.SafeArray(offset, array, limit);
                } else {
                    slice = null;
                }
                byte[] bytes;
                if (slice != null && slice.offset == 0 && slice.limit == slice.data.length) {
                    bytes = buffer.array();
                } else {
                    // The copy always starts at index 0 and runs to the limit, e.g. limit 1024
                    // gives a 1024-byte array whatever the current position.
                    ByteBuffer copy = buffer.asReadOnlyBuffer();
                    bytes = new byte[copy.limit()];
                    ((Buffer) copy).position(0);
                    copy.get(bytes);
                }
                return new BytesResource(bytes);
            }
        }
    }
}
