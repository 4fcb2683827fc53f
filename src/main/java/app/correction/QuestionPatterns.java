/*
 * Holds regexes over Chinese labels: the header pattern captures each numbered question and its
 * body, up to the next header or the end of the text, and three label patterns find section
 * markers.
 */
package app.correction;

import kotlin.text.Regex;
import kotlin.text.RegexOption;

public abstract class QuestionPatterns {
    public static final Regex questionHeaderPattern = new Regex("第\\s*(\\d+)\\s*题\\s*[:：]?\\s*(.*?)(?=第\\s*\\d+\\s*题\\s*[:：]?|$)", RegexOption.DOT_MATCHES_ALL);
    public static final Regex questionContentPattern = new Regex("题目内容\\s*[:：]", RegexOption.IGNORE_CASE);
    public static final Regex solutionStepPattern = new Regex("(?:思路讲解|解题步骤)\\s*[:：]", RegexOption.IGNORE_CASE);
    public static final Regex knowledgeAnswerPattern = new Regex("(?:知识点提示|最终答案)\\s*[:：]", RegexOption.IGNORE_CASE);
}
