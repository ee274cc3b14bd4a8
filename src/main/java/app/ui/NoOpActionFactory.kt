/*
 * Returns the same NoOpAction singleton on every call, never a new instance.
 */
package app.ui

object NoOpActionFactory : () -> () -> Unit {
    override fun invoke(): () -> Unit = NoOpAction
}
