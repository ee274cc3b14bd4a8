/*
 * Looks up items[index] and returns what content makes of it; an invalid index throws.
 */
package app.ui

class IndexedItemContentAccessor(
    private val content: (Any?) -> Any?,
    private val items: List<Any?>
) : (Int) -> Any? {

    override fun invoke(index: Int): Any? {
        return this.content(this.items[index])
    }
}
