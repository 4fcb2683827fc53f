/*
 * Holds the insert state that all WrongQuestion inserts on one database share: a lazily built
 * insert statement and an AtomicBoolean that lets one insert at a time use it. bindValues fills
 * that statement, or a newly compiled one with the same SQL, from a WrongQuestion. It binds in
 * column order: id, imagePath, questionText, answerText, subject, tags, createTime,
 * lastReviewTime, reviewCount.
 */
package app.model;

import androidx.lifecycle.o0_2;

import com.bramelia.correcthelper.mode.AppDatabase_Impl;

import java.util.concurrent.atomic.AtomicBoolean;


import kotlin.Lazy;
import kotlin.LazyKt;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class WrongQuestionStatements
{
    public final int databaseId;
    public final AppDatabase_Impl database;
    public final AtomicBoolean inserting;
    public final Lazy statementPool;

    public WrongQuestionStatements(AppDatabase_Impl database, int databaseId)
    {
        this.databaseId = databaseId;
        this.database = database;
        this.inserting = new AtomicBoolean(false);
        o0_2 factory = new o0_2(1, this);
        // The statement is compiled on first use, not when this object is built.
        this.statementPool = LazyKt.lazy(factory);
    }

    /**
     * Placeholder indices 1 to 9 must follow the INSERT column list; reordering either one breaks
     * the mapping.
     */
    public static void bindValues(SupportSQLiteStatement statement, Object obj)
    {
        WrongQuestion question = (WrongQuestion) obj;
        statement.bindLong(1, question.id);
        String imagePath = question.imagePath;
        if (imagePath == null)
        {
            statement.bindNull(2);
        }
        else
        {
            statement.bindString(2, imagePath);
        }
        String questionText = question.questionText;
        if (questionText == null)
        {
            statement.bindNull(3);
        }
        else
        {
            statement.bindString(3, questionText);
        }
        String answerText = question.answerText;
        if (answerText == null)
        {
            statement.bindNull(4);
        }
        else
        {
            statement.bindString(4, answerText);
        }
        String subject = question.subject;
        if (subject == null)
        {
            statement.bindNull(5);
        }
        else
        {
            statement.bindString(5, subject);
        }
        String tags = question.tags;
        if (tags == null)
        {
            statement.bindNull(6);
        }
        else
        {
            statement.bindString(6, tags);
        }
        // The three numeric fields take indices 7, 8 and 9.
        long j = 7;
        statement.bindLong(j, question.createTime);
        statement.bindLong(j+1, question.lastReviewTime);
        statement.bindLong(j+2, question.reviewCount);
    }
}
