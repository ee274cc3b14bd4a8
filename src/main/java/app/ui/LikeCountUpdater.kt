/*
 * Each invoke adds one to minutes if minutesEnabled is true, and separately adds one to hours if
 * hoursEnabled is true. With both on, minutes 4 and hours 1 become 5 and 2.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState

internal class MinLikeCountUpdater(
    val minutesEnabled: MutableState<Boolean>,
    val minutes: MutableIntState,
    val hoursEnabled: MutableState<Boolean>,
    val hours: MutableIntState,
) : () -> Unit {
    override fun invoke() {
        if (minutesEnabled.value) {
            minutes.intValue = minutes.intValue + 1
        }
        if (hoursEnabled.value) {
            hours.intValue = hours.intValue + 1
        }
    }
}
