// Stand-in for Room's DelegatingOpenHelper; a() is its wrapped helper.
package i1;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

public interface h {
    SupportSQLiteOpenHelper a();
}
