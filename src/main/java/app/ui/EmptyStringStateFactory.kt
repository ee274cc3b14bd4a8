/*
 * Factory whose every call creates a new, separate Compose MutableState holding an empty string.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object EmptyStringStateFactory : kotlin.jvm.functions.Function0<MutableState<String>> {
    override fun invoke(): MutableState<String> {
        return mutableStateOf("")
    }
}
