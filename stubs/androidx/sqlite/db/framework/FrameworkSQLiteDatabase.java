// Stand-in for SQLite support's FrameworkSQLiteDatabase: SupportSQLiteDatabase on android.database.sqlite.
package androidx.sqlite.db.framework;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class FrameworkSQLiteDatabase implements SupportSQLiteDatabase {
    public final SQLiteDatabase delegate;

    public FrameworkSQLiteDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    @Override
    public SupportSQLiteStatement compileStatement(String sql) {
        return new SupportSQLiteStatement(delegate.compileStatement(sql));
    }

    @Override
    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    @Override
    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    @Override
    public void beginTransaction() {
        delegate.beginTransaction();
    }

    @Override
    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    @Override
    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    @Override
    public void endTransaction() {
        delegate.endTransaction();
    }

    @Override
    public Cursor query(SupportSQLiteQuery query) {
        // Runs only the SQL text, with no arguments bound, whereas the library's query has the
        // SupportSQLiteQuery bind its arguments first.
        return delegate.rawQuery(query.getSql(), null);
    }
}
