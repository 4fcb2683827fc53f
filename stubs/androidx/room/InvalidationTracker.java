// Stand-in for Room's InvalidationTracker: after each write transaction its refresh tells the observers.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteDatabase;

import com.bramelia.correcthelper.mode.AppDatabase;

import java.util.Map;
import java.util.concurrent.CopyOnWriteArraySet;
import java.util.concurrent.atomic.AtomicBoolean;

public final class InvalidationTracker {
    public final AppDatabase database;
    /** A refresh is pending. */
    public final AtomicBoolean pendingRefresh = new AtomicBoolean(false);
    private final CopyOnWriteArraySet<Runnable> observers = new CopyOnWriteArraySet<>();
    /** The refresh, run on the query executor after a write transaction ends. */
    public final Runnable refreshRunnable = () -> {
        if (pendingRefresh.compareAndSet(true, false)) {
            for (Runnable observer : observers) {
                observer.run();
            }
        }
    };

    /**
     * The table arguments are ignored; each observer hears every refresh, not just changes to its
     * own tables.
     */
    public InvalidationTracker(AppDatabase database, Map shadowTables, Map viewTables, String... tables) {
        this.database = database;
    }

    /**
     * The tracked tables are the database's only tables and every write to them ends through
     * AppDatabase.endTransaction, which queues the refresh, so no triggers are needed.
     */
    public void syncTriggers(SupportSQLiteDatabase db) {
    }

    public void addObserver(Runnable observer) {
        observers.add(observer);
    }

    public void removeObserver(Runnable observer) {
        observers.remove(observer);
    }
}
