/*
 * Singleton callable of type (Long) -> Unit whose invoke passes each tick to onTick.
 */
package app.ui

object LongConsumerFour : (Long) -> Unit {
    override fun invoke(tick: Long) {
        onTick(tick)
    }

    // Значение игнорируется.
    private fun onTick(tick: Long) {
    }
}
