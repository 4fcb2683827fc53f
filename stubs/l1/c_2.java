// Stand-in for SQLite support's SupportSQLiteQuery.
package l1;

public interface c_2 {
    String getSql();
}
