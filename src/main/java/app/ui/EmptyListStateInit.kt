/*
 * Each call returns a fresh MutableState over a new empty ArrayList, never one shared.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyListStateInit : () -> androidx.compose.runtime.MutableState<ArrayList<Any?>> {
    override fun invoke(): MutableState<ArrayList<Any?>> = mutableStateOf(ArrayList())
}
