/*
 * One page of items plus a flag saying whether more pages follow. Equality and hash cover both
 * fields.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class DanmakuPage {
    /**
     * Stored as passed, by reference; only null is rejected.
     */
    public final List<DanmakuItem> items;
    /**
     * Independent of items: an empty list with hasMore true is accepted.
     */
    public final boolean hasMore;

    public DanmakuPage(List<DanmakuItem> items, boolean hasMore) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.hasMore = hasMore;
    }

    public final List<DanmakuItem> getItems() {
        return this.items;
    }

    public final boolean getHasMore() {
        return this.hasMore;
    }

    @Override
    public String toString() {
        return "DanmakuPage(items=" + this.items + ", hasMore=" + this.hasMore + ")";
    }

    @Override
    public int hashCode() {
        // Same fields as equals, so equal pages hash alike.
        int result = this.items.hashCode();
        result = 31 * result + Boolean.hashCode(this.hasMore);
        return result;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof DanmakuPage)) return false;
        DanmakuPage o = (DanmakuPage) other;
        if (!Intrinsics.areEqual(this.items, o.items)) return false;
        if (this.hasMore != o.hasMore) return false;
        return true;
    }
}
