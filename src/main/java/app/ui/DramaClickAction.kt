/*
 * Turns a drama JSON entry into a no-argument callback that hands onClick a PersonalItem wrapping
 * a Show built from the entry.
 */
package app.ui

import app.media.PersonalItem
import app.media.Show
import org.json.JSONObject

private class DramaClickAction(
    private val onClick: (PersonalItem) -> Unit,
    private val drama: JSONObject
) : () -> Unit {
    override fun invoke() {
        // optString gives an empty string for any missing key, and every other field gets a fixed
        // default.
        onClick(
            PersonalItem(
                Show(drama.optString("drama_id"), drama.optString("drama_title"), "", drama.optString("cover_url"), 0, false, JSONObject(), ""),
                "",
                0,
                0L,
                0L,
                false,
                false,
                false,
                0L, 0L, 0L, 0L
            )
        )
    }
}
