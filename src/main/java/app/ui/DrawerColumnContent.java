/*
 * Connects the drawer's Column to the caller's content lambda. When composed, it invokes content
 * with the captured ColumnScope, so the caller's items lay out in the drawer column under the text
 * style that DrawerContainer provides around it.
 */
package app.ui;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class DrawerColumnContent extends Lambda implements Function2 {
    public final Function3 $content;
    public final ColumnScope $columnScope;

    public DrawerColumnContent(Function3 content, ColumnScope columnScope) {
        super(2);
        this.$content = content;
        this.$columnScope = columnScope;
    }

    public final void invoke(Composer composer2, int i2) {
        // The body is skipped only when the flags say nothing changed and the composer permits
        // skipping. The captured content and scope are not compared here.
        if ((i2 & 11) == 2 && composer2.getSkipping()) {
            composer2.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2039518705, i2, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AnimeLandscapeDrawer.kt:44)");
        }
        // Passing 0 as the changed flags gives content no change information, so it decides for
        // itself whether its inputs changed.
        this.$content.invoke(this.$columnScope, composer2, 0);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1) {
        invoke((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
