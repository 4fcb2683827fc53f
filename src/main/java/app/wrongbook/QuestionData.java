/*
 * A value record for one question: its text, answer, a wrong flag and an optional status code. The
 * constructor fails fast on a null question or answer through Kotlin's parameter checks, and
 * equals compares all four fields.
 */
package app.wrongbook;

import kotlin.jvm.internal.Intrinsics;

public final class QuestionData {
    public final String question;
    public final String answer;
    public final boolean isWrong;
    public final Integer statusCode;

    public QuestionData(String question, String answer, boolean isWrong, Integer statusCode) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(answer, "answer");
        this.question = question;
        this.answer = answer;
        this.isWrong = isWrong;
        this.statusCode = statusCode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QuestionData)) return false;
        QuestionData that = (QuestionData) other;
        if (!Intrinsics.areEqual(question, that.question)) return false;
        if (!Intrinsics.areEqual(answer, that.answer)) return false;
        // isWrong is compared by value, so two records that differ only in this flag are not
        // equal.
        if (isWrong != that.isWrong) return false;
        if (!Intrinsics.areEqual(statusCode, that.statusCode)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        int h = question.hashCode();
        int c = a0.SharedSteps.hashStep(answer, h * 31, 31);
        int h2 = Boolean.hashCode(isWrong) + c;
        Integer code = statusCode;
        // A null statusCode contributes 0, the same as code 0, so those two hash alike but still
        // differ under equals.
        return h2 * 31 + (code == null ? 0 : code.hashCode());
    }

    @Override
    public final String toString() {
        StringBuilder sb = a0.SharedSteps.startBuilder("QuestionData(question=", question, ", answer=", answer, ", isWrong=");
        sb.append(isWrong);
        sb.append(", statusCode=");
        sb.append(statusCode);
        sb.append(")");
        return sb.toString();
    }
}
