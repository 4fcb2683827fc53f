/*
 * Renders one analysis reply into the result WebView. run first drops the reply if the screen is
 * going away or a newer request has started. It then picks the rendering by task type: each
 * question or segment becomes one card through card, whose body is built from field and list, and
 * explanation replies are parsed by explanationBlocks. The cards are wrapped in the shared page
 * head, RESULT_STYLE and three scripts, and loaded with the asset folder as base. DelayedRunnable
 * 5 runs after the load call.
 */
package app.wrongbook;

import android.net.Uri;

import app.correction.CorrectionRenderer;
import app.correction.HtmlTemplates;
import app.correction.MathConverter;
import app.correction.QuestionBlock;
import app.correction.StatusDisplay;
import app.correction.TranslationBlock;
import app.correction.WrongBookHtml;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.analysis.ExplanationJsonContract;
import com.bramelia.correcthelper.analysis.TranslationJsonContract;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import llm.contract.json.ExplanationJsonParser;
import llm.contract.json.TranslationJsonParser;

/**
 * Shows a finished analysis, for the latest request only: keeps its photo for the original-image
 * preview, loads the task's result page (one card per question or segment) into the result
 * WebView and shows it; a correction's wrong questions go to the wrong-question book.
 */
public final class ResultPageLoader implements Runnable {
    /** The header parts the shared card styles leave out, and the page's original-image button. */
    static final String RESULT_STYLE = "<style>.card-header-primary, .card-header-actions { display: flex; align-items: center; gap: 8px; min-width: 0; }"
            + " .question-index { font-weight: 700; color: #2c3e50; } .source-image-btn { background: none; border: none; color: #4f6fdc; font-size: 12px; font-weight: 600; padding: 5px 4px; }"
            + " .item-wrong { border-left: 4px solid #ff4d4f; } ol { margin: 0; padding-left: 20px; }</style>";
    /**
     * The button's click stops at the button, so it goes no further up to the card. The call runs
     * only where the page has the ResultPageAndroid bridge, which MainActivity registers on the
     * result WebView.
     */
    static final String SHOW_IMAGE_SCRIPT = "<script>function showOriginalImage(event) { if (event) event.stopPropagation();"
            + " if (typeof ResultPageAndroid !== 'undefined') ResultPageAndroid.showOriginalImagePreview(); }</script>";

    public final MainActivity activity;
    /**
     * Compared with activity.latestRequestId, which startAnalysis raises for each new request; a
     * reply whose id no longer matches is dropped.
     */
    public final long requestId;
    public final Uri imageUri;
    public final String resultContent;
    /**
     * Any value other than CORRECTION or EXPLANATION renders as a translation.
     */
    public final TaskType taskType;

    public ResultPageLoader(MainActivity activity, long requestId, Uri imageUri, String resultContent, TaskType taskType) {
        this.activity = activity;
        this.requestId = requestId;
        this.imageUri = imageUri;
        this.resultContent = resultContent;
        this.taskType = taskType;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        // A stale reply returns before hideLoading, so the newer request's loading view stays up;
        // on a finishing or destroyed screen nothing is touched.
        if (activity.isFinishing() || activity.isDestroyed() || requestId != activity.latestRequestId) {
            return;
        }
        activity.hideLoading();
        activity.photoUri = imageUri;
        StringBuilder cards = new StringBuilder();
        switch (taskType) {
            case CORRECTION:
                // Card titles count from one: question i 0 is titled 第1题, while its body id is
                // card-body-0.
                List<QuestionData> questions = MainActivity.parseQuestions(activity, resultContent);
                for (int i = 0; i < questions.size(); i++) {
                    QuestionData question = questions.get(i);
                    StatusDisplay display = CorrectionRenderer.statusDisplay(question.statusCode);
                    card(cards, display.itemClass, i, "第" + (i + 1) + "题", "<span class=\"result-badge " + display.badgeClass + "\">" + display.badgeText + "</span>",
                            CorrectionRenderer.renderQuestion(question.question) + CorrectionRenderer.renderCorrection(question.statusCode, question.answer));
                }
                // The photo's address is what the wrong-book page shows as the original image.
                SaveWrongBookJobKt.launchSaveWrongBookJob(activity, resultContent, imageUri.toString(), "", "智能批改");
                break;
            case EXPLANATION:
                List<QuestionBlock> blocks = explanationBlocks(resultContent);
                for (int i = 0; i < blocks.size(); i++) {
                    QuestionBlock block = blocks.get(i);
                    // Steps come as a numbered list when the reply has step items, else as the
                    // joined step text.
                    String steps = block.stepItems.isEmpty() ? MathConverter.formatMath(block.steps) : list(block.stepItems);
                    // The title uses the block's own number, which may repeat or skip; body ids
                    // use the position i, so they stay unique on the page.
                    card(cards, "", i, "第" + block.index + "题", "",
                            HtmlTemplates.correctionField("题目", MathConverter.formatMath(block.question), "question-body", "correction-question-field")
                                    + field("知识点", MathConverter.formatMath(String.join("、", block.knowledgePoints)))
                                    + field("解题方法", MathConverter.formatMath(block.method)) + field("解题步骤", steps)
                                    + field("最终答案", MathConverter.formatMath(block.answer)) + field("易错提醒", list(block.notes)));
                }
                break;
            default:
                List<TranslationJsonContract.Segment> segments = TranslationJsonParser.parsePayload(resultContent).getSegments();
                for (int i = 0; i < segments.size(); i++) {
                    TranslationJsonContract.Segment segment = segments.get(i);
                    // A missing original or translation shows as an empty field instead of the
                    // text null.
                    TranslationBlock block = new TranslationBlock(segment.getIndex(), Objects.toString(segment.getOriginal(), ""), Objects.toString(segment.getTranslation(), ""));
                    card(cards, "", i, "第" + block.index + "段", "",
                            field("原文", MathConverter.formatMath(block.original)) + field("译文", MathConverter.formatMath(block.translation)));
                }
        }
        // Styles go into the head before it closes; the page, image and math scripts follow the
        // cards at the end of the body.
        String html = WrongBookHtml.pageHead + RESULT_STYLE + "</head><body><div class=\"container\"><div class=\"correction-list\">" + cards + "</div></div>"
                + WrongBookHtml.resultPageScript + SHOW_IMAGE_SCRIPT + WrongBookHtml.renderMathScript + "</body></html>";
        // With the asset folder as the base URL, relative references in the page resolve to the
        // app's bundled assets.
        activity.resultWebView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
        new DelayedRunnable(activity, 5).run();
    }

    /** The reply's questions (AiAnalysisTask has checked that it is the JSON). */
    static List<QuestionBlock> explanationBlocks(String content) {
        ExplanationJsonContract.Payload payload = ExplanationJsonParser.parsePayload(content);
        List<QuestionBlock> blocks = new ArrayList<>();
        for (ExplanationJsonContract.Question question : payload.getQuestions()) {
            Integer index = question.getIndex();
            // A question without an index takes its 1-based position, so an unnumbered third block
            // becomes 3. The step list is kept twice: as items, and as one text joined by line
            // breaks.
            blocks.add(new QuestionBlock(index == null ? blocks.size() + 1 : index, question.getQuestion(), String.join("\n", question.getSteps()),
                    question.getAnswer(), question.getKnowledgePoints(), question.getMethod(), question.getSteps(), question.getNotes()));
        }
        return blocks;
    }

    /** One collapsible card: header with title, badge, original-image and collapse buttons, then the body. */
    static void card(StringBuilder html, String itemClass, int i, String title, String badgeHtml, String bodyHtml) {
        // Both the header and the body opener are given this id, so it ties each card's header to
        // its own body.
        String bodyId = "card-body-" + i;
        html.append("<div class=\"correction-item ").append(itemClass).append("\">").append(HtmlTemplates.cardHeader(bodyId, title, badgeHtml))
                .append(HtmlTemplates.cardBodyOpen(bodyId)).append(bodyHtml).append("</div></div>\n");
    }

    static String field(String label, String bodyHtml) {
        // A plain field with no extra body or field class, unlike the question field.
        return HtmlTemplates.correctionField(label, bodyHtml, "", "");
    }

    static String list(List<String> items) {
        StringBuilder html = new StringBuilder();
        for (String item : items) {
            html.append("<li>").append(MathConverter.formatMath(item)).append("</li>");
        }
        // An empty list gives an empty string rather than an empty ordered list; items a and b
        // give one list of two entries, each after formatMath.
        return items.isEmpty() ? "" : "<ol>" + html + "</ol>";
    }
}
