/*
 * One page of search results: an untyped item list plus a non-null next string, with value
 * equality over both.
 */
package app.media;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class SearchPage {

    public final List items;
    public final String next;

    /**
     * Both values are stored by reference, and a null for either throws at once. A caller with no
     * next value must still pass a string.
     */
    public SearchPage(List items, String next) {
        Intrinsics.checkNotNullParameter(items, "items");
        Intrinsics.checkNotNullParameter(next, "next");
        this.items = items;
        this.next = next;
    }
    public final List getItems() {
        return this.items;
    }
    public final String getNext() {
        return this.next;
    }
    public boolean equals(Object object) {
        if (this != object) {
            if (object instanceof SearchPage) {
                SearchPage searchPage = (SearchPage) object;
                // Pages match only when their items are equal element by element in the same order
                // and their next strings are equal.
                if (Intrinsics.areEqual(this.items, searchPage.items) && Intrinsics.areEqual(this.next, searchPage.next)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }
    public int hashCode() {
        return (this.items.hashCode() * 31) + this.next.hashCode();
    }
    public String toString() {
        return "SearchPage(items=" + this.items + ", next=" + this.next + ")";
    }
}
