package util;

/** String-building steps shared by the correction blocks and templates. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String finish(StringBuilder sb, String a, String b) {
        return sb.append(a).append(b).toString();
    }

    public static StringBuilder startBuilder(String a, String b, String c, String d, String e) {
        return new StringBuilder(a).append(b).append(c).append(d).append(e);
    }

    public static String joinIndex(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }
}
