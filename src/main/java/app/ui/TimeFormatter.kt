package app.ui

/** A span of seconds as minutes and seconds ("4:05"), as the rating card tells the watching left. */
object TimeFormatter {
    fun format(seconds: Long): String = "%d:%02d".format(seconds / 60, seconds % 60)
}
