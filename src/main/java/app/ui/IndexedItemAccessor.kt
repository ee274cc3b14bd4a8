/*
 * Returns content applied to items[index]; an index outside the list throws from the lookup.
 */
package app.ui

class IndexedItemAccessor(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return this.content(this.items[index])
    }
}
