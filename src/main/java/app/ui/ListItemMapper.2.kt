/*
 * Maps a list index to whatever mapper returns for that item.
 */
package app.ui

class ListItemMapper(private val mapper: Function1<Any?, Any?>, private val items: List<Any?>) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? {
        return this.mapper.invoke(this.items.get(index))
    }
}
