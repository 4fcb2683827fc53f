/*
 * Immutable per-slot grading entry for a multi-part question: the slot number as text, an integer
 * status code and the reason text, with equals, hashCode and toString built from all three fields
 * in that order.
 */
package app.correction;

import kotlin.jvm.internal.Intrinsics;
import a0.SharedSteps;

/** 大题内各作答区的批改理由 */
public final class SlotReason {
    /**
     * Compared as text, so "01" and "1" are different values; CorrectionRenderer prints it as is
     * after "作答区 ".
     */
    public final String sequence;
    public final int statusCode;
    public final String reason;

    /**
     * A null sequence or reason fails the Kotlin null check with NullPointerException; statusCode
     * is not range-checked.
     */
    public SlotReason(String sequence, int statusCode, String reason) {
        Intrinsics.checkNotNullParameter(sequence, "sequence");
        Intrinsics.checkNotNullParameter(reason, "reason");
        this.sequence = sequence;
        this.statusCode = statusCode;
        this.reason = reason;
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SlotReason)) return false;
        SlotReason that = (SlotReason) other;
        if (!Intrinsics.areEqual(sequence, that.sequence)) return false;
        if (statusCode != that.statusCode) return false;
        if (!Intrinsics.areEqual(reason, that.reason)) return false;
        return true;
    }

    @Override public int hashCode() {
        int result = sequence.hashCode();
        result = 31 * result + Integer.hashCode(statusCode);
        result = 31 * result + reason.hashCode();
        return result;
    }

    @Override public String toString() {
        return SharedSteps.finish(new StringBuilder("SlotReason(sequence=").append(sequence)
            .append(", statusCode=").append(statusCode)
            .append(", reason="), reason, ")");
    }
}
