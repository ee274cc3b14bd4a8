/*
 * Orders Pair objects by their Long second value, ascending; store sorts (key, timestamp) pairs
 * with it so that take() picks the oldest entries.
 */
package app.media;

import java.util.Comparator;

public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues((Long) ((kotlin.Pair) first).getSecond(), (Long) ((kotlin.Pair) second).getSecond());
    }
}
