// Stand-in for an obfuscated name of kotlin.text.MatchResult (see text.MatchResult).
package e7;

public final class d_2 extends text.MatchResult {
    public d_2(kotlin.text.MatchResult match) {
        super(match);
    }

    public static d_2 of(kotlin.text.MatchResult match) {
        return match == null ? null : new d_2(match);
    }

    public text.MatchGroups a() {
        return getGroupValues();
    }

    public b7.a_2 b() {
        return new b7.a_2(match.getRange());
    }
}
