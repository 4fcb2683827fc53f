/*
 * Static helpers that append their parts in argument order to build strings, fold one object's
 * hash into a running value, and close a resource; they hold no state, so calls can come in any
 * order.
 */
package a0;

/** String, hash and close steps shared by several classes. */
public final class SharedSteps {
    /**
     * Private, so no instance is made; every member is static.
     */
    private SharedSteps() {
    }

    public static String withIndex(int n, String prefix) {
        return prefix + n;
    }

    public static void appendAll(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static int hashStep(Object o, int acc, int m) {
        // Adds o's hash to acc, then multiplies: acc 1, hash 2 and m 31 give 93. Int overflow
        // wraps, and a null o throws NullPointerException.
        return (acc + o.hashCode()) * m;
    }

    public static String concat(String a, String b, String c) {
        return a + b + c;
    }

    public static void close(AutoCloseable closeable) throws Exception {
        closeable.close();
    }

    public static StringBuilder startBuilder(String a, String b, String c) {
        return new StringBuilder(a).append(b).append(c);
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String joinIndex(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    public static String appendWithSuffix(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }
}
