// Stand-in for SQLite support's FrameworkSQLiteOpenHelper: an android SQLiteOpenHelper whose creation goes to Room's callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public final class FrameworkSQLiteOpenHelper implements SupportSQLiteOpenHelper {
    private final SQLiteOpenHelper helper;
    private FrameworkSQLiteDatabase database;

    public FrameworkSQLiteOpenHelper(Context context, String name, final RoomOpenHelper callback) {
        // Version 1 is the only schema there is, so there is nothing to upgrade.
        helper = new SQLiteOpenHelper(context, name, null, 1) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                callback.onCreate(wrap(db));
            }

            // Upgrades and opens are not passed on to Room's callback, as the library does.
            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            }
        };
    }

    @Override
    public SupportSQLiteDatabase getWritableDatabase() {
        return wrap(helper.getWritableDatabase());
    }

    // One wrapper per opened database.
    private synchronized FrameworkSQLiteDatabase wrap(SQLiteDatabase db) {
        if (database == null || database.delegate != db) {
            database = new FrameworkSQLiteDatabase(db);
        }
        return database;
    }
}
