/*
 * Invoking it passes the inverse of the captured value to the callback.
 */
package app.ui

class SkipToggleAction(
    private val callback: (Boolean) -> Unit,
    private val value: Boolean,
) : Function0<Unit> {
    fun invokeSkipToggle() {
        callback(!value)
    }

    override fun invoke() = invokeSkipToggle()
}
