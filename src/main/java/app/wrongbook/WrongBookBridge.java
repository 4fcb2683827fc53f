/*
 * Receives wrong-book calls from JavaScript: a JSON array of question IDs to delete, and changes
 * in the selection count. deleteQuestions parses the array with Gson and treats a null result or a
 * parse failure as an empty list. It returns early when the list is empty and otherwise logs the
 * IDs and hands them to launchDeleteWrongBookJob. onSelectionChanged forwards the count to the UI
 * thread as WebViewUpdater mode 1.
 */
package app.wrongbook;

import android.util.Log;
import android.webkit.JavascriptInterface;

import com.bramelia.correcthelper.MainActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import java.lang.reflect.Type;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class WrongBookBridge {
    public final MainActivity activity;

    public WrongBookBridge(MainActivity activity) {
        this.activity = activity;
    }

    @JavascriptInterface
    public final void deleteQuestions(String idsJson) {
        List ids;
        Intrinsics.checkNotNullParameter(idsJson, "idsJson");
        Type type = new IdListTypeToken().getType();
        try {
            Object parsed = new Gson().fromJson(idsJson, TypeToken.get(type));
            List parsedIds = (List) parsed;
            // Gson returns null for empty input or a JSON null; that case is treated like an empty
            // array.
            if (parsedIds == null) {
                parsedIds = CollectionsKt.emptyList();
            }
            ids = parsedIds;
        } catch (Exception e) {
            Log.e("WrongBook", "\u89e3\u6790\u6279\u91cf\u5220\u9664 ID \u5931\u8d25", e);
            ids = CollectionsKt.emptyList();
        }
        // An empty list, whether it was sent that way or came from a parse error, launches no job
        // and logs nothing further.
        if (ids.isEmpty()) {
            return;
        }
        Log.d("WrongBook", "========== \u6279\u91cf\u5220\u9664\u5f00\u59cb ==========");
        Log.d("WrongBook", "\u9898\u76eeIDs: " + ids);
        MainActivity activity = this.activity;
        DeleteWrongBookJobKt.launchDeleteWrongBookJob(activity, ids);
    }

    @JavascriptInterface
    public final void onSelectionChanged(int count) {
        MainActivity activity = this.activity;
        // Mode 1 routes the count to updateSelectionUi rather than to the web view height.
        activity.runOnUiThread(new WebViewUpdater(activity, count, 1));
    }
}
