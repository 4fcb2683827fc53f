// Stand-in for Room's CoroutinesRoom: runs a DAO callable off the main thread (writes on the serial
// transaction executor, reads on the query executor), once or as a Flow.
package androidx.room

import com.bramelia.correcthelper.mode.AppDatabase
import java.util.concurrent.Callable
import kotlinx.coroutines.asCoroutineDispatcher
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.withContext

object CoroutinesRoom {
    @JvmStatic
    suspend fun <R> execute(db: AppDatabase, inTransaction: Boolean, callable: Callable<R>): R =
        withContext((if (inTransaction) db.transactionExecutor else db.queryExecutor).asCoroutineDispatcher()) {
            callable.call()
        }

    /** Runs the callable when collected and again each time the invalidation tracker reports a write. */
    @JvmStatic
    fun <R> createFlow(db: AppDatabase, callable: Callable<R>): Flow<R> = flow {
        // Reruns on every write, where Room reruns only for the named tables.
        val invalidated = Channel<Unit>(Channel.CONFLATED)
        val observer = Runnable { invalidated.trySend(Unit) }
        invalidated.trySend(Unit)
        db.invalidationTracker.addObserver(observer)
        try {
            for (signal in invalidated) {
                emit(execute(db, false, callable))
            }
        } finally {
            db.invalidationTracker.removeObserver(observer)
        }
    }
}
