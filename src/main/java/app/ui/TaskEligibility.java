/*
 * Decides whether a task entry may be offered. isEligibleEntry pulls the kind and the drama id
 * count from the entry's task object, and isEligibleKind applies the rules to them.
 */
package app.ui;

import kotlin.collections.SetsKt;
import kotlin.jvm.internal.Intrinsics;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public abstract class TaskEligibility {
    /**
     * Throws JSONException when the entry has no task object. A missing kind becomes an empty
     * string, and a missing drama_ids array counts as zero.
     */
    public static final boolean isEligibleEntry(JSONObject entry, boolean submittedToday, boolean allTasksCompleted) throws JSONException {
        Intrinsics.checkNotNullParameter(entry, "entry");
        JSONObject task = entry.getJSONObject("task");
        String kind = task.optString("kind");
        Intrinsics.checkNotNullExpressionValue(kind, "optString(...)");
        JSONArray dramaIds = task.optJSONArray("drama_ids");
        return isEligibleKind(kind, dramaIds != null ? dramaIds.length() : 0, submittedToday, allTasksCompleted);
    }

    /**
     * When all tasks are completed, only check_in with zero dramas passes. Otherwise
     * submittedToday passes any kind, even watch_seconds with 3 dramas; without it, the kind must
     * be check_in, watch_seconds or rewarded_ad with zero dramas.
     */
    public static final boolean isEligibleKind(String kind, int dramaCount, boolean submittedToday, boolean allTasksCompleted) {
        Intrinsics.checkNotNullParameter(kind, "kind");
        return allTasksCompleted ? Intrinsics.areEqual(kind, "check_in") && dramaCount == 0 : submittedToday || (SetsKt.setOf(new String[]{"check_in", "watch_seconds", "rewarded_ad"}).contains(kind) && dramaCount == 0);
    }
}
