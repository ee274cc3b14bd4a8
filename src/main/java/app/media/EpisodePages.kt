package app.media

/**
 * Walks an episode list served in ranges: the first page (from 1) lists every range, and each
 * further range is fetched once by its start. Episodes come back once each, by number.
 */
internal suspend fun collectPages(fetch: suspend (Int) -> EpisodePage): List<Episode> {
    val first = fetch(1)
    val episodes = LinkedHashMap<String, Episode>()
    (first.items as List<Episode>).forEach { episodes.putIfAbsent(it.id, it) }
    val starts = (first.ranges as List<Pair<Int, Int>>).map { it.first }.filter { it != 1 }.distinct()
    for (from in starts) {
        (fetch(from).items as List<Episode>).forEach { episodes.putIfAbsent(it.id, it) }
    }
    return episodes.values.sortedBy { it.number }
}
