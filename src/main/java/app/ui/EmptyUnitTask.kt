/*
 * A singleton function object that performs no work when called.
 */
package app.ui

object EmptyUnitTask : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() {
        doNothing()
    }
}
