// Stand-in for the obfuscated name of kotlin.jvm.internal.Intrinsics (see checks.Checks).
package y6;

import kotlin.jvm.internal.Intrinsics;

public final class h extends checks.Checks {
    private h() {
    }

    public static void e(Object value, String name) {
        checkNotNullParameter(value, name);
    }

    public static boolean a(Object first, Object second) {
        return areEqual(first, second);
    }

    public static void h(String name) {
        Intrinsics.throwUninitializedPropertyAccessException(name);
    }

    public static void d(Object value, String expression) {
        checkNotNullExpressionValue(value, expression);
    }

    public static void b(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
