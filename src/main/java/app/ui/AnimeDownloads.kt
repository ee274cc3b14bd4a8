package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.platform.LocalContext
import app.media.AnimeCard
import app.media.AnimeEpisode
import app.media.AnimeLine
import app.media.AnimeRepository
import app.media.AnimeTitle
import app.media.Episode
import app.media.Show
import app.media.WatchProgress
import app.media2.RemoteEpisode
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONArray
import org.json.JSONObject

@Composable
fun AnimeDownloadSelection(
	title: AnimeTitle,
	api: AnimeRepository,
	selectedCount: Int,
	currentEpisode: String,
	onDownloads: () -> Unit,
	onLogin: () -> Unit,
	onDismiss: () -> Unit,
	lineId: String? = null,
) {
	val snapshot = remember(title) { title.toSnapshot() }
	// Each episode uses the requested line if it has one, else its first line; with no lines at
	// all it is unavailable.
	val episodes = remember(title, lineId) {
		val selectable = DownloadStateUtil.hasSelectable(title.episodes)
		title.episodes.map { episode ->
			val line = episode.lines.firstOrNull { it.id == lineId } ?: episode.lines.firstOrNull()
			Episode(
				id = episode.id,
				number = episode.number,
				available = line != null,
				sourceTitle = episode.title,
				lineId = line?.id.orEmpty(),
				displayTitle = DownloadStateUtil.labelFor(episode, selectable).text(),
			)
		}
	}
	// The group size is clamped, so 0 becomes 1 and 250 becomes 100.
	DownloadSelectionContent(snapshot, api.network, selectedCount, currentEpisode, onDownloads, onLogin, onDismiss, episodes, title.episodeGroupSize.coerceIn(1, 100), api)
}

@Composable
fun AnimeDownloads(
	api: AnimeRepository,
	onPlay: (AnimeTitle, String, Boolean) -> Unit,
	onLogin: () -> Unit,
	onBack: () -> Unit,
) {
	val context = LocalContext.current
	val colors = AppColorsLocal.current
	AppScaffold(colors.background, colors.surface)
	val manager = remember(context) { OfflineDownloadManager.registry.getAnimeCache(context) }
	val coroutineScope = rememberCoroutineScope()
	OfflineScreenContent(
		manager = api.network,
		onPlay = { item ->
			val progressKey = Base64Encoder.combine(item.show.id, api.session?.optString("id").orEmpty())
			coroutineScope.launch {
				val title = withContext(Dispatchers.IO) {
					val entry = ProgressStore.openOrNull(context)?.getEntry(PlaybackCursor(progressKey, item.episode))
					// A finished entry restarts at 0; with no stored entry, or no store, the
					// download's own position is used.
					val position = entry?.let { if (it.isFinished) 0L else it.position } ?: item.position
					buildShowFromEntries(item.show, manager.allItems, item.episode, position)
				}
				// If the show can no longer be rebuilt, nothing is played.
				if (title != null) onPlay(title, item.episode, title.progress.isCompleted())
			}
		},
		onLogin = onLogin,
		onDismiss = onBack,
		true,
	)
}

fun buildShowFromEntries(
	show: Show,
	entries: List<RemoteEpisode>,
	episodeId: String,
	position: Long,
): AnimeTitle? {
	// Only finished downloads of this show count, in episode order; with none there is nothing to
	// build and the result is null.
	val completed = entries.filter { it.show.id == show.id && it.status == "complete" }.sortedBy { it.number }.takeIf { it.isNotEmpty() } ?: return null
	// The requested episode must itself be fully downloaded, otherwise playback has nothing to
	// start from.
	if (completed.none { it.episodeId == episodeId }) return null
	val metadata = show.metadata
	val genres = metadata.optJSONArray("genres")
	// channel_id is stored as a string; a missing or non-numeric value becomes 0, which also
	// becomes the default root category.
	val channelId = metadata.optString("channel_id").toIntOrNull() ?: 0
	return AnimeTitle(
		card = AnimeCard(
			id = show.id,
			title = show.title,
			cover = show.cover,
			"",
			categoryId = channelId,
			genres = (0 until (genres?.length() ?: 0)).map { genres!!.getString(it) },
			area = metadata.optString("area"),
			year = metadata.optInt("year"),
			remarks = metadata.optString("remarks"),
			finished = show.finished,
			episodeCount = show.episodeCount,
			emptyList(),
			"",
			false,
			0.0,
			0L,
			categoryName = metadata.optString("category"),
			show.summary,
			rootCategoryId = metadata.optInt("root_category_id", channelId),
		),
		summary = show.summary,
		episodes = completed.map { AnimeEpisode(it.episodeId, it.number, it.title, listOf(AnimeLine(it.lineId, it.lineId))) },
		false,
		progress = WatchProgress(episodeId, position),
		episodeGroupSize = metadata.optInt("episode_group_size", 30).coerceIn(1, 100),
	)
}

/**
 * Keys written here are the ones buildShowFromEntries reads back, so renaming one on either side
 * loses that field.
 */
fun AnimeTitle.toSnapshot(): Show = Show(
	id = card.id,
	title = card.title,
	summary = summary,
	cover = card.cover,
	episodeCount = card.episodeCount,
	finished = card.finished,
	metadata = JSONObject()
		.put("channel_id", card.categoryId.toString())
		.put("category", card.categoryName)
		.put("area", card.area)
		.put("year", card.year)
		.put("remarks", card.remarks)
		.put("root_category_id", card.rootCategoryId)
		.put("episode_group_size", episodeGroupSize)
		.put("genres", JSONArray(card.genres)),
)
