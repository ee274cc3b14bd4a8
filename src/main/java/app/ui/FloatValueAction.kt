/*
 * Binds a Float to a callback so it can run later with no arguments.
 */
package app.ui

class FloatValueAction(
    private val callback: (Float) -> Unit,
    private val value: Float,
) : Function0<Unit> {
    fun invokeFloatCallback() {
        callback(value)
    }

    override fun invoke() = invokeFloatCallback()
}
