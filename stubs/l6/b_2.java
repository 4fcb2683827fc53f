// Stand-in for the obfuscated name of kotlin.Pair; a and b are its first and second.
package l6;

public final class b_2 {
    public final Object a;
    public final Object b;

    public b_2(Object first, Object second) {
        this.a = first;
        this.b = second;
    }
}
