/*
 * Bridges anime titles and offline download records for two screens. AnimeDownloadSelection turns
 * a title into a Show snapshot and an episode list for the download picker. AnimeDownloads shows
 * the offline list and, on play, rebuilds a playable title from stored download entries.
 * toSnapshot writes card fields into JSON metadata that buildShowFromEntries reads back under the
 * same keys, so both must change together.
 */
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
	val episodes = remember(title, lineId) {
		// Computed once for the whole list and passed to every labelFor call, so all labels share
		// the same selectable flag.
		val selectable = DownloadStateUtil.hasSelectable(title.episodes)
		title.episodes.map { episode ->
			val line = episode.lines.firstOrNull { it.id == lineId } ?: episode.lines.firstOrNull()
			Episode(
				episode.id,
				episode.number,
				line != null,
				episode.title,
				line?.id.orEmpty(),
				DownloadStateUtil.labelFor(episode, selectable).text(),
			)
		}
	}
	// Group size is clamped, so 0 becomes 1 and 250 becomes 100.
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
			coroutineScope.launch {
				// Progress-store and manager reads run on the IO dispatcher; onPlay runs after
				// returning to the launching context.
				val (title, finished) = withContext(Dispatchers.IO) {
					val entry = ProgressStore.INSTANCE.openOrNull(context)?.getEntry(PlaybackCursor(item.show.id, item.id))
					// A finished entry restarts at 0; with no entry the manager's stored position
					// is used.
					val position = entry?.let { if (it.finished) 0L else it.position } ?: manager.getPosition(item.id)
					buildShowFromEntries(item.show, manager.allItems, item.id, position) to (entry?.finished == true)
				}
				// A null title means the item is not among the show's completed entries, so
				// nothing plays.
				if (title != null) onPlay(title, item.id, finished)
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
	// Keeps only this show's entries in state "complete", ordered by number; if none remain, there
	// is no title.
	val completed = entries.filter { it.show.id == show.id && it.state == "complete" }.sortedBy { it.number }.takeIf { it.isNotEmpty() } ?: return null
	if (completed.none { it.id == episodeId }) return null
	val metadata = show.metadata
	val genres = metadata.optJSONArray("genres")
	// toSnapshot stores channel_id as a string; a missing or non-numeric value becomes 0.
	val channelId = metadata.optString("channel_id").toIntOrNull() ?: 0
	return AnimeTitle(
		AnimeCard(
			show.id,
			show.title,
			show.cover,
			"",
			channelId,
			(0 until (genres?.length() ?: 0)).map { genres!!.getString(it) },
			metadata.optString("area"),
			metadata.optInt("year"),
			metadata.optString("remarks"),
			show.finished,
			show.episodeCount,
			emptyList<String>(),
			"",
			false,
			0.0,
			0L,
			metadata.optString("category"),
			show.summary,
			false,
			metadata.optInt("root_category_id", channelId),
			null,
			null,
		),
		show.summary,
		completed.map { AnimeEpisode(it.id, it.number, it.displayTitle, listOf(AnimeLine(it.lineId, it.lineId))) },
		false,
		WatchProgress(episodeId, position),
		metadata.optInt("episode_group_size", 30).coerceIn(1, 100),
		0L,
		0L,
		"",
		"",
		"",
		"",
		emptyList<String>(),
		show.episodeCount,
		null,
	)
}

/**
 * channel_id is written as a string to match the toIntOrNull parse in buildShowFromEntries.
 */
fun AnimeTitle.toSnapshot(): Show = Show(
	card.id,
	card.title,
	summary,
	card.cover,
	card.episodeCount,
	card.finished,
	JSONObject()
		.put("channel_id", card.categoryId.toString())
		.put("category", card.categoryName)
		.put("area", card.area)
		.put("year", card.year)
		.put("remarks", card.remarks)
		.put("root_category_id", card.rootCategoryId)
		.put("episode_group_size", episodeGroupSize)
		.put("genres", JSONArray(card.genres)),
	"",
)
