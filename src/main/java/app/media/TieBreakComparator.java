package app.media;

import java.util.Comparator;

/**
 * Casts elements to DiskCache.Entry only when the primary comparator reports a tie.
 */
public final class TieBreakComparator implements Comparator {
    public final Comparator primaryComparator;

    public TieBreakComparator(Comparator primaryComparator) {
        this.primaryComparator = primaryComparator;
    }

    // Falls back to the tie-break key (missing counts as 0) when the primary comparison is equal.
    @Override
    public final int compare(Object first, Object second) {
        int cmp = this.primaryComparator.compare(first, second);
        if (cmp == 0) {
            Long firstKey = ((DiskCache.Entry) first).getTieBreakKey();
            Long secondKey = ((DiskCache.Entry) second).getTieBreakKey();
            // A null key ties with 0, so null against 0 still compares as equal.
            cmp = kotlin.comparisons.ComparisonsKt.compareValues(firstKey == null ? Long.valueOf(0L) : firstKey, secondKey == null ? Long.valueOf(0L) : secondKey);
        }
        return cmp;
    }
}
