/*
 * Helpers for hot-search rankings. findBoardId walks a catalog JSON from scenes to ranks to
 * categories to find a spec's board id. parseWeight turns a tag holding a number and a unit into a
 * numeric weight. rankDramas filters, dedupes and numbers drama rows.
 */
package app.media;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.MatchResult;
import kotlin.text.Regex;
import kotlin.text.StringsKt;

import org.json.JSONObject;

import app.account.Strings;

public abstract class RankingUtilsKt {

    public static final List defaultHotSearchSpecs() {
        return CollectionsKt.listOf(new HotSearchSpec[]{new HotSearchSpec(Strings.text(""), "human", "human_hot_search"), new HotSearchSpec(Strings.text(""), "comic_series_rank", "comic_series_hot_search")});
    }

    /**
     * Only the first tag containing the marker text is used, and later tags are ignored even if
     * that one fails the pattern; any miss returns 0.0.
     */
    public static final double parseWeight(List tags) {
        Object found;
        Intrinsics.checkNotNullParameter(tags, "tags");
        Iterator it = tags.iterator();
        while (true) {
            if (!it.hasNext()) {
                found = null;
                break;
            }
            found = it.next();
            if (StringsKt.contains((String) found, "", false)) {
                break;
            }
        }
        String tag = (String) found;
        if (tag == null) {
            return 0.0d;
        }
        MatchResult match = new Regex("").find(tag, 0);
        if (match == null) {
            return 0.0d;
        }
        // Group 1 is the number and group 2 the unit, and a number that will not parse counts as
        // 0. One unit multiplies by 10,000, another by 100,000,000 and any other by 1, so 2.5 with
        // the first unit gives 25,000.
        Double number = StringsKt.toDoubleOrNull((String) match.getGroupValues().get(1));
        double value = number != null ? number.doubleValue() : 0.0d;
        String unit = (String) match.getGroupValues().get(2);
        return value * (Intrinsics.areEqual(unit, "") ? 10000.0d : Intrinsics.areEqual(unit, "") ? 100000000.0d : 1.0d);
    }

    public static final String findBoardId(JSONObject catalog, HotSearchSpec spec) {
        Object found;
        Intrinsics.checkNotNullParameter(catalog, "catalog");
        Intrinsics.checkNotNullParameter(spec, "spec");
        // Each level keeps only the first object that matches the spec. When a level has no match,
        // null is passed on in place of the next array.
        Iterator sceneIterator = ApiMappers.toJsonObjectList(catalog.optJSONArray("scenes")).iterator();
        while (true) {
            if (!sceneIterator.hasNext()) {
                found = null;
                break;
            }
            found = sceneIterator.next();
            if (Intrinsics.areEqual(((JSONObject) found).optString(""), spec.getSceneType())) {
                break;
            }
        }
        JSONObject scene = (JSONObject) found;
        Iterator rankIterator = ApiMappers.toJsonObjectList(scene != null ? scene.optJSONArray("ranks") : null).iterator();
        while (true) {
            if (!rankIterator.hasNext()) {
                found = null;
                break;
            }
            found = rankIterator.next();
            if (Intrinsics.areEqual(((JSONObject) found).optString(""), spec.getRankName())) {
                break;
            }
        }
        JSONObject rank = (JSONObject) found;
        Iterator categoryIterator = ApiMappers.toJsonObjectList(rank != null ? rank.optJSONArray("categories") : null).iterator();
        while (true) {
            if (!categoryIterator.hasNext()) {
                found = null;
                break;
            }
            found = categoryIterator.next();
            String key = ((JSONObject) found).optString("");
            Intrinsics.checkNotNullExpressionValue(key, "optString(...)");
            // Picks the first category whose key field is empty, which org.json's optString also
            // reports when the field is absent.
            if (key.length() == 0) {
                break;
            }
        }
        JSONObject category = (JSONObject) found;
        // A missing category or board_id yields an empty string, never null.
        String boardId = category != null ? category.optString("board_id") : null;
        return boardId == null ? "" : boardId;
    }

    /**
     * Keeps rows with a non-blank drama_id, drops later repeats of an id, takes the first 12 and
     * numbers them from 1. Rows a, blank, b, a, c become a, b, c at positions 1, 2, 3.
     */
    public static final List rankDramas(List rows) {
        try {
            Intrinsics.checkNotNullParameter(rows, "rows");
            ArrayList withId = new ArrayList();
            for (Object row : rows) {
                String dramaId = ((JSONObject) row).optString("drama_id");
                Intrinsics.checkNotNullExpressionValue(dramaId, "optString(...)");
                if (!StringsKt.isBlank(dramaId)) {
                    withId.add(row);
                }
            }
            HashSet seen = new HashSet();
            ArrayList unique = new ArrayList();
            for (Object row : withId) {
                if (seen.add(((JSONObject) row).optString("drama_id"))) {
                    unique.add(row);
                }
            }
            Iterable top = CollectionsKt.take(unique, 12);
            ArrayList ranked = new ArrayList(CollectionsKt.collectionSizeOrDefault(top, 10));
            int index = 0;
            for (Object row : top) {
                int position = index + 1;
                if (index < 0) {
                    CollectionsKt.throwIndexOverflow();
                }
                // Each row is copied through its JSON text before position is added, so the
                // caller's objects are left unchanged.
                ranked.add(new JSONObject(((JSONObject) row).toString()).put("position", position));
                index = position;
            }
            return ranked;
        } catch (Throwable thrown) {
            // Any failure, including the checked one from re-parsing, leaves here with its own
            // type rather than wrapped.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows checked exceptions such as JSONException without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
