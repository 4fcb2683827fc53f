/*
 * Glide transformation that hands back the resource it is given unchanged; the shared instance can
 * be reused wherever a Transformation is required.
 */
package app.transform;

import android.content.Context;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

public final class IdentityTransform implements Transformation {
    public static final IdentityTransform instance = new IdentityTransform();

    /**
     * Writes nothing into the digest, so it adds nothing to the cache key.
     */
    @Override
    public final void updateDiskCacheKey(MessageDigest messageDigest) {
    }

    @Override
    public final Resource transform(Context context, Resource resource, int i, int i2) {
        return resource;
    }
}
