package app.media

import org.json.JSONObject

/**
 * Whose servers a stream is on, read from a play response's "media_transport": the app's own
 * media CDN, or a third party's. It picks the pin group the media client is checked against.
 */
enum class MediaClassification(val transport: String) {
    OWNED("owned"),
    THIRD_PARTY("third_party");

    /** PinningManager purpose for requests of this stream. */
    fun pinPolicy(): String = if (this == OWNED) "media" else "media_external"

    companion object {
        /** A missing media_transport is the app's own CDN; an unknown value fails verification. */
        @JvmStatic
        fun fromJson(json: JSONObject): MediaClassification =
            when (json.optString("media_transport")) {
                "", OWNED.transport -> OWNED
                THIRD_PARTY.transport -> THIRD_PARTY
                else -> throw PlaybackVerificationException()
            }

        /** Checks that a play response names a known transport; throws otherwise. */
        @JvmStatic
        fun classify(json: JSONObject): MediaClassification = fromJson(json)

        /** Writes the response's classification back as media_transport, so later readers agree. */
        @JvmStatic
        fun stamp(json: JSONObject): JSONObject = json.put("media_transport", fromJson(json).transport)
    }
}
