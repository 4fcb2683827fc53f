// Stand-in for the obfuscated name of kotlin.collections.EmptyList (emptyList()); hands on to it.
package m6;

import java.util.AbstractList;
import java.util.List;
import java.util.RandomAccess;

public final class q_2 extends AbstractList implements RandomAccess {
    public static final q_2 a = new q_2();

    private final List<Object> empty = kotlin.collections.CollectionsKt.emptyList();

    private q_2() {
    }

    @Override
    public Object get(int index) {
        return empty.get(index);
    }

    @Override
    public int size() {
        return empty.size();
    }
}
