/*
 * Immutable page of anime cards plus a flag saying whether more pages follow. New pages come from
 * copy or copy$default, and equality compares the item lists with their own equals together with
 * the flag.
 */
package app.media;

import java.util.List;

public final class AnimePage {
    public final boolean hasMore;
    public final List<AnimeCard> items;

    public AnimePage(List items, boolean hasMore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        // The list is stored as passed, not copied, so later changes the caller makes to it show
        // through items.
        this.items = items;
        this.hasMore = hasMore;
    }

    /**
     * Bit 1 of mask keeps this page's items and bit 2 keeps its flag; for example mask 2 with a
     * new list yields that list with the old hasMore. The marker argument is ignored.
     */
    public static AnimePage copy$default(AnimePage animePage, List items, boolean hasMore, int mask, Object marker) {
        if ((mask & 1) != 0) {
            items = animePage.items;
        }
        if ((mask & 2) != 0) {
            hasMore = animePage.hasMore;
        }
        return animePage.copy(items, hasMore);
    }

    public final AnimePage copy(List items, boolean hasMore) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(items, "items");
        return new AnimePage(items, hasMore);
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AnimePage)) {
            return false;
        }
        AnimePage animePage = (AnimePage) obj;
        if (!kotlin.jvm.internal.Intrinsics.areEqual(this.items, animePage.items)) {
            return false;
        }
        return this.hasMore == animePage.hasMore;
    }

    @Override
    public int hashCode() {
        return (this.items.hashCode() * 31) + Boolean.hashCode(this.hasMore);
    }

    @Override
    public String toString() {
        return "AnimePage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
