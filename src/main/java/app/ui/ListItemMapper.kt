/*
 * Each call reads items[index] afresh and returns mapper's result, with nothing cached.
 */
package app.ui

class ListItemMapper(
    private val mapper: (Any?) -> Any?,
    private val items: List<Any?>,
) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        return getItemAt(index)
    }

    fun getItemAt(index: Int): Any? = mapper(items[index])
}
