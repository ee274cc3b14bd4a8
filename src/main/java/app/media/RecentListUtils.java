/*
 * Orders lists of items by where their ids appear in a list of recent ids, reading each item's id
 * through a function the caller supplies. distinctByRecency removes duplicate ids and sorts the
 * rest. prioritizeById builds on it to move one chosen item to the front. recencyRank computes the
 * same rank the sort's comparator uses, so the sort and the front-item check agree on ties.
 */
package app.media;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

public abstract class RecentListUtils {
    public static final <T> List<T> distinctByRecency(List<? extends T> list, final List<String> recent, final kotlin.jvm.functions.Function1<? super T, String> id) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recent, "recent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // The first item seen with a given id is kept. Later items with the same id are dropped,
        // even if they differ in other ways.
        HashSet hashSet = new HashSet();
        ArrayList arrayList = new ArrayList();
        for (T item : list) {
            if (hashSet.add(id.invoke(item))) {
                arrayList.add(item);
            }
        }
        // Ordered by recency rank; ids missing from recent rank -1
        return kotlin.collections.CollectionsKt.sortedWith(arrayList, new Comparator<T>() {
            @Override
            public final int compare(T first, T second) {
                int firstIndex = recent.indexOf(id.invoke(first));
                Integer firstRank = firstIndex < 0 ? -1 : Integer.valueOf(recent.size() - firstIndex);
                int secondIndex = recent.indexOf(id.invoke(second));
                return kotlin.comparisons.ComparisonsKt.compareValues(firstRank, secondIndex >= 0 ? Integer.valueOf(recent.size() - secondIndex) : -1);
            }
        });
    }

    // Puts the item with selectedId first when it shares the leading item's rank, otherwise the leading item
    public static final <T> List<T> prioritizeById(List<? extends T> list, final List<String> recent, String selectedId, boolean excludeRecent, final kotlin.jvm.functions.Function1<? super T, String> id) {
        T match;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(list, "items");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(recent, "recent");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(id, "id");
        // With exclusion on, every remaining item ranks -1. The selected id then wins whenever it
        // is present in the list.
        if (excludeRecent) {
            ArrayList filtered = new ArrayList();
            for (T item : list) {
                if (!recent.contains(id.invoke(item))) {
                    filtered.add(item);
                }
            }
            list = filtered;
        }
        final List<T> sorted = distinctByRecency(list, recent, id);
        T first = kotlin.collections.CollectionsKt.firstOrNull(sorted);
        if (first == null) {
            return sorted;
        }
        Iterator<T> it = sorted.iterator();
        while (true) {
            if (!it.hasNext()) {
                match = null;
                break;
            }
            match = it.next();
            // The selected item moves to the front only if it ties with the leading item's rank.
            // With recent [a, b] and items x, y, a, the sorted list is x, y, a. Selecting y (rank
            // -1, same as x) gives y, x, a. Selecting a (rank 2) leaves x, y, a unchanged.
            if (kotlin.jvm.internal.Intrinsics.areEqual(id.invoke(match), selectedId) && recencyRank(recent, id, match) == recencyRank(recent, id, first)) {
                break;
            }
        }
        if (match == null) {
            match = first;
        }
        List head = kotlin.collections.CollectionsKt.listOf(match);
        ArrayList rest = new ArrayList();
        for (T item : sorted) {
            // Items are removed by id rather than by identity. The chosen item therefore appears
            // exactly once, at the head, and the others keep their sorted order.
            if (!kotlin.jvm.internal.Intrinsics.areEqual(id.invoke(item), id.invoke(match))) {
                rest.add(item);
            }
        }
        return kotlin.collections.CollectionsKt.plus(head, rest);
    }

    public static List prioritizeByIdWithDefaults(List items, List recent, String selectedId, boolean excludeRecent, kotlin.jvm.functions.Function1 id, int mask, Object marker) {
        // Only bit 8 is read here: it resets excludeRecent to false. Every other argument is
        // passed on as given.
        if ((mask & 8) != 0) {
            excludeRecent = false;
        }
        return prioritizeById(items, recent, selectedId, excludeRecent, id);
    }

    public static final <T> int recencyRank(List<String> list, kotlin.jvm.functions.Function1<? super T, String> id, T item) {
        // Returns the list size minus the id's index, so earlier ids rank higher. An id that is
        // missing ranks -1, which is below any present id, since present ids rank at least 1.
        int index = list.indexOf(id.invoke(item));
        return index < 0 ? -1 : list.size() - index;
    }
}
