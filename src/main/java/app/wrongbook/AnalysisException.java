/*
 * A failure with a title kept apart from its message; AiAnalysisTask throws it for unusable
 * replies.
 */
package app.wrongbook;

public final class AnalysisException extends IllegalStateException {
    public final String title;

    public AnalysisException(String title, String message) {
        super(message);
        this.title = title;
    }
}
