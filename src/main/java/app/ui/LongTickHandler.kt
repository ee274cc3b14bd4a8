/*
 * Accepts a Long tick value and ignores it; calling has no effect.
 */
package app.ui

object LongTickHandler : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
