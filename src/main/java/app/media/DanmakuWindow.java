/*
 * Immutable value for the items of one drama episode between fromMs and toMs, with a flag marking
 * the result as truncated. Equality and hashing cover all six fields, including the item list's
 * own equality.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuWindow {
    public final String dramaId;
    public final String episodeId;
    public final long fromMs;
    public final long toMs;
    /**
     * A raw List, so the element type is not enforced here; getItems returns this same reference
     * rather than a copy.
     */
    public final List items;
    public final boolean truncated;

    /**
     * The three references are null-checked; fromMs and toMs are stored unchecked, so nothing
     * ensures fromMs is at most toMs.
     */
    public DanmakuWindow(String dramaId, String episodeId, long fromMs, long toMs, List items, boolean truncated) {
        Intrinsics.checkNotNullParameter(dramaId, "dramaId");
        Intrinsics.checkNotNullParameter(episodeId, "episodeId");
        Intrinsics.checkNotNullParameter(items, "items");
        this.dramaId = dramaId;
        this.episodeId = episodeId;
        this.fromMs = fromMs;
        this.toMs = toMs;
        this.items = items;
        this.truncated = truncated;
    }

    public final List getItems() {
        return this.items;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DanmakuWindow)) {
            return false;
        }
        DanmakuWindow that = (DanmakuWindow) other;
        return Intrinsics.areEqual(this.dramaId, that.dramaId) && Intrinsics.areEqual(this.episodeId, that.episodeId) && this.fromMs == that.fromMs && this.toMs == that.toMs && Intrinsics.areEqual(this.items, that.items) && this.truncated == that.truncated;
    }

    public int hashCode() {
        // Combines the six field hashes in declaration order with the multiplier 31, so two equal
        // windows also have equal hash codes.
        return (((((((((this.dramaId.hashCode() * 31) + this.episodeId.hashCode()) * 31) + Long.hashCode(this.fromMs)) * 31) + Long.hashCode(this.toMs)) * 31) + this.items.hashCode()) * 31) + Boolean.hashCode(this.truncated);
    }

    public String toString() {
        String dramaId = this.dramaId;
        String episodeId = this.episodeId;
        long fromMs = this.fromMs;
        long toMs = this.toMs;
        List items = this.items;
        boolean truncated = this.truncated;
        return "DanmakuWindow(dramaId=" + dramaId + ", episodeId=" + episodeId + ", fromMs=" + fromMs + ", toMs=" + toMs + ", items=" + items + ", truncated=" + truncated + ")";
    }
}
