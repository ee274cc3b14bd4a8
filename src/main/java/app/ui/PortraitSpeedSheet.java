/*
 * Shows a modal bottom sheet for picking a playback speed, with the top corners rounded at 16 and
 * the surface color taken from LocalRowColors. SpeedSheet records which of its three arguments
 * changed and skips when nothing did. Otherwise it passes its inputs to SheetContent, which lays
 * out a full-width BoxWithConstraints whose body is SpeedSheetBoxContent. After the group ends,
 * RecreateBlock is registered so the runtime can call SpeedSheet again with the same arguments.
 * Dismissing the sheet runs onDismiss.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Modifier;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public abstract class PortraitSpeedSheet {
    /**
     * changed holds one three-bit slot per argument: speed in 0xe, onSpeed in 0x70 and onDismiss
     * in 0x380. A slot left at zero makes the composer compare the argument itself.
     */
    public static final void SpeedSheet(float speed, Function1 onSpeed, Function0 onDismiss, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onSpeed, "onSpeed");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Composer restarted = composer.startRestartGroup(-928992646);
        if ((changed & 0xe) == 0) {
            // Example: an unchanged speed puts 2 in the 0xe slot, and a changed one puts 4.
            dirty = (restarted.changed(speed) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restarted.changedInstance(onSpeed) ? 32 : 16;
        }
        // onDismiss is checked the same way and gives 128 or 256 in the 0x380 slot.
        int flags = (changed & 0x380) == 0 ? dirty | (restarted.changedInstance(onDismiss) ? 256 : 128) : dirty;
        // 0x2db keeps the low two bits of each slot, and 146 is 2 + 16 + 128. So this branch is
        // taken only when all three slots hold their lower value and restarted.getSkipping() is true.
        if ((flags & 0x2db) == 146 && restarted.getSkipping()) {
            restarted.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-928992646, flags, -1, "com.eldetor.app.ui.PortraitSpeedSheet (PortraitSpeedSheet.kt:19)");
            }
            // The state is remembered across recompositions, and true makes the sheet skip the
            // partially expanded position.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, restarted, 6, 2);
            long surfaceColor = ((AnimeAppearance) restarted.consume(RowColorsKt.getLocalRowColors())).getSurface();
            // Used for both top corners; the two bottom corners are passed as 0.
            float cornerRadius = 16;
            final class SheetContent extends Lambda implements Function3 {
                public SheetContent() {
                    super(3);
                }

                public final void render(ColumnScope $this$ModalBottomSheet, Composer sheetComposer, int sheetChanged) {
                    Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
                    // 0x51 covers bits 0, 4 and 6 of sheetChanged. The body is skipped only when
                    // bit 4 alone of these is set and the composer allows skipping.
                    if ((sheetChanged & 0x51) == 16 && sheetComposer.getSkipping()) {
                        sheetComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1931351747, sheetChanged, -1,
                                    "com.eldetor.app.ui.PortraitSpeedSheet.<anonymous> (PortraitSpeedSheet.kt:22)");
                        }
                        // The lambda key -240896109 matches the trace key inside
                        // SpeedSheetBoxContent, and speed and both callbacks are captured from
                        // SpeedSheet's parameters.
                        BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(Modifier.Companion, 1.0F),
                                null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-240896109, true, new SpeedSheetBoxContent(onDismiss, onSpeed, speed),
                                        sheetComposer, 54), sheetComposer, 3078, 6);
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scope, Object sheetComposer, Object sheetChanged) {
                    render((ColumnScope) scope, (Composer) sheetComposer, ((Number) sheetChanged).intValue());
                    return Unit.INSTANCE;
                }
            }
            // flags >> 6 & 0xe moves the onDismiss slot (0x380) into the lowest slot, which
            // matches onDismiss as the first argument here. For example, 256 becomes 4.
            ComposeBridgesKt.ModalBottomSheet_dYc4hso(onDismiss, null, sheetState, 0.0F,
                    ComposeBridgesKt.RoundedCornerShape_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(cornerRadius), ComposeBridgesKt.Dp_constructor_impl(cornerRadius), 0.0F, 0.0F), surfaceColor, 0L,
                    0.0F, 0L, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1931351747, true, new SheetContent(), restarted, 54),
                    restarted, flags >> 6 & 0xe | 0x30000000, 384, 3530);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null scope leaves nothing to register. Otherwise RecreateBlock is stored so this
        // function can be restarted on its own.
        ScopeUpdateScope scope = restarted.endRestartGroup();
        if (scope != null) {
            final class RecreateBlock extends Lambda implements Function2 {
                public RecreateBlock() {
                    super(2);
                }

                public final void recompose(Composer nextComposer, int ignored) {
                    // Re-runs with the captured arguments. The caller's original changed bits,
                    // with bit 0 set, go through updateChangedFlags, and the int the runtime
                    // passes in is ignored.
                    PortraitSpeedSheet.SpeedSheet(speed, onSpeed, onDismiss, nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object nextComposer, Object ignored) {
                    recompose((Composer) nextComposer, ((Number) ignored).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecreateBlock());
        }
    }
}
