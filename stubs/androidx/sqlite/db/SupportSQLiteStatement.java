// Stand-in for SQLite support's SupportSQLiteStatement on android.database.sqlite.SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public final class SupportSQLiteStatement {
    public final SQLiteStatement delegate;

    public SupportSQLiteStatement(SQLiteStatement delegate) {
        this.delegate = delegate;
    }

    public void bindNull(int index) {
        delegate.bindNull(index);
    }

    /** The index is a long because callers pass it both as an int and as a long. */
    public void bindLong(long index, long value) {
        // The library's interface takes an int index here.
        delegate.bindLong((int) index, value);
    }

    public void bindString(int index, String value) {
        delegate.bindString(index, value);
    }

    public void execute() {
        delegate.execute();
    }
}
