/*
 * A composable that reads the current value of a State and passes it, with the composer, to a
 * content lambda. It opens a restart group so Compose can rerun just this call. It compares its
 * two parameters so it can skip the body when neither changed, and it registers a lambda that
 * reruns it with the same arguments.
 */
package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class PlaybackTimelineContentKt {
    public static final void PlaybackTimelineContent(final State timeline, final Function3 content, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(timeline, "timeline");
        Intrinsics.checkNotNullParameter(content, "content");
        final Composer $composer2 = $composer.startRestartGroup(542422029);
        int $dirty = $changed;
        // Bits 14 hold what the caller knows about timeline; when they are unset, timeline is
        // compared here, with 4 meaning changed and 2 unchanged. Bits 112 do the same for content,
        // using 32 and 16.
        if (($changed & 14) == 0) {
            $dirty |= $composer2.changed(timeline) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.changedInstance(content) ? 32 : 16;
        }
        // Both parameters unchanged give 2 | 16 = 18, and only then, if the composer allows
        // skipping, is the body skipped.
        if (($dirty & 91) != 18 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(542422029, $dirty, -1, "com.eldetor.app.ui.PlaybackTimelineContent (PlaybackTimelineContent.kt:10)");
            }
            // content receives only its own change bits.
            content.invoke(timeline.getValue(), $composer2, Integer.valueOf($dirty & 112));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            $composer2.skipToGroupEnd();
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final Function2 recompose = new Function2<Composer, Integer, Unit>() {
                @Override
                public Unit invoke(Composer composer, Integer num) {
                    invoke(composer, num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer, int i) {
                    // Or-ing 1 into the flags forces the rerun to recompose instead of skipping.
                    PlaybackTimelineContentKt.PlaybackTimelineContent(timeline, content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }
            };
            endRestartGroup.updateScope(recompose);
        }
    }
}
