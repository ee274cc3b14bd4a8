package app.ui

/** Looks a danmaku block word up in the block list. */
object BlockWordSearch {
    /** The listed word equal to [word], ignoring case and surrounding blanks; null if none. */
    fun findMatch(word: String, words: List<*>): String? {
        val wanted = word.trim()
        return words.filterIsInstance<String>().firstOrNull { it.trim().equals(wanted, ignoreCase = true) }
    }
}
