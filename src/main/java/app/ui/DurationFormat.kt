package app.ui

/** Durations of rewards and VIP packages, given in seconds. */
object DurationFormat {
    /** The largest whole unit first: days, then hours, then minutes ("30天", "2天12小时", "45分钟"). */
    @JvmStatic
    fun formatDuration(seconds: Long): String {
        val total = seconds.coerceAtLeast(0)
        val days = total / 86_400
        val hours = total % 86_400 / 3_600
        val minutes = total % 3_600 / 60
        return buildString {
            if (days > 0) append(days).append("天")
            if (hours > 0) append(hours).append("小时")
            if (days == 0L && (minutes > 0 || hours == 0L)) append(minutes).append("分钟")
        }
    }
}
