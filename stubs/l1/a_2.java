// Stand-in for SQLite support's SupportSQLiteOpenHelper; k() is the obfuscated name of getWritableDatabase().
package l1;

import sqlite.SupportDatabase;

public interface a_2 {
    SupportDatabase getWritableDatabase();

    default SupportDatabase k() {
        return getWritableDatabase();
    }
}
