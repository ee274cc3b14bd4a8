package app.ui

private class PagingKeyPredicate(
    private val scheduler: SyncScheduler,
    private val keys: HashSet<Any?>,
) : () -> Boolean {
    /**
     * Takes one layout snapshot so total, visible items and last index agree. `lastIndex` is -1
     * when nothing is visible.
     */
    override fun invoke(): Boolean {
        val layout = scheduler.snapshot()
        val total = layout.totalCount()
        val visibleItems = layout.visibleItems()
        val lastIndex = visibleItems.lastOrNull()?.index ?: -1
        val hasVisibleKey = visibleItems.any { keys.contains(it.key) }
        return hasMorePages(total, lastIndex, hasVisibleKey, scheduler.isAppending() || scheduler.isPrepending())
    }
}
