// Stand-in for Room's CursorUtil: a column's index by name, which must be in the cursor.
package cursor;

import android.database.Cursor;

public final class CloseHelper {
    private CloseHelper() {
    }

    public static int getColumnIndex(Cursor cursor, String name) {
        return cursor.getColumnIndexOrThrow(name);
    }
}
