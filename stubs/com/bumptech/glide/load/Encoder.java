// Stand-in for Glide's Encoder, the value an encoder registry entry holds.
package com.bumptech.glide.load;

public interface Encoder {
}
