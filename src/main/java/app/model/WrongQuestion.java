/*
 * An immutable record of one stored wrong answer: image path, question and answer text, subject,
 * tags, createTime, lastReviewTime and reviewCount. equals and hashCode cover all nine fields, id
 * included. The four-argument constructor builds a new entry with id 0, empty tags, the current
 * time and zero counts. The insert statement turns id 0 into NULL, so the database assigns the
 * real id.
 */
package app.model;

import a0.SharedSteps;

import kotlin.jvm.internal.Intrinsics;

/**
 * 错题实体类
 */
public final class WrongQuestion
{
    public final int id;
    public final String imagePath;
    public final String questionText;
    public final String answerText;
    public final String subject;
    public final String tags;
    public final long createTime;
    public final long lastReviewTime;
    public final int reviewCount;

    public WrongQuestion(int id, String imagePath, String questionText, String answerText, String subject, String tags, long createTime, long lastReviewTime, int reviewCount)
    {
        // These Kotlin checks throw NullPointerException if any text argument is null.
        Intrinsics.checkNotNullParameter(imagePath, "imagePath");
        Intrinsics.checkNotNullParameter(questionText, "questionText");
        Intrinsics.checkNotNullParameter(answerText, "answerText");
        Intrinsics.checkNotNullParameter(subject, "subject");
        Intrinsics.checkNotNullParameter(tags, "tags");
        this.id = id;
        this.imagePath = imagePath;
        this.questionText = questionText;
        this.answerText = answerText;
        this.subject = subject;
        this.tags = tags;
        this.createTime = createTime;
        this.lastReviewTime = lastReviewTime;
        this.reviewCount = reviewCount;
    }

    @Override
    public final boolean equals(Object obj)
    {
        if (this == obj) return true;
        if (!(obj instanceof WrongQuestion)) return false;
        WrongQuestion wrongQuestion = (WrongQuestion) obj;
        if (id != wrongQuestion.id) return false;
        if (!Intrinsics.areEqual(imagePath, wrongQuestion.imagePath)) return false;
        if (!Intrinsics.areEqual(questionText, wrongQuestion.questionText)) return false;
        if (!Intrinsics.areEqual(answerText, wrongQuestion.answerText)) return false;
        if (!Intrinsics.areEqual(subject, wrongQuestion.subject)) return false;
        if (!Intrinsics.areEqual(tags, wrongQuestion.tags)) return false;
        return createTime == wrongQuestion.createTime && lastReviewTime == wrongQuestion.lastReviewTime && reviewCount == wrongQuestion.reviewCount;
    }

    @Override
    public final int hashCode()
    {
        // The id seeds the hash, e.g. id 7 gives 7 * 31 = 217. hashStep then folds in each string
        // field, and the longs and the count are added after it.
        int hash = Integer.hashCode(id) * 31;
        hash = SharedSteps.hashStep(imagePath, hash, 31);
        hash = SharedSteps.hashStep(questionText, hash, 31);
        hash = SharedSteps.hashStep(answerText, hash, 31);
        hash = SharedSteps.hashStep(subject, hash, 31);
        hash = SharedSteps.hashStep(tags, hash, 31);
        hash = Long.hashCode(createTime) + hash;
        hash = Long.hashCode(lastReviewTime) + (hash * 31);
        hash = Integer.hashCode(reviewCount) + (hash * 31);
        return hash;
    }

    @Override
    public final String toString()
    {
        StringBuilder sb = new StringBuilder("WrongQuestion(id=");
        sb.append(id);
        sb.append(", imagePath=");
        sb.append(imagePath);
        sb.append(", questionText=");
        SharedSteps.appendAll(sb, questionText, ", answerText=", answerText, ", subject=");
        SharedSteps.appendAll(sb, subject, ", tags=", tags, ", createTime=");
        sb.append(createTime);
        sb.append(", lastReviewTime=");
        sb.append(lastReviewTime);
        sb.append(", reviewCount=");
        return SharedSteps.appendWithSuffix(sb, reviewCount, ")");
    }

    public WrongQuestion(String imagePath, String questionText, String answerText, String subject)
    {
        // createTime is epoch milliseconds. lastReviewTime and reviewCount both start at 0.
        this(0, imagePath, questionText, answerText, subject, "", System.currentTimeMillis(), 0L, 0);
    }
}
