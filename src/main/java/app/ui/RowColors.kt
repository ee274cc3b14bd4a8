@file:JvmName("RowColorsKt")

package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.runtime.staticCompositionLocalOf

/**
 * The palette of every screen. AppContent provides the one AnimeAppearance under each of these
 * names; RowColorsDefaultFactory supplies the fallback.
 */
val LocalRowColors: ProvidableCompositionLocal<AnimeAppearance> = staticCompositionLocalOf { AnimeAppearance(false, false, false) { _, _ -> } }

val LocalAppearance: ProvidableCompositionLocal<AnimeAppearance> = staticCompositionLocalOf { AnimeAppearance(false, false, false) { _, _ -> } }

val LocalThemeColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { AnimeAppearance(false, false, false) { _, _ -> } }

val LocalAppColors: ProvidableCompositionLocal<ThemeColors> = staticCompositionLocalOf { AnimeAppearance(false, false, false) { _, _ -> } }

/** The palette as `AppColorsLocal.current`. */
object AppColorsLocal {
    val current: ThemeColors
        @Composable @ReadOnlyComposable get() = LocalAppColors.current
}
