/*
 * Passes a JSON object through FavoritePageCodec's favorite-input normalization and returns the
 * result.
 */
package app.media

import org.json.JSONObject

internal fun videoPreview(json: JSONObject): JSONObject = FavoritePageCodec.normalizeFavoriteInput(json)
