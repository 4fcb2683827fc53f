package app.model;

import androidx.room.CoroutinesRoom;

import com.bramelia.correcthelper.mode.AppDatabase_Impl;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.Flow;

import query.SqlQuery;

/**
 * A holder of two values that several parts share under their own field names: the wrong-question
 * DAO (the database and its statements), the image decoders (parsers and pools), the privacy
 * dialog (dialog and activity) and the update notice (version and notes).
 */
public final class DialogHolder implements WrongQuestionDao {
    public Object values;
    public Object pools;
    public Object dialog;
    public Object activity;
    public Object first;
    public Object second;

    // The wrong-question DAO; each call runs its WrongQuestionCallable kind off the main thread.
    public DialogHolder(AppDatabase_Impl database) {
        this.values = database;
        this.pools = new WrongQuestionStatements(database, 0);
    }

    // Newest first.
    @Override
    public final Flow<List<WrongQuestion>> getAll() {
        SqlQuery query = SqlQuery.acquire("SELECT * FROM wrong_questions ORDER BY createTime DESC", 0);
        return CoroutinesRoom.createFlow((AppDatabase_Impl) this.values, new WrongQuestionCallable(this, query, 2));
    }

    @Override
    public final Object insert(WrongQuestion question, Continuation<? super Long> continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) this.values, new WrongQuestionCallable(this, question, 1), continuation);
    }

    @Override
    public final Object delete(List<Integer> ids, Continuation<? super Unit> continuation) {
        return CoroutinesRoom.execute((AppDatabase_Impl) this.values, new WrongQuestionCallable(this, ids, 0), continuation);
    }
}
