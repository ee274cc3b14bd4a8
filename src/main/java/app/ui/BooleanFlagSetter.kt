/*
 * Sets one flag; setting it true also clears the other, so both never stay true.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class BooleanFlagSetter(
    private val flag: MutableState<Boolean>,
    private val other: MutableState<Boolean>,
) : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
        flag.value = value
        if (value) other.value = false
    }
}
