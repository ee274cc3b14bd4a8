/*
 * Builds edition access settings from an optional JSON config. The result holds a revision number
 * plus mainland, international and anime availability, each with an enabled flag and an optional
 * notice text.
 */
package app.media;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class NoticeConfigParser {
    public static final EditionAccess parseConfig(JSONObject config, boolean restrictInternational) throws JSONException {
        // A null config gives revision 0 and every default. A non-null config without revision
        // throws JSONException. International is enabled by default unless restrictInternational
        // is set.
        return new EditionAccess(config != null ? config.getLong("revision") : 0L, parseNotice(config, "mainland", true), parseNotice(config, "international", !restrictInternational), parseNotice(config, "anime", true));
    }

    public static final EditionAvailability parseNotice(JSONObject config, String edition, boolean enabledByDefault) throws JSONException {
        JSONObject editionConfig;
        // Only the anime section may be absent from a non-null config. A missing mainland or
        // international section makes getJSONObject throw JSONException.
        if (!kotlin.jvm.internal.Intrinsics.areEqual(edition, "anime") || config == null || config.has(edition)) {
            editionConfig = config != null ? config.getJSONObject(edition) : null;
        } else {
            editionConfig = null;
        }
        if (editionConfig == null) {
            return new EditionAvailability(enabledByDefault, null, 2, null);
        }
        String notice = editionConfig.optString("notice");
        kotlin.jvm.internal.Intrinsics.checkNotNull(notice);
        // The notice may have at most 1000 Unicode code points, with a surrogate pair counted
        // once. Longer text throws IllegalArgumentException, and a missing enabled key throws
        // JSONException.
        if (notice.codePointCount(0, notice.length()) <= 1000) {
            return new EditionAvailability(editionConfig.getBoolean("enabled"), notice);
        }
        throw new IllegalArgumentException("Failed requirement.".toString());
    }
}
