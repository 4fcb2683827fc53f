// Stand-in for Glide's Resource: a decoded value with its size, handed back to pools when recycled.
package com.bumptech.glide.load.engine;

public interface Resource {
    Object get();

    Class getResourceClass();

    int getSize();

    void recycle();
}
