package llm.contract.json;

import com.bramelia.correcthelper.analysis.TranslationJsonContract;

import e7.i;
import e7.p_2;

import java.util.AbstractCollection;

import n5.d_2;
import n5.g_2;

import v7.l_2;

import y6.h;

/**
 * Parses translation output that should be a single JSON object carrying a "segments" array.
 */
public abstract class TranslationJsonParser {
    public static final h1.b_2 gson = new h1.b_2(2);

    public static String extractJsonObject(String str) {
        String string = i.p0(str).toString();
        if (p_2.W(string, "{", false) && p_2.S(string, "}")) {
            return string;
        }
        return null;
    }

    /**
     * True only when "segments" is present and is an empty array; any parse failure gives false.
     */
    public static boolean hasEmptySegments(String content) {
        h.e(content, "content");
        String json = extractJsonObject(content);
        boolean empty = false;
        if (json != null) {
            Object parsed;
            try {
                parsed = a.a_2.H(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            boolean failed = parsed instanceof l6.c_2;
            d_2 objectElement = null;
            d_2 element = (d_2) (failed ? null : parsed);
            if (element != null) {
                if (element instanceof g_2) {
                    objectElement = element;
                }
                if (objectElement != null) {
                    d_2 segments = objectElement.b().e("segments");
                    if (segments != null && segments instanceof n5.c_2 && segments.a().a.size() == 0) {
                        empty = true;
                    }
                }
            }
        }
        return empty;
    }

    public static TranslationJsonContract.Payload parsePayload(String content) {
        h.e(content, "content");
        String json = extractJsonObject(content);
        TranslationJsonContract.Payload payload = null;
        Object value = null;
        if (json != null) {
            Object parsed;
            try {
                parsed = a.a_2.H(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            d_2 element = (d_2) (parsed instanceof l6.c_2 ? null : parsed);
            if (element != null) {
                if (!(element instanceof g_2)) {
                    element = null;
                }
                if (element != null) {
                    g_2 root = element.b();
                    Object decoded;
                    try {
                        decoded = (TranslationJsonContract.Payload) gson.i(root, TranslationJsonContract.Payload.class);
                    } catch (Throwable e) {
                        decoded = l_2.m(e);
                    }
                    if (!(decoded instanceof l6.c_2)) {
                        value = decoded;
                    }
                    payload = (TranslationJsonContract.Payload) value;
                    value = payload;
                }
            }
        }
        return payload;
    }

    public static String summarize(String content) {
        h.e(content, "content");
        String json = extractJsonObject(content);
        d_2 element;
        if (json != null) {
            Object parsed;
            try {
                parsed = a.a_2.H(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            element = (d_2) (parsed instanceof l6.c_2 ? null : parsed);
        } else {
            element = null;
        }
        g_2 root;
        if (element != null) {
            d_2 objectElement;
            if (element instanceof g_2) {
                objectElement = element;
            } else {
                objectElement = null;
            }
            if (objectElement != null) {
                root = objectElement.b();
            } else {
                root = null;
            }
        } else {
            root = null;
        }
        d_2 segments;
        if (root != null) {
            segments = root.e("segments");
        } else {
            segments = null;
        }
        // -1 marks "segments" as missing or not an array, so it is not confused with an empty
        // array that counts 0.
        int segmentCount = segments != null && segments instanceof n5.c_2 ? segments.a().a.size() : -1;
        String rootKeys = root != null
                ? m6.i.O(m6.i.R((AbstractCollection) root.a.keySet()), "|", null, 62) : "none";
        String trimmed = i.p0(content).toString();
        // Order matters: a leading code fence is reported before the brace checks, and text with
        // no braces at all counts as plain text, not broken JSON.
        String string = trimmed.length() == 0 ? "empty"
                : p_2.W(trimmed, "```", false) ? "code_fence"
                : p_2.W(trimmed, "{", false) && p_2.S(trimmed, "}") ? "json_object"
                : p_2.W(trimmed, "{", false) ? "missing_closing_brace"
                : p_2.S(trimmed, "}") ? "missing_opening_brace"
                : !i.a0(trimmed, '{') && !i.a0(trimmed, '}') ? "non_json_text" : "wrapped_or_fragmented_json";
        boolean completeJson = json != null;
        boolean jsonValid = element != null;
        boolean rootObject = root != null;
        String segmentsType = segments == null ? "missing" : segments instanceof n5.c_2 ? "array" : "non_array";
        // Parses the content again so the report matches what parsePayload would return to
        // callers.
        boolean contractAccepted = parsePayload(content) != null;
        StringBuilder builder = new StringBuilder("envelope=");
        builder.append(string);
        builder.append(", completeJson=");
        builder.append(completeJson);
        builder.append(", jsonValid=");
        builder.append(jsonValid);
        builder.append(", rootObject=");
        builder.append(rootObject);
        builder.append(", topLevelKeys=");
        a0.p_2.y(builder, rootKeys, ", segmentsType=", segmentsType, ", segmentCount=");
        return builder.append(segmentCount).append(", contractAccepted=").append(contractAccepted).toString();
    }
}
