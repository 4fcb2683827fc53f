// Stand-in for Room's DatabaseConfiguration; a is the application context.
package i1;

import android.content.Context;

public final class g_2 {
    public final Context a;

    public g_2(Context a) {
        this.a = a;
    }
}
