package app.ui

/**
 * The progress a task card shows, kept between 0 and the target. Once today's reward is claimed
 * and no claims are left today, the card shows the target itself, so a finished task reads full.
 */
fun displayedProgress(progress: Long, target: Long, remainingToday: Int, claimedToday: Boolean): Long {
    if (target <= 0L) return progress.coerceAtLeast(0L)
    if (claimedToday && remainingToday <= 0) return target
    return progress.coerceIn(0L, target)
}
