package app.common;

/** Builds the numbered math placeholder. */
public final class HtmlUtils {
    private HtmlUtils() {
    }

    public static String joinIndex(int n, String prefix, String suffix) {
        return prefix + n + suffix;
    }
}
