@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.ui.graphics.Color

/** The anime screens' accent colours, provided by AnimeAccentTheme through LocalAnimeAccent. */
open class AnimeColors(
    @get:JvmName("getAccent") val accent: Color,
    @get:JvmName("getContainer") val container: Color,
    @get:JvmName("getOnAccent") val onAccent: Color,
    @get:JvmName("getHighlight") val highlight: Color,
    @get:JvmName("getGradientStart") val gradientStart: Color,
) {
    @get:JvmName("getPrimary") val primary: Color get() = accent
    @get:JvmName("getColor") val color: Color get() = accent
    @get:JvmName("getSelected") val selected: Color get() = accent
    @get:JvmName("getProgressColor") val progressColor: Color get() = accent
    @get:JvmName("getBackground") val background: Color get() = container
    @get:JvmName("getContainerColor") val containerColor: Color get() = container
    @get:JvmName("getContentColor") val contentColor: Color get() = onAccent
    @get:JvmName("getButtonContainer") val buttonContainer: Color get() = accent
    @get:JvmName("getButtonContent") val buttonContent: Color get() = onAccent
    @get:JvmName("getCardGradientStart") val cardGradientStart: Color get() = gradientStart
    @get:JvmName("getCardLabel") val cardLabel: Color get() = onAccent
}

/**
 * The accent set AnimeAccentTheme builds from the appearance (accent, container, on-accent,
 * highlight, gradient). It is built from Java, so the colours come as their packed values.
 */
class LikeColors(accent: Long, container: Long, onAccent: Long, highlight: Long, gradientStart: Long) :
    AnimeColors(Color(accent.toULong()), Color(container.toULong()), Color(onAccent.toULong()), Color(highlight.toULong()), Color(gradientStart.toULong()))
