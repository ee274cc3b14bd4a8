/*
 * Reads a task's text field from JSON, preferring a per-language copy and falling back to the
 * task's own value. The $default variant substitutes the current app language when the mask says
 * the language argument was omitted.
 */
package app.ui;

import app.account.Strings;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import org.json.JSONObject;

public abstract class TaskLocalizer {

    public static String localizeTaskField$default(JSONObject task, String fieldName, String languageCode, int mask, Object marker) {
        // Bit 4 marks languageCode as omitted, so the value passed in is replaced. marker is never
        // read.
        if ((mask & 4) != 0) {
            languageCode = Strings.instance.currentLanguage().code();
        }
        return localizeTaskField(task, fieldName, languageCode);
    }

    // Prefers the trimmed, non-blank copy under display_copies for the language; otherwise the task's own field.
    public static final String localizeTaskField(JSONObject task, String fieldName, String languageCode) {
        JSONObject displayCopies = task.optJSONObject("display_copies");
        if (displayCopies != null) {
            JSONObject localized = displayCopies.optJSONObject(languageCode);
            if (localized != null) {
                String value = localized.optString(fieldName);
                if (value != null) {
                    String trimmed = StringsKt.trim(value).toString();
                    // optString gives an empty string for a missing key, which is blank and falls
                    // through. For example, " Hi " returns "Hi", while "   " uses the fallback.
                    if (!StringsKt.isBlank(trimmed)) {
                        return trimmed;
                    }
                }
            }
        }
        // The fallback is returned untrimmed, and it is empty when the field is absent.
        String fallback = task.optString(fieldName);
        Intrinsics.checkNotNullExpressionValue(fallback, "optString(...)");
        return fallback;
    }
}
