/*
 * Treats a numeric index as a position in items and returns the result of applying mapper to that
 * item.
 */
package app.ui

class ListIndexTransform(
    private val mapper: kotlin.jvm.functions.Function1<Any?, Any?>,
    private val items: List<*>,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    /**
     * Fractional indexes are truncated by toInt.
     */
    override fun invoke(index: Any?): Any? {
        return mapIndex((index as Number).toInt())
    }

    fun mapIndex(index: Int): Any? {
        return mapper(items[index])
    }
}
