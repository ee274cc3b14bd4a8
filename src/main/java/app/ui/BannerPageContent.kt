/*
 * Renders one page of a banner pager for a list of anime cards. The whole page is a clickable
 * button that reports its card. It shows either a slide image loaded through the repository or a
 * cover image, with the title over a dark gradient along the bottom. An instance is passed as the
 * pager's page content, so the pager calls invoke with each page index.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerScope
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.media.AnimeCard
import app.media.AnimeRepository

internal class BannerPageContent(
    private val items: List<AnimeCard>,
    private val interactionSource: MutableInteractionSource,
    private val onItemClick: (AnimeCard) -> Unit,
    private val repository: AnimeRepository,
) : @Composable (PagerScope, Int) -> Unit {
    @Composable
    override fun invoke(pagerScope: PagerScope, page: Int) {
        // The page is used directly as an index, so a page outside 0 until items.size throws
        // IndexOutOfBoundsException.
        val item = items[page]
        // Because indication is null, clicks show no visual feedback, but the shared
        // interactionSource still records presses; the title serves as the click label for
        // accessibility.
        val modifier = Modifier
            .fillMaxSize()
            .clickable(
                interactionSource = interactionSource,
                indication = null,
                role = Role.Button,
                onClickLabel = item.title,
                onClick = { onItemClick(item) },
            )
        Box(modifier) {
            // A non-null slide image hash takes priority. Otherwise the banner is used, falling
            // back to the cover when the banner is blank.
            item.slideImageHash?.let { hash ->
                AnimeOwnedSlideImage(hash, repository, Modifier.matchParentSize())
            } ?: CoverImage(
                item.banner.ifBlank { item.cover },
                Modifier.matchParentSize(),
                ContentScale.Crop,
            )
            androidx.compose.foundation.layout.Box(
                Modifier
                    .align(Alignment.BottomStart)
                    .fillMaxWidth()
                    .background(
                        Brush.verticalGradient(
                            listOf(Color.Transparent, Color.Black.copy(alpha = .74f))
                        )
                    )
                    .padding(
                        start = 12.dp,
                        top = 22.dp,
                        end = if (items.size > 1) 76.dp else 12.dp,
                        bottom = 9.dp,
                    )
            ) {
                Text(
                    item.title,
                    color = Color.White,
                    fontSize = 15.sp,
                    fontWeight = FontWeight.SemiBold,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                )
            }
        }
    }
}
