// Stand-in for the obfuscated name of kotlin.ranges.IntRange; a_4 and b are its first and last.
package b7;

import kotlin.ranges.IntRange;

public final class a_2 {
    public final int a_4;
    public final int b;

    public a_2(IntRange range) {
        this.a_4 = range.getFirst();
        this.b = range.getLast();
    }
}
