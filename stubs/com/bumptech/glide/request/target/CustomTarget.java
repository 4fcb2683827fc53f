// Stand-in for Glide's CustomTarget<Drawable> (a Target).
package com.bumptech.glide.request.target;

public abstract class CustomTarget extends Target {
}
