/*
 * Given an index, picks that item from items and returns mapper's result for it.
 */
package app.ui

class ListIndexMapper(private val mapper: kotlin.jvm.functions.Function1<Any?, Any?>, private val items: List<*>) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * A non-Number index throws ClassCastException.
     */
    override fun invoke(index: Any?): Any? = mapIndex((index as Number).toInt())

    fun mapIndex(index: Int): Any? = mapper(items[index])
}
