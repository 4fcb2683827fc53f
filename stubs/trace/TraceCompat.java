// Stand-in for AndroidX core's TraceCompat, of which only a static field is read.
package trace;

public final class TraceCompat {
    public static int depth;

    private TraceCompat() {
    }
}
