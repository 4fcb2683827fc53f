/*
 * Holds one model reply: its text, finish reason, a numeric flag and the completion token count,
 * with equality over those four fields. isTruncated() reports a cut-off reply when the finish
 * reason equals "length" ignoring case, or when the token count reaches 90% of the fixed output
 * budget.
 */
package app.wrongbook;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class QianfanContentResult {
    public final String content;
    public final String finishReason;
    public final Integer flag;
    public final Integer completionTokens;
    /**
     * This is not a constructor parameter, so every instance has the same value. equals ignores it
     * while hashCode and toString include it, which stays consistent because it never varies.
     */
    private final int maxOutputTokens = 4096;

    public QianfanContentResult(String content, String finishReason, Integer flag, Integer completionTokens) {
        Intrinsics.checkNotNullParameter(content, "content");
        this.content = content;
        this.finishReason = finishReason;
        this.flag = flag;
        this.completionTokens = completionTokens;
    }

    public final boolean isTruncated() {
        if (StringsKt.equals(finishReason, "length", true)) {
            return true;
        }
        Integer tokens = completionTokens;
        // Integer arithmetic avoids fractions: 4096 × 9 = 36864, so 3687 tokens (36870) counts as
        // truncated and 3686 tokens (36860) does not. A null count with a non-"length" reason
        // gives false.
        return tokens != null && tokens * 10 >= maxOutputTokens * 9;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof QianfanContentResult)) return false;
        QianfanContentResult that = (QianfanContentResult) other;
        if (!Intrinsics.areEqual(content, that.content)) return false;
        if (!Intrinsics.areEqual(finishReason, that.finishReason)) return false;
        if (!Intrinsics.areEqual(flag, that.flag)) return false;
        if (!Intrinsics.areEqual(completionTokens, that.completionTokens)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        // The constructor checks that content is non-null, so it is hashed directly; each nullable
        // field adds 0 when null.
        int h = content.hashCode() * 31;
        String reason = finishReason;
        int h_ = 0;
        int h2 = (h + (reason == null ? 0 : reason.hashCode())) * 31;
        Integer flagValue = flag;
        int h3 = (h2 + (flagValue == null ? 0 : flagValue.hashCode())) * 31;
        Integer tokens = completionTokens;
        if (tokens != null) {
            h_ = tokens.hashCode();
        }
        return Integer.hashCode(maxOutputTokens) + ((h3 + h_) * 31);
    }

    @Override
    public final String toString() {
        StringBuilder sb = a0.SharedSteps.startBuilder("QianfanContentResult(content=", content, ", finishReason=", finishReason, ", flag=");
        sb.append(flag);
        sb.append(", completionTokens=");
        sb.append(completionTokens);
        sb.append(", maxOutputTokens=");
        sb.append(maxOutputTokens);
        sb.append(")");
        return sb.toString();
    }
}
