/*
 * A singleton that receives a Long and returns Unit without acting.
 */
package app.ui

object LongTickHandlerI : (Long) -> Unit {
    @Suppress("UNUSED_PARAMETER")
    fun tick(l: Long) = Unit

    override fun invoke(p1: Long) {
        tick(p1)
    }
}
