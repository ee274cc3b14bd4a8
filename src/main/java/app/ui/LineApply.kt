/*
 * Takes line data already in hand and runs MediaClassification.classify on it. It then builds the
 * episode's source with fetchSource, using the preference loaded from the player's quality store
 * rather than a lookup result.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope
import app.media.MediaClassification
import org.json.JSONObject

class LineApply(private val data: JSONObject, private val episodePlayer: DramaPlayer, private val cursor: PlaybackCursor) : suspend (CoroutineScope) -> PreparedSource {
    override suspend fun invoke(scope: CoroutineScope): PreparedSource {
            MediaClassification.classify(data)
            return episodePlayer.fetchSource(cursor.episodeId, data, false, episodePlayer.qualityStore.loadPreference())
        }
}
