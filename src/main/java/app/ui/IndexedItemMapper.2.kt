/*
 * Returns transform applied to items at the given index; invalid indices throw on lookup.
 */
package app.ui

class IndexedItemMapper(
    private val transform: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return transform(items[index])
    }
}
