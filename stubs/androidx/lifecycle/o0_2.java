// Stand-in for an R8-merged lambda class; kind 1 compiles WrongQuestionStatements' shared INSERT (Room's SharedSQLiteStatement).
package androidx.lifecycle;

import app.model.WrongQuestionStatements;

import com.bramelia.correcthelper.mode.AppDatabase_Impl;

import kotlin.jvm.functions.Function0;

public final class o0_2 implements Function0<Object> {
    public final int kind;
    public final Object owner;

    public o0_2(int kind, Object owner) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public Object invoke() {
        // Ignores kind, so every instance compiles this INSERT, whereas a merged lambda class
        // chooses its body by kind.
        AppDatabase_Impl database = ((WrongQuestionStatements) owner).database;
        database.assertNotMainThread();
        return database.getOpenHelper().getWritableDatabase()
                .compileStatement("INSERT OR REPLACE INTO `wrong_questions` (`id`,`imagePath`,`questionText`,`answerText`,`subject`,`tags`,`createTime`,`lastReviewTime`,`reviewCount`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)");
    }
}
