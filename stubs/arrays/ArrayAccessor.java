// Stand-in for Glide's ByteBufferUtil: the temporary buffer it lends out.
package arrays;

import java.util.concurrent.atomic.AtomicReference;

public final class ArrayAccessor {
    public static final AtomicReference bufferReference = new AtomicReference();

    private ArrayAccessor() {
    }
}
