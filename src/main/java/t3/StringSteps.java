package t3;

/** String-building steps shared by several formatters. */
public final class StringSteps {
    private StringSteps() {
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
}
