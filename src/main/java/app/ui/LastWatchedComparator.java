package app.ui;

import java.util.Comparator;

import org.json.JSONObject;

import kotlin.comparisons.ComparisonsKt;
import kotlin.Pair;

// Sorts entries in descending order of their stored value.
public final class LastWatchedComparator implements Comparator {
    @Override
    public final int compare(final Object a, final Object b) {
        return ComparisonsKt.compareValues(((JSONObject) ((Pair) b).getSecond()).optLong(""), ((JSONObject) ((Pair) a).getSecond()).optLong(""));
    }
}
