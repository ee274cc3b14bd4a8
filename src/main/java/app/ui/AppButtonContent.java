/*
 * A stateless singleton composable lambda that renders one Text, built from Strings.text, inside a
 * RowScope. AppButtonSingletons wraps it so callers can reuse it as button content.
 */
package app.ui;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.account.Strings;

public final class AppButtonContent extends Lambda implements Function3 {
    public static final AppButtonContent INSTANCE = new AppButtonContent();

    public AppButtonContent() {
        super(3);
    }

    @Override
    public Object invoke(Object obj, Object obj2, Object obj3) {
        invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(RowScope AppButton, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(AppButton, "$this$AppButton");
        // The body is skipped only when the flags report no relevant change and the composer
        // allows skipping. The RowScope receiver itself is never compared.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-774595948, i, -1, "com.example.app.ui.ComposableSingletons$AnimePlaybackSettingsKt.lambda-1.<anonymous> (AnimePlaybackSettings.kt:570)");
        }
        // Only the string is supplied. The trailing mask 131070 leaves every other Text parameter
        // (style, color, sizes, overflow and so on) at its default.
        ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
