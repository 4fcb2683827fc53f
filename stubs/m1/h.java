// Stand-in for SQLite support's FrameworkSQLiteOpenHelper: an android SQLiteOpenHelper whose creation goes to Room's callback.
package m1;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import sqlite.SupportDatabase;

public final class h implements l1.a_2 {
    private final SQLiteOpenHelper helper;
    private c_2 database;

    public h(Context context, String name, final c0.d_2 callback) {
        // Version 1 is the only schema there is, so there is nothing to upgrade.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public SupportDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    // One wrapper per opened database.
    private synchronized c_2 wrap(SQLiteDatabase db) {
        if (database == null || database.delegate != db) {
            database = new c_2(db);
        }
        return database;
    }
}
