// Stand-in for the obfuscated name of kotlin.collections.CollectionsKt; each member hands on to it.
package m6;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

public final class i {
    private i() {
    }

    /** joinToString with its defaults; mask is the call site's mask of defaulted arguments. */
    public static String O(Iterable items, CharSequence separator, Function1 transform, int mask) {
        return CollectionsKt.joinToString(items, separator, "", "", -1, "...", transform);
    }

    public static List R(Iterable items) {
        return CollectionsKt.sorted(items);
    }
}
