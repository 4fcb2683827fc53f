/*
 * Holds a lock object, an insertion-ordered map and set, and a volatile closed flag, with a static
 * helper that closes a resource and turns checked failures into unchecked ones.
 */
package app.io;

import a0.SharedSteps;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class ResourceTracker {
    public final Object lock = new Object();
    public final LinkedHashMap entries = new LinkedHashMap<>();
    public final LinkedHashSet names = new LinkedHashSet<>();
    public volatile boolean closed;

    // Closes the given resource, rethrowing any failure as an unchecked exception.
    public static void closeOrThrow(AutoCloseable autoCloseable) {
        // A null resource is skipped without error.
        if (autoCloseable != null) {
            try {
                SharedSteps.close(autoCloseable);
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    }
}
