/*
 * A shared function object whose invocation does nothing and returns Unit.
 */
package app.ui

object EmptyUnitAction : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() {
        doNothing()
    }
}
