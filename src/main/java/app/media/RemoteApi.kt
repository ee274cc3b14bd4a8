package app.media

import org.json.JSONObject

/**
 * The comment calls the comment list, its rows and the composer make. ContentRepository
 * implements it over the interaction endpoints.
 */
interface RemoteApi {
    /** One page of comments on [id] (a drama); [cursor] is the parent comment, [filter] the episode. */
    suspend fun comments(id: String, page: Int = 1, sort: String = "latest", cursor: String = "", filter: String = ""): JSONObject

    suspend fun getProfile(): JSONObject

    suspend fun getRewardHistory(): JSONObject

    /** The signed-in member's account, or null for a guest. */
    fun getSession(): JSONObject?

    suspend fun removeItem(id: String): JSONObject

    suspend fun sendPayload(payload: JSONObject): JSONObject

    suspend fun updateSetting(key: String, enabled: Boolean): JSONObject
}
