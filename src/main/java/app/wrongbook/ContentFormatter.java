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

public final class ContentFormatter implements kotlin.jvm.functions.Function1 {
    public final int caseId;

    public ContentFormatter(int caseId) {
        this.caseId = caseId;
    }

    @Override
    public final Object invoke(Object p0) {
        switch (this.caseId) {
            case 0: {
                e7.d_2 match = (e7.d_2) p0;
                int length = ((String) ((e7.c_2) match.a()).get(1)).length();
                String headingText = (String) ((e7.c_2) match.a()).get(2);
                StringBuilder sb2 = new StringBuilder("<h");
                sb2.append(length);
                sb2.append(">");
                sb2.append(headingText);
                sb2.append("</h");
                return t3.a_2.i(sb2, length, ">");
            }
            case 1: {
                e7.d_2 match2 = (e7.d_2) p0;
                String group = match2.getValue();
                return "<ul>" + group + "</ul>";
            }
            case 2: {
                LlmCorrectionJsonContract.Question question = (LlmCorrectionJsonContract.Question) p0;
                List<LlmCorrectionJsonContract.Slot> slots = question.getSlots();
                // any 2 -> 2; else any 0 -> 0; else all 1 -> 1; else all 3 -> 3; otherwise 0
                int status = 0;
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
                    status = 1;
                }
                String answerText = m6.i.O(question.getSlots(), "\n", new ContentFormatter(3), 30);
                return new StringBuilder("【题目】").append(question.getQuestion()).append("\n【状态】").append(status).append("\n【批改】").append(answerText).toString();
            }
            case 3: {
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
                e7.d_2 match = (e7.d_2) p0;
                return new Block(e7.i.p0((String) ((e7.c_2) match.a()).get(1)).toString(), Integer.parseInt((String) ((e7.c_2) match.a()).get(2)), e7.i.p0((String) ((e7.c_2) match.a()).get(3)).toString());
            }
            case 5: {
                e7.d_2 match = (e7.d_2) p0;
                return new SlotReason((String) ((e7.c_2) match.a()).get(1), Integer.parseInt((String) ((e7.c_2) match.a()).get(2)), e7.i.p0((String) ((e7.c_2) match.a()).get(3)).toString());
            }
            case 6: {
                e7.d_2 match = (e7.d_2) p0;
                StringBuilder sb2 = new StringBuilder();
                sb2.append(((e7.c_2) match.a()).get(1));
                sb2.append("/");
                sb2.append(((e7.c_2) match.a()).get(2));
                return sb2.toString();
            }
            case 7: {
                e7.d_2 match = (e7.d_2) p0;
                return e7.i.p0((String) ((e7.c_2) match.a()).get(1)).toString();
            }
            case 8: {
                e7.d_2 match = (e7.d_2) p0;
                return e7.i.p0((String) ((e7.c_2) match.a()).get(1)).toString();
            }
            case 9: {
                e7.d_2 match = (e7.d_2) p0;
                StringBuilder sb3 = new StringBuilder("√(");
                sb3.append(((e7.c_2) match.a()).get(1));
                sb3.append(")");
                return sb3.toString();
            }
            case 10: {
                e7.d_2 match = (e7.d_2) p0;
                return (CharSequence) ((e7.c_2) match.a()).get(1);
            }
            case 11: {
                e7.d_2 match3 = (e7.d_2) p0;
                String superscript = (String) MathConverter.superscriptMap.get(((e7.c_2) match3.a()).get(1));
                return superscript == null ? "^" + ((e7.c_2) match3.a()).get(1) : superscript;
            }
            case 12: {
                e7.d_2 match4 = (e7.d_2) p0;
                StringBuilder sb4 = new StringBuilder("\\");
                sb4.append(((e7.c_2) match4.a()).get(1));
                sb4.append("\\limits");
                return sb4.toString();
            }
            case 13: {
                e7.d_2 match5 = (e7.d_2) p0;
                Integer number = e7.p_2.Y((String) ((e7.c_2) match5.a()).get(1));
                QuestionBlock block = null;
                if (number != null) {
                    int intValue = number;
                    String body = e7.i.p0((String) ((e7.c_2) match5.a()).get(2)).toString();
                    e7.d_2 find = QuestionPatterns.solutionStepPattern.a(body);
                    e7.d_2 find2 = QuestionPatterns.knowledgeAnswerPattern.a(body);
                    e7.d_2 find3 = QuestionPatterns.questionContentPattern.a(body);
                    int questionStart = 0;
                    if (find3 != null) {
                        b7.a_2 contentRange = find3.b();
                        if (contentRange != null) {
                            questionStart = contentRange.b + 1;
                        }
                    }
                    // the question ends where the solution starts, else where the answer starts, else at the end
                    b7.a_2 range;
                    int questionEnd;
                    if (find == null || (range = find.b()) == null) {
                        if (find2 != null) {
                            range = find2.b();
                            if (range != null) {
                                questionEnd = range.a_4;
                            } else {
                                questionEnd = body.length();
                            }
                        } else {
                            questionEnd = body.length();
                        }
                    } else {
                        questionEnd = range.a_4;
                    }
                    String questionText = e7.i.p0(body.substring(questionStart, questionEnd)).toString();
                    b7.a_2 solutionRange;
                    Integer solutionStart;
                    if (find != null && (solutionRange = find.b()) != null) {
                        solutionStart = solutionRange.b + 1;
                    } else {
                        solutionStart = null;
                    }
                    b7.a_2 answerRange;
                    int solutionEnd;
                    if (find2 != null && (answerRange = find2.b()) != null) {
                        solutionEnd = answerRange.a_4;
                    } else {
                        solutionEnd = body.length();
                    }
                    String solution;
                    if (solutionStart != null) {
                        solution = e7.i.p0(body.substring(solutionStart.intValue(), solutionEnd)).toString();
                    } else {
                        solution = find2 == null && questionStart == 0 ? e7.i.p0(body).toString() : "";
                    }
                    String answerText = "";
                    if (find2 != null) {
                        b7.a_2 answerMarker = find2.b();
                        if (answerMarker != null) {
                            answerText = e7.i.p0(body.substring(answerMarker.b + 1)).toString();
                        }
                    }
                    m6.q_2 emptyList = m6.q_2.a;
                    block = new QuestionBlock(intValue, questionText, solution, answerText, emptyList, "", emptyList, emptyList);
                }
                return block;
            }
            default: {
                WrongQuestion item = (WrongQuestion) p0;
                String subject = item.subject;
                int id = item.id;
                String itemId = a0.p_2.m(id, "wb-item-");
                String format = WrongBookHtml.timestampFormat.format(new Date(item.createTime));
                String answerText = item.answerText;
                e7.d_2 statusMatch = WrongBookHtml.statusPattern.a(answerText);
                Integer statusCode = null;
                if (statusMatch != null) {
                    String statusText = (String) ((e7.c_2) statusMatch.a()).get(1);
                    if (statusText != null) {
                        statusCode = e7.p_2.Y(statusText);
                    }
                }
                // the detail is the answer text without the status marker
                CharSequence trimmed;
                if (statusMatch != null) {
                    b7.a_2 range = statusMatch.b();
                    int start = range.a_4;
                    int end = range.b + 1;
                    if (end < start) {
                        throw new IndexOutOfBoundsException("End index (" + end + ") is less than start index ("
                                + start + ").");
                    }
                    CharSequence remaining;
                    if (end == start) {
                        remaining = answerText.subSequence(0, answerText.length());
                    } else {
                        StringBuilder builder = new StringBuilder(answerText.length() - (end - start));
                        builder.append(answerText, 0, start);
                        builder.append(answerText, end, answerText.length());
                        remaining = builder;
                    }
                    trimmed = e7.i.p0(remaining.toString());
                } else {
                    trimmed = e7.i.p0(answerText);
                }
                String detail = trimmed.toString();
                String subjectLabel = "智能批改".equals(subject) ? "拍照批改" : subject;
                String escapedPath = e7.p_2.V(e7.p_2.V(item.imagePath, "\\", "\\\\"), "'", "\\'");
                String badges = e7.j_2.Q("\n            <span class=\"wb-title-badges\">\n                <span class=\"error-badge\">❌ 错题</span>\n                <span class=\"subject-tag\">" + MathConverter.escapeHtml(subjectLabel) + "</span>\n            </span>\n        ");
                String checkbox = e7.j_2.Q("\n            <input type=\"checkbox\" class=\"wb-checkbox\" value=\"" + id + "\"\n                onclick=\"event.stopPropagation()\"\n                onchange=\"onSelectionChanged()\" />\n        ");
                String bodyId = t3.a_2.e(id, "wb-", "-body");
                String answerId = t3.a_2.e(id, "wb-", "-a");
                boolean detailBlank = e7.i.g0(detail);
                String headerActions = e7.j_2.Q("\n            <span class=\"header-actions\">\n                <button class=\"original-image-btn\" onclick=\"showOriginalImage('"
                        + escapedPath
                        + "')\" aria-label=\"查看原题图片\">🖼 原题</button>\n                "
                        + (!detailBlank
                        ? "<button class=\"card-toggle-btn\" onclick=\"toggleWrongBookCard('" + itemId + "', '" + bodyId
                        + "', this)\">收起 ▲</button>" : "") + "\n            </span>\n        ");
                String header = e7.j_2.Q(t3.a_2.m("\n            <div class=\"correction-item-header\">\n                <div class=\"wb-header-left\">\n                    ",
                        checkbox, "\n                    ", badges, "\n                </div>\n                ").append(headerActions)
                        .append("\n            </div>\n        ").toString());
                String renderedQuestion = CorrectionRenderer.renderQuestion(item.questionText);
                String answerSection = !detailBlank
                        ? e7.j_2.Q("\n                <div class=\"wb-answer-section\" id=\"" + answerId
                        + "\">\n                    " + CorrectionRenderer.renderCorrection(statusCode != null ? statusCode.intValue() : 2, detail)
                        + "\n                </div>\n            ") : "";
                StringBuilder card = t3.a_2.m("\n            <div class=\"correction-item item-wrong-book\" id=\"",
                        itemId, "\">\n                ", header, "\n                <div class=\"wb-card-body\" id=\"");
                a0.p_2.y(card, bodyId, "\">\n                    ", renderedQuestion, "\n                    ");
                card.append(answerSection);
                card.append("\n                </div>\n                <div class=\"time-info\">📅 ");
                card.append(format);
                card.append("</div>\n            </div>\n        ");
                return e7.j_2.Q(card.toString());
            }
        }
    }
}
