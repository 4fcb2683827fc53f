/*
 * Collects each list emitted by a flow for the main activity, and the mode given at construction
 * picks one of two outputs. Mode 0 shows the item count in a tag label. Any other mode stores the
 * count on the activity, updates the manage button and edit mode, and loads either a fixed
 * empty-state page or a page built from shared WrongBookHtml fragments into the wrong-book
 * WebView. It then schedules a follow-up task on that view.
 */
package app.wrongbook;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.correction.WrongBookHtml;
import com.bramelia.correcthelper.MainActivity;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class WrongBookListRenderer implements FlowCollector {
    public final MainActivity activity;

    // 0 updates the saved-count tag; any other value renders the wrong book list
    public final int mode;

    public WrongBookListRenderer(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SimpleDateFormat simpleDateFormat;
        // Both branches cast the emitted value to List, so a non-list emission throws
        // ClassCastException.
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                int size = ((List) obj).size();
                // The label field must be set before the first emission; if it is null, an
                // uninitialized-property exception is thrown.
                TextView textView = mainActivity.wrongBookTag;          if (textView == null) { Intrinsics.throwUninitializedPropertyAccessException("tvWrongBookTag");  throw null; }
                // For a three-item list the label reads "💾 已存3题".
                textView.setText("💾 已存" + size + "题");
                return Unit.INSTANCE;
            default:
                List list = (List) obj;
                Log.d("WrongBook", "加载错题数量: " + list.size());
                int size3 = list.size();
                mainActivity.totalItemCount = size3;
                View view = mainActivity.manageButton;
                if (view == null) { Intrinsics.throwUninitializedPropertyAccessException("btnWrongBookManage");  throw null; }
                // 8 is View.GONE and 0 is View.VISIBLE. With five items outside edit mode the
                // button shows; with zero items, or while editing, it is hidden.
                view.setVisibility((size3 <= 0 || mainActivity.isEditMode) ? 8 : 0);
                // When the last item disappears during editing, edit mode is exited rather than
                // left active over an empty list.
                if (size3 == 0 && mainActivity.isEditMode) {
                    mainActivity.exitWrongBookEditMode();
                }
                String html;
                // An empty list gets a self-contained page with no scripts or modals, only a
                // centred icon and hint text.
                if (list.isEmpty()) {
                    simpleDateFormat = WrongBookHtml.timestampFormat;
                    html = "<html>\n<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>\n<body style=\"margin: 0; min-height: 100vh; box-sizing: border-box; display: flex; align-items: center; justify-content: center; padding: 0 20px 20vh; font-family: Arial, sans-serif;\">\n    <div style=\"max-width: 300px; text-align: center;\">\n        <div style=\"font-size: 48px; line-height: 1; margin-bottom: 20px;\">📚</div>\n        <div style=\"font-size: 18px; color: #667085;\">暂无错题记录</div>\n        <div style=\"font-size: 14px; line-height: 1.65; color: #98A2B3; margin-top: 12px;\">使用拍照批改后，需要复盘的题目会收录到这里</div>\n    </div>\n</body>\n</html>";
                } else {
                    simpleDateFormat = WrongBookHtml.timestampFormat;
                    // Each item becomes one card string from ContentFormatter(14), joined by
                    // newlines; the cards go inside the correction-list container.
                    String join = CollectionsKt.joinToString(list, "\n", "", "", -1, "...", new ContentFormatter(14));
                    // The order is the shared head, then the cards, the two modals and finally the
                    // three scripts. The scripts therefore come after every element they could
                    // look up in the body.
                    StringBuilder sb = new StringBuilder(WrongBookHtml.pageHead).append("\n            </head>\n            <body>\n                <div class=\"correction-list\">\n                    ");
                    sb.append(join);
                    sb.append("\n                </div>\n                ");
                    sb.append(WrongBookHtml.confirmModalHtml);
                    sb.append("\n                ");
                    sb.append(WrongBookHtml.imagePreviewModalHtml);
                    sb.append("\n                ").append(WrongBookHtml.resultPageScript).append("\n                ");
                    sb.append(WrongBookHtml.renderMathScript);
                    sb.append("\n                ");
                    sb.append(WrongBookHtml.wrongBookScript);
                    sb.append("\n            </body>\n            </html>\n        ");
                    // The assembled page is passed through StringsKt.trimIndent before loading.
                    html = StringsKt.trimIndent(sb.toString());
                }
                WebView webView = mainActivity.wrongBookWebView;          if (webView == null) { Intrinsics.throwUninitializedPropertyAccessException("webWrongBook");  throw null; }
                // With this base URL, relative asset references inside the generated page resolve
                // against the app's bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                Log.d("WrongBook", "HTML内容已加载");
                WebView webView2 = mainActivity.wrongBookWebView;          if (webView2 == null) { Intrinsics.throwUninitializedPropertyAccessException("webWrongBook");  throw null; }
                // The task is posted 500 ms after the load request, not after the page finishes
                // loading. The view is null-checked again before posting.
                webView2.postDelayed(new DelayedRunnable(mainActivity, 9), 500L);
                return Unit.INSTANCE;
        }
    }
}
