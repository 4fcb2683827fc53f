// Stand-in for Glide's BytesResource: a byte array as a resource.
package bytearray;

import com.bumptech.glide.load.engine.Resource;

public final class ByteArrayResource implements Resource {
    private final byte[] bytes;

    public ByteArrayResource(byte[] bytes) {
        this.bytes = util.Preconditions.checkNotNull(bytes, "Argument must not be null");
    }

    @Override
    public Object get() {
        return bytes;
    }

    @Override
    public Class getResourceClass() {
        return byte[].class;
    }

    @Override
    public int getSize() {
        return bytes.length;
    }

    @Override
    public void recycle() {
    }
}
