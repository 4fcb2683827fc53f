/*
 * Logs the string result of a JavaScript evaluation at debug level under the WrongBook tag.
 */
package app.wrongbook;

import android.util.Log;
import android.webkit.ValueCallback;

public final class JsResultCallback implements ValueCallback {
    @Override
    public final void onReceiveValue(Object obj) {
        String str = (String) obj;
        Log.d("WrongBook", "JavaScript测试结果: " + str);
    }
}
