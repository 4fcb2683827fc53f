// Stand-in for the obfuscated name of kotlin.jvm.functions.Function0.
package x6;

public interface a_2 extends kotlin.jvm.functions.Function0<Object> {
}
