// Stand-in for Room's RoomOpenHelper: the open helper's callback, which has the generated delegate create the tables.
package c0;

import a0.s_2;

import i1.g_2;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class d_2 {
    public final s_2 delegate;

    public d_2(g_2 configuration, s_2 delegate) {
        this.delegate = delegate;
    }

    public void onCreate(SupportSQLiteDatabase db) {
        delegate.createAllTables(db);
    }
}
