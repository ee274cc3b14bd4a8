/*
 * Renders the label of the block-word control as 17sp medium-weight text, choosing the string by
 * the blocking flag.
 */
package app.ui

import app.account.Strings
import androidx.compose.material3.Text
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.sp

class BlockWordButton(
    private val prefs: DanmakuPreferences
) {

    @androidx.compose.runtime.Composable
    fun invoke(scope: RowScope) {
        Text(
            text = if (!prefs.blocking) {
                // With blocking off, a fixed string with no arguments is shown.
                Strings.text("copy_878409ea42d3")
            } else {
                // With blocking on, the label is formatted with the count of entries in words, so
                // three words pass 3.
                Strings.text("play_block_word_add", prefs.words.size)
            },
            fontSize = 17.sp,
            fontWeight = FontWeight.Medium
        )
    }
}
