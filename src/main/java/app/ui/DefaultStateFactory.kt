/*
 * Creates a new Compose integer state, starting at 30, each time the object is called.
 */
package app.ui

import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf

/**
 * 預設狀態建立工廠。
 */
object DefaultStateFactory : () -> MutableIntState {

    private const val INITIAL_INDEX = 30

    override fun invoke(): MutableIntState =
        mutableIntStateOf(INITIAL_INDEX)
}
