/*
 * A Long-accepting function object whose call does nothing at all.
 */
package app.ui

object LongTickHandlerK : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
