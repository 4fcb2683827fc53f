/*
 * Holds one parsed question as eight final fields: its number, the raw question, walkthrough and
 * answer texts, and lists of knowledge points, split steps and notes plus a method string.
 * Equality and hashing cover every field, so two separately parsed blocks with the same content
 * compare equal.
 */
package app.correction;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * 单题解析结构 / Parsed single-question structure.
 */
public final class QuestionBlock {

    /** 题号 / Question number. @de Frage-Nummer. */
    public final int index;

    /** 题目原文 / Original question text. @de Original Fragetext. */
    public final String question;

    /** 思路讲解原文 / Raw solution walkthrough text. @de Rohtext der Lösungswalkthroughs. */
    public final String steps;

    /** 最终答案原文 / Raw final answer text. @de Rohtext der finalen Antwort. */
    public final String answer;

    /** 知识点列表 / Knowledge-point list. @de Wissenspunkte‑Liste. */
    public final List<String> knowledgePoints;

    /** 解题方法 / Solution method. @de Lösungsmethode. */
    public final String method;

    /** 拆分后的解题步骤 / Split solution steps. @de Aufgeteilte Lösungsschritte. */
    public final List<String> stepItems;

    /** 备注 / Notes. @de Notizen. */
    public final List<String> notes;

    public QuestionBlock(int index, String question, String steps, String answer,
                         List<String> knowledgePoints, String method,
                         List<String> stepItems, List<String> notes) {
        // Each reference argument is checked before any field is assigned, so a null throws at
        // once; index is a primitive int and needs no check.
        Intrinsics.checkNotNullParameter(question, "question");
        Intrinsics.checkNotNullParameter(steps, "steps");
        Intrinsics.checkNotNullParameter(answer, "answer");
        Intrinsics.checkNotNullParameter(knowledgePoints, "knowledgePoints");
        Intrinsics.checkNotNullParameter(method, "method");
        Intrinsics.checkNotNullParameter(stepItems, "stepItems");
        Intrinsics.checkNotNullParameter(notes, "notes");
        this.index = index;
        this.question = question;
        this.steps = steps;
        this.answer = answer;
        this.knowledgePoints = knowledgePoints;
        this.method = method;
        this.stepItems = stepItems;
        this.notes = notes;
    }

    /**
     * The text starts with "Block(", the same prefix TranslationBlock uses, so a log line alone
     * does not tell the two types apart.
     */
    public final String toString() {
        return "Block(index=" + this.index + ", question=" + this.question + ", steps=" + this.steps + ", " + ("answer=" + this.answer + ", knowledgePoints=" + this.knowledgePoints + ", method=" + this.method + ", stepItems=" + this.stepItems + ", notes=" + this.notes) + ")";
    }

    /**
     * Fields are folded in declaration order, each step being prior*31 plus the next field's hash;
     * with index 1 the seed is 1, then 31 + hash(question), and so on. Int overflow simply wraps
     * around.
     */
    public final int hashCode() {
        return ((((((Integer.hashCode(this.index) * 31 + this.question.hashCode()) * 31 + this.steps.hashCode()) * 31 + this.answer.hashCode()) * 31 + this.knowledgePoints.hashCode()) * 31 + this.method.hashCode()) * 31 + this.stepItems.hashCode()) * 31 + this.notes.hashCode();
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof QuestionBlock other)) {
            return false;
        }
        // The cheap int index is compared first, then every other field with areEqual. Lists
        // compare by the List contract, meaning the same elements in the same order.
        if (this.index != other.index) {
            return false;
        }
        if (!Intrinsics.areEqual(this.question, other.question) || !Intrinsics.areEqual(this.steps, other.steps) || !Intrinsics.areEqual(this.answer, other.answer) || !Intrinsics.areEqual(this.knowledgePoints, other.knowledgePoints) || !Intrinsics.areEqual(this.method, other.method) || !Intrinsics.areEqual(this.stepItems, other.stepItems) || !Intrinsics.areEqual(this.notes, other.notes)) {
            return false;
        }
        return true;
    }
}
