// Stand-in for the obfuscated name of com.google.gson.reflect.TypeToken; b is its type.
package u5;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import com.google.gson.reflect.TypeToken;

public class a_2<T> {
    public final Type b;

    /** For a subclass: the type argument it gives a_2. */
    protected a_2() {
        this.b = TypeToken.get(((ParameterizedType) getClass().getGenericSuperclass())
                .getActualTypeArguments()[0]).getType();
    }

    public a_2(Type type) {
        this.b = TypeToken.get(type).getType();
    }
}
