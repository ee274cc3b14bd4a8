/*
 * Shared Long callback that discards every value it receives.
 */
package app.ui

object EmptyLongConsumer : (Long) -> Unit {
    fun onValueChanged(p0: Long) {
        Unit
    }

    override fun invoke(p0: Long) {
        onValueChanged(p0)
    }
}
