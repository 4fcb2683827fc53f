// Stand-in for the obfuscated name of com.google.gson.JsonArray (see n5.d_2); a is the array.
package n5;

import com.google.gson.JsonArray;

public final class c_2 extends d_2 {
    public final JsonArray a;

    c_2(JsonArray array) {
        super(array);
        this.a = array;
    }
}
