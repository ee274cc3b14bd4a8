/*
 * Stores the given callback in slot 0 of the shared array, replacing any earlier one.
 */
package app.ui

private class CallbackSlotSetter(private val slots: Array<() -> Unit>) : (() -> Unit) -> Unit {
    override fun invoke(p1: () -> Unit) {
        slots[0] = p1
    }
}
