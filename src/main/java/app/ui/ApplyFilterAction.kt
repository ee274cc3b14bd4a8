/*
 * Callback that, when invoked, sets the shared synced state to true.
 */
package app.ui

import androidx.compose.runtime.MutableState

internal class ApplyFilterAction(private val synced: MutableState<Boolean>) : () -> Unit {
                    override fun invoke() : Unit{
                        synced.value = true
                    }
                }
