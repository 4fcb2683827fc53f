package app.transform2;

import load.ResponseCallback;

import resource.Resource;

/**
 * Implementations take a resource plus a response callback and return the resource to use in its
 * place. That may be the same instance.
 */
public interface Transformer {
    Resource apply(Resource resource, ResponseCallback callback);
}
