/*
 * Looks up an item by index and returns the key that keyOf gives it.
 */
package app.ui

internal class IndexedItemKey(
    private val keyOf: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? = keyOf(items[index])
}
