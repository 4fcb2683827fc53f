// Stand-in for the obfuscated name of com.google.gson.JsonElement; wraps one and hands on to it.
package n5;

import com.google.gson.JsonElement;

public class d_2 {
    public final JsonElement element;

    d_2(JsonElement element) {
        this.element = element;
    }

    /** Wraps an object as n5.g_2 and an array as n5.c_2; null stays null. */
    public static d_2 of(JsonElement element) {
        return element == null ? null : element.isJsonObject() ? new g_2(element.getAsJsonObject())
                : element.isJsonArray() ? new c_2(element.getAsJsonArray()) : new d_2(element);
    }

    public final c_2 a() {
        return new c_2(element.getAsJsonArray());
    }

    public final g_2 b() {
        return new g_2(element.getAsJsonObject());
    }
}
