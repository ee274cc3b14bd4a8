/*
 * Hides the visible state after a 450 ms delay; cancellation during the delay skips the hide.
 */
package com.eldetor.app

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import androidx.compose.runtime.MutableState

internal suspend fun CoroutineScope.delayedHideCoroutine(state: MutableState<Boolean>) {
    delay(450L);
    setVisible(state, false);
}
