package a0;

/** String, hash and close steps shared by several classes. */
public final class p_2 {
    private p_2() {
    }

    public static String m(int n, String prefix) {
        return prefix + n;
    }

    public static void y(StringBuilder sb, String a, String b, String c, String d) {
        sb.append(a).append(b).append(c).append(d);
    }

    public static int c(Object o, int acc, int m) {
        return (acc + o.hashCode()) * m;
    }

    public static String A(String a, String b, String c) {
        return a + b + c;
    }

    public static void x(AutoCloseable closeable) throws Exception {
        closeable.close();
    }
}
