/*
 * Receives a Long tick and ignores it; invocation has no effect.
 */
package app.ui

object TickIgnorerB : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
