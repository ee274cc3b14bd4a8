package app.ui;

import java.util.Comparator;

import org.json.JSONObject;

import comparisons.ComparisonsKt__ComparisonsKt;
import kotlin.Pair;

// Sorts entries in descending order of their stored value.
public final class WatchSecondsComparator implements Comparator {
    @Override
    public final int compare(final Object a, final Object b) {
        return ComparisonsKt__ComparisonsKt.compareValues(((JSONObject) ((Pair) b).getSecond()).optLong(""), ((JSONObject) ((Pair) a).getSecond()).optLong(""));
    }
}
