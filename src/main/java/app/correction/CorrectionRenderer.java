/*
 * Turns one graded question into HTML fragments. renderQuestion strips a leading question number
 * and drops blank or placeholder text; renderCorrection looks for per-slot sections and renders
 * each slot's number, badge and reason, or else formats the whole text as one body. Both send text
 * through MathConverter.formatMath, wrap it with HtmlTemplates.correctionField, and return "" when
 * there is nothing to show.
 */
package app.correction;

import java.util.List;
import java.util.regex.Pattern;

import app.wrongbook.ContentFormatter;

import kotlin.jvm.internal.Intrinsics;
import kotlin.sequences.Sequence;
import kotlin.sequences.SequencesKt;
import kotlin.text.Regex;
import kotlin.text.RegexOption;

import kotlin.text.StringsKt;

/**
 * 批改内容 HTML 渲染器
 *
 * 负责将题目题干、批改说明转换为 HTML：
 *   - 去除题号前缀、过滤服务未返回题干时的占位题干
 *   - 大题各作答区的状态标签 + 逐作答区批改理由
 */
public abstract class CorrectionRenderer {
    /** 【题目】…【状态】…【批改】… 的逐题分块 */
    public static final Regex BLOCK_PATTERN = new Regex("【题目】(.*?)\\s*【状态】\\s*([0-3])\\s*【批改】(.*?)(?=【题目】|$)", RegexOption.DOT_MATCHES_ALL);
    /** 题干开头的题号前缀 */
    public static final Regex INDEX_PREFIX_PATTERN = new Regex("^(?:第\\s*)?\\d+\\s*[.．、]\\s+(?=\\S)");
    /** 服务未返回题干时的占位题干 */
    public static final Regex PLACEHOLDER_QUESTION_PATTERN = new Regex("^第\\s*\\d+\\s*题（服务未返回题干）$");
    /**
     * Group 1 is the slot number, group 2 its status 0 to 3, group 3 the reason up to the next
     * slot marker or the end; e.g. "【作答区1】【作答状态】1 对【作答区2】【作答状态】2 错" gives two matches, (1, 1, 对)
     * and (2, 2, 错).
     */
    public static final Regex SLOT_ANSWER_PATTERN = new Regex("【作答区\\s*(\\d+)】\\s*【作答状态】\\s*([0-3])\\s*(.*?)(?=【作答区\\s*\\d+】|$)", RegexOption.DOT_MATCHES_ALL);

    public static StatusDisplay statusDisplay(int statusCode) {
        switch (statusCode) {
            case 0 :
                return new StatusDisplay("item-pending", "badge-pending", "○ 未批", "pending");
            case 1 :
                return new StatusDisplay("item-correct", "badge-correct", "✓ 正确", "correct");
            case 2 :
                return new StatusDisplay("item-wrong", "badge-wrong", "✗ 错误", "incorrect");
            case 3 :
                return new StatusDisplay("item-unanswered", "badge-unanswered", "○ 未作答", "unanswered");
            default :
                // Unknown codes, such as -1 or 4, fall back to the same display as 0.
                return new StatusDisplay("item-pending", "badge-pending", "○ 未批", "pending");
        }
    }

    public static String renderCorrection(int statusCode, String correction) {
        Intrinsics.checkNotNullParameter(correction, "correction");
        StatusDisplay display = statusDisplay(statusCode);
        if (!StringsKt.isBlank(correction)) {
            Sequence matches = SLOT_ANSWER_PATTERN.findAll(correction, 0);
            // This mapper turns each match into a SlotReason or null; mapNotNull drops the nulls,
            // and the loop below casts every kept element to SlotReason.
            ContentFormatter toSlotReason = new ContentFormatter(5);
            List slots = SequencesKt.toList(SequencesKt.mapNotNull(matches, toSlotReason));
            String body;
            if (slots.isEmpty()) {
                // With no usable slot section the grading text is rendered as a single block.
                body = MathConverter.formatMath(correction);
            } else {
                StringBuilder html = new StringBuilder("<div class=\"slot-reason-list\">");
                for (SlotReason slot : (List<SlotReason>) slots) {
                    int slotStatus = slot.statusCode;
                    String reason = slot.reason;
                    StatusDisplay slotDisplay = statusDisplay(slotStatus);
                    html.append("<div class=\"slot-reason-item\"><div class=\"slot-reason-header\">");
                    html.append("<span class=\"slot-reason-label\">作答区 " + slot.sequence + "</span>");
                    html.append("<span class=\"result-badge " + slotDisplay.badgeClass + "\">" + slotDisplay.badgeText + "</span>");
                    html.append("</div>");
                    // A slot with a blank reason still gets its header and badge, just no content
                    // div.
                    if (!StringsKt.isBlank(reason)) {
                        html.append("<div class=\"slot-reason-content\">");
                        html.append(MathConverter.formatMath(reason));
                        html.append("</div>");
                    }
                    html.append("</div>");
                }
                body = html.append("</div>").toString();
            }
            // The overall status picks the body class, e.g. status 2 yields "correction-body
            // incorrect".
            return HtmlTemplates.correctionField("批改说明", body, "correction-body ".concat(display.correctionClass), "correction-summary-field");
        }
        return "";
    }

    public static String renderQuestion(String question) {
        Intrinsics.checkNotNullParameter(question, "question");
        // The prefix needs whitespace after its mark, so "3. 求x" becomes "求x" while "3、求x" and
        // "3.5" stay unchanged.
        String stripped = INDEX_PREFIX_PATTERN.replace(question, "");
        if (!StringsKt.isBlank(stripped)) {
            Regex placeholderPattern = PLACEHOLDER_QUESTION_PATTERN;
            // The placeholder test runs on the stripped text and must match it whole, e.g. "第 2
            // 题（服务未返回题干）" renders nothing.
            if (!placeholderPattern.toPattern().matcher(stripped).matches()) {
                return HtmlTemplates.correctionField("题目", MathConverter.formatMath(stripped), "question-body", "correction-question-field");
            }
        }
        return "";
    }
}
