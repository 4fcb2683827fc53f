// Stand-in for an R8-merged class; kind 2 is com.google.gson.Gson, whose members hand on to it.
package h1;

import com.google.gson.Gson;

public final class b_2 {
    public final int kind;
    private final Gson gson = new Gson();

    public b_2(int kind) {
        this.kind = kind;
    }

    public <T> T i(n5.d_2 json, Class<T> type) {
        return gson.fromJson(json.element, type);
    }

    public Object h(String json, u5.a_2<?> type) {
        return gson.fromJson(json, type.b);
    }
}
