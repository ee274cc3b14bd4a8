/*
 * Draws a task's round badge: a circle in the background colour holds a filled Material icon
 * chosen from the name and scaled to part of the box. The name lookup is done by taskIconVector.
 * The tint defaults to white, so callers only pass it for a different contrast.
 */
@file:Suppress("INAPPLICABLE_JVM_NAME")

package app.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Check
import androidx.compose.material.icons.filled.ChatBubble
import androidx.compose.material.icons.filled.PlayArrow
import androidx.compose.material.icons.filled.Share
import androidx.compose.material.icons.filled.Star
import androidx.compose.material.icons.filled.Subtitles
import androidx.compose.material.icons.filled.Timer
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

/**
 * A task's round badge: the glyph named by [name] ("check", "comment", "danmaku", "timer", or a
 * server-given icon name) in [tint] on a [background] circle. Unknown names draw the timer.
 */
@Composable
@JvmName("TaskIcon")
fun TaskIcon(
    name: String,
    modifier: Modifier = Modifier,
    background: Color,
    contentDescription: String?,
    tint: Color = Color.White,
) {
    // The caller's modifier comes before the circle background, so any size the caller sets also
    // sets the circle's diameter.
    Box(modifier.background(background, CircleShape), contentAlignment = Alignment.Center) {
        // fillMaxSize(0.6f) makes the glyph 60% of the badge in each direction. For example, a 40
        // dp badge gets a 24 dp icon with a ring of background around it.
        Icon(taskIconVector(name), contentDescription, Modifier.fillMaxSize(0.6f), tint = tint)
    }
}

/**
 * Names must match exactly and are case-sensitive, so "Check" or "check-in" draw the timer. To
 * support a new server icon name, add it to one of these branches.
 */
private fun taskIconVector(name: String): ImageVector = when (name) {
    "check", "check_in" -> Icons.Filled.Check
    "comment" -> Icons.Filled.ChatBubble
    "danmaku" -> Icons.Filled.Subtitles
    "play", "watch", "watch_seconds" -> Icons.Filled.PlayArrow
    "share" -> Icons.Filled.Share
    "rate", "rating", "star" -> Icons.Filled.Star
    else -> Icons.Filled.Timer
}
