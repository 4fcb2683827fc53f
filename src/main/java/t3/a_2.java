package t3;

/** String-building steps shared by several formatters. */
public final class a_2 {
    private a_2() {
    }

    public static StringBuilder m(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String e(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }

    public static String i(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }
}
