package app.ui

/** The channel label of a show ("真人剧", "AI剧" or "漫剧"), from its category, then its tags. */
object ShowCategories {
    private val labels = setOf("真人剧", "AI剧", "漫剧")

    fun label(category: String, tags: List<String>): String =
        (listOf(category.trim()) + tags.map { it.trim() }).firstOrNull { it in labels }.orEmpty()
}
