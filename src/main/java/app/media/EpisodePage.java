/*
 * Immutable pair of two raw lists, items and ranges, whose equality and hashing are delegated to
 * the lists' own equals and hashCode.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodePage {

    public final List items;

    public final List ranges;

    /**
     * Both lists are stored by reference without copying. Later changes to either list change this
     * page's equality and hash, and the raw types allow elements of any type.
     */
    public EpisodePage(final List items, final List ranges) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(ranges, "ranges");
        this.items = items;
        this.ranges = ranges;
    }

    public final List getItems() {
        return items;
    }

    public final List getRanges() {
        return ranges;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodePage)) {
            return false;
        }
        final EpisodePage page = (EpisodePage) other;
        if (!Intrinsics.areEqual(items, page.items)) {
            return false;
        }
        return Intrinsics.areEqual(ranges, page.ranges);
    }

    @Override
    public int hashCode() {
        return items.hashCode() * 31 + ranges.hashCode();
    }

    @Override
    public String toString() {
        return "EpisodePage(items=" + items + ", ranges=" + ranges + ")";
    }
}
