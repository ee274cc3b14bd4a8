package app.codec;

/** Why playback failed, as PlaybackErrors classifies a player error. */
public enum PlaybackErrorReason {
    SOURCE_LINK_EXPIRED,
    SOURCE_UNAVAILABLE,
    NETWORK,
    NETWORK_TIMEOUT,
    STALL_TIMEOUT,
    RATE_LIMITED,
    DECODE_FORMAT,
    NO_VIDEO_TRACK,
    SECURITY_TLS,
    OFFLINE_FILE_CORRUPTED,
    UNKNOWN
}
