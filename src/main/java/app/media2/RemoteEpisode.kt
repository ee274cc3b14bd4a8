package app.media2

import app.media.Show

/** One row of an offline download index, as OfflineDownloadManager parses it. */
data class RemoteEpisode(
    val id: String,
    val show: Show,
    val number: Int,
    val quality: Int,
    /** queued, waiting, downloading, verifying, paused, failed or complete. */
    val state: String,
    val bytes: Long,
    val total: Long,
    val message: String,
    val codec: String,
    val fingerprint: String,
    val sha256: String,
    val duration: Long,
    val sourceTitle: String,
    val lineId: String,
    val displayTitle: String,
)
