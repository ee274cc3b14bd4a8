package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

/**
 * Each call passes the fixed string "latest" to mutableStateOf afresh; nothing cached.
 */
object LatestStateProvider : () -> MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("latest")
}
