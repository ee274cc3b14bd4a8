/*
 * Takes a Long argument and discards it; invoking changes no state.
 */
package app.ui

object LongTickHandlerJ : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
