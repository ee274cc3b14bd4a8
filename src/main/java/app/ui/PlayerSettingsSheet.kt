/*
 * Renders the player's portrait settings sheet: a full-screen transparent scrim, and a bottom
 * panel capped at 640dp wide and 80% of the available height that holds two cards of setting rows
 * in a scrolling column. Opening and closing share one alpha animation. The panel fades and slides
 * in after first composition. Every close request goes through handleDismiss, which raises
 * dismissing, records an optional follow-up action and calls onDismissStart. An effect keyed on
 * dismissing waits out the 320ms fade, then calls the latest onDismiss and then the follow-up.
 * PortraitSettingCallback performs the same steps on MutableState holders of the same shape.
 */
package app.ui

import androidx.activity.compose.BackHandler
import androidx.compose.animation.core.LinearOutSlowInEasing
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.detectVerticalDragGestures
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.LocalTextStyle
import androidx.compose.material3.Switch
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.account.Strings
import kotlin.math.max
import kotlinx.coroutines.delay

/**
 * 竖屏底部设置面板。
 *
 * 点击遮罩、返回键或下拉抓手时先把面板淡出（320ms），再回调 onDismiss；
 * 需要在关闭后执行的操作（清屏、弹幕设置、小窗）在 onDismiss 之后调用。
 */
@Composable
fun PlayerSettingsSheet(
    speed: Float,
    qualityIndex: Int,
    scale: Float,
    onSpeed: (Float) -> Unit,
    onScale: (Float) -> Unit,
    onClean: () -> Unit,
    onDislike: () -> Unit,
    onUnavailable: (String) -> Unit,
    onDismiss: () -> Unit,
    onDismissStart: () -> Unit,
    qualities: List<String>,
    onQuality: (Int) -> Unit,
    onPanelHeight: (Int) -> Unit,
    showDownload: Boolean = true,
    showDanmaku: Boolean = true,
    timerLabel: String = Strings.text("copy_8e4a4f2e3eed"),
    showWindow: Boolean = false,
    danmakuEnabled: Boolean = true,
    onDanmaku: () -> Unit = {},
    onDanmakuSettings: () -> Unit = {},
    qualityLabel: (String) -> String = { it },
    autoNextEnabled: Boolean? = null,
    onAutoNextClick: () -> Unit = {},
) {
    // 进入动画
    var open by remember { mutableStateOf(false) }

    // 关闭动画：dismissing 置位后面板淡出，结束后再调 onDismiss 和 afterDismiss
    val dismissingState = remember { mutableStateOf(false) }
    // The holder is kept separately from this delegate so that it can be passed to
    // PortraitSettingRowContent below. A write through either path is seen by the LaunchedEffect
    // keyed on dismissing.
    var dismissing by dismissingState
    val afterDismissState = remember { mutableStateOf<(() -> Unit)?>(null) }
    // Like dismissingState, this holder is shared with PortraitSettingRowContent, so the follow-up
    // can be set from outside this function as well.
    var afterDismiss by afterDismissState
    // The delayed effect calls the onDismiss from the latest recomposition rather than the one
    // captured when dismissing flipped.
    val latestOnDismiss by rememberUpdatedState(onDismiss)
    // The target is 1 only while open and not dismissing, and the value drives both opacity and
    // slide in graphicsLayer. Because open starts false, the first composition animates up from 0
    // rather than appearing instantly.
    val alpha by animateFloatAsState(
        targetValue = if (open && !dismissing) 1f else 0f,
        animationSpec = tween(durationMillis = 320, easing = LinearOutSlowInEasing),
        label = "settings-panel",
    )

    // The guard turns repeat requests into no-ops while the panel fades, for example a scrim tap
    // followed by back, so the first caller's follow-up wins. afterDismiss is written before
    // dismissing is raised.
    fun handleDismiss(then: (() -> Unit)? = null) {
        if (dismissing) return
        afterDismiss = then
        dismissing = true
        onDismissStart()
    }

    // Runs once after the first composition. Flipping open here changes the alpha target from 0 to
    // 1 and starts the entry fade.
    LaunchedEffect(Unit) { open = true }

    // The effect restarts whenever dismissing changes, and the early return skips the initial
    // false run. Nothing here sets dismissing back to false, so one sheet instance closes only
    // once.
    LaunchedEffect(dismissing) {
        if (!dismissing) return@LaunchedEffect
        // 与淡出动画同长
        delay(320L)
        // onDismiss runs before the follow-up, so actions such as onClean or onDanmakuSettings run
        // after the caller has been told the sheet closed.
        latestOnDismiss()
        afterDismiss?.invoke()
    }

    // Intercepts system back while the sheet is composed and closes it with no follow-up.
    BackHandler { handleDismiss() }

    // maxHeight from these constraints caps the panel at 80% of the available height.
    BoxWithConstraints(modifier = Modifier.fillMaxSize()) {
        // 透明遮罩：点击面板以外区域关闭
        Box(
            modifier = Modifier
                .fillMaxSize()
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { handleDismiss() }
        )

        // 底部面板（顶部 r=18 圆角）
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .widthIn(max = 640.dp)
                .fillMaxWidth()
                .heightIn(max = maxHeight * 0.8f)
                .onGloballyPositioned { onPanelHeight(it.size.height) }
                .graphicsLayer {
                    // Opacity and offset both come from the same animated value, so they finish
                    // together.
                    this.alpha = alpha
                    // The panel slides down by its own height scaled by the remaining fade. With
                    // alpha 0.5 and a 600px panel, it sits 300px below its resting place, and at
                    // alpha 0 it is fully below it.
                    translationY = (1f - alpha) * size.height
                }
                .clip(RoundedCornerShape(topStart = 18.dp, topEnd = 18.dp))
                .background(LocalAppColors.current.sheetBackground)
                // 吞掉面板内的点击，避免穿透到遮罩
                .clickable(
                    interactionSource = remember { MutableInteractionSource() },
                    indication = null,
                ) { }
        ) {
            // 顶部抓手条：向下拖动关闭
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(28.dp)
                    .pointerInput(Unit) {
                        // Any drag event that moves down (dragAmount > 0) closes the sheet at
                        // once, with no distance threshold; upward movement is ignored. Later
                        // events in the same drag hit the handleDismiss guard.
                        detectVerticalDragGestures { _, dragAmount ->
                            if (dragAmount > 0) handleDismiss()
                        }
                    },
                contentAlignment = Alignment.Center,
            ) {
                // This box is only the visible handle bar; the 28dp parent is what receives the
                // drag.
                Box(
                    modifier = Modifier
                        .size(36.dp, 4.dp)
                        .background(Color(0xFFDDDDDD), RoundedCornerShape(8.dp))
                )
            }

            // weight(1f, fill = false) inside the height-capped panel lets this scroll area shrink
            // when content exceeds the cap, keeping the handle visible, without stretching it when
            // content is shorter.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(1f, fill = false)
                    .verticalScroll(rememberScrollState())
                    .padding(horizontal = 16.dp)
            ) {
                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.cardBackground, RoundedCornerShape(12.dp))
                        .padding(horizontal = 14.dp, vertical = 4.dp)
                ) {
                    // 倍速、清晰度两行的标签宽度取两者中较宽者，保证右侧选项对齐
                    val speedLabel = Strings.text("copy_550201855541")
                    // This label and speedLabel are measured together so that both choice rows get
                    // the same label width.
                    val qualityRowLabel = Strings.text("copy_0e22652107f5")
                    val textMeasurer = rememberTextMeasurer()
                    val labelStyle = LocalTextStyle.current.copy(fontSize = 14.sp, fontWeight = FontWeight.Medium)
                    val labelWidthPx = remember(speedLabel, qualityRowLabel, labelStyle, textMeasurer) {
                        max(
                            textMeasurer.measure(speedLabel, labelStyle, softWrap = false).size.width,
                            textMeasurer.measure(qualityRowLabel, labelStyle, softWrap = false).size.width,
                        )
                    }
                    val labelWidth = with(LocalDensity.current) { labelWidthPx.toDp() }

                    // The row shows the current speed as text, and tapping it passes that same
                    // current value to onSpeed.
                    PortraitChoiceSetting("speed", speedLabel, labelWidth) {
                        Text(
                            text = speed.toString(),
                            modifier = Modifier.clickable { onSpeed(speed) },
                            color = LocalAppColors.current.content,
                            fontSize = 14.sp,
                        )
                    }
                    PortraitChoiceSetting("quality", qualityRowLabel, labelWidth) {
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each entry's index is its position in qualities, and only the entry
                            // equal to qualityIndex is bold. If qualityIndex is out of range, no
                            // entry is bold; an empty list leaves an empty row.
                            qualities.forEachIndexed { index, quality ->
                                Text(
                                    text = qualityLabel(quality),
                                    modifier = Modifier
                                        .clickable { onQuality(index) }
                                        .padding(horizontal = 8.dp),
                                    color = LocalAppColors.current.content,
                                    fontSize = 14.sp,
                                    fontWeight = if (index == qualityIndex) FontWeight.Bold else FontWeight.Normal,
                                )
                            }
                        }
                    }
                    // Closes first and runs onClean only after the fade and onDismiss.
                    PortraitSettingRow(
                        "clean",
                        Strings.text("play_ca70feb97386"),
                        { handleDismiss(onClean) },
                    ) { PortraitSettingArrow() }
                    // showDanmaku alone gates the toggle. The settings row below also depends on
                    // danmakuEnabled.
                    if (showDanmaku) {
                        // Tapping the row and flipping the switch both call onDanmaku. The switch
                        // keeps no state of its own, so it shows the new position only once the
                        // caller passes a changed danmakuEnabled.
                        PortraitSettingRow("danmaku-box", Strings.text("copy_2591ec68705c"), onDanmaku) {
                            Switch(checked = danmakuEnabled, onCheckedChange = { onDanmaku() })
                        }
                    }
                    // The row expands and fades in over 420ms when both flags are true. Its tap
                    // closes the sheet and then runs onDanmakuSettings.
                    androidx.compose.animation.AnimatedVisibility(
                        visible = showDanmaku && danmakuEnabled,
                        enter = expandVertically(tween(durationMillis = 420)) + fadeIn(tween(durationMillis = 420)),
                    ) {
                        PortraitSettingRow(
                            "danmaku-box",
                            Strings.text("copy_2591ec68705c"),
                            { handleDismiss(onDanmakuSettings) },
                        ) { PortraitSettingArrow() }
                    }
                    // Unlike the clean and window rows, download reports to onUnavailable
                    // immediately and leaves the sheet open.
                    if (showDownload) {
                        PortraitSettingRow(
                            "download",
                            Strings.text("copy_7088e8f02677"),
                            { onUnavailable("download") },
                        ) { PortraitSettingArrow() }
                    }
                    // 字号（右侧区域放宽到 110dp）
                    PortraitSettingRow("font", Strings.text("copy_0c30c37c6ead"), { onScale(scale) }) {
                        // The value text and the arrow share the trailing slot, which
                        // PortraitSettingRow widens to 110dp for the "font" key. Tapping passes
                        // the current scale to onScale.
                        Text(
                            text = scale.toString(),
                            color = LocalAppColors.current.content,
                            fontSize = 14.sp,
                        )
                        PortraitSettingArrow()
                    }
                }

                Spacer(modifier = Modifier.height(12.dp))

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .background(LocalAppColors.current.cardBackground, RoundedCornerShape(12.dp))
                        .padding(horizontal = 14.dp, vertical = 4.dp)
                ) {
                    // The cast and timer rows report immediately without closing; the timer row's
                    // label comes from the timerLabel parameter.
                    PortraitSettingRow(
                        "cast",
                        Strings.text("play_f842e7a37fd8"),
                        { onUnavailable("cast") },
                    ) { PortraitSettingArrow() }
                    PortraitSettingRow("timer", timerLabel, { onUnavailable("timer") }) { PortraitSettingArrow() }
                    // 自动连播：autoNextEnabled 为 null 时不显示
                    if (autoNextEnabled != null) {
                        // Inside the null check, autoNextEnabled is smart-cast to Boolean. Both
                        // the row tap and the switch call onAutoNextClick.
                        PortraitSettingRow("play", Strings.text("anime_player_auto_next"), onAutoNextClick) {
                            Switch(checked = autoNextEnabled, onCheckedChange = { onAutoNextClick() })
                        }
                    }
                    // The tap closes first and reports "window" only after onDismiss.
                    PortraitSettingRow(
                        "window",
                        Strings.text("play_3d72cd099dde"),
                        { handleDismiss { onUnavailable("window") } },
                    ) {
                        // PortraitSettingRowContent receives the sheet's onDismissStart and
                        // onUnavailable plus both state holders, and its result is invoked with
                        // this RowScope as the receiver.
                        PortraitSettingRowContent(showWindow, onDismissStart, onUnavailable, afterDismissState, dismissingState)(this)
                    }
                }

                Spacer(modifier = Modifier.height(16.dp))
            }
        }
    }
}

/** 左侧图标 + 标签（宽度至少 labelMinWidth，且不小于行宽的 24%），右侧放选项内容。 */
@Composable
private fun PortraitChoiceSetting(
    key: String,
    label: String,
    labelMinWidth: Dp,
    content: @Composable () -> Unit,
) {
    BoxWithConstraints(modifier = Modifier.fillMaxWidth()) {
        // The label gets at least 24% of the row width. On a 360dp row the floor is 86.4dp, so a
        // measured 42dp becomes 86.4dp, while a measured 100dp stays 100dp.
        val labelWidth = labelMinWidth.coerceAtLeast(maxWidth * 0.24f)
        val colors = LocalAppColors.current
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            SettingIcon(key, Modifier.size(21.dp), colors.content, background = colors.cardBackground)
            Text(
                text = label,
                modifier = Modifier
                    .padding(start = 8.dp, end = 3.dp)
                    .width(labelWidth),
                color = colors.content,
                fontSize = 14.sp,
                fontWeight = FontWeight.Medium,
            )
            // The option content gets whatever width remains after the 21dp icon, the label and
            // its padding.
            Box(modifier = Modifier.weight(1f)) {
                content()
            }
        }
    }
}

/**
 * The whole row is the tap target. Because the label takes weight 1f, the trailing slot sits at
 * the end, capped at 48dp, or 110dp when key is "font".
 */
@Composable
private fun PortraitSettingRow(
    key: String,
    label: String,
    onClick: () -> Unit,
    trailing: @Composable RowScope.() -> Unit,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .heightIn(min = 48.dp)
            .appClickable(onClick = onClick),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        PortraitSettingLabel(key, label)
        Row(
            modifier = Modifier.widthIn(max = if (key == "font") 110.dp else 48.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            trailing()
        }
    }
}

/**
 * Declared on RowScope so that weight(1f) on the text can push the caller's trailing slot to the
 * row's end.
 */
@Composable
private fun RowScope.PortraitSettingLabel(key: String, label: String) {
    val colors = LocalAppColors.current
    SettingIcon(key, Modifier.size(21.dp), colors.content, background = colors.cardBackground)
    Text(
        text = label,
        modifier = Modifier
            .weight(1f)
            .padding(start = 8.dp),
        color = colors.content,
        fontSize = 14.sp,
        fontWeight = FontWeight.Medium,
    )
}

/**
 * The box fills the trailing slot's width and aligns the 14dp chevron to its end, so arrows line
 * up on the right edge across rows.
 */
@Composable
private fun PortraitSettingArrow() {
    Box(modifier = Modifier.fillMaxWidth(), contentAlignment = Alignment.CenterEnd) {
        SettingIcon("chevron", Modifier.size(14.dp), Color.DarkGray)
    }
}

/**
 * The window row's switch: like the row's tap (handleDismiss), the sheet fades out first and then
 * reports "window"; a second tap while it fades does nothing.
 */
internal class PortraitSettingCallback(
    private val onUnavailable: (String) -> Unit,
    private val onDismissStart: () -> Unit,
    private val afterDismiss: MutableState<(() -> Unit)?>,
    private val dismissing: MutableState<Boolean>,
) : () -> Unit {
    /**
     * Follows handleDismiss's order: the guard, then the follow-up, then the dismissing flag, then
     * onDismissStart. The sheet's LaunchedEffect, keyed on that same holder, then waits 320ms,
     * calls onDismiss and runs this follow-up.
     */
    override fun invoke() {
        if (dismissing.value) return
        afterDismiss.value = { onUnavailable("window") }
        dismissing.value = true
        onDismissStart()
    }
}
