/*
 * Orders JSON objects by the weight RankingUtilsKt.parseWeight assigns to their tags arrays,
 * highest weight first. Passing right before left to compareValues produces the descending order,
 * and a missing tags array counts as an empty list.
 */
package app.ui

import app.media.RankingUtilsKt
import org.json.JSONObject

class TagListComparator : Comparator<JSONObject> {
    override fun compare(left: JSONObject, right: JSONObject): Int {
                    val rightTags = right.optJSONArray("tags")?.let { raw ->
                        List(raw.length()) { index -> raw.optString(index) }
                    } ?: emptyList()
                    val leftTags = left.optJSONArray("tags")?.let { raw ->
                        List(raw.length()) { index -> raw.optString(index) }
                    } ?: emptyList()
                    return compareValues(RankingUtilsKt.parseWeight(rightTags), RankingUtilsKt.parseWeight(leftTags))
                }
}
