/*
 * Empties slot 0 of the holder so no action remains registered.
 */
package app.ui

private class SearchClearAction(
    private val actionHolder: Array<(() -> Any?)?>,
) : () -> Unit {
    override fun invoke() {
        actionHolder[0] = null
    }
}
