/*
 * Discards its Long argument; calling it changes nothing and returns Unit.
 */
package app.ui

object TickIgnorerD : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
