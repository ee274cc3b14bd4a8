package app.ui

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.foundation.layout.padding
import androidx.compose.ui.unit.dp
import app.account.Strings
import app.attest.SecureSessionClient
import app.media.ContentRepository

/**
 * The drama mode's browsing sub-screens, by route key: "search", "show/<id>" (a show's details)
 * and "watch/<show>/<episode>" (an episode handed to the watch screen as a PlaybackCursor). False
 * for a key that is none of them.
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
            val cursor = remember(key) { PlaybackCursor(show, episode) }
            // The watch screen takes the cursor; until it is there, the page names the episode.
            RootPage(Strings.text("route_watch"), onBack = pop) {
                Text(cursor.episodeId, Modifier.padding(16.dp), color = LocalRowColors.current.textSecondary)
            }
        }
        else -> return false
    }
    return true
}
