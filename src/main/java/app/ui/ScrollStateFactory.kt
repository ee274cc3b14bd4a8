/*
 * Supplies a new integer state starting at 0 each time it is invoked.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

private object ScrollStateFactory : Function0<MutableIntState> {
    override fun invoke(): MutableIntState = mutableIntStateOf(0)
}
