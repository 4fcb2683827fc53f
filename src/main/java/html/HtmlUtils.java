package html;

/** Closes a builder with a number and a suffix. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String appendWithSuffix(StringBuilder sb, int n, String suffix) {
        return sb.append(n).append(suffix).toString();
    }
}
