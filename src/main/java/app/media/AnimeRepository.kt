package app.media

import android.content.Context
import app.attest.SecureSessionClient
import app.attest.SessionManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * The anime edition's API client: every call goes through the session client with the session's
 * token, and the titles the viewer watched or marked are kept on the device per owner.
 */
class AnimeRepository(private val context: Context, internal val secureStore: SecureSessionClient) {
    internal val session = SessionManager(context, secureStore)

    /** This owner's local history, favorites and likes. */
    val accountStore = PlaybackHistory(context, PlaybackHistory.id(context))

    /** GET of an API path with the current (member or guest) token. */
    suspend fun fetchJson(path: String): JSONObject = withContext(Dispatchers.IO) {
        secureStore.request("GET", path, null, session.guestToken)
    }

    /** The signed-in member's id, or "" for a guest. */
    fun memberId(): String =
        context.getSharedPreferences("user-session", Context.MODE_PRIVATE).getString("member_id", "").orEmpty()

    /**
     * One page of a personal list ([kind] "library": history, favorite, liked… by [view]); a
     * favorite category narrows the favorites to that category.
     */
    suspend fun fetchAnimeListPage(kind: String, view: String, page: Int, categoryId: Int?): JSONObject {
        require(page in 1..1000)
        return fetchJson(
            ApiPaths.buildUrl(
                "/api/v1/anime/$kind",
                "view" to view,
                "page" to page.toString(),
                "category_id" to (categoryId?.toString() ?: ""),
            )
        )
    }
}
