/*
 * Callback that clears the first entry of a shared callback slot array.
 */
package app.ui

internal class ClearSlotAction(private val slots: Array<(() -> Unit)?>) : () -> Unit {
    override fun invoke() { slots[0] = null }
}
