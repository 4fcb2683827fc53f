// Stand-in for SQLite support's SupportSQLiteDatabase (the calls Room makes on it; FrameworkSQLiteDatabase implements them).
package androidx.sqlite.db;

import android.database.Cursor;

public interface SupportSQLiteDatabase {
    boolean inTransaction();

    SupportSQLiteStatement compileStatement(String sql);

    boolean isWriteAheadLoggingEnabled();

    void beginTransactionNonExclusive();

    void beginTransaction();

    void setTransactionSuccessful();

    void execSQL(String sql);

    void endTransaction();

    Cursor query(SupportSQLiteQuery query);
}
