/*
 * Fetches the episode's source with the third argument set to false, at the given preferred
 * quality.
 */
package app.ui

import app.codec.PreferredQuality
import org.json.JSONObject

suspend fun DramaPlayer.loadSubtitlesCoroutine(episode: String, data: JSONObject, quality: PreferredQuality): Any? = fetchSource(episode, data, false, quality)
