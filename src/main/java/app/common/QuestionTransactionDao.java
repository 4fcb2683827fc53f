package app.common;

/**
 * The token of one update check: kind 20 holds the settings binder the check's outcome goes back
 * to.
 */
public final class QuestionTransactionDao {
    public final int kind;
    public final Object target;

    /**
     * UpdateCallback and UpdateChecker cast target to SettingsMenuBinder.
     */
    public QuestionTransactionDao(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }
}
