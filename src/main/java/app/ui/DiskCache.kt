package app.ui

/**
 * One title's resume points, newest last: a record of the 我的 page pushes the episode and the
 * position it was left at before the title opens (AnimeTabContent).
 */
class DiskCache {
    val entries = ArrayList<AvatarComparator>()

    fun push(entry: AvatarComparator) {
        entries += entry
    }
}

/** A resume point: [episodeId] at [positionMs]; [autoPlay] plays it when the title opens. */
class AvatarComparator(val episodeId: String, val positionMs: Long, val autoPlay: Boolean)
