/*
 * Loads a show's episodes, stores them and preselects some of them, then clears the syncing flag.
 * A given list is used as is; otherwise every episode page is fetched from the repository and
 * sorted. Any non-cancellation failure resets the category filter instead.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings
import app.media.ContentRepository
import app.media.Episode
import app.media.Show
import com.eldetor.app.offline.OfflineDownloadManager
import kotlinx.coroutines.CancellationException

internal suspend fun DownloadSelectionSync(
    list: List<Episode>?,
    repository: ContentRepository,
    show: Show,
    episodes: MutableState<List<Episode>>,
    showId: String,
    manager: OfflineDownloadManager,
    selected: MutableState<Set<String>>,
    categoryFilter: MutableState<String>,
    syncing: MutableState<Boolean>,
) {
    try {
        // Without a given list, load page 1 and then every further page named in its ranges.
        val items = list ?: show.let { item ->
            val byId = linkedMapOf<String, Episode>()
            // Page 1 is fetched first because its ranges decide which further pages to load.
            val first = repository.fetchEpisodeRange(item.id, 1)
            (first.items as List<Episode>).forEach { byId[it.id] = it }
            (first.ranges as List<Pair<Int, Int>>).map { it.first.toInt() }.distinct().filter { it > 1 }.forEach { page ->
                (repository.fetchEpisodeRange(item.id, page).items as List<Episode>).forEach { byId[it.id] = it }
            }
            // The map keeps one episode per id, with later pages overwriting earlier ones;
            // EpisodeOrder then sets the final order.
            byId.values.sortedWith(EpisodeOrder)
        }
        updateDownloadItems(episodes, items)
        // Keeps episodes whose id equals showId, that are available, and that the manager has no
        // item for.
        updateSelectedIds(selected, readEpisodes(episodes).filter { it.id == showId && it.available && manager.getItem(it.id) == null }.map { it.id }.toSet())
    } catch (error: CancellationException) {
        // Cancellation is rethrown so the generic catch below cannot swallow it.
        throw error
    } catch (error: Exception) {
        updateCategoryFilter(categoryFilter, Strings.text(""))
    } finally {
        // Runs on success, failure and cancellation alike.
        setSyncing(syncing, false)
    }
}
