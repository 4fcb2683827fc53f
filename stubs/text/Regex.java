// Stand-in for an invented name of kotlin.text.Regex; wraps one and hands on to it, giving each match as an e7.d_2.
package text;

import java.util.regex.Pattern;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.RegexOption;

public class Regex {
    protected final kotlin.text.Regex regex;
    public final Pattern nativePattern;

    public Regex(String pattern) {
        this(new kotlin.text.Regex(pattern));
    }

    public Regex(String pattern, RegexOption option) {
        this(new kotlin.text.Regex(pattern, option));
    }

    private Regex(kotlin.text.Regex regex) {
        this.regex = regex;
        this.nativePattern = regex.toPattern();
    }

    public static Sequence<e7.d_2> findAll(Regex regex, CharSequence input) {
        return SequencesKt.map(regex.regex.findAll(input, 0), e7.d_2::new);
    }

    public String replace(CharSequence input, String replacement) {
        return regex.replace(input, replacement);
    }

    /** The transform gets each match as an e7.d_2; what it returns is put in literally. */
    public String replace(CharSequence input, Function1 transform) {
        return regex.replace(input, match -> (CharSequence) transform.invoke(new e7.d_2(match)));
    }
}
