package app.ui

import androidx.compose.ui.graphics.Color

/**
 * A ranking header style (RankStyles.styleFor): the header image and the page background under
 * it. RankStyles passes the colour in Compose's packed form (ColorKt.Color(argb)); its third
 * argument is always null and nothing reads it.
 */
class RankStyle(val imageRes: Int, background: Long, @Suppress("UNUSED_PARAMETER") unused: Any?) {
    val background: Color = Color(background.toULong())
}
