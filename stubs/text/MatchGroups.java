// Stand-in for an invented name of the list kotlin.text.MatchResult.getGroupValues gives; hands on to it.
package text;

import java.util.List;

public class MatchGroups extends collection.SizedCollection<String> {
    private final List<String> values;

    public MatchGroups(List<String> values) {
        this.values = values;
    }

    @Override
    public String get(int index) {
        return values.get(index);
    }

    @Override
    public int getSize() {
        return values.size();
    }
}
