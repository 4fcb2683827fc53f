package llm.contract.json;

import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import app.wrongbook.ContentFormatter;

import e7.i;
import e7.p_2;

import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.Iterator;

import l6.d_2;

import kotlin.collections.CollectionsKt;

import n5.g_2;

import v7.l_2;

import y6.h;

/**
 * Turns model output into a correction response; malformed input becomes a response with error
 * code 1002 instead of an exception.
 */
public abstract class LlmCorrectionParser {
    public static final h1.b_2 gson = new h1.b_2(2);

    public static LlmCorrectionJsonContract.Response parseResponse(String content) {
        h.e(content, "content");
        String string = i.p0(content).toString();
        boolean startsWithBrace = p_2.W(string, "{", false);
        Object fallback = null;
        g_2 root;
        if (startsWithBrace && p_2.S(string, "}")) {
            Object parsed;
            try {
                parsed = a.a_2.H(string);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            n5.d_2 element = (n5.d_2) (parsed instanceof l6.c_2 ? null : parsed);
            if (element != null) {
                if (!(element instanceof g_2)) {
                    element = null;
                }
                if (element != null) {
                    root = element.b();
                } else {
                    root = null;
                }
            } else {
                root = null;
            }
        } else {
            root = null;
        }
        if (root == null) {
            // Code 1002 with a fixed user-facing message covers all shape failures; the result is
            // the constructor's default, an empty one.
            return new LlmCorrectionJsonContract.Response(1002,
                    "\u6279\u6539\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5",
                    new LlmCorrectionJsonContract.Result());
        }
        Object decoded;
        try {
            decoded = (LlmCorrectionJsonContract.Response) gson.i(root, LlmCorrectionJsonContract.Response.class);
        } catch (Throwable e) {
            decoded = l_2.m(e);
        }
        // Mapping errors and a null mapping result both fall through to the same 1002 response
        // below.
        LlmCorrectionJsonContract.Response response = (LlmCorrectionJsonContract.Response) (!(decoded instanceof l6.c_2)
                ? decoded : fallback);
        return response == null
                ? new LlmCorrectionJsonContract.Response(1002,
                "\u6279\u6539\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new LlmCorrectionJsonContract.Result())
                : response;
    }

    /**
     * One-line diagnostic; completeJson only means the trimmed text is wrapped in braces, not that
     * it parsed.
     */
    public static String summarize(String content) {
        h.e(content, "content");
        String string = i.p0(content).toString();
        boolean accepted = false;
        boolean startsWithBrace = p_2.W(string, "{", false);
        Object element = null;
        if (!startsWithBrace || !p_2.S(string, "}")) {
            string = null;
        }
        d_2 parseResult;
        if (string != null) {
            Object parsed;
            try {
                parsed = a.a_2.H(string);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            parseResult = new d_2(parsed);
        } else {
            parseResult = null;
        }
        g_2 root;
        if (parseResult != null) {
            Object value = parseResult.a;
            n5.d_2 parsedElement = (n5.d_2) (value instanceof l6.c_2 ? null : value);
            if (parsedElement != null) {
                if (!(parsedElement instanceof g_2)) {
                    parsedElement = null;
                }
                if (parsedElement != null) {
                    root = parsedElement.b();
                } else {
                    root = null;
                }
            } else {
                root = null;
            }
        } else {
            root = null;
        }
        String topLevelKeys = root != null
                ? m6.i.O(m6.i.R((AbstractCollection) root.a.keySet()), "|", null, 62) : "none";
        LlmCorrectionJsonContract.Response response;
        if (root != null) {
            Object decoded;
            try {
                decoded = (LlmCorrectionJsonContract.Response) gson.i(root, LlmCorrectionJsonContract.Response.class);
            } catch (Throwable e) {
                decoded = l_2.m(e);
            }
            response = (LlmCorrectionJsonContract.Response) (decoded instanceof l6.c_2 ? null : decoded);
        } else {
            response = null;
        }
        boolean completeJson = parseResult != null;
        if (parseResult != null) {
            Object value = parseResult.a;
            if (!(value instanceof l6.c_2)) {
                element = value;
            }
            element = (n5.d_2) element;
        }
        return "completeJson=" + completeJson + ", jsonValid=" + (element != null) + ", rootObject=" + (root != null)
                + ", topLevelKeys=" + topLevelKeys + ", responseCode=" + (response != null ? response.getErrorCode() : -1)
                + ", contractAccepted=" + (root != null && response != null ? true : accepted);
    }

    /**
     * Throws with the model's message, or a fixed one when that is blank, for any nonzero code. On
     * success it joins every image's results with a blank line between them.
     */
    public static String extractResultText(LlmCorrectionJsonContract.Response llmCorrectionJsonContract$Response) {
        if (llmCorrectionJsonContract$Response.getErrorCode() != 0) {
            String message = llmCorrectionJsonContract$Response.getErrorMessage();
            if (i.g0(message)) {
                message = "图片内容无法识别，请重新拍摄后重试";
            }
            throw new IllegalArgumentException(message.toString());
        }
        Iterable<LlmCorrectionJsonContract.ImageResult> imageResults = llmCorrectionJsonContract$Response.getResult().getImageResults();
        ArrayList arrayList = new ArrayList();
        Iterator<LlmCorrectionJsonContract.ImageResult> it = imageResults.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList, it.next().getResult());
        }
        return m6.i.O(arrayList, "\n\n", new ContentFormatter(2), 30);
    }
}
