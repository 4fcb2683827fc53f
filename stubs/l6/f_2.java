// Stand-in for the obfuscated name of kotlin.Unit.
package l6;

public final class f_2 {
    public static final kotlin.Unit c = kotlin.Unit.INSTANCE;

    private f_2() {
    }
}
