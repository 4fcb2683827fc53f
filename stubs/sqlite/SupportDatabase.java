// Stand-in for SQLite support's SupportSQLiteDatabase on android.database.sqlite; C, E and H are its obfuscated names.
package sqlite;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportDatabase {
    public final SQLiteDatabase delegate;

    public SupportDatabase(SQLiteDatabase delegate) {
        this.delegate = delegate;
    }

    public boolean inTransaction() {
        return delegate.inTransaction();
    }

    public SupportStatement compileStatement(String sql) {
        return new SupportStatement(delegate.compileStatement(sql));
    }

    public boolean isWriteAheadLoggingEnabled() {
        return delegate.isWriteAheadLoggingEnabled();
    }

    public void beginTransactionNonExclusive() {
        delegate.beginTransactionNonExclusive();
    }

    public void beginTransaction() {
        delegate.beginTransaction();
    }

    public void setTransactionSuccessful() {
        delegate.setTransactionSuccessful();
    }

    public void execSQL(String sql) {
        delegate.execSQL(sql);
    }

    /** endTransaction */
    public void C() {
        delegate.endTransaction();
    }

    /** inTransaction */
    public boolean E() {
        return inTransaction();
    }

    /** query */
    public Cursor H(l1.c_2 query) {
        return delegate.rawQuery(query.getSql(), null);
    }
}
