/*
 * Renders one gray 13 sp text line as the body of a lazy-list item, with the text looked up
 * through Strings.text. SelectionSheetComposables wraps INSTANCE into a composable lambda under
 * key 315282181. Compose calls the generic three-argument invoke, which unboxes the Number flags
 * and hands off to the typed invoke. That method either skips the group or emits the text, wrapped
 * in optional trace start and end calls.
 */
package app.ui;

import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class AccountTitleLambda extends Lambda implements Function3 {

    /**
     * Shared instance; the class has no fields, so one object can serve every call.
     */
    public static final AccountTitleLambda INSTANCE = new AccountTitleLambda();

    public AccountTitleLambda() {
        // Arity 3 tells the Kotlin Lambda base how many arguments it takes, matching Function3.
        super(3);
    }

    @Override
    public Object invoke(Object o, Object obj, Object obj2) {
        // The casts throw ClassCastException on wrong argument types.
        invoke((LazyItemScope) o, (Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Throws if the receiver is null; the scope is not otherwise used.
        Intrinsics.checkNotNullParameter(lazyItemScope, "\u0024this\u0024item");
        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // With mask 0x51, i = 16 takes the composer.skipToGroupEnd() branch above, while i = 17 or i = 80
            // reaches here.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(315282181, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-1.<anonymous> (SelectionSheet.kt:177)");
            }
            String text = Strings.text("account_4e025b3e0645");
            long fontSize = TextUnitKt.getSp(13);
            // Passing composer places the Text inside the current group; the trailing integers are
            // passed through as given.
            ComposeBridgesKt.Text_4IGK_g(
                    text,
                    null,
                    ComposeBridgesKt.getGray_0d7_KjU(),
                    fontSize,
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3456,
                    0,
                    131058
            );
            // Uses the same ComposerKt.isTraceInProgress() check as the opening ComposerKt.traceEventStart call.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
