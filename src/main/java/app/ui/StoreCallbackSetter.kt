/*
 * Stores the received callback in the first entry of the shared slot array.
 */
package app.ui

internal class StoreCallbackSetter(private val slots: Array<(() -> Unit)?>) : (() -> Unit) -> Unit {
    override fun invoke(it: () -> Unit) {
        slots[0] = it
    }
}
