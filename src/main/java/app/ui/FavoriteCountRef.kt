package app.ui

import app.media.AnimeFavoriteSummary
import app.media.AnimeRepository
import org.json.JSONObject

/**
 * Binds the card context so callers pass only a key; the result comes unchanged from
 * favoriteCardUpdateCount, null included.
 */
internal class FavoriteCountRef(private val repo: AnimeRepository?, private val json: JSONObject, private val map: MutableMap<String, Any?>, private val summary: AnimeFavoriteSummary?, private val screenState: ListState) : (String) -> Int? {
                    override fun invoke(key: String) : Int?{
                        return favoriteCardUpdateCount(repo, json, map, summary, screenState, key)
                    }
                }

/**
 * The update count of an anime favourite's card: only on the anime side, and only while the
 * screen's result is the favourites summary the counts in [map] came with.
 */
private fun favoriteCardUpdateCount(repo: AnimeRepository?, json: JSONObject, map: MutableMap<String, Any?>, summary: AnimeFavoriteSummary?, screenState: ListState, key: String): Int? =
    if (repo == null || summary == null || screenState.result !== summary) null else map[key] as? Int ?: summary.counts[key]
