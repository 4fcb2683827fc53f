// Stand-in for an obfuscated name of the group-values list of kotlin.text.MatchResult (see text.MatchGroups).
package e7;

import java.util.List;

public final class c_2 extends text.MatchGroups {
    public c_2(List<String> values) {
        super(values);
    }
}
