package app.wrongbook;

/**
 * Subclassed so the generic List<Integer> type survives erasure for JSON parsing.
 */
public final class IdListTypeToken extends u5.a_2<java.util.List<? extends Integer>> {
}
