package app.ui;

import android.content.SharedPreferences;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.SnapshotStateKt;
import kotlin.collections.CollectionsKt;
import org.json.JSONArray;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import kotlin.jvm.internal.Intrinsics;

/**
 * The words searched in one content scope, newest first, kept in the "search_history"
 * preferences under the scope's key as a JSON array.
 */
public final class SearchHistory {
    private final SharedPreferences prefs;
    private final String key;
    private final MutableState<List<String>> words;

    public SearchHistory(SharedPreferences prefs, String key) {
        Intrinsics.checkNotNullParameter(prefs, "prefs");
        Intrinsics.checkNotNullParameter(key, "key");
        this.prefs = prefs;
        this.key = key;
        List<String> stored = new ArrayList<>();
        try {
            JSONArray array = new JSONArray(prefs.getString(key, "[]"));
            for (int i = 0; i < array.length(); i++) {
                stored.add(array.optString(i));
            }
        } catch (org.json.JSONException e) {
            // An unreadable entry counts as no history.
        }
        this.words = SnapshotStateKt.mutableStateOf(stored, SnapshotStateKt.structuralEqualityPolicy());
    }

    public final List<String> getWords() {
        return words.getValue();
    }

    /** Puts [word] first (at most 20 kept) and saves the list. */
    public final void add(String word) {
        store(addToSearchHistory(words.getValue(), word));
    }

    public final void clear() {
        store(new ArrayList<>());
    }

    private void store(List<String> next) {
        words.setValue(next);
        prefs.edit().putString(key, new JSONArray(next).toString()).apply();
    }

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
