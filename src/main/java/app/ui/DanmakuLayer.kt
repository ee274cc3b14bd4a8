package app.ui

import android.graphics.Bitmap
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalContext
import app.media.ContentRepository
import app.media.DanmakuItem
import java.util.concurrent.CancellationException

/**
 * The danmaku over the drama player: the episode's danmaku are fetched a minute window at a time
 * and handed to a [DanmakuOverlay] as the playback clock ([position]) passes their times; the
 * overlay flies them across with the saved display settings (opacity, size, speed, rows, blocked
 * words). The overlay's View is laid out to this layer's size, stepped on each frame and drawn
 * into a bitmap that the layer paints.
 */
@Composable
internal fun DanmakuLayer(repository: ContentRepository, dramaId: String?, episodeId: String?, position: () -> Long, playing: Boolean, speed: Float, sent: DanmakuItem? = null) {
    val context = LocalContext.current
    val overlay = remember(context) { DanmakuOverlay(context) }
    DisposableEffect(overlay) { onDispose { overlay.release() } }
    // The settings sheet saves on each change; they are read again whenever the player shows.
    LaunchedEffect(overlay) { overlay.setStyle(DanmakuPreferences.Companion().load(context)) }
    val currentPosition by rememberUpdatedState(position)
    var frame by remember { mutableStateOf<ImageBitmap?>(null) }
    if (dramaId == null || episodeId == null) return
    // A danmaku just sent flies at once.
    LaunchedEffect(overlay, sent) { sent?.let(overlay::submit) }
    LaunchedEffect(overlay, dramaId, episodeId, playing, speed) {
        overlay.clear()
        var window = -1L
        var due = emptyList<DanmakuItem>()
        var last = currentPosition() - 1
        while (true) {
            val now = currentPosition()
            // A seek back or ahead starts over from the new time.
            if (now < last || now > last + 5_000) last = now - 1
            if (now / 60_000 != window) {
                window = now / 60_000
                due = try {
                    loadWindow(repository, dramaId, episodeId, window * 60_000)
                } catch (e: CancellationException) {
                    throw e
                } catch (e: Exception) {
                    emptyList()
                }
            }
            due.filter { it.positionMs > last && it.positionMs <= now }.forEach(overlay::submit)
            last = now
            overlay.update(now, playing, speed)
            val nanos = withFrameNanos { it }
            overlay.frameCallback.doFrame(nanos)
            frame = if (overlay.flights.isEmpty() || !overlay.isLaidOut) null else drawOverlay(overlay)
        }
    }
    Canvas(Modifier.fillMaxSize().onSizeChanged { overlay.view.layout(0, 0, it.width, it.height) }) {
        frame?.let { drawImage(it) }
    }
}

/** Every danmaku of the minute window that starts at [fromMs], all pages. */
private suspend fun loadWindow(repository: ContentRepository, dramaId: String, episodeId: String, fromMs: Long): List<DanmakuItem> {
    val items = ArrayList<DanmakuItem>()
    var page = 1
    do {
        val result = repository.fetchEpisodes(dramaId, episodeId, fromMs, fromMs + 60_000, page++)
        items += result.items
    } while (result.hasMore && page <= 1_000)
    return items
}

private fun drawOverlay(overlay: DanmakuOverlay): ImageBitmap {
    val bitmap = Bitmap.createBitmap(overlay.view.width, overlay.view.height, Bitmap.Config.ARGB_8888)
    overlay.view.draw(android.graphics.Canvas(bitmap))
    return bitmap.asImageBitmap()
}
