// Stand-in for Glide's Key interface.
package com.bumptech.glide.load;

public interface Key {
}
