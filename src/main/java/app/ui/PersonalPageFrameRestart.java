/*
 * Restart lambda registered by PersonalPageFrame. It keeps the frame's arguments and flag words
 * and, when the runtime re-runs the scope, calls PersonalPageFrame again with them on the new
 * composer.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.lazy.LazyListState;

public final class PersonalPageFrameRestart extends Lambda implements Function2 {
    public final LazyListState state;
    public final Function2 topBar;
    public final Function1 content;
    public final int changed;
    public final int defaults;

    public PersonalPageFrameRestart(LazyListState state, Function2 topBar, Function1 content, int changed, int defaults) {
        super(2);
        this.state = state;
        this.topBar = topBar;
        this.content = content;
        this.changed = changed;
        this.defaults = defaults;
    }

    public final void renderFrame(Composer composer, int force) {
        // changed | 1 sets the force bit so the re-run passes the skip check. updateChangedFlags
        // readies the stored bits for reuse, and the incoming force argument is unused.
        PersonalPageFrameKt.PersonalPageFrame(state, topBar, content, composer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
    }

    @Override
    public Object invoke(Object o, Object o1) {
        renderFrame((Composer) o, ((Number) o1).intValue());
        return Unit.INSTANCE;
    }
}
