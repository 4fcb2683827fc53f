// Stand-in for Glide's ArrayPool: keeps the byte and int arrays handed back, for reuse.
package pool;

import java.util.ArrayList;

public final class ArrayPool {
    public final ArrayList<byte[]> bytes = new ArrayList<>();
    public final ArrayList<int[]> ints = new ArrayList<>();

    public synchronized void releaseBytes(byte[] array) {
        bytes.add(array);
    }

    public synchronized void releaseInts(int[] array) {
        ints.add(array);
    }
}
