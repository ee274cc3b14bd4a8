/*
 * Immutable value describing one episode entry: an id, a number, an availability flag and three
 * strings. It has field-based equality, hashing and toString, and a second constructor fills
 * omitted arguments with defaults.
 */
package app.media;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Episode {

    public final String id;

    public final int number;

    public final boolean available;

    public final String sourceTitle;

    public final String lineId;

    public final String displayTitle;

    /**
     * All four strings are null-checked before any field is set; empty strings are allowed.
     */
    public Episode(final String id, final int number, final boolean available, final String sourceTitle, final String lineId, final String displayTitle) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(sourceTitle, "sourceTitle");
        Intrinsics.checkNotNullParameter(lineId, "lineId");
        Intrinsics.checkNotNullParameter(displayTitle, "displayTitle");
        this.id = id;
        this.number = number;
        this.available = available;
        this.sourceTitle = sourceTitle;
        this.lineId = lineId;
        this.displayTitle = displayTitle;
    }

    /**
     * Mask bits choose defaults. 0x4 makes available true, and 0x8, 0x10 and 0x20 make
     * sourceTitle, lineId and displayTitle empty. Bits 0x1 and 0x2 are not consulted, so id and
     * number always come from the arguments. For example, mask 0x30 keeps available and
     * sourceTitle but blanks lineId and displayTitle.
     */
    public Episode(final String id, final int number, final boolean available, final String sourceTitle, final String lineId, final String displayTitle, final int mask, final DefaultConstructorMarker marker) {
        this(id, number, (mask & 0x4) != 0 ? true : available, (mask & 0x8) != 0 ? "" : sourceTitle,
                (mask & 0x10) != 0 ? "" : lineId, (mask & 0x20) != 0 ? "" : displayTitle);
    }

    public final String getId() {
        return id;
    }

    public final int getNumber() {
        return number;
    }

    public final boolean getAvailable() {
        return available;
    }

    public final String getSourceTitle() {
        return sourceTitle;
    }

    public final String getLineId() {
        return lineId;
    }

    public final String getDisplayTitle() {
        return displayTitle;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof Episode)) {
            return false;
        }
        final Episode episode = (Episode) other;
        if (!Intrinsics.areEqual(id, episode.id)) {
            return false;
        }
        if (number != episode.number) {
            return false;
        }
        if (available != episode.available) {
            return false;
        }
        if (!Intrinsics.areEqual(sourceTitle, episode.sourceTitle)) {
            return false;
        }
        if (!Intrinsics.areEqual(lineId, episode.lineId)) {
            return false;
        }
        return Intrinsics.areEqual(displayTitle, episode.displayTitle);
    }

    @Override
    public int hashCode() {
        return ((((id.hashCode() * 31 + Integer.hashCode(number)) * 31 + Boolean.hashCode(available)) * 31
                + sourceTitle.hashCode()) * 31 + lineId.hashCode()) * 31 + displayTitle.hashCode();
    }

    @Override
    public String toString() {
        return "Episode(id=" + id + ", number=" + number + ", available=" + available + ", sourceTitle=" + sourceTitle
                + ", lineId=" + lineId + ", displayTitle=" + displayTitle + ")";
    }
}
