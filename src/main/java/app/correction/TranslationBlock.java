/*
 * Pairs a question number with its original text and its translation, giving value equality and
 * hashing over all three fields.
 */
package app.correction;

import kotlin.jvm.internal.Intrinsics;

/**
 * 分块翻译结果（题号 + 原文 + 译文）/ Chunk translation result: question index, original, and translation.
 */
public final class TranslationBlock {
    public final int index;
    public final String original;
    public final String translation;

    public TranslationBlock(int index, String original, String translation) {
        // A null original or translation throws before any field is assigned. The index is a
        // primitive int and is not checked.
        Intrinsics.checkNotNullParameter(original, "original");
        Intrinsics.checkNotNullParameter(translation, "translation");
        this.index = index;
        this.original = original;
        this.translation = translation;
    }

    /**
     * Shares the "Block(" prefix with QuestionBlock's toString.
     */
    public final String toString() {
        return "Block(index=" + this.index + ", original=" + this.original + ", translation=" + this.translation + ")";
    }

    public final int hashCode() {
        // For example, index 2 gives (2*31 + hash(original))*31 + hash(translation), which wraps
        // on int overflow.
        return ((Integer.hashCode(this.index) * 31 + this.original.hashCode()) * 31 + this.translation.hashCode());
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof TranslationBlock other)) {
            return false;
        }
        if (this.index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.original, other.original) || !Intrinsics.areEqual(this.translation, other.translation)) {
            return false;
        }
        return true;
    }
}
