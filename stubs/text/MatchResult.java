// Stand-in for an invented name of kotlin.text.MatchResult; wraps one and hands on to it.
package text;

public class MatchResult {
    protected final kotlin.text.MatchResult match;

    public MatchResult(kotlin.text.MatchResult match) {
        this.match = match;
    }

    /** Each group's text, "" for a group that took no part in the match. */
    public MatchGroups getGroupValues() {
        return new e7.c_2(match.getGroupValues());
    }

    public String getValue() {
        return match.getValue();
    }
}
