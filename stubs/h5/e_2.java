// Stand-in for an R8-merged Kotlin object class; kind 24 is AppDatabase's companion, which builds the database (Room.databaseBuilder).
package h5;

import android.content.Context;

import androidx.room.DatabaseConfiguration;

import app.executor.SerialTaskQueue;

import com.bramelia.correcthelper.mode.AppDatabase;
import com.bramelia.correcthelper.mode.AppDatabase_Impl;

import kotlinx.coroutines.Dispatchers;
import kotlinx.coroutines.ExecutorsKt;

public final class e_2 {
    public final int kind;

    public e_2(int kind) {
        this.kind = kind;
    }

    /** Kind 24: the process's one wrong_question_database, built on first use. */
    public AppDatabase getDatabase(Context context) {
        AppDatabase database = AppDatabase.instance;
        if (database != null) {
            return database;
        }
        synchronized (this) {
            if (AppDatabase.instance == null) {
                AppDatabase_Impl impl = new AppDatabase_Impl();
                impl.queryExecutor = ExecutorsKt.asExecutor(Dispatchers.getIO());
                impl.transactionExecutor = new SerialTaskQueue(impl.queryExecutor);
                impl.internalOpenHelper = impl.createOpenHelper(new DatabaseConfiguration(context.getApplicationContext()));
                AppDatabase.instance = impl;
            }
            return AppDatabase.instance;
        }
    }
}
