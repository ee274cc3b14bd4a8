/*
 * Lays out one row of genre chips from a measure pass of a Compose subcompose layout: a style
 * label, as many genre chips as fitGenreChips allows, and an optional button that shows how many
 * genres are hidden. GenreSectionMeasure subcomposes and measures every piece. It asks
 * GenreLabelMeasurer for candidate button widths while the fit is worked out, then places
 * everything left to right, centred on the tallest piece. Tapping the button sets the shared
 * expandedState to true.
 */
package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.Placeable
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

internal class GenreSectionMeasure(
    private val genres: List<String>,
    private val colors: ThemeColors,
    private val chipColor: Color,
    private val onGenreSelect: ((String) -> Unit)?,
    private val onDismiss: () -> Unit,
    private val expandedState: MutableState<Boolean>
) {

    /**
     * The label and every chip are measured first, because the fit decision needs their widths.
     * The row always takes the full maxWidth, whatever width is actually used.
     */
    fun measureGenres(scope: SubcomposeMeasureScope, maxWidthConstraint: Constraints): MeasureResult =
        with(scope) {
            val maxWidth = maxWidthConstraint.maxWidth
            val chipSpacing = 6.dp.roundToPx()
            val chipConstraints = maxWidthConstraint.copy(minWidth = 0, minHeight = 0)
            // Height is bounded only by maxHeight, so the label can be as tall as its content
            // needs.
            val constraints = Constraints(0, maxWidth, 0, maxWidthConstraint.maxHeight)

            // Slot keys must be unique within one measure pass, which is why the label, each chip
            // and each button count have their own key.
            val labelPlaceable = subcompose("label") { StyleLabel(colors) }
                .first()
                .measure(constraints)

            // Every genre is subcomposed and measured, even those left hidden. Index-based keys
            // keep slots stable when two genres share the same text.
            val genrePlaceables = genres
                .mapIndexed { index, genre -> subcompose("genre-$index") { GenreChip(genre, chipColor, colors, onGenreSelect, onDismiss) }.first().measure(chipConstraints) }

            val labelMeasurer = GenreLabelMeasurer(
                scope = scope,
                constraints = chipConstraints,
                colors = colors,
                expandedState = expandedState,
                chipColor = chipColor
            )

            // Decide how many chips fit in one row and how many are left for the "more" button.
            val fit = fitGenreChips(
                maxWidthPx = maxWidth,
                moreButtonWidthPx = labelPlaceable.width,
                chipWidthsPx = genrePlaceables.map { it.width },
                chipSpacingPx = chipSpacing,
                textWidthPx = { index -> labelMeasurer.genreWidth(index) }
            )

            val visiblePlaceables = genrePlaceables.take(fit.visibleCount)
            // A non-positive moreIndex means nothing is hidden, so no button is composed.
            // Otherwise the value becomes the hidden count shown in the button's text.
            val tapTextPlaceable = fit.moreIndex.takeIf { it > 0 }?.let(labelMeasurer::measureGenreLabel)

            // If no chips are visible, maxOfOrNull yields null and falls back to 0, so the label
            // alone decides the height.
            val height = listOf(
                labelPlaceable.height,
                visiblePlaceables.maxOfOrNull { it.height } ?: 0,
                tapTextPlaceable?.height ?: 0
            ).max()

            layout(maxWidth, height) {
                labelPlaceable.place(0, Alignment.CenterVertically.align(labelPlaceable.height, height))
                // Chips start one spacing after the label. For example, with a 40px label, 6px
                // spacing and chips of 50px and 60px, the chips sit at x=46 and x=102, and the
                // button sits at x=168.
                var x = labelPlaceable.width + chipSpacing
                visiblePlaceables.forEach { placeable ->
                    placeable.place(x, Alignment.CenterVertically.align(placeable.height, height))
                    x += placeable.width + chipSpacing
                }
                // The button takes the x left after the last visible chip, so it always follows
                // the chips.
                tapTextPlaceable?.let { it.place(x, Alignment.CenterVertically.align(it.height, height)) }
            }
        }
}

@Composable
private fun StyleLabel(colors: ThemeColors) {
    Box(Modifier.heightIn(min = 28.dp), contentAlignment = Alignment.CenterStart) {
        Text(Strings.text("anime_intro_style"), color = colors.textColor, fontSize = 13.sp, maxLines = 1)
    }
}

@Composable
private fun MoreGenresButton(
    colors: ThemeColors,
    expandedState: MutableState<Boolean>,
    chipColor: Color,
    hiddenCount: Int
) {
    Row(
        Modifier
            .heightIn(min = 28.dp)
            .clip(CircleShape)
            .background(chipColor)
            .appClickable(role = Role.Button) { expandedState.value = true }
            .padding(horizontal = 8.dp, vertical = 4.dp),
        horizontalArrangement = Arrangement.spacedBy(2.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        Text(Strings.text("anime_intro_more_genres", hiddenCount), color = colors.textColor, fontSize = 12.sp, maxLines = 1)
        AppIcon("down", Modifier.size(11.dp), colors.textColor)
    }
}

@Composable
private fun GenreChip(
    genre: String,
    chipColor: Color,
    colors: ThemeColors,
    onGenreSelect: ((String) -> Unit)?,
    onDismiss: () -> Unit
) {
    val chipBackground = colors.chipBackground
    val textColor = colors.textColor
    // The chip is only clickable when a select callback exists.
    genreChip(genre, chipColor, chipBackground, textColor, clickable = onGenreSelect != null) {
        // The chip is dismissed before the selected genre is reported.
        onDismiss()
        onGenreSelect?.invoke(genre)
    }
}

/**
 * Builds "more" buttons on demand, keyed by hidden count, within the scope of a single measure
 * pass.
 */
private class GenreLabelMeasurer(
    private val scope: SubcomposeMeasureScope,
    private val constraints: Constraints,
    private val colors: ThemeColors,
    private val expandedState: MutableState<Boolean>,
    private val chipColor: Color
) {
    /**
     * Caching avoids subcomposing the same "expand-$index" key twice. That can happen when the fit
     * calculation asks for a width and the chosen button is then measured again.
     */
    private val cache = mutableMapOf<Int, Placeable>()

    fun measureGenreLabel(index: Int): Placeable = cache.getOrPut(index) {
        with(scope) {
            subcompose("expand-$index") {
                MoreGenresButton(colors, expandedState, chipColor, index)
            }.first().measure(constraints)
        }
    }

    /**
     * Width queries measure and cache the real button, so a later measureGenreLabel call with the
     * same index reuses that Placeable.
     */
    fun genreWidth(index: Int): Int = measureGenreLabel(index).width
}
