/*
 * Comparator link that asks the previous comparator first and, only on a tie, puts the item with
 * the later lastActiveAt first.
 */
package app.media;

import java.util.Comparator;

public final class LastActiveComparator implements Comparator {
    public final Comparator previous;

    public LastActiveComparator(Comparator comparator) {
        this.previous = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = previous.compare(first, second);
        // Passing (second, first) reverses the order: an item with lastActiveAt 900 sorts ahead of
        // one with 500.
        return compare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(Long.valueOf(((AccountSessionItem) second).getLastActiveAt()), Long.valueOf(((AccountSessionItem) first).getLastActiveAt())) : compare;
    }
}
