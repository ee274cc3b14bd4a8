/*
 * Routes a tab selection by its name: one name updates the comment flag, time and date states from
 * the cursor, and every other name is stored as the selected tab.
 */
package app.ui

import androidx.compose.runtime.MutableState
import java.time.LocalDate
import java.time.LocalTime

internal class TabSelectionHandler(
    private val cursor: PlaybackCursor?,
    private val commentState: MutableState<Boolean>,
    private val timeState: MutableState<LocalTime>,
    private val dateState: MutableState<LocalDate>,
    private val tabState: MutableState<String>
) : (String) -> Unit {
    override fun invoke(it: String) {
        // The comment tab does not switch tabs; it copies the cursor's values instead
        if (it == "评论") {
            // With a null cursor this branch does nothing, so the flag, time, date and tab states
            // all keep their values.
            cursor?.let { c ->
                WatchingContent.setCommentFlag(commentState, false)
                WatchingContent.setTime(timeState, c.time())
                WatchingContent.setDate(dateState, c.date())
            }
        } else {
            WatchingContent.setTab(tabState, it)
        }
    }
}
