/*
 * An immutable value holding four member feature flags. Equality, hashing and printing all use all
 * four fields.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;

/** 会员权益开关。 */
public final class MemberRights {
    /**
     * Each flag is fixed at construction; the class has no setters.
     */
    public final boolean coloredDanmaku;
    public final boolean danmakuFontSize;
    public final boolean kaomojiPicker;
    public final boolean memberBadge;

    public MemberRights(boolean coloredDanmaku, boolean danmakuFontSize, boolean kaomojiPicker, boolean memberBadge) {
        this.coloredDanmaku = coloredDanmaku;
        this.danmakuFontSize = danmakuFontSize;
        this.kaomojiPicker = kaomojiPicker;
        this.memberBadge = memberBadge;
    }

    /**
     * Each set bit in mask replaces its argument with false: 1 for coloredDanmaku, 2 for
     * danmakuFontSize, 4 for kaomojiPicker, 8 for memberBadge. For example, mask 5 clears
     * coloredDanmaku and kaomojiPicker and keeps the other two arguments.
     */
    public MemberRights(boolean coloredDanmaku, boolean danmakuFontSize, boolean kaomojiPicker, boolean memberBadge, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? false : coloredDanmaku, (mask & 2) != 0 ? false : danmakuFontSize, (mask & 4) != 0 ? false : kaomojiPicker, (mask & 8) != 0 ? false : memberBadge);
    }

    public final boolean getColoredDanmaku() {
        return this.coloredDanmaku;
    }

    public final boolean getDanmakuFontSize() {
        return this.danmakuFontSize;
    }

    public final boolean getKaomojiPicker() {
        return this.kaomojiPicker;
    }

    public final boolean getMemberBadge() {
        return this.memberBadge;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberRights)) {
            return false;
        }
        MemberRights memberRights = (MemberRights) other;
        if (this.coloredDanmaku != memberRights.coloredDanmaku) {
            return false;
        }
        if (this.danmakuFontSize != memberRights.danmakuFontSize) {
            return false;
        }
        if (this.kaomojiPicker != memberRights.kaomojiPicker) {
            return false;
        }
        return this.memberBadge == memberRights.memberBadge;
    }

    @Override
    public int hashCode() {
        // Combines the four flag hashes in field order with factor 31, so equal instances give
        // equal hashes.
        return (((((Boolean.hashCode(this.coloredDanmaku) * 31) + Boolean.hashCode(this.danmakuFontSize)) * 31) + Boolean.hashCode(this.kaomojiPicker)) * 31) + Boolean.hashCode(this.memberBadge);
    }

    @Override
    public String toString() {
        return "MemberRights(coloredDanmaku=" + this.coloredDanmaku + ", danmakuFontSize=" + this.danmakuFontSize + ", kaomojiPicker=" + this.kaomojiPicker + ", memberBadge=" + this.memberBadge + ")";
    }
}
