package app.ui;

import java.util.Comparator;

import org.json.JSONObject;

// Orders JSON objects by their "rank" value
public final class MembershipRankComparator implements Comparator {
    @Override
    public final int compare(Object first, Object second) {
        return o3.a_2.a(((JSONObject) first).optInt("rank"), ((JSONObject) second).optInt("rank"));
    }
}
