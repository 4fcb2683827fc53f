// Stand-in for the obfuscated name of com.google.gson.JsonObject (see n5.d_2); a is the object.
package n5;

import com.google.gson.JsonObject;

public final class g_2 extends d_2 {
    public final JsonObject a;

    g_2(JsonObject object) {
        super(object);
        this.a = object;
    }

    public d_2 e(String memberName) {
        return of(a.get(memberName));
    }
}
