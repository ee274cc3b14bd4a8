package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.ui.AnimeAccentKt.LocalAnimeAccent
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInHorizontally
import androidx.compose.animation.slideOutHorizontally
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.safeDrawing
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Slider
import androidx.compose.material3.SliderDefaults
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.zIndex
import app.account.Strings

/**
 * Callback object that reports false to its receiver when invoked, with no other effect.
 */
class DisableAction internal constructor(private val onResult: (Any?) -> Unit) :
    (() -> Unit) {

    override operator fun invoke() {
        onResult(false)
    }
}

/**
 * When invoked, switches the shared panel state to the speed mode and then reports true. The state
 * is written first, so the receiver of onResult already sees the new mode.
 */
class SpeedSelectAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        setQualityText(quality, "speed")
        onResult(true)
    }
}

/**
 * Clears the panel mode to the empty string, which LandscapeControls treats as the main menu, then
 * reports true.
 */
class ClearQualityTextAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        setQualityText(quality, "")
        onResult(true)
    }
}

/**
 * Same as SpeedSelectAction but switches the shared panel state to the quality mode before
 * reporting true.
 */
class QualitySelectAction internal constructor(
    private val onResult: (Any?) -> Unit,
    private val quality: androidx.compose.runtime.MutableState<String>
) : (() -> Unit) {

    override operator fun invoke() {
        setQualityText(quality, "quality")
        onResult(true)
    }
}

/**
 * Reports a fixed string, rather than a Boolean, to its receiver when invoked.
 */
class StringCallbackAction internal constructor(private val onResult: (Any?) -> Unit) :
    (() -> Unit) {

    override operator fun invoke() {
        onResult("评论")
    }
}

/**
 * Row content for the speed setting. It offers six fixed speeds from 0.75 to 3.0 as dark segments
 * and labels each one through formatFloat.
 */
class SpeedSettingRowContent internal constructor(
    private val speed: Float,
    private val onSelect: (Any?) -> Unit
) {

    @Composable
    operator fun invoke(receiver: RowScope) {
        // Selection uses equality with the current speed, so a speed outside this list (for
        // example 1.75) leaves no segment highlighted.
        val speedOptions = listOf(0.75f, 1.0f, 1.25f, 1.5f, 2.0f, 3.0f)
        SegmentedChoices(
            speedOptions,
            speed,
            ::formatFloat,
            onSelect,
            true
        )
    }
}

/**
 * Row content for the quality setting. It shows the given qualities as dark segments and labels
 * each one through labelFor.
 */
class QualitySettingRowContent internal constructor(
    private val qualities: List<Int>,
    private val selectedQuality: Int,
    private val labelFor: (Int) -> String,
    private val onSelect: (Any?) -> Unit
) {

    @Composable
    operator fun invoke(receiver: RowScope) {
        // Without a known list, offer only the current quality when it is valid
        val options = qualities.ifEmpty { listOf(selectedQuality).filter { it > 0 } }
        // If the list is empty and selectedQuality is 0 or below, options is empty, and
        // SegmentedChoices then shows its placeholder text instead of segments.
        SegmentedChoices(
            options,
            selectedQuality,
            labelFor,
            onSelect,
            true
        )
    }
}

/**
 * Row content that hands its checked flag and callback to SettingToggleRow.
 */
class ToggleRowContent internal constructor(
    private val checked: Boolean,
    private val onCheckedChange: () -> Unit
) {

    @Composable
    operator fun invoke(receiver: RowScope) {
        SettingToggleRow(checked, onCheckedChange)
    }
}

/**
 * Returns its Int argument typed as Any?, so an Int can feed callbacks that take (Any?).
 */
object IntToBoxedMapper : ((Int) -> Any?) {
    override operator fun invoke(p1: Int): Any? = p1
}

/**
 * Draws the seek bar across the whole box. When a favorite position exists and the duration is
 * known, it also draws a time label above the bar at that position.
 */
class ProgressSliderContent internal constructor(
    private val position: Long,
    private val duration: Long,
    private val onSeek: (Long) -> Unit,
    private val onPreview: (Long) -> Unit,
    private val favoritePosition: Long?
) {

    @Composable
    operator fun invoke(receiver: BoxWithConstraintsScope) {
        app.ui.ThinSeekBar(
            positionMs = position,
            durationMs = duration,
            onSeek = onSeek,
            modifier = Modifier.fillMaxSize(),
            onScrub = onPreview
        )
        // A zero or negative duration would make the ratio meaningless, so the label is skipped in
        // that case.
        if (favoritePosition != null && duration > 0L) {
            // Times of one hour (3,600,000 ms) or more print with an hours part, so their label
            // box is wider: 66dp instead of 48dp.
            val markerSize = if (favoritePosition >= 3_600_000L) 66.dp else 48.dp
            val ratio = (favoritePosition.toFloat() / duration.toFloat()).coerceIn(0f, 1f)
            // Center the time label over the marker, kept inside the bar's width
            val startX = 4.dp + (receiver.maxWidth - 8.dp) * ratio - markerSize / 2
            // The label is offset 19dp upward so that it sits above the bar rather than on it.
            Text(
                text = formatDuration(favoritePosition),
                modifier = Modifier
                    .offset(x = startX.coerceIn(0.dp, maxOf(receiver.maxWidth - markerSize, 0.dp)), y = -19.dp)
                    .width(markerSize)
                    .background(Color.Black.copy(alpha = 0.7f), RoundedCornerShape(4.dp))
                    .padding(vertical = 2.dp),
                color = Color.White,
                fontSize = 12.sp,
                textAlign = TextAlign.Center,
                maxLines = 1
            )
        }
    }
}

object LandscapeControls {

    /**
     * Turns a pixel height into its display label with Strings.text, passing the number as the
     * argument.
     */
    object QualityPixelsMapper : ((Int) -> String) {
        override operator fun invoke(p1: Int): String {
            return app.account.Strings.text("play_quality_pixels", p1)
        }
    }

    /**
     * Invoking this does nothing.
     */
    object NoOpAction : (() -> Unit) {
        private fun noop() {
        }

        override operator fun invoke() {
            this.noop()
        }
    }

    /**
     * Invoking this does nothing. It behaves the same as NoOpAction.
     */
    object EmptyAction : (() -> Unit) {
        private fun noop() {
        }

        override operator fun invoke() {
            this.noop()
        }
    }

    /** The speed/quality side panel's mode ("speed", "quality" or "" for none). */
    fun MutableState<String>.getQualityText(): String = value

    /** One choice of a scrollable segment row (SegmentRowContent). */
    @Composable
    fun updateChoiceItem(
        preselected: Boolean,
        text: String,
        onClick: () -> Unit,
        enabled: Boolean,
        modifier: Modifier,
        centered: Boolean,
    ) = ChoiceItem(preselected, text, onClick, enabled, modifier, centered)

    /**
     * Runs the wrapped action when one is present. A null action makes every invocation a no-op.
     */
    class OptionalActionInvoker(private val action: (() -> Unit)?) : (() -> Unit) {

        override operator fun invoke() {
            action?.invoke()
        }
    }
}

/**
 * Writes the panel mode. Composables that read this state recompose with the new mode.
 */
internal fun setQualityText(state: MutableState<String>, value: String) {
    state.value = value
}

/**
 * Landscape player overlay. It shows the playback controls, a lock button, and a "more" menu whose
 * page is held in panelState: empty for the main menu, or a mode for the speed/quality side panel
 * or quality sheet.
 */
@Composable
fun LandscapeControls(
    title: String,
    episode: Int,
    isPlaying: Boolean,
    positionMs: Long,
    durationMs: Long,
    controlsVisible: Boolean,
    locked: Boolean,
    moreOpen: Boolean,
    speed: Float,
    qualities: List<String>,
    selectedQuality: Int,
    liked: Boolean,
    favorited: Boolean,
    likeCount: Long,
    onBack: () -> Unit,
    onToggle: () -> Unit,
    onLock: () -> Unit,
    onMore: (Boolean) -> Unit,
    onSpeed: (Float) -> Unit,
    onQuality: (Int) -> Unit,
    onSeek: (Long) -> Unit,
    onScrub: (Long) -> Unit,
    onLike: () -> Unit,
    onFavorite: () -> Unit,
    onUnavailable: (String) -> Unit,
    aspectRatio: Float = 1.7777778f,
    showSpeed: Boolean = true,
    showQuality: Boolean = true,
    nextDisabled: Boolean = false,
    showShare: Boolean = true,
    onShare: () -> Unit = {},
    onNext: (() -> Unit)? = null,
    showLike: Boolean = true,
    showSettings: Boolean = true,
    accentColor: Color? = null,
    subtitle: String? = null,
    onEpisodes: (() -> Unit)? = null,
    onQualityLocked: (Int) -> Unit = {},
    onComment: (() -> Unit)? = null,
    onCast: (() -> Unit)? = null,
    onPip: (() -> Unit)? = null,
    onReport: (() -> Unit)? = null,
    onDownload: (() -> Unit)? = null,
    commentCount: Long? = null,
    onDanmakuPrompt: (() -> Unit)? = null,
) {
    // Sub-page of the "more" menu; empty means the main menu.
    val panelState = remember { mutableStateOf("") }
    // Property delegate over panelState. The same state object is also passed to
    // SpeedSelectorPanel, so that panel can switch modes itself.
    var panel by panelState
    // Episode selection kept here so that it survives recomposition of LandscapeControlsContent.
    val selectedEpisode = remember { mutableStateOf<String?>(null) }

    // Each time the menu closes, the page resets to the main menu, so the next open never resumes
    // on a sub-page.
    LaunchedEffect(moreOpen) {
        if (!moreOpen) panel = ""
    }

    // zIndex 10 draws the overlay above sibling content in the same parent.
    BoxWithConstraints(Modifier.fillMaxSize().zIndex(10f)) {
        val safePadding = WindowInsets.safeDrawing.asPaddingValues()
        // Keep the controls clear of cutouts on both sides, and at least 16dp from the edge.
        val sidePadding = maxOf(
            safePadding.calculateLeftPadding(LayoutDirection.Ltr),
            safePadding.calculateRightPadding(LayoutDirection.Ltr),
            16.dp,
        )
        // Centered box spanning the full measured width; the controls and the lock button align
        // inside it.
        Box(Modifier.align(Alignment.Center).width(maxWidth).fillMaxHeight()) {
            // The controls hide while locked or while the menu is open, even if controlsVisible is
            // true.
            AnimatedVisibility(
                visible = controlsVisible && !locked && !moreOpen,
                enter = fadeIn(),
                exit = fadeOut(),
            ) {
                // Gives the content the outer box's exact size, since AnimatedVisibility does not
                // pass a fill constraint.
                Box(Modifier.size(width = this@BoxWithConstraints.maxWidth, height = this@BoxWithConstraints.maxHeight)) {
                    // The menu callback maps its request to a panel mode, with "menu" meaning the
                    // main menu, and then opens the menu. When nextDisabled is true, onNext is
                    // passed as null. A quality index outside the list gets an empty label.
                    with(
                        LandscapeControlsContent(
                            sidePadding, this@BoxWithConstraints.maxWidth, onBack, subtitle, title, episode, accentColor,
                            onEpisodes, showLike, true, onPip, onCast, null,
                            { panel = if (it == "episode") "quality" else if (it == "menu") "" else it; onMore(true) },
                            selectedEpisode, this@BoxWithConstraints.maxHeight, isPlaying, onToggle, positionMs, durationMs,
                            onSeek, onScrub, null, if (nextDisabled) null else onNext, showLike, likeCount, liked, onLike,
                            onComment != null, { onComment?.invoke() }, favorited, onFavorite, onDanmakuPrompt != null, null, onDanmakuPrompt, null,
                            speed, showQuality, selectedQuality, { qualities.getOrElse(it) { "" } },
                        ),
                    ) { renderControls() }
                }
            }
            // The lock button stays visible while locked even after the controls hide, so the user
            // can still unlock. It hides while the menu is open.
            if ((controlsVisible || locked) && !moreOpen) {
                Box(Modifier.align(Alignment.CenterEnd).padding(end = 12.dp)) {
                    LandscapeIconButton(
                        if (locked) "lock" else "unlock",
                        if (locked) Strings.text("") else Strings.text(""),
                        onLock,
                    )
                }
            }
        }

        // With an accent color the quality choice opens as a sheet instead of the side panel.
        val qualityInSheet = panel == "quality" && accentColor != null
        // With an accent color, quality choices open in this sheet. qualityInSheet then keeps the
        // side panel and the tap-outside layer from drawing at the same time.
        if (accentColor != null) {
            // The sheet is visible only while the menu is open on the quality page. Dismissing it
            // closes the whole menu.
            PlayerSheet(moreOpen && qualityInSheet, { onMore(false) }) {
                Column(Modifier.padding(20.dp)) {
                    Text(Strings.text(""), color = accentColor, fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    // Values are list indices, so selectedQuality is compared as an index into
                    // qualities.
                    SegmentedChoices(
                        qualities.indices.toList(),
                        selectedQuality,
                        { qualities[it] },
                        {
                            // The choice goes to onQualityLocked, not onQuality, and the menu
                            // closes right after.
                            onQualityLocked(it)
                            onMore(false)
                        },
                        dark = false,
                    )
                }
            }
        }
        // The invisible click layer covers the screen only when the sheet is not showing, because
        // the sheet handles its own dismissal.
        if (moreOpen && !qualityInSheet) {
            // Tapping outside the menu closes it.
            Box(
                Modifier.fillMaxSize().clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                    onClick = { onMore(false) },
                ),
            )
        }
        // Side panel for the speed or quality page. The slide offset equals its own width, so it
        // enters from the right edge.
        AnimatedVisibility(
            visible = moreOpen && panel.isNotEmpty() && !qualityInSheet,
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally { it } + fadeIn(),
            exit = slideOutHorizontally { it } + fadeOut(),
        ) {
            // SpeedSelectorPanel gets panelState so it can change pages. Its quality callback
            // arrives as a number and is converted with toInt before onQuality.
            with(
                SpeedSelectorPanel(
                    this@BoxWithConstraints, accentColor, qualities.indices.toList(), panelState, speed, selectedQuality,
                    onSpeed, { onQuality(it.toInt()) }, { onMore(false) }, { qualities.getOrElse(it) { "" } },
                ),
            ) { drawContent() }
        }
        // The main menu shows only while no sub-page is set, so it and the side panel swap rather
        // than stack.
        AnimatedVisibility(
            visible = moreOpen && panel.isEmpty(),
            modifier = Modifier.align(Alignment.CenterEnd),
            enter = slideInHorizontally { it } + fadeIn(),
            exit = slideOutHorizontally { it } + fadeOut(),
        ) {
            // In the main menu, a quality pick goes to onQualityLocked when an accent color is
            // set, and to onQuality otherwise. The quality row appears only when both showSettings
            // and showQuality are true.
            LandscapeControlsPanel(
                this@BoxWithConstraints, onMore, showSettings && showQuality, accentColor, qualities.indices.toList(),
                false, false, speed, onSpeed, selectedQuality, { if (accentColor != null) onQualityLocked(it) else onQuality(it) },
                onMore, false, {},
            ).drawPanel(this)
        }
    }
}

/** The settings panel's quality row: the qualities as segments; a pick closes the panel. */
@Composable
fun SpeedListRowContent(
    receiver: RowScope,
    qualities: List<Int>,
    selectedQuality: Int,
    onQualityChange: (Int) -> Unit,
    onPanelVisibleChange: (Boolean) -> Unit,
) {
    // Builds the quality row and invokes it on the receiver at once. The chosen value is cast back
    // to Int, then the panel closes; the quality is applied before the close.
    QualitySettingRowContent(qualities, selectedQuality, LandscapeControls.QualityPixelsMapper) {
        onQualityChange(it as Int)
        onPanelVisibleChange(false)
    }(receiver)
}

/**
 * Negative input is clamped to 0. The parts are hours, minutes within the hour, and seconds within
 * the minute: 3,725,000 ms gives 1, 2 and 5.
 */
internal fun formatDuration(millis: Long): String =
    String.format(
        "",
        millis.coerceAtLeast(0L) / 3600000,
        millis.coerceAtLeast(0L) / 60000 % 60,
        millis.coerceAtLeast(0L) / 1000 % 60,
    )

/**
 * Icon-only button with a 48dp touch target around a 22dp icon and no ripple. The label serves as
 * both the click label and the content description. A null onClick makes taps do nothing.
 */
@Composable
fun LandscapeIconButton(kind: String, label: String, onClick: (() -> Unit)?) {
    Box(
        Modifier.size(48.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClickLabel = label,
            onClick = { onClick?.invoke() },
        ),
        contentAlignment = Alignment.Center,
    ) {
        playerIcon(kind, Modifier.size(22.dp), contentDescription = label)
    }
}

/**
 * Like LandscapeIconButton, but with a 23dp icon tinted activeColor while active and white
 * otherwise.
 */
@Composable
fun LandscapeAction(kind: String, label: String, active: Boolean, activeColor: Color, onClick: (() -> Unit)?) {
    Box(
        Modifier.size(48.dp).clickable(
            interactionSource = remember { MutableInteractionSource() },
            indication = null,
            onClick = { onClick?.invoke() },
        ),
        contentAlignment = Alignment.Center,
    ) {
        playerIcon(kind, Modifier.size(23.dp), if (active) activeColor else Color.White, label)
    }
}

/**
 * One settings row. It is laid out either stacked, with the icon and label above the content, or
 * inline, with the icon, a fixed-width label and then the content. It becomes clickable only when
 * onClick is given.
 */
@Composable
fun LandscapeSettingRow(
    kind: String,
    label: String,
    onClick: (() -> Unit)? = null,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // Choices go below the label for speed/quality, large fonts and long labels.
    val stacked = kind == "speed" || kind == "quality" || LocalDensity.current.fontScale > 1.1f
    // Labels longer than 8 characters also stack, because the inline label width is fixed.
    if (stacked || label.length > 8) {
        // Stacked layout: the header row comes first, and the choices get their own full-width row
        // 8dp below it.
        Column(
            modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.appClickable(onClick = onClick) else Modifier)
                .padding(vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                playerIcon(kind, Modifier.size(22.dp))
                Text(
                    label,
                    Modifier.weight(1f).padding(start = 10.dp),
                    color = Color.White,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Medium,
                    lineHeight = 18.sp,
                )
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                content()
            }
        }
    } else {
        // Inline layout: the label is held to one line at 58dp (100dp for one specific label), so
        // the content starts at the same x in every row.
        Row(
            modifier
                .fillMaxWidth()
                .then(if (onClick != null) Modifier.appClickable(onClick = onClick) else Modifier),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            playerIcon(kind, Modifier.size(22.dp))
            Text(
                label,
                Modifier.padding(start = 10.dp).width(if (label == Strings.text("")) 100.dp else 58.dp),
                color = Color.White,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
                lineHeight = 18.sp,
                maxLines = 1,
            )
            content()
        }
    }
}

/**
 * Choice selector with two layouts: a horizontally scrolling row sized to its measured labels, or
 * a wrapping FlowRow. Both draw segments on a rounded background, dark or light.
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun <T> SegmentedChoices(
    values: List<T>,
    selected: T,
    label: (T) -> String,
    onSelect: (T) -> Unit,
    dark: Boolean,
    scrollable: Boolean = false,
) {
    val textColor = if (dark) Color.White else Color.Black
    val background = if (dark) Color.White.copy(alpha = 0.05f) else Color(0xFFF6F6F6)
    // A single value in the non-scrolling layout keeps a compact width of at least 64dp. Every
    // other case fills the width.
    val base = if (values.size == 1 && !scrollable) {
        Modifier.widthIn(min = 64.dp)
    } else {
        Modifier.fillMaxWidth()
    }
    // The scrolling layout is used only with at least one value. An empty list falls through to
    // the FlowRow and its placeholder.
    if (scrollable && values.isNotEmpty()) {
        val measurer = rememberTextMeasurer()
        val density = LocalDensity.current
        val labels = values.map(label)
        val style = LocalTextStyle.current.copy(fontSize = 11.sp, fontWeight = FontWeight.SemiBold)
        BoxWithConstraints(base.padding(vertical = 8.dp)) {
            Box(Modifier.matchParentSize().background(background, RoundedCornerShape(8.dp)))
            // Available width in pixels, minus 2dp of padding on each side, never below 0.
            val available = (constraints.maxWidth - with(density) { 2.dp.roundToPx() } * 2).coerceAtLeast(0)
            // Width each label needs, plus its horizontal padding.
            val naturalWidths = remember(labels, style, measurer, density) {
                // Each width is the label's measured text width plus 3dp of padding on each side,
                // in pixels. The list keeps the same order and size as values, so index lookups
                // match.
                labels.map { measurer.measure(it, style).size.width + with(density) { 3.dp.roundToPx() } * 2 }
            }
            // Spare space is spread over the segments. When the labels are wider than the row, the
            // widths stay natural and the row scrolls.
            val widths = remember(available, naturalWidths) { distributeEvenly(available, naturalWidths) }
            val listState = rememberLazyListState()
            // Runs again whenever the selection, the values or the widths change.
            LaunchedEffect(selected, values, widths) {
                // A selected value missing from values gives −1, and then no scroll happens.
                val index = values.indexOf(selected)
                if (index >= 0) {
                    // Scroll so the selected choice sits in the middle.
                    listState.animateScrollToItem(index, -((available - widths[index]) / 2).coerceAtLeast(0))
                }
            }
            // The row's 2dp horizontal padding matches the 2dp per side already subtracted from
            // available.
            LazyRow(
                Modifier.fillMaxWidth().padding(horizontal = 2.dp),
                state = listState,
            ) {
                @Suppress("UNCHECKED_CAST")
                SegmentRowContent(values, selected, labels, dark, density, { onSelect(it as T) }, widths).drawItems(this)
            }
        }
        // The scrolling path ends here, so the FlowRow below is never drawn as well.
        return
    }
    // Non-scrolling layout: segments are spaced evenly and wrap onto new lines when they don't
    // fit, with at least 48dp of height.
    FlowRow(
        base
            .heightIn(min = 48.dp)
            .background(background, RoundedCornerShape(8.dp))
            .padding(2.dp),
        horizontalArrangement = Arrangement.SpaceEvenly,
    ) {
        // An empty value list shows a faded placeholder text in place of segments.
        if (values.isEmpty()) {
            Text(Strings.text(""), color = textColor.copy(alpha = 0.5f), fontSize = 12.sp)
        }
        // A lone segment gets at least 60dp of width; otherwise each segment gets at least 48dp.
        values.forEach { value ->
            ChoiceItem(
                value == selected,
                label(value),
                { onSelect(value) },
                dark,
                Modifier.widthIn(min = if (values.size == 1) 60.dp else 48.dp),
            )
        }
    }
}

/**
 * One selectable segment. Its colors come from LocalAnimeAccent when present; otherwise the
 * selection is white with black text. compact gives smaller padding, 11sp text, no wrapping, and a
 * 2dp vertical inset on the highlight.
 */
@Composable
private fun ChoiceItem(
    selected: Boolean,
    label: String,
    onClick: () -> Unit,
    dark: Boolean,
    modifier: Modifier,
    compact: Boolean = false,
) {
    // Nullable accent. When it is null, the fallback colors below are used.
    val colors = LocalAnimeAccent.current
    val highlight = if (colors != null) {
        if (dark) colors.primary.copy(alpha = 0.16f) else colors.container
    } else {
        Color.White
    }
    val baseColor = if (dark) Color.White else Color.Black
    // The tab role and the selected semantics let accessibility services read which segment is
    // active.
    Box(
        modifier
            .heightIn(min = 48.dp)
            .semantics { this.selected = selected }
            .appClickable(role = Role.Tab, onClick = {
                if (!selected) onClick()
            }),
        contentAlignment = Alignment.Center,
    ) {
        // The highlight fills the whole segment behind the text, inset vertically only when
        // compact.
        if (selected) {
            Box(
                Modifier
                    .matchParentSize()
                    .padding(vertical = if (compact) 2.dp else 0.dp)
                    .background(highlight, RoundedCornerShape(7.dp)),
            )
        }
        Text(
            label,
            Modifier.padding(horizontal = if (compact) 3.dp else 6.dp, vertical = 4.dp),
            color = if (selected) {
                if (colors != null) {
                    if (dark) colors.primary else colors.accent
                } else {
                    Color.Black
                }
            } else {
                baseColor.copy(alpha = if (compact) 0.46f else 0.6f)
            },
            fontSize = if (compact) 11.sp else 12.sp,
            fontWeight = if (selected) FontWeight.SemiBold else FontWeight.Normal,
            textAlign = TextAlign.Center,
            softWrap = !compact,
        )
    }
}

/**
 * Pads each natural width so that the total reaches total. The remainder goes one unit each to the
 * first entries. Example: total 100 with [20, 30, 25] gives extra 25, which is 8 each plus 1 left
 * over, so the result is [29, 38, 33]. A total below the sum leaves the widths unchanged. An empty
 * list returns an empty list without dividing.
 */
fun distributeEvenly(total: Int, natural: List<Int>): List<Int> {
    val extra = (total - natural.sum()).coerceAtLeast(0)
    return natural.mapIndexed { index, size ->
        size + extra / natural.size + if (index < extra % natural.size) 1 else 0
    }
}

/**
 * Whole values drop their decimal part: 2.0 becomes "2", while 1.25 stays "1.25". The text is then
 * passed as the argument to Strings.text.
 */
fun formatFloat(value: Float): String {
    return Strings.text("", if (value % 1f == 0f) value.toInt().toString() else value.toString())
}
