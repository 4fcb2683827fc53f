// Stand-in for Glide's Target, without the unused arguments.
package com.bumptech.glide.request.target;

public abstract class Target {
    /** The load bound for this target; no other may reach it. Read and set on the main thread. */
    public Object request;

    public abstract void onLoadCleared();

    public abstract void onLoadFailed();

    public abstract void onResourceReady(Object resource);
}
