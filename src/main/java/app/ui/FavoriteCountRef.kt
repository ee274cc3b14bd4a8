package app.ui

import app.media.AnimeFavoriteSummary
import app.network.AnimeClient
import org.json.JSONObject

/**
 * Binds the card context so callers pass only a key; the result comes unchanged from
 * favoriteCardUpdateCount, null included.
 */
internal class FavoriteCountRef(private val repo: AnimeClient?, private val json: JSONObject, private val map: MutableMap<String, Any?>, private val summary: AnimeFavoriteSummary, private val screenState: PersonalScreenState) : (String) -> Int? {
                    override fun invoke(key: String) : Int?{
                        return favoriteCardUpdateCount(repo, json, map, summary, screenState, key)
                    }
                }
