/*
 * Last link of the session ordering: asks the previous comparator first and, only on a tie, orders
 * by session id in String natural order.
 */
package app.media;

import java.util.Comparator;

public final class SessionIdComparator implements Comparator {
    public final Comparator previous;

    public SessionIdComparator(Comparator comparator) {
        this.previous = comparator;
    }

    @Override
    public final int compare(Object first, Object second) {
        int compare = previous.compare(first, second);
        // Unlike the timestamp links, the arguments are not swapped, so id "a" sorts before "b".
        return compare == 0 ? kotlin.comparisons.ComparisonsKt.compareValues(((AccountSessionItem) first).getSessionId(), ((AccountSessionItem) second).getSessionId()) : compare;
    }
}
