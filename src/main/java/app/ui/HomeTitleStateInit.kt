/*
 * Creates a new MutableState whose initial text is the literal "首页", fixed in code.
 */
package app.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf

private object HomeTitleStateInit : () -> androidx.compose.runtime.MutableState<String> {
    override fun invoke(): MutableState<String> = mutableStateOf("首页")
}
