/*
 * Stores the given action in slot 0, replacing any earlier one.
 */
package app.ui

internal class SearchCallbackSetter(
    private val actionHolder: Array<(() -> Any?)?>,
) : (() -> Any?) -> Unit {
    override fun invoke(action: () -> Any?) {
        actionHolder[0] = action
    }
}
