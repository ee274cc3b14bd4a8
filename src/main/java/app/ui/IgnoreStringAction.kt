/*
 * A one-string callback that discards its argument and does nothing.
 */
package app.ui

private object IgnoreStringAction : (String) -> Unit {
    @Suppress("unused")
    override fun invoke(ignored: String) {}
}
