/*
 * Wraps a visibility callback so that dismiss hides the menu by passing false.
 */
package app.ui

class DismissMenuAction(private val onVisibleChange: (Boolean) -> Unit) {
    fun dismiss() {
        onVisibleChange(false)
    }
}
