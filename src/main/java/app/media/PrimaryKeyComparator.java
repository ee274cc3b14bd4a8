package app.media;

import java.util.Comparator;

/**
 * Every element must be a DiskCache.Entry, or the cast throws ClassCastException.
 */
public final class PrimaryKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DiskCache.Entry) first).getPrimaryKey(), ((DiskCache.Entry) second).getPrimaryKey());
    }
}
