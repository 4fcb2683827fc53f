// Stand-in for an obfuscated name of kotlin.text.StringsKt (see text.StringsKt).
package e7;

public final class j_2 extends text.StringsKt {
    private j_2() {
    }

    public static String Q(String s) {
        return trimIndent(s);
    }
}
