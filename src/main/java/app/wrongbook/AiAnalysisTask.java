/*
 * Runs one AI analysis request and turns the reply into either a result page or an error report.
 * run() sends the feature, prompt and image text through MainActivity.callAiModel, then checks the
 * reply according to the feature. A non-zero flag fails at once. A reply that cannot be parsed
 * into usable content fails with a title and message chosen from the parser's diagnosis and from
 * whether the output looks truncated. A success posts ResultPageLoader, and any exception,
 * including the AnalysisExceptions thrown here, is caught in one place and posts
 * ErrorMessageRunnable.
 */
package app.wrongbook;

import android.net.Uri;
import android.util.Log;

import com.bramelia.correcthelper.MainActivity;
import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import kotlin.text.StringsKt;
import llm.contract.json.ExplanationJsonParser;
import llm.contract.json.LlmCorrectionParser;
import llm.contract.json.TranslationJsonParser;

public final class AiAnalysisTask implements Runnable {
    /**
     * These values are captured at construction and copied into locals in run(). startTime and
     * imageUri play no part in the request; they only pass through to the runnables that report
     * the outcome.
     */
    public final MainActivity activity;
    public final TaskType feature;
    public final String promptText;
    public final String imageText;
    public final long startTime;
    public final Uri imageUri;

    public AiAnalysisTask(MainActivity activity, TaskType feature, String promptText, String imageText, long startTime, Uri imageUri) {
        this.activity = activity;
        this.feature = feature;
        this.promptText = promptText;
        this.imageText = imageText;
        this.startTime = startTime;
        this.imageUri = imageUri;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        TaskType feature = this.feature;
        String promptText = this.promptText;
        String imageText = this.imageText;
        long startTime = this.startTime;
        Uri imageUri = this.imageUri;

        try {
            String endpoint = "https://qianfan.baidubce.com/v2/chat/completions";
            if (StringsKt.isBlank(endpoint)) {
                throw new IllegalStateException("\u8bf7\u5728\u9879\u76ee\u6839\u76ee\u5f55 local.properties \u914d\u7f6e QIANFAN_CHAT_ENDPOINT");
            }

            // callAiModel is static and takes only the feature and the two texts. Whatever it
            // throws skips the feature checks and goes straight to the catch block.
            QianfanContentResult qianfanResult = MainActivity.callAiModel(
                    feature,
                    promptText,
                    imageText
            );
            // Correction passes on the extracted result text; explanation and translation pass on the raw content
            String resultContent;
            // In every branch, a flag that is non-null and not 0 aborts before any parsing, so
            // flag 1 fails even with well-formed content. A null flag is handled like 0.
            Integer finishCode = qianfanResult.flag;
            String rawContent = qianfanResult.content;
            switch (feature) {
                case CORRECTION:
                    if (finishCode != null && finishCode != 0) {
                        throw new AnalysisException("\u6279\u6539\u672a\u5b8c\u6210", "\u672c\u6b21\u6279\u6539\u672a\u80fd\u5b8c\u6210\uff0c\u8bf7\u91cd\u8bd5\u3002\u82e5\u56fe\u7247\u9898\u76ee\u6216\u4f5c\u7b54\u533a\u8f83\u591a\uff0c\u5efa\u8bae\u5206\u6bb5\u62cd\u6444\u540e\u518d\u8bd5\u3002");
                    }
                    
                    // Parsing happens only after the flag check passes. Here an errorCode of 0 in
                    // the parsed response is what marks the reply as usable.
                    LlmCorrectionJsonContract.Response correctionResponse = LlmCorrectionParser.parseResponse(rawContent);
                    if (correctionResponse.getErrorCode() != 0) {
                        String structure = LlmCorrectionParser.summarize(rawContent);
                        // The structure summary is logged before throwing, so the log records what
                        // shape came back while the user sees only the message.
                        Log.w("AI_Response", "Feature=" + feature + ", correctionStructure=" + structure);
                        // Code 1001 uses the response's own errorMessage unless it is blank, and
                        // then falls back to a fixed message. Every other code picks its message
                        // by isTruncated(), so a reply cut off at the token budget gets a
                        // different hint than a malformed one.
                        String msg = correctionResponse.getErrorCode() == 1001
                                ? (StringsKt.isBlank(correctionResponse.getErrorMessage()) ? "\u56fe\u7247\u5185\u5bb9\u65e0\u6cd5\u8bc6\u522b\uff0c\u8bf7\u91cd\u65b0\u62cd\u6444\u540e\u91cd\u8bd5\u3002" : correctionResponse.getErrorMessage())
                                : (qianfanResult.isTruncated() ? "\u672c\u6b21\u56fe\u7247\u9898\u76ee\u6216\u4f5c\u7b54\u533a\u8f83\u591a\uff0c\u6279\u6539\u5185\u5bb9\u672a\u80fd\u5b8c\u6574\u751f\u6210\u3002\u5efa\u8bae\u4e00\u6b21\u62cd\u6444\u4e0d\u8d85\u8fc7 8\uff5e10 \u9898\uff0c\u6216\u6309\u533a\u57df\u5206\u6bb5\u62cd\u6444\u540e\u518d\u8bd5\u3002" : "\u6279\u6539\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u672c\u6b21\u7ed3\u679c\u672a\u5c55\u793a\u3002\u8bf7\u91cd\u8bd5\u3002");
                        // Any code other than 1001 reuses the title of the non-zero-flag failure
                        // above.
                        String title = (correctionResponse.getErrorCode() == 1001) ? "\u56fe\u7247\u65e0\u6cd5\u8bc6\u522b" : "\u6279\u6539\u672a\u5b8c\u6210";
                        throw new AnalysisException(title, msg);
                    }
                    resultContent = LlmCorrectionParser.extractResultText(correctionResponse);
                    break;
                case EXPLANATION:
                    if (finishCode != null && finishCode != 0) {
                        throw new AnalysisException("\u9898\u76ee\u8bb2\u89e3\u672a\u5b8c\u6210", "\u672c\u6b21\u8bb2\u89e3\u672a\u80fd\u5b8c\u6210\uff0c\u8bf7\u91cd\u8bd5\u3002\u82e5\u56fe\u7247\u9898\u76ee\u8f83\u591a\uff0c\u5efa\u8bae\u5206\u6bb5\u62cd\u6444\u540e\u518d\u8bd5\u3002");
                    }
                    // A null payload or an empty list means the reply could not be used; truncation is checked
                    // before the empty-question-list case, so a cut-off reply never reports
                    // "unrecognised image".
                    if (ExplanationJsonParser.parsePayload(rawContent) == null || ExplanationJsonParser.parsePayload(rawContent).getQuestions().isEmpty()) {
                        // diagnose reparses rawContent only for the log line; its result does not
                        // affect the title or the message.
                        String explanationStructure = ExplanationJsonParser.diagnose(rawContent);
                        Log.w("AI_Response", "Feature=" + feature + ", explanationStructure=" + explanationStructure);
                        String explanationMsg = qianfanResult.isTruncated()
                                ? "\u672c\u6b21\u56fe\u7247\u9898\u76ee\u8f83\u591a\uff0c\u8bb2\u89e3\u5185\u5bb9\u672a\u80fd\u5b8c\u6574\u751f\u6210\u3002\u5efa\u8bae\u4e00\u6b21\u62cd\u6444\u4e0d\u8d85\u8fc7 8\uff5e10 \u9898\uff0c\u6216\u6309\u9898\u578b\u3001\u533a\u57df\u5206\u6bb5\u62cd\u6444\u540e\u518d\u8bd5\u3002"
                                : (ExplanationJsonParser.isEmptyQuestionList(rawContent)
                                ? "\u672a\u8bc6\u522b\u5230\u5b8c\u6574\u9898\u76ee\uff0c\u8bf7\u62cd\u6e05\u9898\u5e72\u3001\u9009\u9879\u548c\u516c\u5f0f\u540e\u91cd\u8bd5\u3002"
                                : "\u8bb2\u89e3\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u672c\u6b21\u7ed3\u679c\u672a\u5c55\u793a\u3002\u8bf7\u91cd\u8bd5\u3002");
                        // The title is picked from isEmptyQuestionList alone, so a truncated reply
                        // whose question list is empty gets that title together with the
                        // truncation message.
                        String title = (ExplanationJsonParser.isEmptyQuestionList(rawContent))
                                ? "\u56fe\u7247\u65e0\u6cd5\u8bc6\u522b"
                                : "\u9898\u76ee\u8bb2\u89e3\u672a\u5b8c\u6210";
                        throw new AnalysisException(title, explanationMsg);
                    }
                    // The raw JSON is passed on, not a parsed form; the checks above only confirm
                    // that it holds at least one question.
                    resultContent = rawContent;
                    break;
                case TRANSLATION:
                    if (finishCode != null && finishCode != 0) {
                        throw new AnalysisException("\u56fe\u7247\u7ffb\u8bd1\u672a\u5b8c\u6210", "\u672c\u6b21\u7ffb\u8bd1\u672a\u80fd\u5b8c\u6210\uff0c\u8bf7\u91cd\u8bd5\u3002\u82e5\u56fe\u7247\u6587\u5b57\u8f83\u591a\uff0c\u5efa\u8bae\u88c1\u526a\u6216\u5206\u6bb5\u7ffb\u8bd1\u540e\u518d\u8bd5\u3002");
                    }
                    // Same test as the explanation branch: a null payload or an empty segment list
                    // makes the reply unusable.
                    if (TranslationJsonParser.parsePayload(rawContent) == null || TranslationJsonParser.parsePayload(rawContent).getSegments().isEmpty()) {
                        String translationStructure = TranslationJsonParser.summarize(rawContent);
                        Log.w("AI_Response", "Feature=" + feature + ", translationStructure=" + translationStructure);
                        // Computed once and reused for both the message and the title. As in the
                        // explanation branch, truncation takes priority for the message but not
                        // for the title.
                        boolean emptySegments = TranslationJsonParser.hasEmptySegments(rawContent);
                        String translationMsg = qianfanResult.isTruncated()
                                ? "\u672c\u6b21\u56fe\u7247\u6587\u5b57\u8f83\u591a\uff0c\u7ffb\u8bd1\u5185\u5bb9\u672a\u80fd\u5b8c\u6574\u751f\u6210\u3002\u5efa\u8bae\u88c1\u526a\u56fe\u7247\u6216\u5206\u6bb5\u7ffb\u8bd1\u540e\u518d\u8bd5\u3002"
                                : (emptySegments
                                ? "\u672a\u8bc6\u522b\u5230\u53ef\u7ffb\u8bd1\u7684\u6587\u5b57\uff0c\u8bf7\u62cd\u6e05\u56fe\u7247\u5185\u5bb9\u540e\u91cd\u8bd5\u3002"
                                : "\u7ffb\u8bd1\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u672c\u6b21\u7ed3\u679c\u672a\u5c55\u793a\u3002\u8bf7\u91cd\u8bd5\u3002");
                        String title = emptySegments ? "\u56fe\u7247\u65e0\u6cd5\u8bc6\u522b" : "\u56fe\u7247\u7ffb\u8bd1\u672a\u5b8c\u6210";
                        throw new AnalysisException(title, translationMsg);
                    }
                    resultContent = rawContent;
                    break;
                default:
                    // Any other TaskType value throws here and, being an Exception, is reported
                    // through the same catch as a failed reply.
                    throw new kotlin.NoWhenBranchMatchedException();
            }

            // Reached only when a branch has set resultContent without throwing. The result page
            // also receives the start time, the image and the feature.
            activity.runOnUiThread(new ResultPageLoader(activity, startTime, imageUri, resultContent, feature));

        } catch (Exception e) {
            // One catch covers failures from callAiModel, the parsers and the checks above alike.
            // The exception itself goes to ErrorMessageRunnable, so an AnalysisException's title
            // travels with it.
            Log.e("AiAnalysis", "\u5206\u6790\u5931\u8d25\uff1afeature=" + feature, e);
            activity.runOnUiThread(new ErrorMessageRunnable(activity, startTime, e, feature));
        }
    }
}
