/*
 * Asks the API for an episode's line and resolves a source only when matchesSource accepts the
 * line id stored for that episode in animeLine against the payload's line_id. Otherwise it returns
 * null.
 */
package app.ui

import kotlinx.coroutines.CoroutineScope

class LineLookup(private val episodePlayer: DramaPlayer, private val cursor: PlaybackCursor) : suspend (CoroutineScope) -> PreparedSource? {
    override suspend fun invoke(scope: CoroutineScope): PreparedSource? {
            // A missing API result also ends with null, before animeLine is consulted.
            val data = episodePlayer.api.findLine(cursor.episodeId) ?: return null
            val lineId = episodePlayer.animeLine[cursor.episodeId]
            if (!matchesSource(lineId, data.optString("line_id"))) return null
            return episodePlayer.resolveSource(cursor.episodeId, data, false)
        }
}
