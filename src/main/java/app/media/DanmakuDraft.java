/*
 * Holds a danmaku about to be sent and turns it into a JSON request body. The constructor only
 * rejects null strings. Range and format rules are checked later in toJson, so an invalid draft
 * can still be built, stored and compared, but it throws IllegalArgumentException when serialized.
 * Keys are written in snake_case, with one key per field.
 */
package app.media;

import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class DanmakuDraft {
    public final String requestId;
    public final String dramaId;
    public final String episodeId;
    public final String body;
    public final long positionMs;
    public final String color;
    public final int fontSize;

    public DanmakuDraft(String requestId, String dramaId, String episodeId, String body, long positionMs, String color, int fontSize) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(requestId, "requestId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dramaId, "dramaId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(body, "body");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        this.requestId = requestId;
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.body = body;
        this.positionMs = positionMs;
        this.color = color;
        this.fontSize = fontSize;
    }

    public final String getBody() {
        return this.body;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getDramaId() {
        return this.dramaId;
    }

    public final String getEpisodeId() {
        return this.episodeId;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final String getRequestId() {
        return this.requestId;
    }

    /**
     * The checks run in a fixed order before any JSON is built: ids, then position, then body and
     * color, then font size. The first rule that fails throws, so a partially filled object is
     * never returned.
     */
    public final JSONObject toJson() throws JSONException {
        List ids = kotlin.collections.CollectionsKt.listOf(new String[]{this.requestId, this.dramaId, this.episodeId});
        if (ids != null && !ids.isEmpty()) {
            Iterator it = ids.iterator();
            while (it.hasNext()) {
                // Each of requestId, dramaId and episodeId must be exactly 32 lowercase hex
                // characters. An id containing an uppercase letter, or one of 31 or 33 characters,
                // throws.
                if (!new kotlin.text.Regex("[a-f0-9]{32}").matches((String) it.next())) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
            }
        }

        long position = this.positionMs;
        // Accepts positions from 0 through 86400000 inclusive. A negative value or 86400001
        // throws.
        if (0 > position || position >= 86400001) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        // The body must not be blank and may hold at most 100 code points. An emoji stored as a
        // surrogate pair counts once, so 100 such emoji pass even though length() is 200. The
        // color must be '#' followed by six uppercase hex digits: "#FF00AA" passes and "#ff00aa"
        // throws, while DanmakuItem.fromJson accepts either case.
        if (kotlin.text.StringsKt.isBlank(this.body) || this.body.codePointCount(0, this.body.length()) > 100
                || !new kotlin.text.Regex("#[0-9A-F]{6}").matches(this.color)) {
            throw new IllegalArgumentException("Failed requirement.");
        }
        int size = this.fontSize;
        // The font size must be 16 to 32 inclusive, so 15 and 33 throw. These are the same bounds
        // DanmakuItem.fromJson clamps to.
        if (16 > size || size >= 33) {
            throw new IllegalArgumentException("Failed requirement.");
        }

        JSONObject json = new JSONObject()
                .put("request_id", this.requestId)
                .put("drama_id", this.dramaId)
                .put("episode_id", this.episodeId)
                .put("body", this.body)
                .put("position_ms", this.positionMs)
                .put("color", this.color)
                .put("font_size", this.fontSize);
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(json, "put(...)");
        return json;
    }

    public String toString() {
        return "DanmakuDraft(requestId=" + this.requestId + ", dramaId=" + this.dramaId + ", episodeId=" + this.episodeId + ", body=" + this.body + ", positionMs=" + this.positionMs + ", color=" + this.color + ", fontSize=" + this.fontSize + ")";
    }

    public int hashCode() {
        return (((((((((((this.requestId.hashCode() * 31) + this.dramaId.hashCode()) * 31) + this.episodeId.hashCode()) * 31) + this.body.hashCode()) * 31) + Long.hashCode(this.positionMs)) * 31) + this.color.hashCode()) * 31) + Integer.hashCode(this.fontSize);
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof DanmakuDraft)) {
            return false;
        }
        DanmakuDraft danmakuDraft = (DanmakuDraft) obj;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.requestId, danmakuDraft.requestId)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.dramaId, danmakuDraft.dramaId)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.episodeId, danmakuDraft.episodeId)
                && kotlin.jvm.internal.Intrinsics.areEqual(this.body, danmakuDraft.body)
                && this.positionMs == danmakuDraft.positionMs
                && kotlin.jvm.internal.Intrinsics.areEqual(this.color, danmakuDraft.color)
                && this.fontSize == danmakuDraft.fontSize;
    }
}
