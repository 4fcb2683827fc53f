// Stand-in for Room's CursorUtil: a column's index by name, which must be in the cursor.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
    private CursorUtil() {
    }

    /**
     * A plain lookup; Room's version also tries the name in backticks.
     */
    public static int getColumnIndexOrThrow(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
