/*
 * Holds a short colored label for an item and turns its hex color into packed ARGB ints.
 * BadgeParser reads badge_text and badge_color from a JSON item of kind REGISTERED. It passes them
 * through createValidated, which returns null for anything outside the allowed shape.
 */
package app.media;

import org.json.JSONObject;

public final class InteractionBadge {
    public final String color;
    public final String text;

    public static final BadgeParser PARSER = new BadgeParser(null);

    public InteractionBadge(String text, String color) {
        this.text = text;
        this.color = color;
    }

    public InteractionBadge(String text, String color, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        this(text, color);
    }

    /**
     * Drops the leading character, parses the rest as hex and forces full alpha. It expects the
     * #RRGGBB form that createValidated enforces. Example: "#FFD166" gives 0xFFD166 | 0xFF000000 =
     * 0xFFFFD166.
     */
    public final int toColorInt() {
        return (int) (Long.parseLong(kotlin.text.StringsKt.drop(this.color, 1), kotlin.text.CharsKt.checkRadix(16)) | 4278190080L);
    }

    public final int contrastingTextColor() {
        int colorInt = toColorInt();
        // Weighs red, green and blue by the luma weights 299, 587 and 114, so the sum runs from 0
        // to 255000. A sum of 128000 or more picks opaque black, otherwise opaque white. Example:
        // #FFD166 gives 76245 + 122683 + 11628 = 210556, so black.
        return (((colorInt >> 16) & 255) * 299) + (((colorInt >> 8) & 255) * 587) + ((colorInt & 255) * 114) >= 128000 ? -16777216 : -1;
    }

    public final String toDisplayString() {
        return "[" + this.text + ']';
    }

    public final String getText() {
        return this.text;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof InteractionBadge)) {
            return false;
        }
        InteractionBadge interactionBadge = (InteractionBadge) other;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.text, interactionBadge.text)) {
            return false;
        }
        return kotlin.jvm.internal.Intrinsics.areEqual(this.color, interactionBadge.color);
    }

    @Override
    public int hashCode() {
        return (this.text.hashCode() * 31) + this.color.hashCode();
    }

    public String toString() {
        return "InteractionBadge(text=" + this.text + ", color=" + this.color + ")";
    }

    public static final class BadgeParser {
        public BadgeParser() {
        }

        public BadgeParser(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final InteractionBadge fromJson(JSONObject value) {
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(value, "value");
            if (ItemKind.Companion.fromJson(value) != ItemKind.REGISTERED) {
                return null;
            }
            String text = null;
            // An absent key leaves the value null. A value that is present but is not a string
            // becomes "", which createValidated then rejects as blank.
            if (value.has("badge_text")) {
                Object textOpt = value.opt("badge_text");
                if (textOpt instanceof String) {
                    text = (String) textOpt;
                }
                if (text == null) {
                    text = "";
                }
            }
            String color = null;
            if (value.has("badge_color")) {
                Object colorOpt = value.opt("badge_color");
                if (colorOpt instanceof String) {
                    color = (String) colorOpt;
                }
                if (color == null) {
                    color = "";
                }
            }
            return createValidated(text, color, value.optBoolean("vip"));
        }

        public final InteractionBadge createValidated(String text, String color, boolean legacyVipFallback) {
            // The fixed VIP badge is used only when both badge keys are absent and vip is true.
            if (text == null && color == null) {
                if (legacyVipFallback) {
                    return new InteractionBadge("VIP", "#FFD166", null);
                }
                return null;
            }
            // Text must be non-blank, have no leading or trailing whitespace and hold at most
            // eight code points. Example: "VIP " fails the trim check.
            if (text == null || kotlin.text.StringsKt.isBlank(text) || !kotlin.jvm.internal.Intrinsics.areEqual(text, kotlin.text.StringsKt.trim(text).toString()) || Character.codePointCount(text, 0, text.length()) > 8) {
                return null;
            }
            if (text.codePoints().anyMatch(BadgeParser::isControlOrFormatChar)) {
                return null;
            }
            if (color == null || !new kotlin.text.Regex("#[0-9A-Fa-f]{6}").matches(color)) {
                return null;
            }
            return new InteractionBadge(text, color, null);
        }

        /**
         * Type 16 is Character.FORMAT, which covers invisible characters such as zero-width
         * joiners.
         */
        public static final boolean isControlOrFormatChar(int codePoint) {
            return Character.isISOControl(codePoint) || Character.getType(codePoint) == 16;
        }
    }
}
