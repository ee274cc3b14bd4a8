package app.media

import org.json.JSONObject

// Builds the personal preview of an anime payload.
internal object PersonalPreviewRef : (JSONObject) -> JSONObject {
    /**
     * A stateless object, so one shared instance serves every payload.
     */
    override fun invoke(payload: JSONObject): JSONObject {
        return FavoritePageCodec.applyFavoriteUpdates(payload)
    }
}
