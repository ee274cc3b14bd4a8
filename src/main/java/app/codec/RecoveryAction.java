package app.codec;

/** What RebuildTracker decides after a retryable player error: rebuild the player, or rebuild it on software decoding. */
public enum RecoveryAction {
    RECLAIM_AND_REBUILD,
    SYNCHRONOUS_SOFTWARE_FALLBACK
}
