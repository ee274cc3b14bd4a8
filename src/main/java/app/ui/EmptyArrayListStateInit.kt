/*
 * Each call wraps its own empty ArrayList; Compose is notified only when the value is replaced,
 * not when the list is changed in place.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyArrayListStateInit : () -> androidx.compose.runtime.MutableState<ArrayList<Any?>> {
    override fun invoke(): MutableState<ArrayList<Any?>> = mutableStateOf(ArrayList())
}
