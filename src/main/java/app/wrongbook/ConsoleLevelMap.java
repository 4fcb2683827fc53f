/*
 * Builds, once at class load, a lookup table indexed by console message level ordinal.
 */
package app.wrongbook;

import android.webkit.ConsoleMessage;

// Maps console message levels to the branch indices used by JsConsoleClient.
public abstract class ConsoleLevelMap {
    public static final int[] branchByLevel;

    static {
        // Levels not assigned below, such as LOG and TIP, stay 0 and fall to the default branch.
        int[] levels = new int[ConsoleMessage.MessageLevel.values().length];
        try {
            // Each assignment is guarded by NoSuchFieldError, so a level missing from the
            // runtime's enum is skipped instead of failing class initialization.
            levels[ConsoleMessage.MessageLevel.DEBUG.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            levels[ConsoleMessage.MessageLevel.ERROR.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
        try {
            levels[ConsoleMessage.MessageLevel.WARNING.ordinal()] = 3;
        } catch (NoSuchFieldError e) {
        }
        branchByLevel = levels;
    }
}
