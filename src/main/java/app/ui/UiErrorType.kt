package app.ui

/**
 * The kind of a player error state (TrackInfo.kind), as ErrorHandler2 maps it. The player error
 * overlay picks its icon and colours from it; RESTRICTED and LOGIN share the lock style and offer
 * no plain retry.
 */
enum class UiErrorType {
    PLAYBACK_ERROR,
    NETWORK_ERROR,
    RESTRICTED,
    LOGIN,
    PROTOCOL_ERROR,
    SOURCE_UNAVAILABLE,
}
