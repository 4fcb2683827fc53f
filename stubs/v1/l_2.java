// Stand-in for Glide's Transformation under its obfuscated name: a Key that transforms a resource.
package v1;

import android.content.Context;

import java.security.MessageDigest;

import x1.z_2;

public interface l_2 extends com.bumptech.glide.load.Key {
    /** updateDiskCacheKey. */
    void a(MessageDigest messageDigest);

    /** transform. */
    z_2 b(Context context, z_2 resource, int outWidth, int outHeight);
}
