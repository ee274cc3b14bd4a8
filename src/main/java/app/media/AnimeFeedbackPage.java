/*
 * Immutable holder for one page of feedback records together with its counters and a more-pages
 * flag. Equality, hashing and the text form cover all five fields, so two pages are equal only
 * when their item lists compare equal and every number and the flag match.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AnimeFeedbackPage {
    public final List<AnimeFeedbackRecord> items;
    public final int total;
    public final int page;
    public final boolean hasMore;
    public final int unreadTotal;

    /**
     * Only items is null-checked; total, page, unreadTotal and hasMore are stored as given with no
     * range or consistency check.
     */
    public AnimeFeedbackPage(List items, int total, int page, boolean hasMore, int unreadTotal) {
        Intrinsics.checkNotNullParameter(items, "items");
        this.items = items;
        this.total = total;
        this.page = page;
        this.hasMore = hasMore;
        this.unreadTotal = unreadTotal;
    }

    public final boolean isHasMore() {
        return this.hasMore;
    }

    public final List<AnimeFeedbackRecord> getItems() {
        return this.items;
    }

    public final int getUnreadTotal() {
        return this.unreadTotal;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof AnimeFeedbackPage)) {
            return false;
        }
        AnimeFeedbackPage that = (AnimeFeedbackPage) other;
        return Intrinsics.areEqual(this.items, that.items) && this.total == that.total && this.page == that.page && this.hasMore == that.hasMore && this.unreadTotal == that.unreadTotal;
    }

    public int hashCode() {
        // Folds each field into the running value times 31, in field order, which is the same
        // field set that equals compares.
        return (((((((this.items.hashCode() * 31) + Integer.hashCode(this.total)) * 31) + Integer.hashCode(this.page)) * 31) + Boolean.hashCode(this.hasMore)) * 31) + Integer.hashCode(this.unreadTotal);
    }

    public String toString() {
        return "AnimeFeedbackPage(items=" + this.items + ", total=" + this.total + ", page=" + this.page + ", hasMore=" + this.hasMore + ", unreadTotal=" + this.unreadTotal + ")";
    }
}
