// Stand-in for Room's DelegatingOpenHelper; getDelegate() is its wrapped helper.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface DelegatingOpenHelper {
    SupportSQLiteOpenHelper getDelegate();
}
