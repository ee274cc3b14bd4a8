package app.media;

import java.util.Comparator;

/**
 * Orders cache records by their "at" time for eviction in store.
 */
public final class TimestampComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return o3.a_2.a((Long) ((l3.k_2) first).d(), (Long) ((l3.k_2) second).d());
    }
}
