package app.ui

import app.account.Strings
import B0.z_2
import E.J0_2
import androidx.compose.runtime.Composer
import androidx.compose.foundation.layout.RowScope
import androidx.compose.ui.unit.sp

class BlockWordButton(
    private val prefs: DanmakuPreferences
) : (RowScope, Composer, Int) -> Unit {

    /**
     * Label follows `blocking`: a fixed string when off, the word count when on.
     */
    override fun invoke(scope: RowScope, composer: Composer, changed: Int) {
        J0_2.b(
            text = if (!prefs.blocking) {
                Strings.text("copy_878409ea42d3")
            } else {
                // The count is passed as a format argument; an empty list shows zero.
                Strings.text("play_block_word_add", prefs.words.size)
            },
            fontSize = 17.sp,
            fontWeight = z_2.o.c()
        )
    }
}
