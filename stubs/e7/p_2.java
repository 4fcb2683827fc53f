// Stand-in for an obfuscated name of kotlin.text.StringsKt (see text.StringsKt).
package e7;

public final class p_2 extends text.StringsKt {
    private p_2() {
    }

    public static String V(String s, String oldValue, String newValue) {
        return kotlin.text.StringsKt.replace(s, oldValue, newValue, false);
    }

    public static boolean W(String s, String prefix, boolean ignoreCase) {
        return startsWith(s, prefix, ignoreCase);
    }

    public static boolean S(String s, String suffix) {
        return kotlin.text.StringsKt.endsWith(s, suffix, false);
    }

    public static boolean T(String s, String other) {
        return kotlin.text.StringsKt.equals(s, other, true);
    }

    public static Integer Y(String s) {
        return kotlin.text.StringsKt.toIntOrNull(s);
    }
}
