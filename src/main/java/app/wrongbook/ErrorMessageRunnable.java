/*
 * Shows the error dialog for a failed AI task, but only while the activity is alive and the
 * failure belongs to its latest request, so failures of superseded requests are dropped without a
 * trace. The dialog text comes from the exception type, its message prefix and the task type; the
 * title comes from the exception when it carries one, or else from the task type.
 */
package app.wrongbook;

import com.bramelia.correcthelper.MainActivity;
import kotlin.text.StringsKt;

public final class ErrorMessageRunnable implements Runnable {
    public final MainActivity activity;
    public final long requestId;
    public final Exception error;
    public final TaskType taskType;

    public ErrorMessageRunnable(MainActivity mainActivity, long requestId, Exception error, TaskType taskType) {
        this.activity = mainActivity;
        this.requestId = requestId;
        this.error = error;
        this.taskType = taskType;
    }

    @Override // java.lang.Runnable
    public final void run() {
        CharSequence matched;
        String message;
        String title;
        MainActivity mainActivity = this.activity;
        if (mainActivity.isFinishing() || mainActivity.isDestroyed()) {
            return;
        }
        long requestId = this.requestId;
        // For an older request nothing happens, not even hideLoading, since the loading state
        // belongs to the newer request.
        if (requestId == mainActivity.latestRequestId) {
            mainActivity.hideLoading();
            Throwable cause = this.error;
            AnalysisException analysisException = null;
            boolean isAnalysisError = cause instanceof AnalysisException;
            TaskType taskType = this.taskType;
            // Kept when no branch replaces it, for example for an AnalysisException with a null
            // message or a task type none of the branches names.
            String detail = "分析失败，请稍后重试";
            if (isAnalysisError) {
                message = cause.getMessage();
                if (message != null) {
                    detail = message;
                }
            } else if (taskType == TaskType.CORRECTION && (message = cause.getMessage()) != null && StringsKt.startsWith(message, "服务请求失败", false)) {
                detail = "服务暂不可用，请稍后再试";
            } else if (taskType == TaskType.CORRECTION) {
                String message2 = cause.getMessage();
                if (message2 != null) {
                    // Only messages starting with one of these two prefixes are shown as is; e.g.
                    // a message starting with 图片内容无法识别 is kept, while any other correction message
                    // gets the generic retry text.
                    matched = StringsKt.startsWith(message2, "图片内容无法识别", false) ? message2 : StringsKt.startsWith(message2, "批改结果格式异常", false) ? message2 : null;
                    if (matched == null) {
                        detail = "批改未能完成，本次结果未展示。请重试。";
                    } else {
                        detail = message2;
                    }
                } else {
                    detail = "批改未能完成，本次结果未展示。请重试。";
                }
            } else if (taskType == TaskType.EXPLANATION) {
                String message3 = cause.getMessage();
                detail = (message3 != null && StringsKt.startsWith(message3, "服务请求失败", false)) ? "服务暂不可用，请稍后再试" : "讲解未能完成，本次结果未展示。请重试。";
            } else if (taskType == TaskType.TRANSLATION) {
                String message4 = cause.getMessage();
                detail = (message4 != null && StringsKt.startsWith(message4, "服务请求失败", false)) ? "服务暂不可用，请稍后再试" : "翻译未能完成，本次结果未展示。请重试。";
            }
            if (isAnalysisError) {
                analysisException = (AnalysisException) cause;
            }
            if (analysisException == null || (title = analysisException.title) == null) {
                // Ordinals 0, 1 and 2 map to the three fallback titles; any other ordinal throws
                // NoWhenBranchMatchedException.
                int ordinal = taskType.ordinal();
                if (ordinal == 0) {
                    title = "批改未完成";
                } else if (ordinal == 1) {
                    title = "题目讲解未完成";
                } else {
                    if (ordinal != 2) {
                        throw new kotlin.NoWhenBranchMatchedException();
                    }
                    title = "图片翻译未完成";
                }
            }
            mainActivity.showAiErrorDialog(title, detail);
        }
    }
}
