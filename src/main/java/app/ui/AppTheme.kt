package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer

/** The anime screens' theme: the palette's accent over MaterialTheme. Drawn by AnimeAccentKt.AnimeAccentTheme. */
@Suppress("UNCHECKED_CAST")
@Composable
fun AppTheme(content: @Composable () -> Unit) {
    AnimeAccentKt.AnimeAccentTheme(content as Function2<Composer, Int, Unit>, currentComposer, 0)
}
