/*
 * Draws the back-button text that PortraitWatchHeader puts in its AppTextButton: render shows
 * label as white 16 sp text on one line with ellipsis. invoke adapts it to the Function3 form that
 * button content takes, receiving a RowScope, a composer and changed flags.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public final class PortraitWatchHeaderText extends Lambda implements Function3 {
    public final String label;

    public PortraitWatchHeaderText(String label) {
        super(3);
        this.label = label;
    }

    public final void render(RowScope rowScope, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(rowScope, "$this$AppTextButton");
        // 81 keeps the force bit and the composer slot after the RowScope receiver, and 16 means
        // unchanged, so the text is skipped then. label is never compared, since it is fixed when
        // the instance is built.
        if ((changed & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1045505776, changed, -1,
                        "com.eldetor.app.ui.PortraitWatchHeader.<anonymous>.<anonymous>.<anonymous>.<anonymous> (PortraitWatchChrome.kt:34)");
            }
            long textColor = ComposeBridgesKt.getWhite_0d7_KjU();
            long fontSize = TextUnitKt.getSp(16);
            int overflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
            ComposeBridgesKt.Text_4IGK_g(label, null, textColor, fontSize, null, null, null, 0L, null, null, 0L, overflow, false, 1, 0, null, null, composer, 3456,
                    3120, 120818);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
        render((RowScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
        return Unit.INSTANCE;
    }
}
