package app.media

import org.json.JSONObject

/** Reads an upstream's play-info answer into the playback source the player takes. */
object PlayInfoParser {
    /**
     * The answer is a JSON source (url, variants, codec, ...). One without a url in itself or any
     * variant is an "empty_model"; HEVC variants are dropped unless the device plays HEVC directly.
     */
    fun parseResponse(bytes: ByteArray, request: ClientPlaybackRequest, directPlayHevc: Boolean, active: () -> Boolean): JSONObject {
        val json = JSONObject(String(bytes, Charsets.UTF_8))
        val variants = json.optJSONArray("variants")
        if (variants != null && !directPlayHevc) {
            val kept = org.json.JSONArray()
            for (i in 0 until variants.length()) {
                val v = variants.optJSONObject(i) ?: continue
                if (v.optString("codec").lowercase() !in listOf("hevc", "h265")) kept.put(v)
            }
            json.put("variants", kept)
        }
        val hasUrl = json.optString("url").isNotBlank() ||
            (json.optJSONArray("variants")?.let { a -> (0 until a.length()).any { a.optJSONObject(it)?.optString("url").orEmpty().isNotBlank() } } == true)
        if (!hasUrl) throw PlaybackException("empty_model")
        if (!active()) throw java.util.concurrent.CancellationException()
        return json
    }
}
