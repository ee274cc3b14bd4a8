package app.ui

import app.account.AppTexts
import app.account.Strings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.material3.Text
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart

/**
 * Label content for the edition_switch text of appTexts. Every style argument except the text is
 * passed as 0, null or false.
 */
internal class EditSwitchContent(private val appTexts: AppTexts) : Function3 <RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // The text is emitted unless bits 0x51 equal 16 and composer.skipping is true.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1635922057,
                    changed,
                    -1,
                    "com.eldetor.app.ui.InternationalEntry.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentEditionHost.kt:704)"
                )
            }
            Text(Strings.textIn(this@EditSwitchContent.appTexts, "edition_switch"), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070)
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
