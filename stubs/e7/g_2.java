// Stand-in for an obfuscated name of kotlin.text.Regex (see text.Regex).
package e7;

import kotlin.jvm.functions.Function1;
import kotlin.text.RegexOption;

public final class g_2 extends text.Regex {
    public g_2(String pattern) {
        super(pattern);
    }

    public g_2(String pattern, RegexOption option) {
        super(pattern, option);
    }

    public d_2 a(CharSequence input) {
        return d_2.of(regex.find(input, 0));
    }

    public String c(CharSequence input, String replacement) {
        return replace(input, replacement);
    }

    public String d(CharSequence input, Function1 transform) {
        return replace(input, transform);
    }
}
