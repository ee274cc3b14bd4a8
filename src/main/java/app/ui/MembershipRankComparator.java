/*
 * Comparator over JSONObjects, ascending by optInt("rank"). optInt turns a missing or non-numeric
 * rank into 0, so such objects sort with rank 0. An argument that is not a JSONObject fails the
 * cast.
 */
package app.ui;

import java.util.Comparator;

import org.json.JSONObject;
import kotlin.comparisons.ComparisonsKt;

// Orders JSON objects by their "rank" value
public final class MembershipRankComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return ComparisonsKt.compareValues(((JSONObject) first).optInt("rank"), ((JSONObject) second).optInt("rank"));
    }
}
