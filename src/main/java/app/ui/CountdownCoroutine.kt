/*
 * If the avatar counter is above zero, waits one second and decrements it once. A value of zero or
 * less returns at once.
 */
package app.ui

import androidx.compose.runtime.MutableIntState

suspend fun countdownCoroutine(avatar: MutableIntState) {
    if (readAvatarValue(avatar) > 0) {
        kotlinx.coroutines.delay(1000L)
        writeAvatarField(avatar, readAvatarValue(avatar) - 1)
    }
}
