/*
 * Builds the contents of a lazy list from shared Compose states: an optional error item, an
 * empty-state label, one row per JSON object in itemList, and an optional trailing item. The
 * instance is itself a function of LazyListScope, so invoke only runs buildLazyList. Each row
 * shows the body text, a card with the drama title and playback position, a date and status line,
 * and a cover image. Tapping the card or the cover goes through the companion helpers. Those
 * helpers turn the row's JSON fields into a PersonalItem for onEpisodeClick, but only when the row
 * is playable. On comment pages, recent entries marked can_delete get an extra tappable label that
 * hands the row to StoreJsonIfIdle along with the response state.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.MutableLongState
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.PersonalItem
import app.media.Show
import kotlinx.coroutines.CoroutineScope
import org.json.JSONObject
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Holds every state the list reads or passes on. Most are forwarded unchanged to
 * OwnInteractionItem and InteractionsItemContent; the rows themselves use only itemList, pageKind,
 * updateValue, visible, response, colors and onEpisodeClick.
 */
class EpisodeListContent(
    private val pendingError: MutableState<UiRequestFailure?>,
    private val displayError: MutableState<UiRequestFailure?>,
    private val visible: MutableState<Boolean>,
    private val scope: CoroutineScope,
    private val items: MutableState<Boolean>,
    private val content: suspend (String?, Int) -> JSONObject,
    private val pageKind: MutableState<String>,
    private val counter: MutableIntState,
    private val itemList: MutableState<List<JSONObject>>,
    private val selected: MutableState<Boolean>,
    private val timeValue: MutableLongState,
    private val syncValue: MutableLongState,
    private val updateValue: MutableLongState,
    private val loaded: State<Boolean>,
    private val colors: ThemeColors,
    private val onEpisodeClick: (PersonalItem) -> Unit,
    private val response: MutableState<JSONObject?>
) : Function1<LazyListScope, Unit> {

    @OptIn(ExperimentalLayoutApi::class)
    fun buildLazyList(lazyListScope: LazyListScope) {
        val error = readPendingError(pendingError)
        val displayed = readDisplayError(displayError)
        // Both error states are reduced to one failure, and a non-null result adds a single item
        // ahead of all rows.
        val errorInfo = ErrorHandler2.pickHigherPriority(error, displayed)
        if (errorInfo != null) {
            lazyListScope.item {
                with(OwnInteractionItem(errorInfo, visible, scope, items, content, displayError, pendingError, pageKind, counter, itemList, selected, timeValue, syncValue, updateValue, loaded)) { content() }
            }
        }
        // The empty-state label needs all four conditions: visible is false, neither error state
        // is set, and itemList is empty.
        if (!readVisible(visible) && readPendingError(pendingError) == null &&
            readDisplayError(displayError) == null && readItemList(itemList).isEmpty()) {
            lazyListScope.item {
                with(CommentLabel(pageKind)) { content() }
            }
        }
        // A display error hides every row even when itemList still holds data; a pending error
        // alone leaves the rows in place.
        val list = if (readDisplayError(displayError) != null) emptyList() else readItemList(itemList)
        lazyListScope.items(list, key = IdParser) { d ->
            val episodeNumber = d.optInt("episode_number")
            // The opt getters give 0 or false for missing fields, so a row without position_ms
            // shows 00:00. A negative value is clamped to 0 before it is used for both the text
            // and the click payload.
            val positionMs = d.optLong("position_ms").coerceAtLeast(0L)
            val playable = d.optBoolean("playable")
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(horizontal = 18.dp, vertical = 14.dp)
            ) {
                Column(
                    modifier = Modifier
                        .weight(1f)
                        .padding(end = 12.dp)
                ) {
                    Text(
                        text = d.optString("body"),
                        color = colors.primaryText,
                        fontSize = 14.sp,
                        lineHeight = 22.sp
                    )
                    // This card and the cover image below share one click path. The tap is always
                    // accepted, and the helper drops it when the row is not playable.
                    Row(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 10.dp)
                            .background(colors.cardBackground, RoundedCornerShape(8.dp))
                            .appClickable {
                                EpisodeListContent.onEpisodeClick(
                                    visible = playable,
                                    episode = d,
                                    onEpisodeClick = onEpisodeClick,
                                    episodeNumber = episodeNumber,
                                    positionMs = positionMs
                                )
                            }
                            .padding(12.dp),
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        Column(modifier = Modifier.weight(1f)) {
                            val dramaTitle = d.optString("drama_title")
                            // optString yields an empty string for a missing drama_title, so
                            // missing and blank titles both fall back to the localized text.
                            Text(
                                text = if (dramaTitle.isBlank()) Strings.text("account_0e99cced2497") else dramaTitle,
                                color = colors.secondaryText,
                                fontSize = 13.sp,
                                overflow = TextOverflow.Ellipsis,
                                maxLines = 1
                            )
                            Text(
                                text = if (playable) {
                                    // The episode label is left out when episode_number is missing
                                    // (read as 0) or negative.
                                    val episodeLabel = if (episodeNumber > 0) Strings.text("account_e1aaebd02d68", episodeNumber) else ""
                                    // Minutes are not wrapped at 60. For example, 125000 ms gives
                                    // 02:05, while 3723000 ms gives 62:03.
                                    episodeLabel + String.format("%02d:%02d", positionMs / 60000, positionMs / 1000 % 60)
                                } else Strings.text("account_210400f4bce8"),
                                modifier = Modifier.padding(top = 4.dp),
                                color = colors.secondaryText,
                                fontSize = 11.sp
                            )
                        }
                        // The chevron appears only on playable rows, matching the cards whose taps
                        // actually reach onEpisodeClick.
                        if (playable) {
                            AppIcon(
                                "chevron",
                                Modifier.size(14.dp),
                                colors.secondaryText,
                                Strings.text("account_faa5eced212b")
                            )
                        }
                    }
                    FlowRow(
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(top = 7.dp),
                        horizontalArrangement = Arrangement.spacedBy(12.dp)
                    ) {
                        // created_at is in seconds and is scaled to milliseconds for Date. Any
                        // status outside the four known values falls through to the default text.
                        Text(
                            text = SimpleDateFormat("MM-dd HH:mm", Locale.CHINA).format(Date(1000L * d.optLong("created_at"))) + " · " + when (d.optString("status")) {
            "visible" -> Strings.text("account_d334724d6b2f")
            "hidden" -> Strings.text("account_1f1bc0d5105c")
            "pending" -> Strings.text("account_a9f71b911f2a")
            "rejected" -> Strings.text("account_96ad893e23d4")
            else -> Strings.text("account_16f4c7660818")
        },
                            color = colors.secondaryText,
                            fontSize = 11.sp
                        )
                        // comments can be deleted only within two hours of posting
                        if (readPageKind(pageKind) == "comment" && (d.optBoolean("can_delete") && readUpdateValue(updateValue) - d.optLong("created_at") in 0L..<7200L)) {
                            // The label is shown only when the difference between updateValue and
                            // created_at lies in [0, 7200). With created_at 1000, an updateValue
                            // of 8199 shows it and 8200 hides it; a created_at later than
                            // updateValue gives a negative difference and also hides it.
                            Box(
                                modifier = Modifier
                                    .heightIn(min = 40.dp)
                                    .appClickable {
                                        // Each tap builds a new StoreJsonIfIdle over this row's
                                        // object, the visible state and response, and invokes it
                                        // at once.
                                        StoreJsonIfIdle(d, visible, response)()
                                    }
                                    .padding(start = 12.dp),
                                contentAlignment = Alignment.Center
                            ) {
                                Text(text = Strings.text("copy_dd75eaf740e6"), color = colors.secondaryText, fontSize = 12.sp)
                            }
                        }
                    }
                }
                // The cover is fixed at 48×66 dp and repeats the card's click handling, so either
                // target opens the same episode.
                CoverImage(
                    url = d.optString("cover_url"),
                    modifier = Modifier
                        .width(48.dp)
                        .height(66.dp)
                        .clip(RoundedCornerShape(5.dp))
                        .appClickable {
                            EpisodeListContent.onEpisodeClick(
                                visible = playable,
                                episode = d,
                                onEpisodeClick = onEpisodeClick,
                                episodeNumber = episodeNumber,
                                positionMs = positionMs
                            )
                        }
                )
            }
        }
        // The trailing item requires selected to be true, visible to be false and no display
        // error, so it never appears alongside a display error.
        if (readSelected(selected) && !readVisible(visible) && readDisplayError(displayError) == null) {
            lazyListScope.item {
                with(InteractionsItemContent(colors, scope, content, displayError, visible, pendingError, items, pageKind, counter, itemList, selected, timeValue, syncValue, updateValue, loaded)) { renderItem() }
            }
        }
    }

    /**
     * Lets the instance be passed wherever a (LazyListScope) -> Unit is expected.
     */
    override fun invoke(lazyListScope: LazyListScope) {
        buildLazyList(lazyListScope)
    }

    companion object {
        /**
         * Forwards its arguments unchanged to sendEpisodePlay.
         */
        private fun onEpisodeClick(
            visible: Boolean,
            episode: JSONObject,
            onEpisodeClick: (PersonalItem) -> Unit,
            episodeNumber: Int,
            positionMs: Long
        ) {
            sendEpisodePlay(
                visible,
                episode,
                onEpisodeClick,
                episodeNumber,
                positionMs
            )
        }

        private fun sendEpisodePlay(
            visible: Boolean,
            episode: JSONObject,
            onEpisodeClick: (PersonalItem) -> Unit,
            episodeNumber: Int,
            positionMs: Long
        ) {
            // The parameter named visible receives the row's playable flag, so taps on
            // non-playable rows stop here.
            if (!visible) {
                return
            }
            val dramaId = episode.optString("drama_id")
            val dramaTitle = episode.optString("drama_title")
            val coverUrl = episode.optString("cover_url")
            // Only the drama id, title, cover, episode id, episode number and position come from
            // the row; every other PersonalItem and Show argument is a fixed empty, zero or false
            // value.
            onEpisodeClick(
                PersonalItem(
                    Show(dramaId, dramaTitle, "", coverUrl, 0, false, JSONObject(), ""),
                    episode.optString("episode_id"),
                    episodeNumber,
                    positionMs,
                    0L,
                    false,
                    false,
                    false,
                    0L, 0L, 0L, 0L
                )
            )
        }
    }
}
