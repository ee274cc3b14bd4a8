package app.ui

/** Looks a danmaku block word up in the block list, compared the way DanmakuPreferences matches. */
object BlockWordSearch {
    /** The listed word equal to [word] once both are normalized, ignoring case; null if none. */
    fun findMatch(word: String, words: List<*>): String? {
        val wanted = TextNormalizer.normalize(word)
        return words.filterIsInstance<String>().firstOrNull { TextNormalizer.normalize(it).equals(wanted, ignoreCase = true) }
    }
}
