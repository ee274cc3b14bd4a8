/*
 * One page of grants plus a flag saying whether more pages follow. Equals and hashCode cover both
 * fields, and item order matters through the list's own equality.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class MemberGrantPage {
    public final List items;

    public final boolean hasMore;

    /**
     * The list reference is stored without copying; only null is rejected.
     */
    public MemberGrantPage(List<MemberGrant> items, boolean hasMore) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.hasMore = hasMore;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    public final List getItems() {
        return this.items;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MemberGrantPage)) {
            return false;
        }
        MemberGrantPage page = (MemberGrantPage) other;
        if (!Intrinsics.areEqual(this.items, page.items)) {
            return false;
        }
        return this.hasMore == page.hasMore;
    }

    @Override
    public int hashCode() {
        return this.items.hashCode() * 31 + Boolean.hashCode(this.hasMore);
    }

    @Override
    public String toString() {
        return "MemberGrantPage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }
}
