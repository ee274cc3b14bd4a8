/*
 * Reports whether the state holds a non-null value, read on each call.
 */
package app.ui

import androidx.compose.runtime.MutableState

private class HasValueCheck(private val state: MutableState<Any?>) : () -> Boolean {
    override fun invoke(): Boolean = state.value != null
}
