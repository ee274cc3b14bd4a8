/*
 * Callable action that clears the whole search navigation history when invoked.
 */
package app.ui

class DismissAction(
    private val state: SearchNavState,
) : () -> Unit {
    fun dismiss() {
        state.clearAllHistory()
    }

    override fun invoke() {
        dismiss()
    }
}
