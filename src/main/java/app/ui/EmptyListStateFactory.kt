/*
 * Creates a new mutable state holding an empty list of shows on every call.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import app.media.Show
import java.util.ArrayList

object EmptyListStateFactory : () -> MutableState<List<Show>> {
    override fun invoke(): MutableState<List<Show>> = mutableStateOf(ArrayList())
}
