/*
 * Composable body that renders a single white 30sp text and nothing else; SignInConfirmSingletons
 * wraps INSTANCE as a shared composable lambda.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class SignInConfirmContent extends Lambda implements Function2 {
    public static final SignInConfirmContent INSTANCE = new SignInConfirmContent();

    public SignInConfirmContent() {
        super(2);
    }

    public final void render(Composer composer, int changed) {
        // Renders unless the flags report nothing changed and the composer is skipping, in which
        // case the group is skipped. Bit 0 of changed forces rendering.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1790599799, changed, -1, "com.eldetor.app.ui.ComposableSingletons$SignInConfirmDialogKt.lambda-1.<anonymous> (SignInConfirmDialog.kt:71)");
            }
            ComposeBridgesKt.Text_4IGK_g("", null, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(30), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3462, 0, 131058);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // The composition runtime calls this with the composer and boxed flags; the flags are
        // unboxed before render runs.
        render((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
