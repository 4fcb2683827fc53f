// Stand-in for Room's RoomSQLiteQuery: a query object reused from a pool keyed by argument count.
package query;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Map;
import java.util.TreeMap;

public final class SqlQuery implements SupportSQLiteQuery {
    public static final TreeMap<Integer, SqlQuery> queryPool = new TreeMap<>();

    private volatile String sql;

    private SqlQuery() {
    }

    /** Takes the pooled query with the fewest arguments that still fit, or makes a new one. */
    public static SqlQuery acquire(String sql, int argCount) {
        SqlQuery query;
        synchronized (queryPool) {
            Map.Entry<Integer, SqlQuery> pooled = queryPool.ceilingEntry(argCount);
            query = pooled == null ? new SqlQuery() : queryPool.remove(pooled.getKey());
        }
        query.sql = sql;
        return query;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
