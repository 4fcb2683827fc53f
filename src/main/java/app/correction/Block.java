/*
 * Immutable result for one graded question: the question text, an integer status code and the
 * grading text, with equals, hashCode and toString all built from these three fields in that
 * order.
 */
package app.correction;

import kotlin.jvm.internal.Intrinsics;
import a0.SharedSteps;

/** 逐题批改结果：题目、状态码与批改说明 */
public final class Block {
    public final String question;
    /**
     * Codes 0 to 3 get distinct displays in CorrectionRenderer.statusDisplay; any other value is
     * shown the same as 0.
     */
    public final int statusCode;
    public final String correction;

    public Block(String question, int statusCode, String correction) {
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(correction, "correction");
        this.question = question;
        this.statusCode = statusCode;
        this.correction = correction;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Block)) return false;
        Block that = (Block) other;
        if (!Intrinsics.areEqual(question, that.question)) return false;
        if (statusCode != that.statusCode) return false;
        if (!Intrinsics.areEqual(correction, that.correction)) return false;
        return true;
    }

    @Override public int hashCode() {
        // Fields are combined with multiplier 31, e.g. question "a" (hash 97), status 1 and
        // correction "" (hash 0) give (97*31+1)*31+0 = 93248.
        int result = question.hashCode();
        result = 31 * result + Integer.hashCode(statusCode);
        result = 31 * result + correction.hashCode();
        return result;
    }

    @Override public String toString() {
        return SharedSteps.finish(new StringBuilder("Block(question=").append(question)
            .append(", statusCode=").append(statusCode)
            .append(", correction="), correction, ")");
    }
}
