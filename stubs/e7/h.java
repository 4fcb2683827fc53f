// Stand-in for the obfuscated name of kotlin.text.RegexOption: the constants the code uses.
package e7;

import kotlin.text.RegexOption;

public final class h {
    public static final RegexOption DOT_MATCHES_ALL = RegexOption.DOT_MATCHES_ALL;
    public static final RegexOption IGNORE_CASE = RegexOption.IGNORE_CASE;

    private h() {
    }
}
