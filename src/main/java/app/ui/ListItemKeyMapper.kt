/*
 * Maps a list index to the key keyOf gives for that item.
 */
package app.ui

class ListItemKeyMapper(private val keyOf: Function1<Any?, Any>, private val items: List<Any?>) : Function1<Int, Any> {
    override fun invoke(index: Int): Any {
        return this.keyOf.invoke(this.items.get(index))
    }
}
