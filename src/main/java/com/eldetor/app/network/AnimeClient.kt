package com.eldetor.app.network

import app.media.AnimeRepository
import app.media.PlaybackRetryServerFeedback
import app.media.RetryLimits
import app.ui.MonotonicClock
import app.ui.RateDecision
import app.ui.RateLimiter
import org.json.JSONObject

/**
 * The anime player's source client: the stream answer of an episode on a line, and the retry
 * budget per source (a failed source counts against its key until its cooldown ends).
 */
class AnimeClient(
    private val repository: AnimeRepository,
    private val limiter: RateLimiter = RateLimiter(RetryLimits.default, MonotonicClock.INSTANCE, 256),
) {
    /** The episode's stream on [lineId] (blank: the server's choice). */
    fun fetchEpisodeSource(episodeId: String, lineId: String, isActive: () -> Boolean): JSONObject =
        repository.resolveSource(episodeId, lineId.ifBlank { null }, false, "", isActive)

    /** A failure of the source [key], with what the server said about retrying it. */
    fun recordFailure(key: String, feedback: PlaybackRetryServerFeedback?): RateDecision =
        limiter.recordAttempt(key, feedback)

    /** A failure of the source the viewer chose: it counts against that source's budget. */
    fun rateForSource(label: String, feedback: PlaybackRetryServerFeedback?): RateDecision =
        limiter.recordAttempt(label, feedback)

    /** A failure of a fallback source: only the server's limits are applied, nothing is counted. */
    fun rateForFallback(label: String, feedback: PlaybackRetryServerFeedback?): RateDecision =
        limiter.acquire(label, feedback)

    /** Forgets the retry state of the episode's source ([lineId] null: of the episode itself). */
    fun clearSelection(episodeId: String, lineId: String?) {
        limiter.reset(if (lineId == null) episodeId else "$episodeId:$lineId")
    }
}
