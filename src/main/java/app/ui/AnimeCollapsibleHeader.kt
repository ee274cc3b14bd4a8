/*
 * Renders the anime intro header inside a lazy list item: a heading, optional director and actors
 * lines, the summary, and an expand/collapse control. Three MutableStates are shared with helper
 * objects. The `expanded` state sets the line limits. While `checkAutoPlay(expanded)` is false,
 * the actors and summary layouts write their overflow flags into `muted` and `timerRunning`
 * through `ActorsResultHandler` and `DirectorResultHandler`. Those flags, together with
 * `expanded`, decide whether the toggle row appears, and tapping it passes `expanded` to
 * `ExpandToggle`.
 */
package app.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.AnimeTitle

class AnimeCollapsibleHeader(
    private val colors:ThemeColors,
    private val anime:AnimeTitle,
    private val expanded:MutableState<Boolean>,
    private val muted:MutableState<Boolean>,
    private val timerRunning:MutableState<Boolean>
) {
    @Composable
    fun LazyItemScope.renderHeader() {
        Column(
            modifier=Modifier.fillMaxWidth(),
            verticalArrangement=Arrangement.spacedBy(8.dp),
            horizontalAlignment=Alignment.Start
        ) {
            Text(
                text=Strings.text("comic_sheet_intro"),
                color=colors.secondaryTextColor,
                fontSize=16.sp,
                fontWeight=FontWeight.Bold
            )
            // A blank director, including whitespace only, drops the whole line rather than
            // showing the label with an empty value.
            if(!anime.director.isBlank()) {
                Text(
                    text=Strings.text("anime_intro_director", anime.director),
                    color=colors.secondaryTextColor,
                    fontSize=13.sp,
                    lineHeight=20.sp
                )
            }
            if(!anime.actors.isBlank()) {
                // Collapsed, the actors line is cut to one line with an ellipsis. Its layout
                // callback writes `hasVisualOverflow` into `muted`, so a long cast list makes the
                // toggle row appear.
                Text(
                    text=Strings.text("anime_intro_actors", anime.actors),
                    color=colors.secondaryTextColor,
                    fontSize=13.sp,
                    lineHeight=20.sp,
                    overflow=TextOverflow.Ellipsis,
                    maxLines=if(checkAutoPlay(expanded)) Int.MAX_VALUE else 1,
                    onTextLayout=ActorsResultHandler(expanded, muted)::applyActors
                )
            }
            // A blank summary falls back to a localized string, so the summary Text is always
            // shown and always reports its layout.
            val summaryText=if(anime.summary.isBlank()) Strings.text("play_5ad78db20614") else anime.summary
            // Collapsed, the summary is limited to three lines. Its layout result records overflow
            // in `timerRunning` through `applyDirector`.
            Text(
                text=summaryText,
                color=colors.secondaryTextColor,
                fontSize=13.sp,
                lineHeight=21.sp,
                overflow=TextOverflow.Ellipsis,
                maxLines=if(checkAutoPlay(expanded)) Int.MAX_VALUE else 3,
                onTextLayout=DirectorResultHandler(expanded, timerRunning)::applyDirector
            )
            // While expanded, both handlers skip their updates, so the flags keep their last
            // collapsed values. The `checkAutoPlay(expanded)` term keeps the collapse control
            // reachable even if neither flag was set.
            if(checkAutoPlay(expanded) || checkTimerRunning(timerRunning) || checkMuted(muted)) {
                Row(
                    modifier=Modifier
                        .align(Alignment.End)
                        .heightIn(min=32.dp)
                        .clickable(role=Role.Button, onClick=ExpandToggle(expanded)::toggleExpanded)
                        .padding(horizontal=4.dp),
                    horizontalArrangement=Arrangement.spacedBy(3.dp),
                    verticalAlignment=Alignment.CenterVertically
                ) {
                    // The label and icon both follow the same check, so they switch together with
                    // each toggle.
                    Text(
                        text=Strings.text(if(checkAutoPlay(expanded)) "comic_sheet_collapse" else "comic_sheet_expand"),
                        color=colors.textColor,
                        fontSize=13.sp,
                    )
                    AppIcon(if(checkAutoPlay(expanded)) "episode-up" else "down", Modifier.size(12.dp), colors.textColor)
                }
            }
        }
    }
}
