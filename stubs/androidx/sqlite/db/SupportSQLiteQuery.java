// Stand-in for SQLite support's SupportSQLiteQuery.
package androidx.sqlite.db;

public interface SupportSQLiteQuery {
    String getSql();
}
