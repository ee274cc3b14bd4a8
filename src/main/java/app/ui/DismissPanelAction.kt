/*
 * Wraps a visibility callback so that dismiss hides the panel by passing false.
 */
package app.ui

class DismissPanelAction(private val onVisibleChange: (Boolean) -> Unit) {
    fun dismiss() {
        onVisibleChange(false)
    }
}
