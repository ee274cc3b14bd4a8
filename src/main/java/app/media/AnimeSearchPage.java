/*
 * Holds one page of search results: a list of items plus the cursor string for the following page,
 * with equals, hashCode and toString built from both fields. Both fields are final and set only in
 * the constructor.
 */
package app.media;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class AnimeSearchPage {
    public final String nextCursor;
    public final List items;

    /**
     * Both arguments must be non-null, so a missing next page cannot be signalled with null here.
     * The list reference is stored as passed in.
     */
    public AnimeSearchPage(List items, String nextCursor) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(nextCursor, "nextCursor");
        this.items = items;
        this.nextCursor = nextCursor;
    }

    public final List getItems() {
        return this.items;
    }

    public final String getNextCursor() {
        return this.nextCursor;
    }

    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimeSearchPage)) {
            return false;
        }
        AnimeSearchPage other = (AnimeSearchPage) obj;
        return Intrinsics.areEqual(this.items, other.items) && Intrinsics.areEqual(this.nextCursor, other.nextCursor);
    }

    public int hashCode() {
        return (this.items.hashCode() * 31) + this.nextCursor.hashCode();
    }

    public String toString() {
        String text = "AnimeSearchPage(items=" + this.items + ", nextCursor=" + this.nextCursor + ")";
        return text;
    }
}
