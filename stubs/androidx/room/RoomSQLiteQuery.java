// Stand-in for Room's RoomSQLiteQuery: a query object reused from a pool keyed by argument count.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Map;
import java.util.TreeMap;

public final class RoomSQLiteQuery implements SupportSQLiteQuery {
    public static final TreeMap<Integer, RoomSQLiteQuery> queryPool = new TreeMap<>();

    private volatile String sql;

    private RoomSQLiteQuery() {
    }

    /** Takes the pooled query with the fewest arguments that still fit, or makes a new one. */
    public static RoomSQLiteQuery acquire(String sql, int argCount) {
        RoomSQLiteQuery query;
        synchronized (queryPool) {
            Map.Entry<Integer, RoomSQLiteQuery> pooled = queryPool.ceilingEntry(argCount);
            query = pooled == null ? new RoomSQLiteQuery() : queryPool.remove(pooled.getKey());
        }
        // argCount is not stored; Room sizes the query's bindings by it.
        query.sql = sql;
        return query;
    }

    @Override
    public String getSql() {
        return sql;
    }
}
