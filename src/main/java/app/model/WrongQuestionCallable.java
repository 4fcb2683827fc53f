/*
 * Runs one Room operation on the wrong_questions table, chosen by kind and fed by argument.
 * owner.values supplies the database. For inserts, owner.pools supplies the shared
 * WrongQuestionStatements. Deletes and inserts each run in their own transaction, marked
 * successful only after the statement completes, so a thrown error ends it without committing.
 * Queries turn each cursor row into a WrongQuestion and return the list. The write paths assert
 * they are off the main thread, so call() must run on a background thread.
 */
package app.model;

import android.database.Cursor;

import com.bramelia.correcthelper.mode.AppDatabase;
import com.bramelia.correcthelper.mode.AppDatabase_Impl;

import kotlin.Lazy;
import kotlin.jvm.internal.Intrinsics;
import androidx.room.RoomSQLiteQuery;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.room.util.CursorUtil;

// kind 0 deletes the questions with the given ids, 1 inserts one question, 2 runs the given query.
public final class WrongQuestionCallable implements Callable
{
    /**
     * The type of argument depends on kind: a List of Integer ids, a WrongQuestion, or a RoomSQLiteQuery.
     */
    public final int kind;
    /**
     * values must hold the AppDatabase_Impl. pools must hold the WrongQuestionStatements when kind
     * is 1.
     */
    public final DialogHolder owner;
    public final Object argument;

    public WrongQuestionCallable(DialogHolder owner, Object argument, int kind)
    {
        this.kind = kind;
        this.owner = owner;
        this.argument = argument;
    }

    @Override
    public final Object call()
    {
        switch (this.kind)
        {
            case 0:
            {
                // One placeholder per id, comma separated: three ids give IN (?,?,?).
                StringBuilder sb = new StringBuilder("DELETE FROM wrong_questions WHERE id IN (");
                int size = ((List)this.argument).size();
                for (int i = 0; i < size; i++)
                {
                    sb.append("?");
                    if (i < size - 1)
                    {
                        sb.append(",");
                    }
                }
                sb.append(")");
                String query = sb.toString();
                AppDatabase database = (AppDatabase_Impl) this.owner.values;
                Intrinsics.checkNotNullParameter(query, "sql");
                database.assertNotMainThread();
                // Refuses to compile the statement outside a transaction while a suspending
                // transaction id is set on this database.
                if (!database.getOpenHelper().getWritableDatabase().inTransaction() && database.suspendingTransactionId.get() != null)
                {
                    throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
                }
                SupportSQLiteStatement statement = database.getOpenHelper().getWritableDatabase().compileStatement(query);
                List list = ((List)this.argument);
                int i = 1;
                // Placeholders are 1-based and bound in list order. A null element is bound as SQL
                // NULL, which matches no id in an IN list.
                for (Integer val : (List<Integer>) list)
                {
                    if (val == null)
                    {
                        statement.bindNull(i);
                    }
                    else
                    {
                        statement.bindLong((long) i, val);
                    }
                    i++;
                }
                database.assertNotMainThread();
                database.assertNotMainThread();
                SupportSQLiteDatabase supportDatabase = database.getOpenHelper().getWritableDatabase();
                // Triggers are synced before the transaction opens, so the invalidation tracker
                // records the rows changed here.
                database.invalidationTracker.syncTriggers(supportDatabase);
                // With write-ahead logging, a non-exclusive transaction lets readers keep going
                // during the write.
                if (supportDatabase.isWriteAheadLoggingEnabled())
                {
                    supportDatabase.beginTransactionNonExclusive();
                }
                else
                {
                    supportDatabase.beginTransaction();
                }
                try
                {
                    statement.execute();
                    database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                }
                finally
                {
                    // The transaction always ends here. If setTransactionSuccessful did not run,
                    // the delete is rolled back.
                    database.endTransaction();
                }
                // The delete returns no row count, only Unit.
                return Unit.INSTANCE;
            }
            case 1:
            {
                AppDatabase database = (AppDatabase_Impl) this.owner.values;
                database.assertNotMainThread();
                database.assertNotMainThread();
                SupportSQLiteDatabase supportDatabase = database.getOpenHelper().getWritableDatabase();
                database.invalidationTracker.syncTriggers(supportDatabase);
                if (supportDatabase.isWriteAheadLoggingEnabled())
                {
                    supportDatabase.beginTransactionNonExclusive();
                }
                else
                {
                    supportDatabase.beginTransaction();
                }
                try
                {
                    WrongQuestionStatements objectStatements = (WrongQuestionStatements) this.owner.pools;
                    WrongQuestion question = (WrongQuestion) this.argument;
                    AppDatabase_Impl db1 = objectStatements.database;
                    Lazy statementPool = objectStatements.statementPool;
                    AtomicBoolean inserting = objectStatements.inserting;
                    db1.assertNotMainThread();
                    SupportSQLiteStatement statement;
                    // Reuse the shared statement unless another insert holds it.
                    if (inserting.compareAndSet(false, true))
                    {
                        statement = (SupportSQLiteStatement) statementPool.getValue();
                    }
                    else
                    {
                        AppDatabase_Impl db = objectStatements.database;
                        db.assertNotMainThread();
                        if (!db.getOpenHelper().getWritableDatabase().inTransaction() && db.suspendingTransactionId.get() != null)
                        {
                            throw new IllegalStateException("Cannot access database on a different coroutine context inherited from a suspending transaction.");
                        }
                        // Same SQL as the cached statement. nullif(?, 0) turns id 0 into NULL so
                        // SQLite picks a new row id, and OR REPLACE overwrites an existing row
                        // with that id.
                        statement = db.getOpenHelper().getWritableDatabase()
                                .compileStatement("INSERT OR REPLACE INTO `wrong_questions` (`id`,`imagePath`,`questionText`,`answerText`,`subject`,`tags`,`createTime`,`lastReviewTime`,`reviewCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
                    }
                    long l;
                    try
                    {
                        WrongQuestionStatements.bindValues(statement, question);
                        // executeInsert returns the inserted row id, or -1 if the insert did not
                        // succeed.
                        l = statement.delegate.executeInsert();
                    }
                    catch (Throwable t)
                    {
                        Intrinsics.checkNotNullParameter(statement, "statement");
                        // The claim is released only if this call used the cached statement, so a
                        // failure on a newly compiled statement cannot release a claim held by
                        // another insert.
                        if (statement == (SupportSQLiteStatement) objectStatements.statementPool.getValue())
                        {
                            objectStatements.inserting.set(false);
                        }
                        throw t;
                    }
                    // Same release on success. Without it, every later insert would compile its
                    // own statement.
                    if (statement == (SupportSQLiteStatement) statementPool.getValue())
                    {
                        inserting.set(false);
                    }
                    Long long_ = Long.valueOf(l);
                    // Marked successful only after the row id is read, so an exception above
                    // leaves the insert uncommitted.
                    database.getOpenHelper().getWritableDatabase().setTransactionSuccessful();
                    return long_;
                }
                finally
                {
                    database.endTransaction();
                }
            }
            default:
            {
                Cursor query2 = ((AppDatabase_Impl) this.owner.values).query((RoomSQLiteQuery) this.argument);
                try
                {
                    // Column positions are looked up once by name, and the lookup throws if any
                    // column is missing from the result.
                    int columnIndex1 = CursorUtil.getColumnIndexOrThrow(query2, "id");
                    int columnIndex2 = CursorUtil.getColumnIndexOrThrow(query2, "imagePath");
                    int columnIndex3 = CursorUtil.getColumnIndexOrThrow(query2, "questionText");
                    int columnIndex4 = CursorUtil.getColumnIndexOrThrow(query2, "answerText");
                    int columnIndex5 = CursorUtil.getColumnIndexOrThrow(query2, "subject");
                    int columnIndex6 = CursorUtil.getColumnIndexOrThrow(query2, "tags");
                    int columnIndex7 = CursorUtil.getColumnIndexOrThrow(query2, "createTime");
                    int columnIndex8 = CursorUtil.getColumnIndexOrThrow(query2, "lastReviewTime");
                    int columnIndex9 = CursorUtil.getColumnIndexOrThrow(query2, "reviewCount");
                    // Sized to the row count so the list does not need to grow.
                    ArrayList list = new ArrayList(query2.getCount());
                    while (query2.moveToNext())
                    {
                        int i = query2.getInt(columnIndex1);
                        String s = null;
                        String s2 = query2.isNull(columnIndex2) ? null : query2.getString(columnIndex2);
                        String s3 = query2.isNull(columnIndex3) ? null : query2.getString(columnIndex3);
                        String s4 = query2.isNull(columnIndex4) ? null : query2.getString(columnIndex4);
                        String s5 = query2.isNull(columnIndex5) ? null : query2.getString(columnIndex5);
                        if (!query2.isNull(columnIndex6))
                        {
                            s = query2.getString(columnIndex6);
                        }
                        // A NULL text column reaches the constructor as null, and its non-null
                        // checks then throw.
                        list.add(new WrongQuestion(i, s2, s3, s4, s5, s, query2.getLong(columnIndex7), query2.getLong(columnIndex8), query2.getInt(columnIndex9)));
                    }
                    return list;
                }
                finally
                {
                    // Closed in finally, so the cursor is released even when mapping a row throws.
                    query2.close();
                }
            }
        }
    }

    // For kind 2 the query is returned to the shared pool, which is trimmed once it grows past 15 entries.
    @Override
    public void finalize() throws Throwable
    {
        switch (this.kind)
        {
            case 2:
            {
                RoomSQLiteQuery workQuery = ((RoomSQLiteQuery) this.argument);
                TreeMap treeMap = RoomSQLiteQuery.queryPool;
                synchronized (treeMap)
                {
                    treeMap.put(0, workQuery);
                    int size = treeMap.size();
                    if (size > 15)
                    {
                        // Trims back to 10 entries, removing from the highest keys down: at 16
                        // entries, 6 are removed.
                        int toRemove = treeMap.size() - 10;
                        Iterator descendingIterator = treeMap.descendingKeySet().iterator();
                        Intrinsics.checkNotNullExpressionValue(descendingIterator, "queryPool.descendingKeySet().iterator()");
                        while (true)
                        {
                            int i = toRemove - 1;
                            if (toRemove <= 0)
                            {
                                break;
                            }
                            descendingIterator.next();
                            descendingIterator.remove();
                            toRemove = i;
                        }
                    }
                }
                return;
            }
            default:
            {
                // Other kinds hold no pooled query and use the default finalize.
                super.finalize();
            }
        }
    }
}
