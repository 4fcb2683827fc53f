// Stand-in for the obfuscated name of kotlin.Result in its boxed form; a is its value or an l6.c_2.
package l6;

public final class d_2 {
    public final Object a;

    public d_2(Object value) {
        this.a = value;
    }

    /** exceptionOrNull: the exception of a failed value, else null. */
    public static Throwable a(Object value) {
        return value instanceof c_2 ? ((c_2) value).exception : null;
    }
}
