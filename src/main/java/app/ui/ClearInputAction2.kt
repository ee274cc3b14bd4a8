/*
 * Click handler that resets the account state to an empty string each time it runs.
 */
package app.ui

internal class ClearInputAction2(
    private val account: androidx.compose.runtime.MutableState<String>
) : () -> Unit {

    override fun invoke() {
        account.value = ""
    }
}
