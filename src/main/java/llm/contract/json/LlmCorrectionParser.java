/*
 * Reads a correction reply that should be a bare JSON object into
 * LlmCorrectionJsonContract.Response and turns it into text. parseResponse never returns null: any
 * shape, parse or binding failure gives a response with error code 1002. summarize reports each
 * parsing stage on one line. extractResultText takes a parsed response and throws when its error
 * code is nonzero; otherwise it joins the per-image results.
 */
package llm.contract.json;

import com.bramelia.correcthelper.analysis.LlmCorrectionJsonContract;

import app.wrongbook.ContentFormatter;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import l6.d_2;

import kotlin.collections.CollectionsKt;


import v7.l_2;

public abstract class LlmCorrectionParser {
    public static final Gson gson = new Gson();

    /**
     * The trimmed text must start with '{' and end with '}'. Anything else, including fenced
     * output, goes straight to the 1002 response without parsing.
     */
    public static LlmCorrectionJsonContract.Response parseResponse(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String string = StringsKt.trim(content).toString();
        boolean startsWithBrace = StringsKt.startsWith(string, "{", false);
        Object fallback = null;
        JsonObject root;
        if (startsWithBrace && StringsKt.endsWith(string, "}", false)) {
            Object parsed;
            try {
                parsed = JsonParser.parseString(string);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            JsonElement element = (JsonElement) (parsed instanceof l6.c_2 ? null : parsed);
            if (element != null) {
                if (!(element instanceof JsonObject)) {
                    element = null;
                }
                if (element != null) {
                    root = element.getAsJsonObject();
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
            decoded = gson.fromJson(root, LlmCorrectionJsonContract.Response.class);
        } catch (Throwable e) {
            decoded = l_2.m(e);
        }
        // fallback is never assigned, so a Gson binding failure also ends in the 1002 response
        // below.
        LlmCorrectionJsonContract.Response response = (LlmCorrectionJsonContract.Response) (!(decoded instanceof l6.c_2)
                ? decoded : fallback);
        return response == null
                ? new LlmCorrectionJsonContract.Response(1002,
                "\u6279\u6539\u7ed3\u679c\u683c\u5f0f\u5f02\u5e38\uff0c\u8bf7\u7a0d\u540e\u91cd\u8bd5", new LlmCorrectionJsonContract.Result())
                : response;
    }

    /**
     * Reports completeJson, jsonValid, rootObject, topLevelKeys, responseCode and contractAccepted
     * on one line. responseCode is -1 when no response was decoded.
     */
    public static String summarize(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String string = StringsKt.trim(content).toString();
        boolean accepted = false;
        boolean startsWithBrace = StringsKt.startsWith(string, "{", false);
        Object element = null;
        // Setting string to null here is what leaves parseResult null, and so completeJson false,
        // for unbraced text.
        if (!startsWithBrace || !StringsKt.endsWith(string, "}", false)) {
            string = null;
        }
        d_2 parseResult;
        if (string != null) {
            Object parsed;
            try {
                parsed = JsonParser.parseString(string);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            parseResult = new d_2(parsed);
        } else {
            parseResult = null;
        }
        JsonObject root;
        if (parseResult != null) {
            Object value = parseResult.a;
            JsonElement parsedElement = (JsonElement) (value instanceof l6.c_2 ? null : value);
            if (parsedElement != null) {
                if (!(parsedElement instanceof JsonObject)) {
                    parsedElement = null;
                }
                if (parsedElement != null) {
                    root = parsedElement.getAsJsonObject();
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
                ? CollectionsKt.joinToString(CollectionsKt.sorted(root.keySet()), "|", "", "", -1, "...", null) : "none";
        LlmCorrectionJsonContract.Response response;
        if (root != null) {
            Object decoded;
            try {
                decoded = gson.fromJson(root, LlmCorrectionJsonContract.Response.class);
            } catch (Throwable e) {
                decoded = l_2.m(e);
            }
            response = (LlmCorrectionJsonContract.Response) (decoded instanceof l6.c_2 ? null : decoded);
        } else {
            response = null;
        }
        // completeJson means only that the braces check passed, so "{bad}" gives completeJson=true
        // with jsonValid=false.
        boolean completeJson = parseResult != null;
        if (parseResult != null) {
            Object value = parseResult.a;
            if (!(value instanceof l6.c_2)) {
                element = value;
            }
            element = (JsonElement) element;
        }
        return "completeJson=" + completeJson + ", jsonValid=" + (element != null) + ", rootObject=" + (root != null)
                + ", topLevelKeys=" + topLevelKeys + ", responseCode=" + (response != null ? response.getErrorCode() : -1)
                + ", contractAccepted=" + (root != null && response != null ? true : accepted);
    }

    /**
     * Any errorCode other than 0 throws IllegalArgumentException carrying errorMessage, or
     * carrying a fixed message when errorMessage is blank.
     */
    public static String extractResultText(LlmCorrectionJsonContract.Response response) {
        if (response.getErrorCode() != 0) {
            String message = response.getErrorMessage();
            if (StringsKt.isBlank(message)) {
                message = "图片内容无法识别，请重新拍摄后重试";
            }
            throw new IllegalArgumentException(message.toString());
        }
        // Each image's result items are added in order to one flat list, then each item goes
        // through ContentFormatter(2) and the items are joined with blank lines. For example,
        // images holding [a, b] and [c] give three items separated by \n\n.
        Iterable<LlmCorrectionJsonContract.ImageResult> imageResults = response.getResult().getImageResults();
        ArrayList arrayList = new ArrayList();
        Iterator<LlmCorrectionJsonContract.ImageResult> it = imageResults.iterator();
        while (it.hasNext()) {
            CollectionsKt.addAll(arrayList, it.next().getResult());
        }
        return CollectionsKt.joinToString(arrayList, "\n\n", "", "", -1, "...", new ContentFormatter(2));
    }
}
