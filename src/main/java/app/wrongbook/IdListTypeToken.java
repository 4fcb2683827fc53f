package app.wrongbook;

/**
 * Subclassed so the generic List<String> type survives erasure for JSON parsing.
 */
public final class IdListTypeToken extends u5.a_2<java.util.List<? extends String>> {
}
