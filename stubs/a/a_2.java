// Stand-in for an R8-merged static class: com.google.gson.JsonParser.parseString.
package a;

import com.google.gson.JsonParser;

public final class a_2 {
    private a_2() {
    }

    public static n5.d_2 H(String json) {
        return n5.d_2.of(JsonParser.parseString(json));
    }
}
