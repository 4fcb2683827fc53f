// Stand-in for Glide's ArrayPool: keeps the byte and int arrays handed back, for reuse.
package com.bumptech.glide.load.engine.bitmap_recycle;

import java.util.ArrayList;

public final class ArrayPool {
    public final ArrayList<byte[]> bytes = new ArrayList<>();
    public final ArrayList<int[]> ints = new ArrayList<>();

    /**
     * Kept without limit; Glide's pool evicts arrays beyond its size limit.
     */
    public synchronized void put(byte[] array) {
        bytes.add(array);
    }

    public synchronized void put(int[] array) {
        ints.add(array);
    }
}
