// Stand-in for an R8-merged static class: kotlin's createFailure (Result) and the find step of kotlin.text.Regex.
package v7;

import java.util.regex.Matcher;

import kotlin.text.Regex;

public final class l_2 {
    private l_2() {
    }

    public static Object m(Throwable exception) {
        return new l6.c_2(exception);
    }

    /** The first match of the matcher's pattern in input at or after from, or null. */
    public static kotlin.text.MatchResult a(Matcher matcher, int from, CharSequence input) {
        return new Regex(matcher.pattern()).find(input, from);
    }
}
