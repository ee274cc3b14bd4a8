/*
 * Passes message to the show method of show only when both are non-null; otherwise running it does
 * nothing.
 */
package app.ui

private class ShowMessageAction(
    private val message: String?,
    private val show: Show?
) : () -> Unit {
    override fun invoke() {
        val text = message
        if (text != null) {
            val target = show
            if (target != null) {
                target.show(text)
            }
        }
    }
}
