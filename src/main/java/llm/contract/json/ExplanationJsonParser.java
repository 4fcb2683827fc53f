/*
 * Checks model output that should be a bare JSON object with a "questions" array against
 * ExplanationJsonContract.Payload. Each public method first calls extractJsonObject, then
 * JsonParser, and then requires an object root. Parse and decode failures are caught, so none of
 * these methods throws on bad JSON. parsePayload adds binding with the shared Gson instance, and
 * isEmptyQuestionList looks only at the questions field. diagnose reports every stage on one line
 * and calls parsePayload again for its last flag.
 */
package llm.contract.json;

import a0.SharedSteps;

import com.bramelia.correcthelper.analysis.ExplanationJsonContract;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.StringsKt;
import l6.d_2;


import v7.l_2;

public abstract class ExplanationJsonParser {
    public static final Gson gson = new Gson();

    /**
     * Builds extractedJson, jsonValid, jsonError, rootObject, topLevelKeys, questionsType,
     * questionCount and contractAccepted. Each stage is worked out even after an earlier one
     * failed, and false, none, missing or -1 stand for the absent value.
     */
    public static String diagnose(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String json = extractJsonObject(content);
        d_2 parseResult;
        if (json != null) {
            Object parsed;
            try {
                // The parse runs inside try, so malformed JSON is stored rather than thrown. The
                // stored result is read twice below: once for the element and once for jsonError.
                parsed = JsonParser.parseString(json);
            } catch (Throwable e) {
                parsed = l_2.m(e);
            }
            parseResult = new d_2(parsed);
        } else {
            parseResult = null;
        }
        JsonElement element;
        if (parseResult != null) {
            Object value = parseResult.a;
            // A result that is an l6.c_2 counts as no element, so jsonValid is false after any
            // parse failure.
            element = (JsonElement) (value instanceof l6.c_2 ? null : value);
        } else {
            element = null;
        }
        String noKeys = "none";
        boolean accepted = false;
        String jsonError;
        if (parseResult != null) {
            Throwable error = d_2.a(parseResult.a);
            if (error != null) {
                String message = error.getMessage();
                if (message == null) {
                    message = "";
                }
                // These checks run in this order and ignore case, so a message naming both an
                // escape and a control character is reported as invalid_escape. A message matching
                // none of them falls back to the exception's simple class name.
                String errorKind = StringsKt.contains(message, "escape", true) ? "invalid_escape"
                        : StringsKt.contains(message, "control character", true) ? "raw_control_character"
                        : StringsKt.contains(message, "unterminated", true) ? "unterminated_string"
                        : error.getClass().getSimpleName();
                Pattern pattern = Pattern.compile("line\\s+(\\d+)\\s+column\\s+(\\d+)", 66);
                Intrinsics.checkNotNullExpressionValue(pattern, "compile(...)");
                Matcher matcher = pattern.matcher(message);
                Intrinsics.checkNotNullExpressionValue(matcher, "matcher(...)");
                MatchResult match = l_2.a(matcher, 0, message);
                String location;
                if (match != null) {
                    Object line = match.getGroupValues().get(1);
                    Object column = match.getGroupValues().get(2);
                    location = "line=" + line + ",column=" + column;
                    if (location == null) {
                        location = "location=unknown";
                    }
                } else {
                    location = "location=unknown";
                }
                jsonError = SharedSteps.concat(errorKind, ",", location);
                if (jsonError == null) {
                    jsonError = "none";
                }
            } else {
                jsonError = "none";
            }
        } else {
            jsonError = "none";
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
        JsonElement questions;
        if (root != null) {
            questions = root.get("questions");
        } else {
            questions = null;
        }
        // -1 marks both a missing and a non-array questions field, so 0 still means an empty
        // array; questionsType tells which case applied.
        int questionCount = questions != null && questions instanceof JsonArray ? questions.getAsJsonArray().size() : -1;
        // Keys are sorted and joined with | and no limit (-1), so an object with title and
        // questions gives questions|title.
        String topLevelKeys = root != null
                ? CollectionsKt.joinToString(CollectionsKt.sorted(root.keySet()), "|", "", "", -1, "...", null) : noKeys;
        boolean extractedJson = json != null;
        boolean jsonValid = element != null;
        boolean rootObject = root != null;
        String questionsType = questions == null ? "missing" : questions instanceof JsonArray ? "array" : "non_array";
        // Parses and binds again through parsePayload, so contractAccepted can be false even when
        // every earlier stage passed, if Gson cannot bind the object.
        boolean contractAccepted = parsePayload(content) != null ? true : accepted;
        StringBuilder builder = new StringBuilder("extractedJson=");
        builder.append(extractedJson);
        builder.append(", jsonValid=");
        builder.append(jsonValid);
        builder.append(", jsonError=");
        builder.append(jsonError);
        builder.append(", rootObject=");
        builder.append(rootObject);
        builder.append(", topLevelKeys=");
        SharedSteps.appendAll(builder, topLevelKeys, ", questionsType=", questionsType, ", questionCount=");
        return builder.append(questionCount).append(", contractAccepted=").append(contractAccepted).toString();
    }

    /**
     * Returns null when the text is not braced, does not parse, has a non-object root, or fails
     * Gson binding. The binding exception is caught.
     */
    public static ExplanationJsonContract.Payload parsePayload(String content) {
        Intrinsics.checkNotNullParameter(content, "content");
        String json = extractJsonObject(content);
        ExplanationJsonContract.Payload payload = null;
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
                        decoded = gson.fromJson(root, ExplanationJsonContract.Payload.class);
                    } catch (Throwable e) {
                        decoded = l_2.m(e);
                    }
                    // A failed decode leaves value null, so payload becomes null rather than the
                    // failure value.
                    if (!(decoded instanceof l6.c_2)) {
                        value = decoded;
                    }
                    payload = (ExplanationJsonContract.Payload) value;
                    value = payload;
                }
            }
        }
        return payload;
    }

    /**
     * Only trims the text and checks its first and last characters. Fenced output, a leading
     * sentence or blank input gives null. Matching braces are not checked, so "{a}{b}" passes and
     * is left to the parser.
     */
    public static String extractJsonObject(String str) {
        String string = StringsKt.trim(str).toString();
        if (StringsKt.startsWith(string, "{", false) && StringsKt.endsWith(string, "}", false)) {
            return string;
        }
        return null;
    }

    /**
     * True only for an object root whose questions field is an array of size 0. A missing field, a
     * non-array, a non-empty array or any parse failure gives false.
     */
    public static boolean isEmptyQuestionList(String content) {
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
                    JsonElement questions = objectElement.getAsJsonObject().get("questions");
                    if (questions != null && questions instanceof JsonArray && questions.getAsJsonArray().size() == 0) {
                        empty = true;
                    }
                }
            }
        }
        return empty;
    }
}
