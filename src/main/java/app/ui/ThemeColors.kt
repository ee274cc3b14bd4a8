/*
 * Defines a palette in which every colour is a getter worked out on each read. pick returns the
 * light or dark member of a pair according to isDark, and most names only forward to a few base
 * colours, so editing a base pair recolours all names that forward to it. AnimeAppearance supplies
 * isDark from Compose snapshot state: either the user's fixed choice, or systemDark while
 * following the system. As a result, composables reading any colour recompose when the choice, the
 * follow flag or systemDark changes. Every change to the choice goes through choose, which writes
 * both flags and reports them to the owner.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.graphics.Color

/**
 * The app's palette, light or dark. Every screen reads it through LocalRowColors (or one of the
 * locals that carry the same object); the Java screens call the getters by their plain names.
 */
abstract class ThemeColors {
    /**
     * Every colour getter reads this through pick, so readers only update if the subclass backs it
     * with snapshot state, as AnimeAppearance does.
     */
    abstract val isDark: Boolean

    /** The dark-mode switch as the settings rows see it. */
    abstract var isDarkMode: Boolean

    /**
     * A new Color is built on every call instead of being cached, so a change of isDark shows on
     * the next read with no extra step. The Long is Compose's ARGB form, so a leading 0xFF means
     * opaque.
     */
    private fun pick(light: Long, dark: Long) = Color(if (isDark) dark else light)

    /**
     * Base surface pairs. The names below them forward to these pairs instead of holding their own
     * values.
     */
    @get:JvmName("getBackground") val background: Color get() = pick(0xFFF7F7F7, 0xFF121216)
    @get:JvmName("getSurface") val surface: Color get() = pick(0xFFFFFFFF, 0xFF1C1B22)
    @get:JvmName("getSurfaceVariant") val surfaceVariant: Color get() = pick(0xFFF0EEF4, 0xFF26242E)
    @get:JvmName("getSurfaceHighlight") val surfaceHighlight: Color get() = pick(0xFFF5F0FD, 0xFF2D2440)
    @get:JvmName("getMutedSurface") val mutedSurface: Color get() = pick(0xFFF2F1F5, 0xFF232129)
    /**
     * card through drawerBackground all return surface, so they always match it in both modes.
     */
    @get:JvmName("getCard") val card: Color get() = surface
    @get:JvmName("getCardBackground") val cardBackground: Color get() = surface
    @get:JvmName("getCardColor") val cardColor: Color get() = surface
    @get:JvmName("getSheetBackground") val sheetBackground: Color get() = surface
    @get:JvmName("getDrawerBackground") val drawerBackground: Color get() = surface
    /**
     * backgroundColor, systemBar and statusBar return background, and the six names after them
     * return surfaceVariant.
     */
    @get:JvmName("getBackgroundColor") val backgroundColor: Color get() = background
    @get:JvmName("getSystemBar") val systemBar: Color get() = background
    @get:JvmName("getStatusBar") val statusBar: Color get() = background
    @get:JvmName("getInputBackground") val inputBackground: Color get() = surfaceVariant
    @get:JvmName("getSearchBackground") val searchBackground: Color get() = surfaceVariant
    @get:JvmName("getChip") val chip: Color get() = surfaceVariant
    @get:JvmName("getChipBackground") val chipBackground: Color get() = surfaceVariant
    @get:JvmName("getLabelBackground") val labelBackground: Color get() = surfaceVariant
    @get:JvmName("getIconBackground") val iconBackground: Color get() = surfaceVariant
    @get:JvmName("getCellBackground") val cellBackground: Color get() = surfaceVariant
    /**
     * disabledContainer and track repeat the same pair as literals rather than one aliasing the
     * other, so editing one leaves the other unchanged.
     */
    @get:JvmName("getDisabledContainer") val disabledContainer: Color get() = pick(0xFFE4E2EA, 0xFF34313D)
    @get:JvmName("getTrack") val track: Color get() = pick(0xFFE4E2EA, 0xFF34313D)

    /**
     * Base text pair: every getter from here through textStyle returns this colour.
     */
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = pick(0xFF111111, 0xFFFAF5FF)
    @get:JvmName("getPrimaryText") val primaryText: Color get() = textPrimary
    @get:JvmName("getTextColor") val textColor: Color get() = textPrimary
    @get:JvmName("getText") val text: Color get() = textPrimary
    @get:JvmName("getTitleColor") val titleColor: Color get() = textPrimary
    @get:JvmName("getTaskTitle") val taskTitle: Color get() = textPrimary
    @get:JvmName("getContent") val content: Color get() = textPrimary
    @get:JvmName("getOnBackground") val onBackground: Color get() = textPrimary
    @get:JvmName("getOnSurface") val onSurface: Color get() = textPrimary
    @get:JvmName("getIconColor") val iconColor: Color get() = textPrimary
    @get:JvmName("getIconTint") val iconTint: Color get() = textPrimary
    @get:JvmName("getColor") val color: Color get() = textPrimary
    @get:JvmName("getControlsColor") val controlsColor: Color get() = textPrimary
    @get:JvmName("getStrokeColor") val strokeColor: Color get() = textPrimary
    @get:JvmName("getTextStyle") val textStyle: Color get() = textPrimary
    // The genre chips' card colour (AnimeIntroSheetItem, its only reader).
    @get:JvmName("getPrimaryColor") val primaryColor: Color get() = chipBackground

    /**
     * textSecondary and mutedText are separate pairs. The names after each one forward to it,
     * tintState included.
     */
    @get:JvmName("getTextSecondary") val textSecondary: Color get() = pick(0xFF6D6577, 0xFFC4AFD7)
    @get:JvmName("getSecondaryText") val secondaryText: Color get() = textSecondary
    @get:JvmName("getSecondaryTextColor") val secondaryTextColor: Color get() = textSecondary
    @get:JvmName("getSecondary") val secondary: Color get() = textSecondary
    @get:JvmName("getSubtext") val subtext: Color get() = textSecondary
    @get:JvmName("getSubText") val subText: Color get() = textSecondary
    @get:JvmName("getSubTextColor") val subTextColor: Color get() = textSecondary
    @get:JvmName("getSubtitleColor") val subtitleColor: Color get() = textSecondary
    @get:JvmName("getTintState") val tintState: Color get() = textSecondary
    @get:JvmName("getMutedText") val mutedText: Color get() = pick(0xFF948DA0, 0xFF8E8499)
    @get:JvmName("getMutedTextColor") val mutedTextColor: Color get() = mutedText
    @get:JvmName("getMuted") val muted: Color get() = mutedText
    @get:JvmName("getHint") val hint: Color get() = mutedText
    @get:JvmName("getHintText") val hintText: Color get() = mutedText
    @get:JvmName("getPlaceholder") val placeholder: Color get() = mutedText

    /**
     * Base accent pair for the selection, button and container colours that follow.
     */
    @get:JvmName("getAccent") val accent: Color get() = pick(0xFF7947DB, 0xFFB98CFF)
    @get:JvmName("getAccentColor") val accentColor: Color get() = accent
    @get:JvmName("getAccentText") val accentText: Color get() = accent
    @get:JvmName("getPrimary") val primary: Color get() = accent
    @get:JvmName("getHighlight") val highlight: Color get() = accent
    @get:JvmName("getHighlightColor") val highlightColor: Color get() = accent
    @get:JvmName("getChipSelected") val chipSelected: Color get() = accent
    @get:JvmName("getCellSelected") val cellSelected: Color get() = accent
    @get:JvmName("getSelectedCellBackground") val selectedCellBackground: Color get() = accent
    @get:JvmName("getButtonColor") val buttonColor: Color get() = accent
    @get:JvmName("getButtonContainer") val buttonContainer: Color get() = accent
    @get:JvmName("getContainerColor") val containerColor: Color get() = accent
    /**
     * onAccent is the same opaque white in both modes because it never goes through pick. Its
     * three aliases follow it.
     */
    @get:JvmName("getOnAccent") val onAccent: Color get() = Color(0xFFFFFFFF)
    @get:JvmName("getOnPrimary") val onPrimary: Color get() = onAccent
    @get:JvmName("getOnButton") val onButton: Color get() = onAccent
    @get:JvmName("getButtonTextColor") val buttonTextColor: Color get() = onAccent
    /**
     * accentSurface has a pair of its own; primaryContainer forwards to it.
     */
    @get:JvmName("getAccentSurface") val accentSurface: Color get() = pick(0xFFF0E8FE, 0xFF352047)
    @get:JvmName("getPrimaryContainer") val primaryContainer: Color get() = accentSurface

    /**
     * Both values have a low alpha byte, so the divider blends with whatever is drawn under it
     * instead of covering it.
     */
    @get:JvmName("getDivider") val divider: Color get() = pick(0x14000000, 0x1FFFFFFF)
    /**
     * borderColor, cellBorder and outline all return this pair.
     */
    @get:JvmName("getBorder") val border: Color get() = pick(0xFFEBE2F7, 0xFF3A3346)
    @get:JvmName("getBorderColor") val borderColor: Color get() = border
    @get:JvmName("getCellBorder") val cellBorder: Color get() = border
    @get:JvmName("getOutline") val outline: Color get() = border

    /** Dimmed themes draw some cards at reduced alpha; no theme here is dimmed. */
    val isDimmed: Boolean get() = false
}

/**
 * The appearance the user chose: dark, light, or following the system. Changes are reported to
 * [onChange] as (dark, followSystem) so they can be saved.
 */
class AnimeAppearance(
    dark: Boolean,
    followSystem: Boolean = false,
    systemDark: Boolean = false,
    private val onChange: (Boolean, Boolean) -> Unit,
) : ThemeColors() {
    /**
     * Both flags are snapshot state, so isDark readers recompose when either one changes. They are
     * written only by choose.
     */
    private var darkValue by mutableStateOf(dark)
    private var followSystemValue by mutableStateOf(followSystem)

    /** What the system currently asks for; only followed while followSystem is set. */
    var systemDark by mutableStateOf(systemDark)

    /** The user's own choice, or null while the system is followed. */
    val darkTheme: Boolean? get() = if (followSystemValue) null else darkValue

    val followSystem: Boolean get() = followSystemValue

    /**
     * Example: with followSystem true, systemDark true and darkValue false, this returns true.
     * After setFollowSystem(false), darkValue becomes true, so the look does not change.
     */
    override val isDark: Boolean get() = if (followSystemValue) systemDark else darkValue

    /** The dark-mode switch: setting it fixes the choice and stops following the system. */
    var enabled: Boolean
        get() = isDark
        set(value) = choose(value, false)

    /**
     * enabled and isDarkMode are the same switch. Both read isDark and write through choose with
     * follow set to false.
     */
    override var isDarkMode: Boolean
        get() = isDark
        set(value) = choose(value, false)

    /** Follows the system again (or stops, keeping the current look). */
    fun setFollowSystem(follow: Boolean) = choose(isDark, follow)

    /**
     * The state is written before onChange runs, so a listener that reads this object sees the new
     * values. onChange fires on every call, even when the values are unchanged.
     */
    private fun choose(dark: Boolean, follow: Boolean) {
        darkValue = dark
        followSystemValue = follow
        onChange(dark, follow)
    }
}
