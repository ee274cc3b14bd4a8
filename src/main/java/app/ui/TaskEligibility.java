package app.ui;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaskEligibility {
    public static final boolean isEligibleEntry(JSONObject entry, boolean submittedToday, boolean allTasksCompleted) throws JSONException {
        z3.o_2.e(entry, "entry");
        JSONObject task = entry.getJSONObject("task");
        String kind = task.optString("kind");
        z3.o_2.d(kind, "optString(...)");
        JSONArray dramaIds = task.optJSONArray("drama_ids");
        return isEligibleKind(kind, dramaIds != null ? dramaIds.length() : 0, submittedToday, allTasksCompleted);
    }

    public static final boolean isEligibleKind(String kind, int dramaCount, boolean submittedToday, boolean allTasksCompleted) {
        z3.o_2.e(kind, "kind");
        return allTasksCompleted ? z3.o_2.a(kind, "check_in") && dramaCount == 0 : submittedToday || (m3.S_2.g(new String[]{"check_in", "watch_seconds", "rewarded_ad"}).contains(kind) && dramaCount == 0);
    }
}
