package app.transform;

import android.content.Context;

import java.security.MessageDigest;

import v1.l_2;

import x1.z_2;

/**
 * A no-op transform: it adds nothing to the digest and returns the input resource unchanged.
 */
public final class IdentityTransform implements l_2 {
    public static final IdentityTransform instance = new IdentityTransform();

    @Override
    public final void a(MessageDigest messageDigest) {
    }

    @Override
    public final z_2 b(Context context, z_2 resource, int i, int i2) {
        return resource;
    }
}
