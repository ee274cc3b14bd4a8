/*
 * Looks up an item by index and returns its content type from contentOf.
 */
package app.ui

internal class IndexedItemContentType(
    private val contentOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = contentOf(items[index])
}
