package app.ui

/**
 * The app's two content modes: short series ("video", the default) and anime. [value] is what
 * AppearancePrefs stores under content_mode_v1; [key] keys each mode's saved UI state.
 */
enum class ContentMode(val value: String) {
    VIDEO("video"),
    ANIME("anime");

    val key: String get() = value

    companion object {
        /** The stored value back to its mode; a missing or unknown value is VIDEO. */
        @JvmStatic
        fun fromValue(value: String?): ContentMode = entries.firstOrNull { it.value == value } ?: VIDEO
    }
}
