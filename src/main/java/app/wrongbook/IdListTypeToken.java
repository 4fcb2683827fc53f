package app.wrongbook;

import com.google.gson.reflect.TypeToken;

/**
 * Subclassed so the generic List<Integer> type survives erasure for JSON parsing.
 */
public final class IdListTypeToken extends TypeToken<java.util.List<? extends Integer>> {
}
