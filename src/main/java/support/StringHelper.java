package support;

/** Starts a builder with three parts. */
public final class StringHelper {
    private StringHelper() {
    }

    public static StringBuilder concat(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }
}
