/*
 * Applies the mapper to the element at an index; LazyRowBuilder uses it as content type.
 */
package app.ui

internal class IndexedKeyMapper(private val mapper: (Any?) -> Any?, private val list: List<Any?>) : (Int) -> Any? {
    private fun itemAt(index: Int): Any? = mapper(list[index])

    override fun invoke(index: Int): Any? = itemAt(index)
}
