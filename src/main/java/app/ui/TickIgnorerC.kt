/*
 * A function object taking a Long and returning Unit, doing nothing.
 */
package app.ui

object TickIgnorerC : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
