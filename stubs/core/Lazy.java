// Stand-in for the invented name of kotlin.Lazy (the synchronized lazy that lazy {} returns).
package core;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

public final class Lazy {
    private final kotlin.Lazy<Object> lazy;

    public Lazy(Function0<?> initializer) {
        lazy = LazyKt.lazy((Function0<Object>) initializer);
    }

    public Object getValue() {
        return lazy.getValue();
    }
}
