// Stand-in for AndroidX core's TraceCompat, of which only a static field is read.
package androidx.core.os;

public final class TraceCompat {
    public static int depth;

    private TraceCompat() {
    }
}
