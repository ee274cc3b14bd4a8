/*
 * Draws one lazy-list row of an intro sheet for a title. A cropped cover sits on the left and a
 * weighted text column holds the title and the optional detail lines. When a subtitle is given, a
 * divider and a large highlighted subtitle above the score progress follow on the right. All data
 * comes from the constructor fields, read once into locals at the start of invoke. Optional lines
 * are left out rather than drawn empty, and the spaced column only separates the children it
 * actually has, so missing lines leave no gap.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AnimeTitle
import app.account.Strings

class IntroSheetItemContent(
    private val title: AnimeTitle,
    private val subtitle: String,
    private val colors: ThemeColors,
    private val line2: String,
    private val line3: String
) {

    @Composable
    operator fun invoke(scope: LazyItemScope) {
        val introTitle = this.title
        val introSubtitle = this.subtitle
        val introColors = this.colors
        val introLine2 = this.line2
        val introLine3 = this.line3

        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The cover is a fixed 82 by 112 dp box clipped to 10 dp rounded corners, and Crop
            // fills that box and trims the overflow.
            val clipped = Modifier.size(82.dp, 112.dp).clip(RoundedCornerShape(10.dp))
            CoverImage(introTitle.card.cover, clipped, ContentScale.Crop)

            Spacer(Modifier.width(12.dp))

            // weight(1f) gives this column all the width left after the cover, the spacer and any
            // subtitle block, so long text ellipsizes instead of pushing the subtitle off the row.
            Column(
                modifier = Modifier.weight(1.0f),
                verticalArrangement = Arrangement.spacedBy(6.dp)
            ) {
                Text(
                    text = introTitle.card.title,
                    color = introColors.textPrimary,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.Bold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 2
                )

                // isBlank treats both empty and whitespace-only aliases as missing, so no alias
                // line is formatted for them.
                val aliasEmpty = introTitle.alias.isBlank()
                if (!aliasEmpty) {
                    Text(
                        text = Strings.text("anime_intro_alias", introTitle.alias),
                        color = introColors.textSecondary,
                        fontSize = 12.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }

                // This uses the same blank rule as the alias; line2 may wrap to two lines, while
                // line3 below is held to one.
                val line2Empty = introLine2.isBlank()
                if (!line2Empty) {
                    Text(
                        text = introLine2,
                        color = introColors.textSecondary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 2
                    )
                }

                val line3Empty = introLine3.isBlank()
                if (!line3Empty) {
                    Text(
                        text = introLine3,
                        color = introColors.textSecondary,
                        fontSize = 13.sp,
                        overflow = TextOverflow.Ellipsis,
                        maxLines = 1
                    )
                }
            }

            // Unlike the checks above, this tests length, so a whitespace-only subtitle still
            // draws the divider and the highlighted block.
            val hasSubtitle = introSubtitle.length > 0
            if (hasSubtitle) {
                // vertical divider between the details and the highlighted value
                Box(
                    Modifier
                        .padding(horizontal = 12.dp)
                        .size(1.dp, 46.dp)
                        .background(introColors.divider)
                )

                // This centered column stacks the subtitle over its progress indicator, with a 4
                // dp gap between them.
                Column(horizontalAlignment = Alignment.CenterHorizontally) {
                    Text(
                        text = introSubtitle,
                        color = HighlightColor,
                        fontSize = 26.sp,
                        fontWeight = FontWeight.Bold
                    )
                    Spacer(Modifier.height(4.dp))
                    // showProgress receives the card's score along with the highlight color and
                    // the divider color.
                    showProgress(introTitle.card.score, HighlightColor, introColors.divider)
                }
            }
        }
    }
}
