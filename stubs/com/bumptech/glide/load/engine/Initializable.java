// Stand-in for Glide's Initializable: a resource that can prepare itself before its first use.
package com.bumptech.glide.load.engine;

public interface Initializable {
    void initialize();
}
