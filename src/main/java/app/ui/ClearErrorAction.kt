/*
 * A no-argument callback that overwrites a shared error state with a text looked up through
 * Strings.
 */
package app.ui

import androidx.compose.runtime.MutableState
import app.account.Strings

internal class ClearErrorAction(
    val errorState: MutableState<String>,
) : Function0<Unit> {
    override fun invoke() {
        errorState.value = Strings.text("")
    }
}
