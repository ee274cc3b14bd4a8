package app.ui;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchHistory {

    public static final List addToSearchHistory(List history, String word) {
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(word, "word");
        List list2 = CollectionsKt.listOf(word);
        // Earlier copies of the word are dropped so it only appears once, at the front.
        Collection arrayList = new ArrayList();
        for (Object obj : history) {
            if (!Intrinsics.areEqual((String) obj, word)) {
                arrayList.add(obj);
            }
        }
        return CollectionsKt.take(CollectionsKt.plus(list2, arrayList), 20);
    }
}
