package app.correction;

import e7.g_2;
import e7.h;

public abstract class QuestionPatterns {
    /**
     * DOT_MATCHES_ALL lets a question body span lines; the lazy body stops at the next "第N题"
     * header or at the end of the text.
     */
    public static final g_2 questionHeaderPattern = new g_2("第\\s*(\\d+)\\s*题\\s*[:：]?\\s*(.*?)(?=第\\s*\\d+\\s*题\\s*[:：]?|$)", h.DOT_MATCHES_ALL);
    public static final g_2 questionContentPattern = new g_2("题目内容\\s*[:：]", h.IGNORE_CASE);
    public static final g_2 solutionStepPattern = new g_2("(?:思路讲解|解题步骤)\\s*[:：]", h.IGNORE_CASE);
    public static final g_2 knowledgeAnswerPattern = new g_2("(?:知识点提示|最终答案)\\s*[:：]", h.IGNORE_CASE);
}
