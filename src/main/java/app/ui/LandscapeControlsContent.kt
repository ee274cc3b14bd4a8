/*
 * Draws the landscape player overlay as a full-size box with a top bar and a bottom panel, all
 * built from the constructor's values and callbacks. The top row sits under a dark-to-clear
 * gradient and holds back, title, episodes link, like hint, window, cast and more buttons. The
 * bottom column sits under a clear-to-dark gradient and stacks a time and progress row above an
 * actions row. Whether selectedEpisode is null decides where play/pause and the episodes link go:
 * with no selected episode they sit in the progress row and top bar, otherwise they move into the
 * actions row with a next button. Menu choices leave through onSelect with the keys "menu",
 * "speed" and "episode".
 */
package app.ui

import app.ui.AnimeAccentKt.LocalAnimeAccent
import app.account.Strings
import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.WindowInsetsSides
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.only
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.layout.windowInsetsPadding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

/**
 * Holds every value and callback the overlay reads as private read-only properties, so
 * renderControls only reads them and new values show only through a new instance.
 */
internal class LandscapeControlsContent(
    private val horizontalPadding: Dp,
    private val maxWidth: Dp,
    private val onBack: () -> Unit,
    private val episodeName: String?,
    private val seriesName: String,
    private val episodeNumber: Int,
    private val selectedEpisode: Color?,
    private val onEpisodes: (() -> Unit)?,
    private val showLike: Boolean,
    private val showActions: Boolean,
    private val onWindow: (() -> Unit)?,
    private val onCast: (() -> Unit)?,
    private val onMore: (() -> Unit)?,
    private val onSelect: (String) -> Unit,
    private val selectedState: MutableState<String?>,
    private val maxHeight: Dp,
    private val isPlaying: Boolean,
    private val onPlayPause: () -> Unit,
    private val positionMs: Long,
    private val durationMs: Long,
    private val onSliderChange: (Long) -> Unit,
    private val onSliderFinish: (Long) -> Unit,
    private val bufferedMs: Long?,
    private val onNext: (() -> Unit)?,
    private val showLikeCount: Boolean,
    private val likeCount: Long,
    private val liked: Boolean,
    private val onLike: (() -> Unit)?,
    private val showComment: Boolean,
    private val onComment: (String) -> Unit,
    private val starred: Boolean,
    private val onStar: (() -> Unit)?,
    private val danmakuOn: Boolean,
    private val onDanmaku: (() -> Unit)?,
    private val onDanmakuPrompt: (() -> Unit)?,
    private val onSkip: (() -> Unit)?,
    private val speed: Float,
    private val showEpisodeTag: Boolean,
    private val labelIndex: Int,
    private val episodeLabel: (Int) -> String
) {
    @Composable
    fun AnimatedVisibilityScope.renderControls() {
        // A full-size Box lets the two panels align to top and bottom on their own and leaves the
        // space between them free.
        Box(Modifier.fillMaxSize()) {
            Row(
                Modifier
                    .align(Alignment.TopCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Black.copy(alpha = 0.3f), Color.Transparent)))
                    .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Top))
                    .padding(start = horizontalPadding, top = 12.dp, end = horizontalPadding, bottom = 18.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                LandscapeIconButton("back", Strings.text("copy_1fc2c71c2055"), onBack)
                // With episodeName set, the title joins series and episode name; with it null, the
                // localized template gets seriesName and episodeNumber, for example "X" and 3.
                // Weight 1f gives the title all spare width and pushes the following buttons to
                // the end.
                Text(if (episodeName != null) "$seriesName $episodeName" else Strings.text("play_title_episode", seriesName, episodeNumber), Modifier.weight(1f).padding(start = 4.dp), color = Color.White, fontSize = 17.sp, fontWeight = FontWeight.SemiBold, overflow = TextOverflow.Ellipsis, maxLines = 1)
                // Shown here only when selectedEpisode is null; the matching link in the actions
                // row needs it non-null, so the link appears at most once. The 48dp minimum height
                // keeps a touch-sized target, with wrapContentHeight centring the text in it.
                if (selectedEpisode == null && onEpisodes != null) Text(Strings.text("anime_episodes"), Modifier.heightIn(min = 48.dp).wrapContentHeight().appClickable(onClick = onEpisodes).padding(horizontal = 8.dp), color = Color.White, fontSize = 14.sp)
                // When no accent is provided, the hint falls back to a fixed orange colour.
                if (showLike) Text(if (showActions) Strings.text("copy_14301f61f0a9") else Strings.text("copy_1506e20ada07"), color = LocalAnimeAccent.current?.primary ?: Color(0xFFFFB34A), fontSize = 12.sp)
                onWindow?.let { LandscapeIconButton("window", Strings.text("play_3d72cd099dde"), it) }
                onCast?.let { LandscapeIconButton("cast", Strings.text("cast_page_title"), it) }
                // The more button is always present; with onMore null, a tap goes through
                // onSelect("menu") instead.
                LandscapeIconButton("more", Strings.text("copy_38844b135cf7"), onMore ?: { onSelect("menu") })
            }
            Column(
                Modifier
                    .align(Alignment.BottomCenter)
                    .fillMaxWidth()
                    .background(Brush.verticalGradient(listOf(Color.Transparent, Color.Black.copy(alpha = 0.4f))))
                    .windowInsetsPadding(WindowInsets.systemBars.only(WindowInsetsSides.Bottom))
                    .padding(start = horizontalPadding, top = 16.dp, end = horizontalPadding, bottom = if (maxWidth >= 600.dp) 48.dp else 20.dp)
            ) {
                Row(Modifier.fillMaxWidth().height(40.dp), verticalAlignment = Alignment.CenterVertically) {
                    // Play/pause appears in the progress row only while no episode is selected;
                    // the actions row shows it in the other case.
                    if (selectedEpisode == null) LandscapeIconButton(if (isPlaying) "pause" else "play", if (isPlaying) Strings.text("copy_8d12fc0d4eb2") else Strings.text("copy_c3396195e91c"), onPlayPause)
                    Text(formatDuration(positionMs), Modifier.padding(start = 12.dp), color = Color.White, fontSize = 12.sp)
                    BoxWithConstraints(Modifier.weight(1f).padding(horizontal = 16.dp), contentAlignment = Alignment.CenterStart) {
                        // The slider content is called with the BoxWithConstraints scope, so it
                        // gets the width left between the two time labels after the 16dp padding
                        // on each side.
                        ProgressSliderContent(positionMs, durationMs, onSliderChange, onSliderFinish, bufferedMs)(this)
                    }
                    Text(formatDuration(durationMs), color = Color.White, fontSize = 12.sp)
                }
                // The gap shrinks to 8dp only when an episode is selected and maxHeight is under
                // 760dp, for example 700dp, since that row then also carries play, next and
                // episodes. Otherwise the gap is 18dp.
                Row(Modifier.fillMaxWidth().padding(top = 10.dp), horizontalArrangement = Arrangement.spacedBy(if (selectedEpisode != null && maxHeight < 760.dp) 8.dp else 18.dp), verticalAlignment = Alignment.CenterVertically) {
                    if (selectedEpisode != null) LandscapeIconButton(if (isPlaying) "pause" else "play", if (isPlaying) Strings.text("copy_8d12fc0d4eb2") else Strings.text("copy_c3396195e91c"), onPlayPause)
                    // The next button stays in the row even when onNext is null. It is then
                    // disabled and its icon dimmed to 0.35 alpha.
                    if (selectedEpisode != null) Box(Modifier.size(48.dp).appClickable(enabled = onNext != null, role = Role.Button, onClick = { onNext?.invoke() }), contentAlignment = Alignment.Center) {
                        Icon(painterResource(IconResources.skipNext), contentDescription = Strings.text("anime_next_episode"), modifier = Modifier.size(30.dp), tint = Color.White.copy(alpha = if (onNext != null) 1f else 0.35f))
                    }
                    if (showActions) {
                        // A positive likeCount is shown as a formatted count; zero or a negative
                        // count shows a fixed label instead.
                        if (showLikeCount) LandscapeAction("heart", if (likeCount > 0) formatPlayCount(likeCount) else Strings.text("copy_aced5d7f9fc9"), liked, LocalAnimeAccent.current?.primary ?: Color(0xFFFF4B66), onLike)
                        if (showComment) LandscapeAction("comment", Strings.text("copy_6849b8254d20"), false, Color.White) { onComment("show") }
                        LandscapeAction("star", if (starred) Strings.text("copy_471dd4d7f869") else Strings.text("copy_60a53514eb92"), starred, LocalAnimeAccent.current?.primary ?: Color(0xFFFFB340), onStar)
                        // The danmaku toggle shares the showComment flag with the comment action.
                        if (showComment) LandscapeIconButton(if (danmakuOn) "danmaku-box" else "danmaku-off", if (danmakuOn) Strings.text("copy_5722c5692e14") else Strings.text("copy_c30769afefd7"), onDanmaku)
                    }
                    // The prompt field needs all four conditions: a callback, danmaku on, actions
                    // shown and comments shown. Either branch fills the same weighted slot, the
                    // field or a Spacer, so the items after it always sit at the row's end.
                    if (onDanmakuPrompt != null && danmakuOn && showActions && showComment) {
                        Box(Modifier.weight(1f).heightIn(min = 44.dp).appClickable(onClick = onDanmakuPrompt), contentAlignment = Alignment.CenterStart) {
                            Text(Strings.text("anime_danmaku_prompt"), Modifier.fillMaxWidth().background(Color.White.copy(alpha = 0.16f), RoundedCornerShape(20.dp)).padding(horizontal = 12.dp, vertical = 5.dp), color = Color.White.copy(alpha = 0.85f), fontSize = 12.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                        }
                    } else Spacer(Modifier.weight(1f))
                    if (onSkip != null) Text(Strings.text("anime_player_skip"), Modifier.appClickable(onClick = onSkip).padding(horizontal = 4.dp), color = Color.White, fontSize = 13.sp, maxLines = 1)
                    // A speed of exactly 1f shows as "1.0x"; any other value goes through
                    // formatFloat.
                    val speedText = if (speed == 1f) "1.0x" else formatFloat(speed)
                    Text(speedText, Modifier.appClickable(onClick = { onSelect("speed") }).padding(8.dp), color = Color.White, fontSize = 14.sp)
                    if (selectedEpisode != null && onEpisodes != null) Text(Strings.text("anime_episodes"), Modifier.appClickable(onClick = onEpisodes).padding(vertical = 8.dp), color = Color.White, fontSize = 14.sp)
                    // The fixed label is used only when labelIndex is 0 or below and no episode is
                    // selected. With an episode selected, labelIndex 0 still calls
                    // episodeLabel(0). The tag is capped at 160dp and ellipsized to one line.
                    if (showEpisodeTag) Text(if (labelIndex <= 0 && selectedEpisode == null) Strings.text("copy_0e22652107f5") else episodeLabel(labelIndex), Modifier.widthIn(max = 160.dp).appClickable(onClick = { onSelect("episode") }).padding(vertical = 8.dp), color = Color.White, fontSize = 14.sp, overflow = TextOverflow.Ellipsis, maxLines = 1)
                }
            }
        }
    }
}
