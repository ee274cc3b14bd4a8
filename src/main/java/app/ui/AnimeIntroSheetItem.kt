/*
 * Renders the genre section of the anime intro sheet in one of two modes chosen by
 * `checkSkipEnabled(skipEnabled)`. When it is false, measurement is handed to
 * `GenreSectionMeasure.measureGenres` inside a `SubcomposeLayout`, which receives the same genres,
 * colors, card color, callbacks and `skipEnabled`. Otherwise a `FlowRow` shows a label, one chip
 * per genre and a collapse chip. Tapping the collapse chip sets `skipEnabled` to false, so the
 * next recomposition returns to the measured layout. A genre tap goes through
 * `DismissAndSelectAction`, built from `onDismiss`, `onGenreSelected` and that genre.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.SubcomposeLayout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

class AnimeIntroSheetItem(
    private val colors:ThemeColors,
    private val skipEnabled:MutableState<Boolean>,
    private val genres:Iterable<String>,
    private val onGenreSelected:((String)->Unit)?,
    private val onDismiss:()->Unit
) {
    @OptIn(ExperimentalLayoutApi::class)
    @Composable
    fun LazyItemScope.renderItem() {
        // In dimmed themes the card color is the primary color at 75% alpha, for example fully
        // opaque becomes 0.75. The genre chips, the collapse chip and the measured layout all
        // share this value.
        val baseCardColor=if(colors.isDimmed) colors.primaryColor.copy(alpha=0.75f) else colors.primaryColor
        // The `Iterable` is turned into a `List` on every composition, so the measured layout
        // always sees the current genres.
        val segmentMeasure=GenreSectionMeasure(genres.toList(), colors, baseCardColor, onGenreSelected, onDismiss, skipEnabled)
        if(!checkSkipEnabled(skipEnabled)) {
            SubcomposeLayout(
                modifier=Modifier.fillMaxWidth(),
                measurePolicy=segmentMeasure::measureGenres
            )
        } else {
            FlowRow(
                modifier=Modifier.fillMaxWidth(),
                horizontalArrangement=Arrangement.spacedBy(6.dp),
                verticalArrangement=Arrangement.spacedBy(6.dp)
            ) {
                // The 28dp minimum height matches the collapse chip, which keeps the label in line
                // with the chips in each flow row.
                Box(
                    modifier=Modifier.heightIn(min=28.dp),
                    contentAlignment=Alignment.CenterStart
                ) {
                    Text(
                        text=Strings.text("anime_intro_style"),
                        color=colors.textColor,
                        fontSize=13.sp,
                        maxLines=1
                    )
                }
                // The fifth argument is true only when a selection callback was supplied. Each
                // chip gets its own action object holding its genre.
                genres.forEach { genre ->
                    showSeekBar(genre, baseCardColor, colors.secondaryTextColor, colors.textColor, onGenreSelected!=null, DismissAndSelectAction(onDismiss, onGenreSelected, genre))
                }
                // Unlike `ExpandToggle`, this chip writes `false` straight into `skipEnabled`, so
                // it can only leave this mode.
                Row(
                    modifier=Modifier
                        .heightIn(min=28.dp)
                        .clip(CircleShape)
                        .background(baseCardColor)
                        .clickable(role=Role.Button, onClick={ skipEnabled.value=false })
                        .padding(horizontal=8.dp, vertical=4.dp),
                    verticalAlignment=Alignment.CenterVertically
                ) {
                    Text(
                        text=Strings.text("comic_sheet_collapse"),
                        color=colors.textColor,
                        fontSize=12.sp,
                        maxLines=1
                    )
                }
            }
        }
    }
}
