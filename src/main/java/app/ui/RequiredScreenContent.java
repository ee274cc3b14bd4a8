/*
 * Restart callback for MemberRequiredScreen. It keeps the arguments of one call and, when Compose
 * invalidates that scope, calls the screen again with them and the composer it is given.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class RequiredScreenContent extends Lambda implements Function2 {
    public final String title;
    public final String message;
    public final Function0 onLogin;
    public final Function0 onBack;
    /**
     * These are the caller's original flags, kept so the rerun reuses the known state of each
     * parameter.
     */
    public final int changed;

    public RequiredScreenContent(String title, String message, Function0 onLogin, Function0 onBack, int changed) {
        super(2);
        this.title = title;
        this.message = message;
        this.onLogin = onLogin;
        this.onBack = onBack;
        this.changed = changed;
    }

    public final void render(Composer $composer, int $changed) {
        // OR-ing 1 sets the force bit, so the rerun never takes the skip branch.
        MemberLoginPromptKt.MemberRequiredScreen(this.title, this.message, this.onLogin, this.onBack, $composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // Unboxes the arguments for render and returns Unit to satisfy Function2.
        render((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
