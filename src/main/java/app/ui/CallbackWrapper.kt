/*
 * Adapts a no-argument lambda into a named function object that delegates.
 */
package app.ui

private class CallbackWrapper(private val wrapped: () -> Unit) : () -> Unit {
    override fun invoke() = wrapped.invoke()
}
