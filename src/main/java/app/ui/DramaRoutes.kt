package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import app.attest.SecureSessionClient
import app.media.BrowseTag
import app.media.ContentRepository

/**
 * The drama mode's browsing sub-screens, by route key: "search", "show/<id>" (a show's details)
 * "watch/<show>/<episode>" (an episode handed to the watch screen as a PlaybackCursor) and
 * "tag/<dimension>/<id>/<name>" (the browse page of a tag). False for a key that is none of them.
 */
@Composable
internal fun DramaRoute(client: SecureSessionClient, route: MutableState<List<String>>, key: String, pop: () -> Unit): Boolean {
    val context = LocalContext.current
    val repository = remember(context, client) { ContentRepository(context, client) }
    val push: (String) -> Unit = { route.value = route.value + it }
    when {
        key == "search" -> SearchOrBrowseScreen(repository, "", null, true, false, pop, { show -> push("show/" + show.id) },
            false, "", {}, {})
        key.startsWith("show/") -> {
            val id = key.removePrefix("show/")
            ShowDetailsContentUpdate(id, repository, null, pop, { related, _ -> push("show/$related") }, { _, _, _, _ -> },
                { episode -> push("watch/$id/$episode") }, true).composeContent()
        }
        key.startsWith("watch/") -> {
            val (show, episode) = key.removePrefix("watch/").split('/', limit = 2)
            CompositionLocalProvider(LocalSubScreenRoute provides route) {
                WatchingPanel(repository, client, remember(key) { PlaybackCursor(show, episode) }, pop)
            }
        }
        key.startsWith("tag/") -> {
            val (dimension, id, name) = key.removePrefix("tag/").split('/', limit = 3)
            SearchOrBrowseScreen(repository, "", remember(key) { BrowseTag(id, name, dimension) }, false, false, pop, { show -> push("show/" + show.id) },
                false, "", { push("search") }, {})
        }
        else -> return false
    }
    return true
}
