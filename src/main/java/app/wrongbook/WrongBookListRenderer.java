package app.wrongbook;

import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import app.correction.WrongBookHtml;
import com.bramelia.correcthelper.MainActivity;
import e7.j_2;
import l6.f_2;
import m6.i;
import y6.h;

import java.text.SimpleDateFormat;
import java.util.List;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

/**
 * Collector callback used for two jobs on the same activity: mode 0 refreshes the saved-count tag,
 * any other mode rebuilds the wrong book page. Both branches expect the emitted value to be a
 * List.
 */
public final class WrongBookListRenderer implements FlowCollector {
    public final MainActivity activity;

    // 0 updates the saved-count tag; any other value renders the wrong book list
    public final int mode;

    /**
     * The mode is fixed at construction, so one instance only ever takes one of the two branches.
     */
    public WrongBookListRenderer(MainActivity mainActivity, int i) {
        this.mode = i;
        this.activity = mainActivity;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        SimpleDateFormat simpleDateFormat;
        // Fields are copied to locals once so both branches read the same activity and mode for
        // the whole call.
        int mode = this.mode;
        MainActivity mainActivity = this.activity;
        switch (mode) {
            case 0:
                // An empty list shows "已存0题"; the tag is never hidden.
                int size = ((List) obj).size();
                // A null view throws here, before any text is set, so the tag is either fully
                // updated or untouched.
                TextView textView = mainActivity.wrongBookTag;          if (textView == null) { h.h("tvWrongBookTag");  throw null; }
                textView.setText("💾 已存" + size + "题");
                return f_2.c;
            default:
                List list = (List) obj;
                Log.d("WrongBook", "加载错题数量: " + list.size());
                int size3 = list.size();
                // The activity's item count is stored before any view check, so it is current even
                // if a view lookup below throws.
                mainActivity.totalItemCount = size3;
                View view = mainActivity.manageButton;
                if (view == null) { h.h("btnWrongBookManage");  throw null; }
                // The manage button is visible (0) only when there is at least one item and edit
                // mode is off; otherwise it is gone (8). With 3 items and edit mode on, it stays
                // hidden.
                view.setVisibility((size3 <= 0 || mainActivity.isEditMode) ? 8 : 0);
                // Edit mode is left automatically once the last item is removed, since there is
                // nothing left to select and the manage button is already hidden.
                if (size3 == 0 && mainActivity.isEditMode) {
                    mainActivity.exitWrongBookEditMode();
                }
                String html;
                // An empty list gets a centered placeholder page with no KaTeX, modal or scripts,
                // so none of the card scripts run for it.
                if (list.isEmpty()) {
                    // The format is read in both branches although neither uses it afterwards;
                    // reading it keeps WrongBookHtml loaded before the page is built.
                    simpleDateFormat = WrongBookHtml.timestampFormat;
                    html = "<html>\n<head><meta charset=\"UTF-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\"></head>\n<body style=\"margin: 0; min-height: 100vh; box-sizing: border-box; display: flex; align-items: center; justify-content: center; padding: 0 20px 20vh; font-family: Arial, sans-serif;\">\n    <div style=\"max-width: 300px; text-align: center;\">\n        <div style=\"font-size: 48px; line-height: 1; margin-bottom: 20px;\">📚</div>\n        <div style=\"font-size: 18px; color: #667085;\">暂无错题记录</div>\n        <div style=\"font-size: 14px; line-height: 1.65; color: #98A2B3; margin-top: 12px;\">使用拍照批改后，需要复盘的题目会收录到这里</div>\n    </div>\n</body>\n</html>";
                } else {
                    simpleDateFormat = WrongBookHtml.timestampFormat;
                    // Each item becomes one card string from ContentFormatter(14), joined by
                    // newlines; the cards go inside the correction-list container.
                    String join = i.O(list, "\n", new ContentFormatter(14), 30);
                    // The KaTeX css and script paths are relative, so they resolve against the
                    // asset base URL given to loadDataWithBaseURL below.
                    StringBuilder sb = new StringBuilder("\n            <!DOCTYPE html>\n            <html>\n            <head>\n                <meta charset=\"UTF-8\">\n                <meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0\">\n                <link rel=\"stylesheet\" href=\"katex/katex.min.css\">\n                <script defer src=\"katex/katex.min.js\"></script>\n                <style>\n                    /* 为 WebView 叠加式滚动条预留右侧安全区，避免压住卡片边框。 */\n                    body { font-family: -apple-system, BlinkMacSystemFont, 'Segoe UI', sans-serif; padding: 12px 24px 12px 12px; background: transparent; margin: 0; }\n                    .correction-list { display: flex; flex-direction: column; gap: 12px; }\n                    .correction-item {\n                        background: #fff;\n                        border: 1px solid #e8ecf1;\n                        border-radius: 12px;\n                        overflow: hidden;\n                        box-shadow: 0 2px 8px rgba(0,0,0,0.06);\n                    }\n                    .correction-item.item-wrong-book { border-left: 4px solid #ff4d4f; }\n                    .correction-item-header {\n                        display: flex;\n                        align-items: center;\n                        justify-content: space-between;\n                        padding: 8px 14px;\n                        background: linear-gradient(135deg, #fff5f5 0%, #fff 100%);\n                        border-bottom: 1px solid #f0f0f0;\n                    }\n                    .wb-header-left {\n                        display: flex;\n                        align-items: center;\n                        gap: 10px;\n                        flex: 1;\n                        min-width: 0;\n                    }\n                    .wb-checkbox {\n                        display: none;\n                        width: 18px;\n                        height: 18px;\n                        accent-color: #667eea;\n                        flex-shrink: 0;\n                        cursor: pointer;\n                    }\n                    body.edit-mode .wb-checkbox { display: inline-block; }\n                    body.edit-mode .correction-item.item-selected {\n                        border-color: #667eea;\n                        box-shadow: 0 2px 12px rgba(102, 126, 234, 0.18);\n                    }\n                    .wb-title-badges { display: flex; align-items: center; gap: 8px; min-width: 0; }\n                    .error-badge {\n                        background: linear-gradient(135deg, #ff6b6b 0%, #ff4d4f 100%);\n                        color: white;\n                        padding: 3px 8px;\n                        border-radius: 6px;\n                        font-size: 12px;\n                        font-weight: 600;\n                    }\n                    .subject-tag {\n                        color: #64748b;\n                        padding: 0;\n                        font-size: 11px;\n                        font-weight: 500;\n                        white-space: nowrap;\n                    }\n                    .header-actions { display: flex; align-items: center; gap: 6px; flex-shrink: 0; }\n                    .correction-field { padding: 10px 14px; }\n                    .correction-field + .correction-field { border-top: 1px dashed #e8ecf1; }\n                    /* 红色只保留给错题状态与错误结论；说明标题使用中性蓝灰。 */\n                    .field-label { font-size: 12px; font-weight: 600; color: #667eea; letter-spacing: 0.5px; margin-bottom: 6px; }\n                    .field-body { font-size: 15px; line-height: 1.7; color: #2c3e50; word-break: break-word; }\n                    .correction-question-field,\n                    .correction-summary-field { padding: 10px 14px; }\n                    /* 批改说明在错题本中额外包了一层 wb-answer-section，\n                       这里补回与首页相同的题目/说明虚线分隔。 */\n                    .correction-question-field + .wb-answer-section { border-top: 1px dashed #e8ecf1; }\n                    .correction-question-field .field-label,\n                    .correction-summary-field .field-label { margin-bottom: 0; }\n                    .question-body {\n                        font-family: 'Courier New', monospace;\n                        background: #fff;\n                        padding: 10px 12px;\n                        border-radius: 8px;\n                        border: 1px solid #eef1f5;\n                    }\n                    /* 标题栏的收起/展开控制整张题目内容，与首页结果卡片保持一致。 */\n                    .wb-card-body.collapsed { display: none; }\n                    .slot-reason-list { display: flex; flex-direction: column; gap: 10px; }\n                    .slot-reason-item { padding: 10px 12px; background: #f8fafc; border: 1px solid #e8ecf1; border-radius: 8px; }\n                    .slot-reason-header { display: flex; align-items: center; justify-content: space-between; gap: 8px; }\n                    .slot-reason-label { color: #64748b; font-size: 12px; font-weight: 600; }\n                    .slot-reason-content { margin-top: 7px; color: #334155; font-size: 14px; line-height: 1.65; }\n                    .result-badge { font-size: 12px; font-weight: 600; padding: 3px 8px; border-radius: 20px; }\n                    .badge-correct { background: #e8f8ef; color: #27ae60; }\n                    .badge-wrong { background: #fdecea; color: #e74c3c; }\n                    .badge-unanswered { background: #fff7e6; color: #d97706; }\n                    .badge-pending { background: #f1f5f9; color: #64748b; }\n                    .correct { color: #27ae60; font-weight: 600; }\n                    .incorrect { color: #e74c3c; font-weight: 600; }\n                    .unanswered { color: #d97706; font-weight: 600; }\n                    .pending { color: #64748b; font-weight: 600; }\n                    .time-info { font-size: 11px; color: #999; padding: 8px 14px 12px; text-align: right; border-top: 1px dashed #f0f0f0; }\n                    .field-label-row {\n    display: flex;\n    justify-content: space-between;\n    align-items: center;\n    margin-bottom: 6px;\n}\n.field-label-row .field-label {\n    margin-bottom: 0;\n}\n.expand-btn {\n    background: none;\n    border: none;\n    color: #667eea;\n    font-size: clamp(10px, 3.1vw, 12px);\n    font-weight: 600;\n    cursor: pointer;\n    padding: 2px 8px;\n    border-radius: 4px;\n    flex-shrink: 0;\n}\n.expand-btn:active {\n    background: #eef1f5;\n}\n.collapsible-panel {\n    overflow: hidden;\n    position: relative;\n    transition: max-height 0.3s ease, padding 0.3s ease, opacity 0.2s ease;\n}\n.collapsible-panel.collapsed {\n    max-height: 0 !important;\n    padding: 0 !important;\n    margin: 0 !important;\n    border: none !important;\n    opacity: 0;\n}\n.collapsible-panel.expanded {\n    max-height: none;\n    opacity: 1;\n}\n.card-toggle-btn {\n    background: none;\n    border: none;\n    color: #667eea;\n    font-size: clamp(10px, 3.1vw, 12px);\n    font-weight: 600;\n    cursor: pointer;\n    padding: 4px 8px;\n    border-radius: 4px;\n    white-space: nowrap;\n    flex-shrink: 0;\n}\n@media (max-width: 360px) {\n    .correction-item-header {\n        gap: 2px;\n        padding-left: 10px;\n        padding-right: 10px;\n    }\n    .card-header-actions {\n        gap: 2px;\n    }\n    .result-badge {\n        padding-left: 5px;\n        padding-right: 5px;\n    }\n    .source-image-btn,\n    .card-toggle-btn {\n        padding-left: 4px;\n        padding-right: 4px;\n    }\n}\n.card-body-wrap {\n    display: block;\n}\n.card-body-wrap.collapsed {\n    display: none;\n}\n.card-body-wrap.expanded {\n    display: block;\n}\n.card-body-wrap.collapsed .correction-field {\n    display: none;\n}\n                    .modal-overlay { display: none; position: fixed; top: 0; left: 0; width: 100%; height: 100%; background: rgba(0,0,0,0.5); z-index: 9999; justify-content: center; align-items: center; }\n                    .modal-overlay.active { display: flex; }\n                    /* 删除确认框保持紧凑，避免在错题本 WebView 中占据过多视觉面积。 */\n                    .modal-box { background: white; border-radius: 14px; padding: 18px; max-width: 280px; width: calc(100% - 64px); box-sizing: border-box; box-shadow: 0 8px 24px rgba(0,0,0,0.18); }\n                    .modal-icon { font-size: 32px; line-height: 1; text-align: center; margin-bottom: 8px; }\n                    .modal-title { font-size: 16px; font-weight: 700; color: #333; text-align: center; margin-bottom: 8px; }\n                    .modal-message { font-size: 13px; color: #666; text-align: center; line-height: 1.5; margin-bottom: 16px; }\n                    .modal-buttons { display: flex; gap: 8px; }\n                    .modal-btn { flex: 1; padding: 10px 8px; border: none; border-radius: 8px; font-size: 14px; font-weight: 600; cursor: pointer; }\n                    .modal-btn-cancel { background: #f5f5f5; color: #666; }\n                    .modal-btn-confirm { background: linear-gradient(135deg, #ff6b6b 0%, #ff4d4f 100%); color: white; }\n                    .original-image-btn { background: none; border: none; color: #4f6fdc; cursor: pointer; font-size: 12px; font-weight: 600; padding: 5px 4px; white-space: nowrap; }\n                    .header-actions .card-toggle-btn { padding: 5px 4px; }\n                    .image-preview { max-width: 100%; max-height: 70vh; display: block; margin: 0 auto; border-radius: 8px; }\n                </style>\n            </head>\n            <body>\n                <div class=\"correction-list\">\n                    ");
                    sb.append(join);
                    sb.append("\n                </div>\n                ");
                    // The confirm and image preview modals are appended after the list and before
                    // the scripts, so the scripts can find their elements when they run.
                    sb.append(WrongBookHtml.confirmModalHtml);
                    sb.append("\n                ");
                    sb.append(WrongBookHtml.imagePreviewModalHtml);
                    // The height reports go to ResultPageAndroid only if that bridge is exposed;
                    // otherwise they return early. They report twice, at 80 ms and 380 ms, so the
                    // second one falls after the 0.3 s panel transition.
                    sb.append("\n                <script>\n    function togglePanel(elementId, btn) {\n        var el = document.getElementById(elementId);\n        if (!el) return;\n        if (el.classList.contains('collapsed')) {\n            el.classList.remove('collapsed');\n            el.classList.add('expanded');\n            if (btn) {\n                btn.textContent = '收起 ▲';\n                btn.classList.remove('is-collapsed');\n            }\n        } else {\n            el.classList.remove('expanded');\n            el.classList.add('collapsed');\n            if (btn) {\n                btn.textContent = '展开 ▼';\n                btn.classList.add('is-collapsed');\n            }\n        }\n        notifyResultContentHeightChanged();\n    }\n    function toggleCard(bodyId, btn) {\n        var el = document.getElementById(bodyId);\n        if (!el) return;\n        if (el.classList.contains('collapsed')) {\n            el.classList.remove('collapsed');\n            el.classList.add('expanded');\n            if (btn) btn.textContent = '收起 ▲';\n        } else {\n            el.classList.remove('expanded');\n            el.classList.add('collapsed');\n            if (btn) btn.textContent = '展开 ▼';\n        }\n        notifyResultContentHeightChanged();\n    }\n    function notifyResultContentHeightChanged() {\n        if (typeof ResultPageAndroid === 'undefined' || !ResultPageAndroid.onContentHeightChanged) return;\n        function reportHeight() {\n            var container = document.querySelector('.container');\n            if (!container) return;\n            var cssHeight = Math.ceil(container.getBoundingClientRect().height + 16);\n            ResultPageAndroid.onContentHeightChanged(Math.ceil(cssHeight * window.devicePixelRatio));\n        }\n        // 先处理无动画的整题收起，再在面板动画结束后复测一次。\n        setTimeout(reportHeight, 80);\n        setTimeout(reportHeight, 380);\n    }\n    window.addEventListener('load', notifyResultContentHeightChanged);\n</script>\n                ");
                    // The math rendering script comes after the list markup so the formulas it
                    // renders are already in the page.
                    sb.append(WrongBookHtml.renderMathScript);
                    sb.append("\n                ");
                    sb.append(WrongBookHtml.wrongBookScript);
                    sb.append("\n            </body>\n            </html>\n        ");
                    // The assembled page is passed through j_2.Q before loading.
                    html = j_2.Q(sb.toString());
                }
                WebView webView = mainActivity.wrongBookWebView;          if (webView == null) { h.h("webWrongBook");  throw null; }
                // The base URL is the asset folder so the relative katex paths load from the app's
                // bundled assets.
                webView.loadDataWithBaseURL("file:///android_asset/", html, "text/html", "UTF-8", null);
                Log.d("WrongBook", "HTML内容已加载");
                // The view is looked up again rather than reused, and the same null check applies.
                WebView webView2 = mainActivity.wrongBookWebView;          if (webView2 == null) { h.h("webWrongBook");  throw null; }
                // The delayed task runs 500 ms after the load call, giving the page time to start
                // loading and run its load handlers first.
                webView2.postDelayed(new DelayedRunnable(mainActivity, 9), 500L);
                return f_2.c;
        }
    }
}
