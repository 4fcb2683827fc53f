/*
 * Routes JavaScript console output from a WebView to Logcat under the JS_Console tag, formatted as
 * [source:line] message, with the log level picked from ConsoleLevelMap.
 */
package app.wrongbook;

import android.util.Log;
import android.webkit.ConsoleMessage;
import android.webkit.WebChromeClient;

public final class JsConsoleClient extends WebChromeClient {
    @Override
    public final boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        if (consoleMessage != null) {
            String message = consoleMessage.message();
            int lineNumber = consoleMessage.lineNumber();
            String sourceId = consoleMessage.sourceId();
            ConsoleMessage.MessageLevel messageLevel = consoleMessage.messageLevel();
            // A missing level is logged at info, the same as any level without its own branch.
            if (messageLevel == null) {
                Log.i("JS_Console", "[" + sourceId + ":" + lineNumber + "] " + message);
            } else {
                // Example: an ERROR message maps to 2 and is logged with Log.e, while LOG maps to
                // 0 and takes the default info branch.
                switch (ConsoleLevelMap.branchByLevel[messageLevel.ordinal()]) {
                    case 1:
                        Log.d("JS_Console", "[" + sourceId + ":" + lineNumber + "] " + message);
                        break;
                    case 2:
                        Log.e("JS_Console", "[" + sourceId + ":" + lineNumber + "] " + message);
                        break;
                    case 3:
                        Log.w("JS_Console", "[" + sourceId + ":" + lineNumber + "] " + message);
                        break;
                    default:
                        Log.i("JS_Console", "[" + sourceId + ":" + lineNumber + "] " + message);
                        break;
                }
            }
        }
        // Returning true marks the message as handled, including when it is null.
        return true;
    }
}
