/*
 * Calls the callback with the opposite of the captured Boolean, flipping a toggle when invoked.
 */
package app.ui

class NegatedToggleAction(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
) : Function0<Unit> {
    fun invokeNegatedCallback() {
        callback(!value)
    }

    override fun invoke() = invokeNegatedCallback()
}
