package app.ui

import app.account.AppTexts
import app.account.Strings
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.material3.Text
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.foundation.layout.widthIn
import androidx.compose.ui.unit.sp

/**
 * Button label for the edition_edit text at 12 sp. It is given a 120 dp size argument and a
 * TextAlign value.
 */
internal class EditButtonContent(private val appTexts: AppTexts) : Function3 <RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6. The label is emitted unless those bits equal 16 and
        // composer.skipping is true.
        if ((changed and 0x51) != 16 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    -1886800446,
                    changed,
                    -1,
                    "com.eldetor.app.ui.InternationalEntry.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentEditionHost.kt:695)"
                )
            }
            Text(
                Strings.textIn(this@EditButtonContent.appTexts, "edition_edit"),
                Modifier.widthIn(Dp.Unspecified, Dp(120f)),
                0L,
                12.sp,
                null,
                null,
                null,
                0L,
                null,
                TextAlign.Center,
                0L,
                0,
                false,
                0,
                0,
                null,
                null,
                composer,
                3120,
                0,
                130548
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
