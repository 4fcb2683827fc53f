/*
 * Base class for a Room-style SQLite database that keeps the open helper, the executors, an
 * invalidation tracker and a cache of data-access objects. Subclasses provide the tracker and the
 * open helper through the two abstract factory methods. `query` checks the calling thread and the
 * transaction state before it hands the query to the writable database. `endTransaction` closes a
 * transaction. Once no transaction is still open, it queues a single tracker refresh on the query
 * executor.
 */
package com.bramelia.correcthelper.mode;

import android.database.Cursor;
import android.os.Looper;

import androidx.room.DatabaseConfiguration;
import androidx.room.DelegatingOpenHelper;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.SupportSQLiteQuery;
import androidx.sqlite.db.framework.FrameworkSQLiteDatabase;

import app.model.DialogHolder;

import g.p_2;

import h5.e_2;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Executor;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import kotlin.collections.MapsKt;
import kotlin.collections.SetsKt;

public abstract class AppDatabase {

    public static final e_2 pool = new e_2(24);
    public static volatile AppDatabase instance;

    /**
     * Must be set before `getOpenHelper`, `query` or `endTransaction` is used; while it is null
     * those calls throw.
     */
    public SupportSQLiteOpenHelper internalOpenHelper;
    public Executor queryExecutor;
    public p_2 transactionExecutor;
    public List autoMigrations;
    /**
     * Built by an abstract call inside this class's constructor, so a subclass override runs
     * before the subclass's own field initializers.
     */
    public final InvalidationTracker invalidationTracker = createInvalidationTracker();
    public final LinkedHashMap typeConverters = new LinkedHashMap();
    public final ReentrantReadWriteLock readWriteLock = new ReentrantReadWriteLock();
    public volatile FrameworkSQLiteDatabase database;
    /**
     * A thread-local marker; `query` refuses to run when it is set on this thread but no
     * transaction is open.
     */
    public final ThreadLocal suspendingTransactionId = new ThreadLocal();
    /**
     * Wrapped so that each single get or put is synchronized; a compound check-then-put still
     * needs outside locking.
     */
    public final Map synchronizedDaos;
    public final LinkedHashMap extraMap;

    public abstract DialogHolder wrongQuestionDao();

    public AppDatabase() {
        Map synchronizedMap = Collections.synchronizedMap(new LinkedHashMap());
        Intrinsics.checkNotNullExpressionValue(synchronizedMap, "synchronizedMap(mutableMapOf())");
        synchronizedDaos = synchronizedMap;
        extraMap = new LinkedHashMap();
    }

    // Unwraps delegating helpers until one of the requested type is found.
    public static Object findDelegate(Class clazz, SupportSQLiteOpenHelper delegate) {
        if (clazz.isInstance(delegate)) {
            return delegate;
        }
        if (delegate instanceof DelegatingOpenHelper) {
            return findDelegate(clazz, ((DelegatingOpenHelper) delegate).getDelegate());
        }
        return null;
    }

    public final void assertNotMainThread() {
        // Compares threads rather than loopers, so it throws only on the one thread bound to the
        // main looper.
        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            throw new IllegalStateException("Cannot access database on the main thread since it may potentially lock the UI for a long period of time.");
        }
    }

    public List getAutoMigrations(Map autoMigrationSpecs) {
        Intrinsics.checkNotNullParameter(autoMigrationSpecs, "autoMigrationSpecs");
        // Default: no auto-migrations, though the map argument must still be non-null.
        return CollectionsKt.emptyList();
    }

    public final SupportSQLiteOpenHelper getOpenHelper() {
        SupportSQLiteOpenHelper internalOpenHelper = this.internalOpenHelper;
        if (internalOpenHelper != null) {
            return internalOpenHelper;
        }
        Intrinsics.throwUninitializedPropertyAccessException("internalOpenHelper");
        // The preceding call always throws; `throw null` only ends the path so Java sees no
        // missing return.
        throw null;
    }

    public Set getRequiredAutoMigrationSpecs() {
        return SetsKt.emptySet();
    }

    public Map getTypeConverters() {
        return MapsKt.emptyMap();
    }

    public final void endTransaction() {
        getOpenHelper().getWritableDatabase().endTransaction();
        // Checked after ending, so for nested transactions (for example two begins and one end)
        // the database is still in a transaction and no refresh is queued yet.
        boolean inTransaction = getOpenHelper().getWritableDatabase().inTransaction();
        InvalidationTracker invalidationTracker = this.invalidationTracker;
        // `compareAndSet(false, true)` lets only the first caller queue a refresh; while a refresh
        // is pending, later ends return here.
        if (inTransaction || !invalidationTracker.pendingRefresh.compareAndSet(false, true)) {
            return;
        }
        // Reads the query executor through the tracker's database reference, which is expected to
        // be this object.
        Executor executor = invalidationTracker.database.queryExecutor;
        if (executor != null) {
            executor.execute(invalidationTracker.refreshRunnable);
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("internalQueryExecutor");
            throw null;
        }
    }

    public final Cursor query(SupportSQLiteQuery query) {
        assertNotMainThread();
        // Not being in a transaction while a suspending-transaction marker is present on this
        // thread means the thread is outside that transaction's scope, so the read is refused.
        if (!getOpenHelper().getWritableDatabase().inTransaction() && suspendingTransactionId.get() != null) {
            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
        }
        return getOpenHelper().getWritableDatabase().query(query);
    }

    public abstract InvalidationTracker createInvalidationTracker();

    public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration);
}
