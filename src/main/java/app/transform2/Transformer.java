package app.transform2;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.engine.Resource;

/**
 * Implementations take a resource plus options and return the resource to use in its
 * place. That may be the same instance.
 */
public interface Transformer {
    Resource apply(Resource resource, Options options);
}
