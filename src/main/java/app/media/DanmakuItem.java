/*
 * Represents one danmaku received from the server, built from JSON by Companion.fromJson. Parsing
 * is strict for the id and position, and throws when either is bad. Softer fields fall back
 * instead: an invalid or missing color becomes white, the font size is clamped to the draft's
 * range and a missing nickname becomes empty. Only badge may be null; the constructor rejects null
 * for every other reference field.
 */
package app.media;

import org.json.JSONObject;

public final class DanmakuItem {
    public final String id;
    public final String text;
    public final long positionMs;
    public final String color;
    public final int fontSize;
    public final String nickname;
    public final boolean vip;
    public final InteractionBadge badge;
    public final ItemKind author;
    public static final Companion Companion = new Companion(null);

    public DanmakuItem(String id, String text, long positionMs, String color, int fontSize, String nickname, boolean vip, InteractionBadge badge, ItemKind author) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(text, "text");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(color, "color");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nickname, "nickname");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(author, "author");
        this.id = id;
        this.text = text;
        this.positionMs = positionMs;
        this.color = color;
        this.fontSize = fontSize;
        this.nickname = nickname;
        this.vip = vip;
        this.badge = badge;
        this.author = author;
    }

    public final ItemKind getAuthor() {
        return this.author;
    }

    public final InteractionBadge getBadge() {
        return this.badge;
    }

    public final String getColor() {
        return this.color;
    }

    public final int getFontSize() {
        return this.fontSize;
    }

    public final String getId() {
        return this.id;
    }

    public final long getPositionMs() {
        return this.positionMs;
    }

    public final String getText() {
        return this.text;
    }

    public String toString() {
        return "DanmakuItem(id=" + this.id + ", text=" + this.text + ", positionMs=" + this.positionMs + ", color=" + this.color + ", fontSize=" + this.fontSize + ", nickname=" + this.nickname + ", vip=" + this.vip + ", badge=" + this.badge + ", author=" + this.author + ")";
    }

    public int hashCode() {
        int hash = ((((((((((((this.id.hashCode() * 31) + this.text.hashCode()) * 31) + Long.hashCode(this.positionMs)) * 31) + this.color.hashCode()) * 31) + Integer.hashCode(this.fontSize)) * 31) + this.nickname.hashCode()) * 31) + Boolean.hashCode(this.vip)) * 31;
        InteractionBadge interactionBadge = this.badge;
        // A null badge adds 0 at its position in the hash, which matches equals treating two null
        // badges as equal.
        return ((hash + (interactionBadge == null ? 0 : interactionBadge.hashCode())) * 31) + this.author.hashCode();
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DanmakuItem)) {
            return false;
        }
        DanmakuItem danmakuItem = (DanmakuItem) other;
        return kotlin.jvm.internal.Intrinsics.areEqual(this.id, danmakuItem.id) && kotlin.jvm.internal.Intrinsics.areEqual(this.text, danmakuItem.text) && this.positionMs == danmakuItem.positionMs && kotlin.jvm.internal.Intrinsics.areEqual(this.color, danmakuItem.color) && this.fontSize == danmakuItem.fontSize && kotlin.jvm.internal.Intrinsics.areEqual(this.nickname, danmakuItem.nickname) && this.vip == danmakuItem.vip && kotlin.jvm.internal.Intrinsics.areEqual(this.badge, danmakuItem.badge) && this.author == danmakuItem.author;
    }

    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public Companion() {
        }

        public final DanmakuItem fromJson(JSONObject value) {
            try {
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
                // getString and getLong throw JSONException when id or position_ms is missing or
                // cannot be converted. The catch below passes that exception on unchanged through
                // sneakyThrow.
                String id = value.getString("id");
                long positionMs = value.getLong("position_ms");
                kotlin.jvm.internal.Intrinsics.checkNotNull(id);
                // Applies the same id pattern and position range that DanmakuDraft.toJson
                // enforces, so a value that fails here would also be rejected when sending.
                if (!new kotlin.text.Regex("[a-f0-9]{32}").matches(id) || 0 > positionMs || positionMs >= 86400001) {
                    throw new IllegalArgumentException("Failed requirement.");
                }
                String body = value.getString("body");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(body, "getString(...)");
                // optString returns an empty string for a missing key, and that fails the pattern,
                // so both a missing and a malformed color end up as "#FFFFFF". A valid color keeps
                // its case, so "#ff00aa" stays lowercase.
                String color = value.optString("color");
                kotlin.jvm.internal.Intrinsics.checkNotNull(color);
                if (!new kotlin.text.Regex("#[0-9A-Fa-f]{6}").matches(color)) {
                    color = null;
                }
                if (color == null) {
                    color = "#FFFFFF";
                }
                // A missing font_size defaults to 24 before it is passed to RangesKt.coerceIn with the
                // draft's bounds of 16 and 32.
                int fontSize = value.optInt("font_size", 24);
                String nickname = value.optString("nickname");
                kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(nickname, "optString(...)");
                // The font size is clamped rather than rejected: 40 becomes 32, 10 becomes 16, and
                // a missing value stays 24.
                return new DanmakuItem(
                        id,
                        body,
                        positionMs,
                        color,
                        kotlin.ranges.RangesKt.coerceIn(fontSize, 16, 32),
                        nickname,
                        value.optBoolean("vip") && ItemKind.Companion.fromJson(value) == ItemKind.REGISTERED,
                        InteractionBadge.PARSER.fromJson(value),
                        ItemKind.Companion.fromJson(value)
                );
            } catch (Throwable e) {
                throw sneakyThrow(e);
            }
        }

        // Rethrows checked exceptions such as JSONException without declaring them
        private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
            throw (T) thrown;
        }
    }
}
