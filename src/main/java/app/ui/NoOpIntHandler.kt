/*
 * Accepts any Int and ignores it, so invoking it changes nothing.
 */
package app.ui

private object NoOpIntHandler: (Int) -> Unit {
    override fun invoke(i: Int) {}
}
