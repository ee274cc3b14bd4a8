/*
 * Immutable page of Show items plus a hasMore flag and a total count, compared, hashed and printed
 * field by field.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class ShowPage {

    public final List<Show> items;

    public final boolean hasMore;

    public final int total;

    /**
     * The items list is stored by reference. hasMore and total are taken as given, with no
     * relation enforced to items.size().
     */
    public ShowPage(final List items, final boolean hasMore, final int total) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.hasMore = hasMore;
        this.total = total;
    }

    public final boolean getHasMore() {
        return hasMore;
    }

    public final List<Show> getItems() {
        return items;
    }

    @Override
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof ShowPage)) {
            return false;
        }
        final ShowPage page = (ShowPage) other;
        if (!Intrinsics.areEqual(items, page.items)) {
            return false;
        }
        if (hasMore != page.hasMore) {
            return false;
        }
        return total == page.total;
    }

    @Override
    public int hashCode() {
        // Hashes the same three fields as equals with multiplier 31, so equal pages always hash
        // alike.
        return (items.hashCode() * 31 + Boolean.hashCode(hasMore)) * 31 + Integer.hashCode(total);
    }

    @Override
    public String toString() {
        return "ShowPage(items=" + items + ", hasMore=" + hasMore + ", total=" + total + ")";
    }
}
