package app.media;

import java.util.Comparator;

public final class PlatformComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return o3.a_2.a(Boolean.valueOf(((AccountSessionItem) second).isCurrent()), Boolean.valueOf(((AccountSessionItem) first).isCurrent()));
    }
}
