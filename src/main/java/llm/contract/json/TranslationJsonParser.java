/*
 * Checks translation output that should be a bare JSON object with a "segments" array against
 * TranslationJsonContract.Payload. Every method runs extractJsonObject, then JsonParser, and then
 * requires an object root. Parse failures are caught, so none of the methods throws on bad JSON.
 * parsePayload adds Gson binding, and hasEmptySegments looks only at segments. summarize reports
 * each stage plus a label for the text's outer shape, and calls parsePayload again for its last
 * flag.
 */
package llm.contract.json;

import com.bramelia.correcthelper.analysis.TranslationJsonContract;


import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import v7.l_2;

public abstract class TranslationJsonParser {
    public static final Gson gson = new Gson();

    /**
     * Returns the trimmed text only when it begins with '{' and ends with '}'. Blank input, code
     * fences and surrounding prose give null, and matching braces are not checked.
     */
    public static String extractJsonObject(String str) {
        String string = StringsKt.trim(str).toString();
        if (StringsKt.startsWith(string, "{", false) && StringsKt.endsWith(string, "}", false)) {
            return string;
        }
        return null;
    }

    /**
     * True only for an object root whose segments field is an empty array. Missing, non-array or
     * non-empty segments, and all parse failures, give false.
     */
    public static boolean hasEmptySegments(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String json = extractJsonObject(content);
        boolean empty = false;
        if (json != null) {
            Object parsed;
            try {
                parsed = JsonParser.parseString(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            boolean failed = parsed instanceof l6.c_2;
            JsonElement objectElement = null;
            JsonElement element = (JsonElement) (failed ? null : parsed);
            if (element != null) {
                if (element instanceof JsonObject) {
                    objectElement = element;
                }
                if (objectElement != null) {
                    JsonElement segments = objectElement.getAsJsonObject().get("segments");
                    if (segments != null && segments instanceof JsonArray && segments.getAsJsonArray().size() == 0) {
                        empty = true;
                    }
                }
            }
        }
        return empty;
    }

    /**
     * Returns null for unbraced text, a parse failure, a non-object root or a failed Gson bind;
     * the binding exception is caught.
     */
    public static TranslationJsonContract.Payload parsePayload(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String json = extractJsonObject(content);
        TranslationJsonContract.Payload payload = null;
        Object value = null;
        if (json != null) {
            Object parsed;
            try {
                parsed = JsonParser.parseString(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            JsonElement element = (JsonElement) (parsed instanceof l6.c_2 ? null : parsed);
            if (element != null) {
                if (!(element instanceof JsonObject)) {
                    element = null;
                }
                if (element != null) {
                    JsonObject root = element.getAsJsonObject();
                    Object decoded;
                    try {
                        decoded = gson.fromJson(root, TranslationJsonContract.Payload.class);
                    } catch (Throwable e) {
                        decoded = l_2.m(e);
                    }
                    // When the decode failed, value stays null, so payload becomes null rather
                    // than the failure value.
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
        Intrinsics.checkNotNullParameter(content, "content");
        String json = extractJsonObject(content);
        JsonElement element;
        if (json != null) {
            Object parsed;
            try {
                parsed = JsonParser.parseString(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            element = (JsonElement) (parsed instanceof l6.c_2 ? null : parsed);
        } else {
            element = null;
        }
        JsonObject root;
        if (element != null) {
            JsonElement objectElement;
            if (element instanceof JsonObject) {
                objectElement = element;
            } else {
                objectElement = null;
            }
            if (objectElement != null) {
                root = objectElement.getAsJsonObject();
            } else {
                root = null;
            }
        } else {
            root = null;
        }
        JsonElement segments;
        if (root != null) {
            segments = root.get("segments");
        } else {
            segments = null;
        }
        // -1 covers both missing and non-array segments, so 0 still means an empty array;
        // segmentsType separates the two cases.
        int segmentCount = segments != null && segments instanceof JsonArray ? segments.getAsJsonArray().size() : -1;
        String rootKeys = root != null
                ? CollectionsKt.joinToString(CollectionsKt.sorted(root.keySet()), "|", "", "", -1, "...", null) : "none";
        String trimmed = StringsKt.trim(content).toString();
        // The order of the tests decides the label. Text starting with ``` is code_fence even when
        // it holds a full object, "{...}" is json_object, "Result: {...}" is
        // wrapped_or_fragmented_json, and text with no brace at all is non_json_text.
        String string = trimmed.length() == 0 ? "empty"
                : StringsKt.startsWith(trimmed, "```", false) ? "code_fence"
                : StringsKt.startsWith(trimmed, "{", false) && StringsKt.endsWith(trimmed, "}", false) ? "json_object"
                : StringsKt.startsWith(trimmed, "{", false) ? "missing_closing_brace"
                : StringsKt.endsWith(trimmed, "}", false) ? "missing_opening_brace"
                : !StringsKt.contains(trimmed, '{', false) && !StringsKt.contains(trimmed, '}', false) ? "non_json_text" : "wrapped_or_fragmented_json";
        boolean completeJson = json != null;
        boolean jsonValid = element != null;
        boolean rootObject = root != null;
        String segmentsType = segments == null ? "missing" : segments instanceof JsonArray ? "array" : "non_array";
        // Binds again through parsePayload, so contractAccepted can be false while jsonValid and
        // rootObject are true.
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
        a0.SharedSteps.appendAll(builder, rootKeys, ", segmentsType=", segmentsType, ", segmentCount=");
        return builder.append(segmentCount).append(", contractAccepted=").append(contractAccepted).toString();
    }
}
