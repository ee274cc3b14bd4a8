/*
 * A singleton function object that returns Unit and performs no work.
 */
package app.ui

object NoOpAction : () -> Unit {
    fun doNothing() = Unit

    override fun invoke() {
        doNothing()
    }
}
