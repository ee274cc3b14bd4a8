package app.media

/**
 * How often playback may be retried before a cooldown, and how long that cooldown lasts. The
 * server may send its own limits (max_retries 1..20, cooldown_seconds 5..3600).
 */
data class RetryLimits(val maxRetries: Int, val cooldownSeconds: Int) {
    companion object {
        @JvmStatic
        val default = RetryLimits(3, 60)
    }
}
