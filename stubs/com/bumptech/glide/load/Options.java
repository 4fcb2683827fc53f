// Stand-in for Glide's Options: the options a decode or transcode is given.
package com.bumptech.glide.load;

public class Options {
}
