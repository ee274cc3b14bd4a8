/*
 * Shows the playback loading state over a video's cover: AnimeFirstFrameCover draws the darkened
 * cover, and AnimePlaybackLoading waits briefly, then shows an animated clapper and a loading
 * caption. ClapperCat draws a bitmap plus a canvas overlay in a 220 by 200 design space, driven by
 * one infinite 0 to 1 progress value. wobbleFactor turns that progress into a smooth pulse that
 * both the vertical bounce and the clapper bar's rotation share, so they stay in step.
 */
package app.ui

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.LiveRegionMode
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.liveRegion
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.graphics.drawscope.rotate
import androidx.compose.ui.graphics.drawscope.scale
import androidx.compose.material3.Text
import app.R
import app.account.Strings
import kotlinx.coroutines.delay
import kotlin.math.cos

@Composable
fun AnimeFirstFrameCover(cover: String) {
    // The cover is cropped to fill the box, and the overlay above it darkens it by 20% black. The box
    // fills its parent: its children only match its size, so a full-width box alone has no height.
    Box(Modifier.fillMaxSize()) {
        CoverImage(cover, Modifier.matchParentSize(), ContentScale.Crop, Color.Black)
        Spacer(Modifier.matchParentSize().background(Color.Black.copy(alpha = 0.2f)))
    }
}

@Composable
fun AnimePlaybackLoading(coverLoaded: Boolean, tabletLayout: Boolean) {
    // Starts hidden so quick loads never flash the indicator.
    var visible by remember { mutableStateOf(false) }
    LaunchedEffect(Unit) {
        // The delay is 120 ms when the cover is loaded and 280 ms otherwise. It is read once at
        // launch, and the effect is keyed on Unit, so a later change to coverLoaded does not
        // restart or shorten the wait.
        delay(if (coverLoaded) 120L else 280L)
        visible = true
    }
    Box(Modifier.fillMaxWidth(), contentAlignment = Alignment.Center) {
        if (visible) {
            Column(verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.CenterHorizontally) {
                ClapperCat(Modifier.size(if (tabletLayout) 78.dp else 66.dp).aspectRatio(1.1f))
                Text(
                    text = Strings.text("anime_player_loading"),
                    modifier = Modifier.semantics { markLoadingText() },
                    color = Color.White,
                    fontSize = 13.sp,
                    fontWeight = FontWeight.SemiBold,
                    lineHeight = 17.sp,
                    style = TextStyle(shadow = Shadow(color = Color.Black, offset = Offset(0f, 1f), blurRadius = 4f))
                )
            }
        }
    }
}

@Composable
fun ClapperCat(modifier: Modifier) {
    // Progress rises linearly from 0 to 1 over 850 ms, then jumps back to 0 and repeats.
    val progress = rememberInfiniteTransition(label = "clapper")
        .animateFloat(
            initialValue = 0f,
            targetValue = 1f,
            animationSpec = infiniteRepeatable(animation = tween(850, easing = LinearEasing), repeatMode = RepeatMode.Restart),
            label = "clap"
        )

    val ink = Color(0xFF433443)
    val cream = Color(0xFFFFF1DA)

    // Built once per composition and reused on every frame. The four stripes sit 24 units apart;
    // for example, offset 7 gives start 59 and the corners (65,113), (76,113), (69,122) and
    // (59,122), a slanted band on the bar.
    val tailPaths = remember {
        listOf(7f, 31f, 55f, 79f).map { offset ->
            Path().apply {
                val start = 52f + offset
                moveTo(start + 6f, 113f)
                lineTo(start + 17f, 113f)
                lineTo(start + 10f, 122f)
                lineTo(start, 122f)
                close()
            }
        }
    }

    // The lift goes up to 2.5% of the height. With a 100 px height and progress 0.5, wobbleFactor
    // is 1, giving -2.5 px. Progress is read inside the layer block, so each frame changes only
    // the layer's offset.
    Box(modifier.graphicsLayer { translationY = -size.height * 0.025f * wobbleFactor(progress) }) {
        Image(
            painter = painterResource(R.drawable.clapper_motion),
            contentDescription = null,
            modifier = Modifier.fillMaxWidth()
        )
        Canvas(Modifier.matchParentSize()) {
            // Maps the 220 by 200 design coordinates onto the canvas. The pivot at the origin
            // keeps the top-left corner fixed.
            val sx = this.size.width / 220f
            val sy = this.size.height / 200f
            scale(sx, sy, pivot = Offset.Zero) {
                // One eye is drawn at each of these two x positions.
                listOf(77f, 130f).forEach { baseX ->
                    val headWobble = progress.value in 0.63f..0.73f
                    if (headWobble) {
                        drawLine(ink, Offset(baseX - 5f, 78f), Offset(baseX + 5f, 77f), strokeWidth = 4f, cap = StrokeCap.Round)
                    } else {
                        drawOval(ink, Offset(baseX - 6f, 68f), Size(12f, 16f))
                        drawCircle(Color.White, 2f, Offset(baseX - 1f, 71f))
                    }
                }

                // The angle runs from -5 degrees at wobbleFactor 0 to -24 degrees at 1. It turns
                // about (52,123), the bar's bottom-left corner, and the stripes are drawn in the
                // same block, so they turn with the bar.
                rotate(-5f - wobbleFactor(progress) * 19f, pivot = Offset(52f, 123f)) {
                    drawRect(ink, Offset(52f, 111f), Size(101f, 12f))
                    tailPaths.forEach { drawPath(it, cream) }
                }
            }
        }
    }
}

private fun SemanticsPropertyReceiver.markLoadingText() {
    // With a polite live region, accessibility services announce the caption when it appears
    // without interrupting current speech.
    liveRegion = LiveRegionMode.Polite
}

private fun wobbleFactor(progress: State<Float>): Float {
    // Gives 0 at progress 0 and 1, 0.5 at 0.25, and 1 at 0.5. Motion therefore starts and ends at
    // rest, and the restart from 1 back to 0 causes no visible jump.
    return (1f - cos(progress.value * 2f * Math.PI.toFloat())) / 2f
}
