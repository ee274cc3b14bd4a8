/*
 * A singleton that accepts a Long value and performs no action.
 */
package app.ui

object TickIgnorerE : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
