/*
 * Returns mapper applied to items[index]; an index outside items throws before mapper runs.
 */
package app.ui

class ListElementMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return elementAt(index)
    }

    fun elementAt(index: Int): Any? = mapper(items[index])
}
