/*
 * Calls the update function with the title state's value, read at each invocation rather than at
 * construction, followed by the two strings fixed at construction.
 */
package app.ui

import androidx.compose.runtime.MutableState

class UpdateAction(
    private val update: (String, String, String) -> Unit,
    private val secondArg: String,
    private val thirdArg: String,
    private val title: MutableState<String>,
) : () -> Unit {
    override fun invoke() {
        update(readTitle(title), secondArg, thirdArg)
    }
}
