/*
 * Draws a full-screen coach-mark overlay and a selectable list row. The overlay dims everything
 * except a rounded hole around the union of caller-supplied regions, then places an explanatory
 * card to the right of, below or above that hole. The card's measured title and detail heights
 * feed back into the placement math, so the overlay stays transparent until text layout has
 * reported both heights. When the card fits on no side and there are several regions, the guide
 * switches to a step-through mode that spotlights one region at a time and reports the current
 * index through onIndexChanged. Busy and dismissal state are owned by the caller, and the guide
 * only calls onComplete and onDismiss.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.tween
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.geometry.CornerRadius
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.RoundRect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.PathOperation
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings

/**
 * Regions are expected in the same pixel space as this composable's constraints. With visible
 * false the layout math still runs, but the card is not composed and the overlay fades out. With
 * dismissing true the fade is shorter and the button is disabled.
 */
@Composable
fun ContentModeGuide(
    regions: List<Rect>,
    unchanged: Boolean,
    busy: Boolean,
    visible: Boolean = true,
    dismissing: Boolean = false,
    onIndexChanged: (Int?) -> Unit = {},
    onComplete: () -> Unit,
    onDismiss: () -> Unit
) {
    val density = LocalDensity.current
    val initialFocusRequester = remember { FocusRequester() }
    // showNext switches to step-through mode, and stepIndex picks the spotlighted region there;
    // the button only ever moves stepIndex from 0 to 1.
    var showNext by remember { mutableStateOf(false) }
    var stepIndex by remember { mutableIntStateOf(0) }
    // Both heights start at 0, which keeps overlayVisible false and step mode off until the Texts
    // report real pixel heights.
    var titleHeight by remember { mutableIntStateOf(0) }
    var detailHeight by remember { mutableIntStateOf(0) }
    // One animated value drives both the dim canvas and the card, so they fade together.
    val overlayAlpha = remember { Animatable(0f) }
    // Back is consumed while the guide is visible, but it dismisses only when not busy.
    BackHandler(enabled = visible) {
        if (!busy) onDismiss()
    }
    // While visible, swallows taps so that nothing below the guide receives them.
    BoxWithConstraints(Modifier.fillMaxSize().pointerInput(visible) { if (visible) detectTapGestures(onTap = {}) }) {
        val maxWidthPx = constraints.maxWidth.toFloat()
        val maxHeightPx = constraints.maxHeight.toFloat()
        val safeTopPx = WindowInsets.systemBars.getTop(density).toFloat()
        // This is a y coordinate, not an inset: a 2000px height with a 48px bottom bar gives 1952.
        val safeBottomPx = maxHeightPx - WindowInsets.systemBars.getBottom(density)
        val edgePx = with(density) { 24.dp.toPx() }
        val gapPx = with(density) { 24.dp.toPx() }
        // In step mode only the region at stepIndex is used; an out-of-range index yields an empty
        // list and so no spotlight.
        val activeRegions = if (showNext) regions.getOrNull(stepIndex)?.let { listOf(it) } ?: emptyList() else regions
        // Takes the bounding box of the active regions, pads it by 6dp, and clamps it to the
        // screen width and the band between system bars. At density 2 a left edge of 4px becomes
        // -8 and then 0. A box left with no area after clamping, such as one lying wholly under
        // the status bar, gives a null spotlight.
        val spotlight = activeRegions.takeIf { it.isNotEmpty() }?.let { selected -> Rect(selected.minOf { it.left }, selected.minOf { it.top }, selected.maxOf { it.right }, selected.maxOf { it.bottom }) }?.let { region ->
            val padding = with(density) { 6.dp.toPx() }
            Rect(
                (region.left - padding).coerceAtLeast(0f),
                (region.top - padding).coerceAtLeast(safeTopPx),
                (region.right + padding).coerceAtMost(maxWidthPx),
                (region.bottom + padding).coerceAtMost(safeBottomPx)
            )
        }?.takeIf { it.width > 0f && it.height > 0f }
        // Width is 264dp but never wider than the screen minus a 24dp margin on each side; on a
        // 300px screen at density 1 that is 252px.
        val guideCardWidthPx = with(density) { 264.dp.toPx() }.coerceAtMost(maxWidthPx - edgePx * 2)
        // Height is estimated from the measured texts plus 76dp for spacing and the button, plus
        // 36dp when the unchanged note shows. At density 2, with title 50px and detail 88px, that
        // is 50 + 88 + 152 = 290px.
        val guideCardHeightPx = titleHeight + detailHeight + with(density) { ((if (unchanged) 36 else 0) + 76).dp.toPx() }
        val sideGapPx = with(density) { 36.dp.toPx() }
        // Each side needs room for the card, its gap and the edge margin; the right side uses the
        // wider 36dp gap. When several sides fit, right wins over below, and below wins over
        // above.
        val putRight = spotlight != null && maxWidthPx - spotlight.right >= guideCardWidthPx + sideGapPx + edgePx
        val putBelow = spotlight != null && safeBottomPx - spotlight.bottom >= guideCardHeightPx + gapPx + edgePx
        val putAbove = spotlight != null && spotlight.top - safeTopPx >= guideCardHeightPx + gapPx + edgePx
        // When the card fits nowhere around the combined regions, walk through them one at a time.
        LaunchedEffect(visible, spotlight, titleHeight, detailHeight, maxWidthPx, maxHeightPx) {
            // Step mode is entered at most once, after heights are known and only with more than
            // one region. The !showNext guard stops the rerun triggered by the new single-region
            // spotlight from resetting stepIndex after the user has advanced.
            if (visible && spotlight != null && titleHeight > 0 && detailHeight > 0 && !putRight && !putBelow && !putAbove && regions.size > 1 && !showNext) {
                showNext = true
                stepIndex = 0
            }
        }
        // Reports null in combined mode and the step index in step mode, only while visible.
        LaunchedEffect(visible, showNext, stepIndex) {
            if (visible) onIndexChanged(if (showNext) stepIndex else null)
        }
        val guideCardX = if (putRight) spotlight!!.right + sideGapPx else edgePx
        val guideCardY = when {
            // Centres the card on the spotlight vertically, clamped into the safe band. The
            // coerceAtLeast keeps the upper bound at or above the lower one, so coerceIn does not
            // throw when the card is taller than the space left.
            putRight -> ((spotlight!!.top + spotlight.bottom - guideCardHeightPx) / 2).coerceIn(
                safeTopPx + edgePx,
                (safeBottomPx - guideCardHeightPx - edgePx).coerceAtLeast(safeTopPx + edgePx)
            )
            putBelow -> spotlight!!.bottom + gapPx
            // Places the card so its bottom sits one gap above the spotlight.
            putAbove -> spotlight!!.top - gapPx - guideCardHeightPx
            else -> safeTopPx + edgePx
        }
        // Both measured heights are required so the card is never faded in at a guessed position.
        val overlayVisible = visible && spotlight != null && titleHeight > 0 && detailHeight > 0
        LaunchedEffect(overlayVisible, dismissing) {
            // Fades over 180ms normally and over 140ms when dismissing.
            overlayAlpha.animateTo(if (overlayVisible && !dismissing) 1f else 0f, tween(if (dismissing) 140 else 180))
        }
        Canvas(Modifier.fillMaxSize().graphicsLayer { alpha = overlayAlpha.value }) {
            var dimPath = Path()
            dimPath.addRect(Rect(0f, 0f, size.width, size.height))
            if (spotlight != null) {
                val cut = Path()
                cut.addRoundRect(RoundRect(spotlight, CornerRadius(16.dp.toPx())))
                // Subtracting the rounded cutout leaves the spotlight undimmed; the faint outline
                // is drawn on the cut edge.
                dimPath = Path.combine(PathOperation.Difference, dimPath, cut)
                drawPath(cut, Color.White.copy(alpha = 0.18f), style = Stroke(width = 1.dp.toPx()))
            }
            drawPath(dimPath, Color.Black.copy(alpha = 0.66f))
            if (spotlight != null && putRight) {
                val startX = spotlight.right + 6.dp.toPx()
                val endX = guideCardX - 8.dp.toPx()
                // The connector leaves the spotlight at the card's y plus 14dp, clamped to stay
                // 16dp inside the spotlight's top and bottom. The coerceAtLeast keeps the range
                // valid for spotlights shorter than 32dp.
                val startY = (guideCardY + 14.dp.toPx()).coerceIn(
                    spotlight.top + 16.dp.toPx(),
                    (spotlight.bottom - 16.dp.toPx()).coerceAtLeast(spotlight.top + 16.dp.toPx())
                )
                val endY = guideCardY + 14.dp.toPx()
                val midX = (startX + endX) / 2f
                val arrow = Path()
                arrow.moveTo(startX, startY)
                // Both control points sit at the horizontal midpoint, giving an S-curve from the
                // spotlight's right edge to just before the card.
                arrow.cubicTo(midX, startY, midX, endY, endX, endY)
                drawPath(arrow, Color.White.copy(alpha = 0.8f), style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round))
            } else if (spotlight != null && (putBelow || putAbove)) {
                val startX = guideCardX + 20.dp.toPx()
                val startY = if (putBelow) spotlight.bottom + 4.dp.toPx() else spotlight.top - 4.dp.toPx()
                // The sign flips the short hook so it curves 20dp downward toward a card below or
                // upward toward a card above.
                val direction = if (putBelow) 1f else -1f
                val arrow = Path()
                arrow.moveTo(startX, startY)
                arrow.cubicTo(
                    startX, startY + 8.dp.toPx() * direction,
                    startX + 12.dp.toPx(), startY + 10.dp.toPx() * direction,
                    startX + 12.dp.toPx(), startY + 20.dp.toPx() * direction
                )
                drawPath(arrow, Color.White.copy(alpha = 0.8f), style = Stroke(width = 1.5.dp.toPx(), cap = StrokeCap.Round))
            }
        }
        // Only the card depends on visible; the canvas stays composed so it can fade out.
        if (visible) {
            Column(
                Modifier
                    .offset(with(density) { guideCardX.toDp() }, with(density) { guideCardY.toDp() })
                    .width(with(density) { guideCardWidthPx.toDp() })
                    .heightIn(max = with(density) { (safeBottomPx - guideCardY - edgePx).coerceAtLeast(96.dp.toPx()).toDp() })
                    .graphicsLayer {
                        alpha = overlayAlpha.value
                        // The card rises 6dp into place as it fades in.
                        translationY = (1f - overlayAlpha.value) * with(density) { 6.dp.toPx() }
                    }
                    .focusRequester(initialFocusRequester)
                    .focusable()
                    .semantics { contentDescription = Strings.text("content_mode_guide_title") }
            ) {
                // A weight with fill false lets the text block shrink and scroll under the height
                // cap while the button stays on screen.
                Column(Modifier.weight(1f, fill = false).verticalScroll(rememberScrollState())) {
                    Text(
                        Strings.text("content_mode_guide_title"),
                        color = Color.White,
                        fontSize = 18.sp,
                        fontWeight = FontWeight.SemiBold,
                        lineHeight = 25.sp,
                        onTextLayout = { titleHeight = it.size.height }
                    )
                    Spacer(Modifier.height(8.dp))
                    Text(
                        Strings.text(
                            when {
                                regions.size == 1 -> "content_mode_guide_drama"
                                showNext && stepIndex == 0 -> "content_mode_guide_anime"
                                !showNext -> "content_mode_guide_video_anime"
                                else -> "content_mode_guide_drama"
                            }
                        ),
                        color = Color.White.copy(alpha = 0.84f),
                        fontSize = 14.sp,
                        lineHeight = 22.sp,
                        onTextLayout = { detailHeight = it.size.height }
                    )
                    if (unchanged) Text(Strings.text("preference_unchanged"), Modifier.padding(top = 8.dp), color = Color(0xFFFFDDAD), fontSize = 12.sp, lineHeight = 18.sp)
                }
                Spacer(Modifier.height(16.dp))
                Box(Modifier.heightIn(min = 48.dp), contentAlignment = Alignment.CenterStart) {
                    AppOutlinedButton(
                        onClick = { if (showNext && stepIndex == 0) stepIndex = 1 else onComplete() },
                        modifier = Modifier.widthIn(min = 96.dp).heightIn(min = 40.dp),
                        enabled = !busy && !dismissing,
                        shape = RoundedCornerShape(20.dp),
                        colors = ButtonDefaults.outlinedButtonColors(contentColor = Color.White, disabledContentColor = Color.White.copy(alpha = 0.6f)),
                        border = BorderStroke(1.dp, Color.White.copy(alpha = 0.65f)),
                        contentPadding = PaddingValues(horizontal = 20.dp, vertical = 8.dp)
                    ) {
                        Text(Strings.text(if (showNext && stepIndex == 0) "content_mode_guide_next" else "content_mode_guide_ack"), fontSize = 14.sp, fontWeight = FontWeight.SemiBold)
                    }
                }
                ProgressIndicator(busy, color = Color.White)
            }
        }
        // Moves focus to the card when the overlay appears and again on each step change.
        LaunchedEffect(overlayVisible, stepIndex) { if (overlayVisible) initialFocusRequester.requestFocus() }
    }
}

@Composable
fun ContentModeOption(
    title: String,
    detail: String,
    selected: Boolean,
    enabled: Boolean,
    currentLabel: String,
    showCurrentLabel: Boolean = false,
    icon: String,
    highlighted: Boolean = false,
    onClick: () -> Unit
) {
    val colors = LocalAppColors.current
    val shape = RoundedCornerShape(12.dp)
    Row(
        Modifier
            .fillMaxWidth()
            .heightIn(min = if (icon == "anime") 64.dp else 56.dp)
            .background(if (selected) colors.accent.copy(alpha = if (colors.isDark) 0.14f else 0.07f) else Color.Transparent, shape)
            .semantics {
                this.selected = selected
                // The state description is set only when the row is selected or its label is
                // shown, and is otherwise left unset.
                if (selected || showCurrentLabel) stateDescription = currentLabel
            }
            .appClickable(enabled = enabled, role = Role.RadioButton, onClick = onClick)
            .padding(horizontal = 12.dp, vertical = 8.dp),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The international icon is drawn as a vector; the video icon swaps to a fixed label; any
        // other icon value is drawn as text.
        if (icon == "international") {
            InternationalIcon(true, Modifier.size(24.dp))
        } else {
            TextIcon(if (icon == "video") "\u627e\u5267" else icon, colors.accent, Modifier.width(24.dp).height(20.dp))
        }
        Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(horizontalArrangement = Arrangement.spacedBy(6.dp), verticalAlignment = Alignment.CenterVertically) {
                Text(title, Modifier.weight(1f), color = colors.textPrimary, fontSize = 15.sp, fontWeight = FontWeight.SemiBold, lineHeight = 21.sp)
                if (showCurrentLabel) Text(currentLabel, color = colors.textSecondary, fontSize = 10.sp)
            }
            Text(
                detail,
                color = if (highlighted) Color(if (colors.isDark) 0xFFFFB74D else 0xFFA94A00) else colors.textSecondary,
                fontSize = 12.sp,
                fontWeight = if (highlighted) FontWeight.SemiBold else FontWeight.Normal,
                lineHeight = 17.sp
            )
        }
        if (selected) {
            // Check mark for the selected option.
            Canvas(Modifier.size(18.dp)) {
                val check = Path()
                // Check points are fractions of the 18dp canvas, so the mark scales with its size.
                check.moveTo(size.width * 0.17f, size.height * 0.5f)
                check.lineTo(size.width * 0.4f, size.height * 0.72f)
                check.lineTo(size.width * 0.83f, size.height * 0.25f)
                drawPath(check, colors.accent, style = Stroke(width = 1.7.dp.toPx(), cap = StrokeCap.Round))
            }
        }
    }
}
