// Stand-in for Glide's ByteBufferUtil.SafeArray: the part of a byte array a buffer covers.
package arrays;

public final class ArraySlice {
    public final int offset;
    public final int length;
    public final byte[] array;

    public ArraySlice(int offset, byte[] array, int limit) {
        this.offset = offset;
        this.array = array;
        this.length = limit;
    }
}
