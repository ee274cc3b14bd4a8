/*
 * Draws one show as a rounded, tappable row in a lazy list. The row has a cover, a title, optional
 * season and heat labels, and an action button. The show is looked up by index in the list held by
 * the class. Both the whole row and the button call the same onItemClick with that show.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import app.media.Show

class ItemRowContent(private val items: List<Show>, private val onItemClick: (Show) -> Unit) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        // An index outside items throws, so callers must pass only indexes that are in range of
        // the same list.
        val show = items[index]
        // Clip comes before background so the fill is rounded. The click modifier comes before
        // padding so the 12dp border can also be tapped.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .clip(RoundedCornerShape(10.dp))
                .background(LocalRowColors.current.surface)
                .appClickable(onClick = ShowClickAction(onItemClick, show)::onClick)
                .padding(12.dp),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            CoverImage(show.cover, modifier = Modifier.size(36.dp, 50.dp).clip(RoundedCornerShape(4.dp)))
            // A weight of 1f gives the text column the space left after the cover and button. A
            // long title is cut to one line with an ellipsis.
            Column(
                modifier = Modifier.weight(1f),
                verticalArrangement = Arrangement.spacedBy(8.dp),
                horizontalAlignment = Alignment.Start,
            ) {
                Text(show.title,
                    color = LocalRowColors.current.textPrimary,
                    fontSize = 15.sp,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
                Row {
                    // The label appears only for a positive season number, so 0 hides it and 3
                    // shows a label formatted with 3.
                    if (show.seasonNumber > 0) {
                        Text(
                            text = Strings.text("account_bdff32de23c7", show.seasonNumber),
                            color = Color(0xFFC5A466),
                            fontSize = 12.sp,
                        )
                    }
                    // The heat label needs the key to exist in the metadata. The raw long value is
                    // formatted before it is put into the localized text.
                    if (show.metadata.has("source_heat")) {
                        Text(
                            text = Strings.text("account_c2aa6848598d", formatPlayCount(show.metadata.optLong("source_heat"))),
                            color = Color(0xFFAAAAAA),
                            fontSize = 12.sp,
                        )
                    }
                }
            }
            // This fixed 60x30dp accent button wraps the same callback in a separate tap action,
            // so it does the same thing as tapping the row.
            Box(
                modifier = Modifier
                    .size(60.dp, 30.dp)
                    .background(LocalRowColors.current.accent, RoundedCornerShape(10.dp))
                    .appClickable(onClick = ItemTapAction(onItemClick, show)::onTap),
                contentAlignment = Alignment.Center,
            ) {
                Text(Strings.text("copy_c3396195e91c"), color = LocalRowColors.current.textPrimary, fontSize = 13.sp)
            }
        }
    }
}
