// Stand-in for an obfuscated name of kotlin.text.StringsKt (see text.StringsKt).
package e7;

public final class i extends text.StringsKt {
    private i() {
    }

    public static CharSequence p0(CharSequence s) {
        return trim(s);
    }

    public static boolean g0(CharSequence s) {
        return isBlank(s);
    }

    public static boolean Z(CharSequence s, CharSequence other, boolean ignoreCase) {
        return kotlin.text.StringsKt.contains(s, other, ignoreCase);
    }

    public static boolean a0(CharSequence s, char c) {
        return kotlin.text.StringsKt.contains(s, c, false);
    }
}
