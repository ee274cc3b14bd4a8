package app.media;

import java.util.Comparator;

/**
 * Every element must be a DiskCache.LikeColors, or the cast throws ClassCastException.
 */
public final class PrimaryKeyComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((DiskCache.LikeColors) first).getPrimaryKey(), ((DiskCache.LikeColors) second).getPrimaryKey());
    }
}
