package app.ui

import app.account.AppTexts
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.SizeKt
import androidx.compose.runtime.Composer
import androidx.compose.runtime.ComposerKt
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnitKt

/**
 * Button label for the edition_edit text at 12 sp. It is given a 120 dp size argument and a
 * TextAlign value.
 */
internal class EditButtonContent(private val appTexts: AppTexts) : Function3 <RowScope, Composer, Int, Unit> {
    override fun invoke(rowScope: RowScope, composer: Composer, changed: Int) {
        // 0x51 keeps bits 0, 4 and 6. The label is emitted unless those bits equal 16 and
        // composer.C() is true.
        if ((changed and 0x51) != 16 || !composer.C()) {
            if (ComposerKt.J()) {
                ComposerKt.S(
                    -1886800446,
                    changed,
                    -1,
                    "com.eldetor.app.ui.InternationalEntry.<anonymous>.<anonymous>.<anonymous>.<anonymous> (ContentEditionHost.kt:695)"
                )
            }
            E.J0_2.b(
                textIn2(this@EditButtonContent.appTexts, "edition_edit"),
                SizeKt.w(Modifier, 0.0f, Dp.g(120f), 1, null),
                0L,
                TextUnitKt.g(12),
                null,
                null,
                null,
                0L,
                null,
                TextAlign.h(TextAlign.Companion.a()),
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
            if (ComposerKt.J()) {
                ComposerKt.R()
            }
        } else {
            composer.f()
        }
    }
}
