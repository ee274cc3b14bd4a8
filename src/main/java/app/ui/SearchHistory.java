package app.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public abstract class SearchHistory {

    public static final List addToSearchHistory(List history, String word) {
        Intrinsics.checkNotNullParameter(history, "history");
        Intrinsics.checkNotNullParameter(word, "word");
        List list2 = m3.q_2.e(word);
        // Earlier copies of the word are dropped so it only appears once, at the front.
        Collection arrayList = new ArrayList();
        for (Object obj : history) {
            if (!Intrinsics.areEqual((String) obj, word)) {
                arrayList.add(obj);
            }
        }
        return m3.z_2.L0(m3.z_2.B0(list2, arrayList), 20);
    }
}
