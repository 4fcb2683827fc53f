// Stand-in for Room's RoomOpenHelper: the open helper's callback, which has the generated delegate create the tables.
package androidx.room;

import a0.s_2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class RoomOpenHelper {
    public final s_2 delegate;

    public RoomOpenHelper(DatabaseConfiguration configuration, s_2 delegate) {
        this.delegate = delegate;
    }

    /**
     * Room also records the identity hash here; this stub does not.
     */
    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
    }
}
