// Stand-in for an R8-merged class; kind 17 is AppDatabase_Impl's open-helper delegate (Room's RoomOpenHelper.Delegate),
// and the (Object) role is ActivityResultContract.SynchronousResult (a result known without launching).
package a0;

import androidx.sqlite.db.SupportSQLiteDatabase;

public final class s_2 {
    public final int kind;
    public final Object owner;
    /** SynchronousResult: its value. */
    public Object a;

    public s_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    public s_2(Object value) {
        this(-1, null);
        this.a = value;
    }

    // Kind 17: the table that the INSERT and the reads of WrongQuestionCallable use.
    public void createAllTables(SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `wrong_questions` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `imagePath` TEXT NOT NULL, `questionText` TEXT NOT NULL, `answerText` TEXT NOT NULL, `subject` TEXT NOT NULL, `tags` TEXT NOT NULL, `createTime` INTEGER NOT NULL, `lastReviewTime` INTEGER NOT NULL, `reviewCount` INTEGER NOT NULL)");
    }
}
