/*
 * Base of the session ordering: items with current set sort before those without, because false
 * compares below true and the arguments are swapped.
 */
package app.media;

import java.util.Comparator;

public final class PlatformComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(Boolean.valueOf(((AccountSessionItem) second).isCurrent()), Boolean.valueOf(((AccountSessionItem) first).isCurrent()));
    }
}
