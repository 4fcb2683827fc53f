// Stand-in for an invented name of kotlin.text.StringsKt; each member hands on to it.
package text;

public class StringsKt {
    protected StringsKt() {
    }

    public static boolean isBlank(CharSequence s) {
        return kotlin.text.StringsKt.isBlank(s);
    }

    public static CharSequence trim(CharSequence s) {
        return kotlin.text.StringsKt.trim(s);
    }

    public static boolean startsWith(String s, String prefix, boolean ignoreCase) {
        return kotlin.text.StringsKt.startsWith(s, prefix, ignoreCase);
    }

    public static String trimIndent(String s) {
        return kotlin.text.StringsKt.trimIndent(s);
    }
}
