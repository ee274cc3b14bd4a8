/*
 * Saves the login response to the session, first copying playback history to its user_id when save
 * is set and the feature is enabled.
 */
package app.media

import org.json.JSONObject

internal class UserIdSaveCoroutine(
    private val save: Boolean,
    private val repo: ContentRepository,
    private val history: PlaybackHistory,
    private val json: JSONObject,
) {
    operator fun invoke() {
        if (save && repo.isFeatureEnabled()) history.copyRecordsToMember(json.getString("user_id"))
        repo.session.saveLogin(json, false)
    }
}
