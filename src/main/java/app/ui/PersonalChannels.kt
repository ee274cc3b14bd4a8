/*
 * Supplies browse channels to Compose screens and decides whether a show or channel belongs to a
 * channel. Each remember function starts from a cached read, then refetches with forceRefresh each
 * time the lifecycle reaches RESUMED, keeping the last list when a fetch fails. Matching tries the
 * id, then the slug, then a category label.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.media.AnimeRepository
import app.media.BrowseChannel
import app.media.ContentRepository
import app.media.Show
import java.util.concurrent.CancellationException

@Composable
fun rememberAnimePersonalChannels(api: AnimeRepository): List<BrowseChannel> {
    // Keyed on api, so a new repository resets the state; a missing snapshot starts as an empty
    // list.
    var channels by remember(api) {
        mutableStateOf(api.getFeedSnapshot()?.channels() ?: emptyList())
    }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(api, lifecycle) {
        // The block restarts on every resume and is cancelled when the lifecycle drops below
        // RESUMED.
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            try {
                channels = api.loadHomeSections(forceRefresh = true).channels()
            } catch (e: CancellationException) {
                // Rethrown so that leaving RESUMED stops the block instead of being swallowed by
                // the generic catch.
                throw e
            } catch (e: Exception) {
                // Keep the current channels when the refresh fails.
            }
        }
    }
    return channels
}

@Composable
fun rememberPersonalChannels(api: ContentRepository): List<BrowseChannel> {
    var channels by remember(api) { mutableStateOf(api.readCachedChannels()) }
    val lifecycle = LocalLifecycleOwner.current.lifecycle
    LaunchedEffect(api, lifecycle) {
        lifecycle.repeatOnLifecycle(Lifecycle.State.RESUMED) {
            try {
                channels = api.fetchChannels(forceRefresh = true)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                // Keep the current channels when the refresh fails.
            }
        }
    }
    return channels
}

fun isShowInChannel(show: Show, channel: BrowseChannel): Boolean {
    val metadata = show.metadata
    return matchesChannel(
        metadata.optString("channel_id"),
        metadata.optString("channel_slug"),
        metadata.optString("category"),
        show.tags,
        channel,
    )
}

fun matchesChannel(
    id: String,
    slug: String,
    category: String,
    tags: List<String>,
    channel: BrowseChannel,
): Boolean {
    // A nonblank id decides alone, even when the slug would match.
    if (id.isNotBlank()) return id == channel.channelId
    if (slug.isNotBlank()) return slug == channel.slug
    val label = ShowCategories.label(category, tags)
    val expectedLabel = when (channel.slug) {
        "live-action" -> "真人剧"
        "ai" -> "AI剧"
        "comics" -> "漫剧"
        else -> ""
    }
    // Slugs with no mapped label expect an empty label, and a blank label never matches, so those
    // channels never match by category.
    return label.isNotBlank() && label == expectedLabel
}

fun isInChannelTree(
    id: String,
    legacyName: String,
    root: String,
    channels: List<BrowseChannel>,
): Boolean {
    val byId = channels.associateBy { it.channelId }
    val resolvedId = if (id.isBlank()) {
        // A legacy name resolves only when exactly one channel has it; otherwise the id stays
        // empty and the result is false.
        channels.singleOrNull { it.channelName == legacyName }?.channelId.orEmpty()
    } else id
    val seen = mutableSetOf<String>()
    var current = resolvedId
    // The seen set stops parent cycles; for c→b→a with root a, c and b miss and a returns true.
    while (current.isNotEmpty() && seen.add(current)) {
        if (current == root) return true
        current = byId[current]?.parentId.orEmpty()
    }
    return false
}
