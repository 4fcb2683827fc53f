/*
 * Acts as one Function1 whose behaviour is picked by the caseId fixed at construction, so a single
 * class can serve as many different callbacks. Most cases take a regex MatchResult and return
 * either replacement text (HTML headings and lists, math notation) or a parsed record such as
 * Block, SlotReason or QuestionBlock. Case 2 condenses an LLM correction Question into a labelled
 * text summary and creates a case-3 instance to render each of its slots. The default case turns a
 * WrongQuestion into a complete HTML card for the wrong-book page. Every case casts its argument
 * unchecked, so passing the wrong type for a caseId fails with ClassCastException.
 */
package app.wrongbook;

import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import app.correction.Block;
import app.correction.CorrectionRenderer;
import app.correction.MathConverter;
import app.correction.QuestionBlock;
import app.correction.QuestionPatterns;
import app.correction.SlotReason;
import app.correction.WrongBookHtml;
import app.model.WrongQuestion;

import java.util.Date;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.IntRange;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;

/**
 * Function1 is used raw, so invoke takes and returns Object and each caller must know which
 * argument type its caseId expects.
 */
public final class ContentFormatter implements kotlin.jvm.functions.Function1 {
    /**
     * Values 0 to 13 have dedicated cases; any other value, negative ones included, falls through
     * to the wrong-question card.
     */
    public final int caseId;

    public ContentFormatter(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0: {
                MatchResult match = (MatchResult) p0;
                // The length of group 1 becomes the heading level, so a two-character marker with
                // group 2 "Title" opens "<h2>Title</h"; appendWithSuffix is given the same level
                // and ">" to finish the closing tag.
                int length = match.getGroupValues().get(1).length();
                String headingText = match.getGroupValues().get(2);
                StringBuilder sb2 = new StringBuilder("<h");
                sb2.append(length);
                sb2.append(">");
                sb2.append(headingText);
                sb2.append("</h");
                return a0.SharedSteps.appendWithSuffix(sb2, length, ">");
            }
            case 1: {
                MatchResult match2 = (MatchResult) p0;
                String group = match2.getValue();
                // Wraps the whole matched text, not a capture group, in a single <ul>, so all
                // items matched together share one list.
                return "<ul>" + group + "</ul>";
            }
            case 2: {
                LlmCorrectionJsonContract.Question question = (LlmCorrectionJsonContract.Question) p0;
                List<LlmCorrectionJsonContract.Slot> slots = question.getSlots();
                // any 2 -> 2; else any 0 -> 0; else all 1 -> 1; else all 3 -> 3; otherwise 0
                int status = 0;
                // The labelled block lets each rule exit as soon as it decides, and status starts
                // at 0 so any exit without an assignment yields 0; for results [1, 3] the third
                // loop reaches the 3, finds a 1 among the slots and exits with 0, while an empty
                // list skips all three loops and yields 1.
                evaluate: {
                    if (slots == null || !slots.isEmpty()) {
                        for (LlmCorrectionJsonContract.Slot slot : slots) {
                            if (slot.getCorrectResult() == 2) {
                                status = 2;
                                break evaluate;
                            }
                        }
                    }
                    if (slots == null || !slots.isEmpty()) {
                        for (LlmCorrectionJsonContract.Slot slot : slots) {
                            if (slot.getCorrectResult() == 0) {
                                break evaluate;
                            }
                        }
                    }
                    if (slots == null || !slots.isEmpty()) {
                        for (LlmCorrectionJsonContract.Slot slot : slots) {
                            if (slot.getCorrectResult() == 1) {
                                // Slots marked 1 are passed over; the first slot with another
                                // value decides between 3 (every slot is 3) and 0 (anything else).
                                continue;
                            }
                            if (!slots.isEmpty()) {
                                for (LlmCorrectionJsonContract.Slot other : slots) {
                                    if (other.getCorrectResult() != 3) {
                                        break evaluate;
                                    }
                                }
                            }
                            status = 3;
                            break evaluate;
                        }
                    }
                    // Reached only when every slot is 1 or the list is empty.
                    status = 1;
                }
                // Each slot is rendered by a fresh case-3 formatter and the results are joined
                // with newlines; the limit of -1 disables truncation, so the "..." marker is never
                // added.
                String answerText = CollectionsKt.joinToString(question.getSlots(), "\n", "", "", -1, "...", new ContentFormatter(3));
                // The summary is three labelled parts: the question text, the derived status
                // number, then the per-slot corrections.
                return new StringBuilder("【题目】").append(question.getQuestion()).append("\n【状态】").append(status).append("\n【批改】").append(answerText).toString();
            }
            case 3: {
                // Produces a header line holding the slot's sequence number and its raw
                // correctResult, with the reason text on the following line.
                LlmCorrectionJsonContract.Slot slot = (LlmCorrectionJsonContract.Slot) p0;
                int sequence = slot.getSequence();
                int correctResult = slot.getCorrectResult();
                String reason = slot.getReason();
                StringBuilder sb = new StringBuilder("【作答区 ");
                sb.append(sequence);
                sb.append("】【作答状态】");
                sb.append(correctResult);
                sb.append("\n");
                sb.append(reason);
                return sb.toString();
            }
            case 4: {
                MatchResult match = (MatchResult) p0;
                // Groups 1 and 3 are trimmed, and group 2 must be a plain integer, otherwise
                // Integer.parseInt throws NumberFormatException out of invoke.
                return new Block(StringsKt.trim(match.getGroupValues().get(1)).toString(), Integer.parseInt(match.getGroupValues().get(2)), StringsKt.trim(match.getGroupValues().get(3)).toString());
            }
            case 5: {
                MatchResult match = (MatchResult) p0;
                // Unlike case 4, group 1 is passed through untrimmed; only group 3 is trimmed, and
                // group 2 carries the same NumberFormatException risk.
                return new SlotReason(match.getGroupValues().get(1), Integer.parseInt(match.getGroupValues().get(2)), StringsKt.trim(match.getGroupValues().get(3)).toString());
            }
            case 6: {
                MatchResult match = (MatchResult) p0;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(match.getGroupValues().get(1));
                sb2.append("/");
                sb2.append(match.getGroupValues().get(2));
                // Joins the two captured parts with a slash, e.g. groups "1" and "2" give "1/2".
                return sb2.toString();
            }
            // Cases 7 and 8 behave identically, returning the trimmed first group.
            case 7: {
                MatchResult match = (MatchResult) p0;
                return StringsKt.trim(match.getGroupValues().get(1)).toString();
            }
            case 8: {
                MatchResult match = (MatchResult) p0;
                return StringsKt.trim(match.getGroupValues().get(1)).toString();
            }
            case 9: {
                MatchResult match = (MatchResult) p0;
                // Rewrites the captured radicand in root form, e.g. group 1 "x+1" becomes
                // "√(x+1)".
                StringBuilder sb3 = new StringBuilder("√(");
                sb3.append(match.getGroupValues().get(1));
                sb3.append(")");
                return sb3.toString();
            }
            case 10: {
                MatchResult match = (MatchResult) p0;
                // Returns group 1 untouched, dropping whatever else the match covered.
                return match.getGroupValues().get(1);
            }
            case 11: {
                MatchResult match3 = (MatchResult) p0;
                // Looks up a ready-made superscript for the captured text; when none is mapped the
                // caret form is kept, so an unmapped "n" becomes "^n".
                String superscript = (String) MathConverter.superscriptMap.get(match3.getGroupValues().get(1));
                return superscript == null ? "^" + match3.getGroupValues().get(1) : superscript;
            }
            case 12: {
                MatchResult match4 = (MatchResult) p0;
                // Re-emits the captured command name with a leading backslash and a trailing
                // \limits, e.g. "sum" becomes "\sum\limits".
                StringBuilder sb4 = new StringBuilder("\\");
                sb4.append(match4.getGroupValues().get(1));
                sb4.append("\\limits");
                return sb4.toString();
            }
            case 13: {
                MatchResult match5 = (MatchResult) p0;
                // A non-numeric question number makes toIntOrNull return null, and this case then
                // returns null instead of a QuestionBlock.
                Integer number = StringsKt.toIntOrNull(match5.getGroupValues().get(1));
                QuestionBlock block = null;
                if (number != null) {
                    int intValue = number;
                    String body = StringsKt.trim(match5.getGroupValues().get(2)).toString();
                    // The three markers split the trimmed body into question, solution and answer;
                    // each search starts at index 0, so only the first occurrence of each marker
                    // counts.
                    MatchResult find = QuestionPatterns.solutionStepPattern.find(body, 0);
                    MatchResult find2 = QuestionPatterns.knowledgeAnswerPattern.find(body, 0);
                    MatchResult find3 = QuestionPatterns.questionContentPattern.find(body, 0);
                    // The question begins just after the content marker, or at index 0 when there
                    // is none.
                    int questionStart = 0;
                    if (find3 != null) {
                        IntRange contentRange = find3.getRange();
                        if (contentRange != null) {
                            questionStart = contentRange.getLast() + 1;
                        }
                    }
                    // the question ends where the solution starts, else where the answer starts, else at the end
                    IntRange range;
                    int questionEnd;
                    if (find == null || (range = find.getRange()) == null) {
                        if (find2 != null) {
                            range = find2.getRange();
                            if (range != null) {
                                questionEnd = range.getFirst();
                            } else {
                                questionEnd = body.length();
                            }
                        } else {
                            questionEnd = body.length();
                        }
                    } else {
                        questionEnd = range.getFirst();
                    }
                    String questionText = StringsKt.trim(body.substring(questionStart, questionEnd)).toString();
                    IntRange solutionRange;
                    Integer solutionStart;
                    // The solution runs from just after the solution marker to the start of the
                    // answer marker, or to the end of the body.
                    if (find != null && (solutionRange = find.getRange()) != null) {
                        solutionStart = solutionRange.getLast() + 1;
                    } else {
                        solutionStart = null;
                    }
                    IntRange answerRange;
                    int solutionEnd;
                    if (find2 != null && (answerRange = find2.getRange()) != null) {
                        solutionEnd = answerRange.getFirst();
                    } else {
                        solutionEnd = body.length();
                    }
                    String solution;
                    if (solutionStart != null) {
                        solution = StringsKt.trim(body.substring(solutionStart.intValue(), solutionEnd)).toString();
                    } else {
                        // Without a solution marker the solution is empty, unless the body has
                        // neither an answer nor a content marker; then question and solution both
                        // equal the whole trimmed body, e.g. a body "x = 2" with no markers gives
                        // question "x = 2", solution "x = 2" and answer "".
                        solution = find2 == null && questionStart == 0 ? StringsKt.trim(body).toString() : "";
                    }
                    String answerText = "";
                    if (find2 != null) {
                        IntRange answerMarker = find2.getRange();
                        if (answerMarker != null) {
                            // The answer is everything after the answer marker, trimmed, and stays
                            // empty when that marker is missing.
                            answerText = StringsKt.trim(body.substring(answerMarker.getLast() + 1)).toString();
                        }
                    }
                    // QuestionBlock fields not derived here start empty, with the same empty list
                    // instance passed for all three list fields.
                    List emptyList = CollectionsKt.emptyList();
                    block = new QuestionBlock(intValue, questionText, solution, answerText, emptyList, "", emptyList, emptyList);
                }
                return block;
            }
            default: {
                WrongQuestion item = (WrongQuestion) p0;
                String subject = item.subject;
                int id = item.id;
                String itemId = a0.SharedSteps.withIndex(id, "wb-item-");
                // createTime is taken as epoch milliseconds by new Date and formatted with the
                // shared timestampFormat.
                String format = WrongBookHtml.timestampFormat.format(new Date(item.createTime));
                String answerText = item.answerText;
                // Only the first status marker counts; its group 1 becomes the status code when it
                // parses as an int, and a missing or non-numeric marker leaves statusCode null.
                MatchResult statusMatch = WrongBookHtml.statusPattern.find(answerText, 0);
                Integer statusCode = null;
                if (statusMatch != null) {
                    String statusText = statusMatch.getGroupValues().get(1);
                    if (statusText != null) {
                        statusCode = StringsKt.toIntOrNull(statusText);
                    }
                }
                // the detail is the answer text without the status marker
                CharSequence trimmed;
                if (statusMatch != null) {
                    IntRange range = statusMatch.getRange();
                    int start = range.getFirst();
                    int end = range.getLast() + 1;
                    if (end < start) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index ("
                                + start + ").");
                    }
                    CharSequence remaining;
                    // An empty match removes nothing, so the text is kept whole; otherwise the
                    // matched characters are cut out, e.g. a match over indices 2..4 of "abXYZcd"
                    // leaves "abcd" before trimming.
                    if (end == start) {
                        remaining = answerText.subSequence(0, answerText.length());
                    } else {
                        StringBuilder builder = new StringBuilder(answerText.length() - (end - start));
                        builder.append(answerText, 0, start);
                        builder.append(answerText, end, answerText.length());
                        remaining = builder;
                    }
                    trimmed = StringsKt.trim(remaining.toString());
                } else {
                    trimmed = StringsKt.trim(answerText);
                }
                String detail = trimmed.toString();
                // One specific subject value is shown under a different label; every other subject
                // is shown as stored, HTML-escaped in the badge.
                String subjectLabel = "智能批改".equals(subject) ? "拍照批改" : subject;
                // Backslashes are doubled before quotes are escaped so the path fits inside the
                // single-quoted string of the onclick handler; in the reverse order the backslash
                // added before each quote would itself be doubled.
                String escapedPath = StringsKt.replace(StringsKt.replace(item.imagePath, "\\", "\\\\", false), "'", "\\'", false);
                String badges = StringsKt.trimIndent("\n            <span class=\"wb-title-badges\">\n                <span class=\"error-badge\">❌ 错题</span>\n                <span class=\"subject-tag\">" + MathConverter.escapeHtml(subjectLabel) + "</span>\n            </span>\n        ");
                // The checkbox value is the numeric id, and stopPropagation keeps a click on it
                // from also reaching click handlers on the enclosing header.
                String checkbox = StringsKt.trimIndent("\n            <input type=\"checkbox\" class=\"wb-checkbox\" value=\"" + id + "\"\n                onclick=\"event.stopPropagation()\"\n                onchange=\"onSelectionChanged()\" />\n        ");
                String bodyId = a0.SharedSteps.joinIndex(id, "wb-", "-body");
                String answerId = a0.SharedSteps.joinIndex(id, "wb-", "-a");
                // A blank detail drops both the collapse button and the answer section, so the
                // card then shows only the question and time.
                boolean detailBlank = StringsKt.isBlank(detail);
                String headerActions = StringsKt.trimIndent("\n            <span class=\"header-actions\">\n                <button class=\"original-image-btn\" onclick=\"showOriginalImage('"
                        + escapedPath
                        + "')\" aria-label=\"查看原题图片\">🖼 原题</button>\n                "
                        + (!detailBlank
                        ? "<button class=\"card-toggle-btn\" onclick=\"toggleWrongBookCard('" + itemId + "', '" + bodyId
                        + "', this)\">收起 ▲</button>" : "") + "\n            </span>\n        ");
                String header = StringsKt.trimIndent(a0.SharedSteps.startBuilder("\n            <div class=\"correction-item-header\">\n                <div class=\"wb-header-left\">\n                    ",
                        checkbox, "\n                    ", badges, "\n                </div>\n                ").append(headerActions)
                        .append("\n            </div>\n        ").toString());
                String renderedQuestion = CorrectionRenderer.renderQuestion(item.questionText);
                // When no status code was parsed, the correction is rendered with status 2.
                String answerSection = !detailBlank
                        ? StringsKt.trimIndent("\n                <div class=\"wb-answer-section\" id=\"" + answerId
                        + "\">\n                    " + CorrectionRenderer.renderCorrection(statusCode != null ? statusCode.intValue() : 2, detail)
                        + "\n                </div>\n            ") : "";
                // The card nests the header, the body and the time line; toggleWrongBookCard
                // receives itemId and bodyId so the button can collapse this card's body.
                StringBuilder card = a0.SharedSteps.startBuilder("\n            <div class=\"correction-item item-wrong-book\" id=\"",
                        itemId, "\">\n                ", header, "\n                <div class=\"wb-card-body\" id=\"");
                a0.SharedSteps.appendAll(card, bodyId, "\">\n                    ", renderedQuestion, "\n                    ");
                card.append(answerSection);
                card.append("\n                </div>\n                <div class=\"time-info\">📅 ");
                card.append(format);
                card.append("</div>\n            </div>\n        ");
                // trimIndent removes the common leading whitespace of the template lines and the
                // blank first and last lines, so the returned HTML starts at the opening div.
                return StringsKt.trimIndent(card.toString());
            }
        }
    }
}
