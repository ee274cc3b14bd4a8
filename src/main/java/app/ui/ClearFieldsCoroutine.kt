/*
 * Empties the code and nickname states, in that order, through their write helpers.
 */
package app.ui

import androidx.compose.runtime.MutableState

suspend fun clearFieldsCoroutine(codeText: MutableState<String>, nicknameText: MutableState<String>) {
    writeCodeValue(codeText, "")
    writeNicknameText(nicknameText, "")
}
