/*
 * Click action that sets the held flag false through setPromptShown.
 */
package app.ui

internal class ClearPromptShownAction(
    private val flag: androidx.compose.runtime.MutableState<Boolean>
) : () -> Unit {
    override fun invoke() {
        app.ui.setPromptShown(flag, false)
    }
}
