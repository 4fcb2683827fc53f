// Stand-in for the obfuscated name of SQLite support's FrameworkSQLiteDatabase (see sqlite.SupportDatabase).
package m1;

import android.database.sqlite.SQLiteDatabase;

public final class c_2 extends sqlite.SupportDatabase {
    public c_2(SQLiteDatabase delegate) {
        super(delegate);
    }
}
