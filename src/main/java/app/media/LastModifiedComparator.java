/*
 * Orders File objects by modification time, oldest first; lastModified gives 0 for missing files,
 * so those sort first.
 */
package app.media;

import java.io.File;
import java.util.Comparator;

public final class LastModifiedComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return kotlin.comparisons.ComparisonsKt.compareValues(((File) first).lastModified(), ((File) second).lastModified());
    }
}
