// Stand-in for Glide's Transformation: a Key that transforms a resource.
package com.bumptech.glide.load;

import android.content.Context;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public interface Transformation extends Key {
    void updateDiskCacheKey(MessageDigest messageDigest);

    Resource transform(Context context, Resource resource, int outWidth, int outHeight);
}
