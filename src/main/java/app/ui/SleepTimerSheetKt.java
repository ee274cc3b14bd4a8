/*
 * Provides the entry points for the sleep-timer bottom sheet, plus small helpers that read and
 * write its two states. SleepTimerSheet forwards to SleepTimerModal with the episode option
 * hidden. SleepTimerModal remembers the custom-view flag and the custom-minutes text, reads the
 * appearance and accent locals, and opens a modal bottom sheet whose content is SleepTimerContent.
 * Both functions build a dirty mask to decide whether to skip, and register a restart lambda so
 * the composer can rerun them with the same arguments.
 */
package app.ui;

import androidx.compose.material3.ModalBottomSheetKt;

import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.material3.SheetState;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class SleepTimerSheetKt {

    /**
     * Shows the sheet with off, show, the 30-minute preset and custom; mode and minutes mark the
     * current choice, onSelect receives the chosen mode and minute count, and onDismiss closes the
     * sheet.
     */
    public static final void SleepTimerSheet(final String mode, final int minutes, final Function2 onSelect, final Function0 onDismiss, Composer $composer, final int $changed) {
        Composer composer;
        int $dirty = 0;
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");

        Composer $composer2 = $composer.startRestartGroup(78595339);

        final int i = $changed;
        // Each parameter has its own bits in the changed mask. When the caller left the mode bits
        // blank, the composer compares the value and records 4 for changed or 2 for same.
        if ((i & 14) == 0) {
            $dirty = i | ($composer2.changed(mode) ? 4 : 2);
        } else {
            $dirty = i;
        }

        // minutes records 32 or 16, onSelect 256 or 128 and onDismiss 2048 or 1024; the two
        // lambdas are compared by instance.
        if ((i & 112) == 0) {
            $dirty |= $composer2.changed(minutes) ? 32 : 16;
        }

        if ((i & 896) == 0) {
            $dirty |= $composer2.changedInstance(onSelect) ? 256 : 128;
        }

        if ((i & 7168) == 0) {
            $dirty |= $composer2.changedInstance(onDismiss) ? 2048 : 1024;
        }

        // 1170 is 2 + 16 + 128 + 1024, meaning every parameter reads same and bit 0 is clear; only
        // then, and if the composer allows it, is the body skipped.
        if (($dirty & 5851) != 1170 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(78595339, $dirty, -1, "com.eldetor.app.ui.SleepTimerSheet (SleepTimerSheet.kt:20)");
            }
            // The short overload never offers the per-episode option.
            SleepTimerModal(mode, minutes, onSelect, false, onDismiss, $composer2, ($dirty & 14) | 3072 | ($dirty & 112) | ($dirty & 896) | (($dirty << 3) & 57344));
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

            composer = $composer2;
        } else {
            composer = $composer2;
            composer.skipToGroupEnd();
        }

        final Composer $composer3 = composer;

        // A null scope means no restart is needed for this group, so none is registered.
        ScopeUpdateScope scope = $composer3.endRestartGroup();
        if (scope != null) {
            final class RestartSheet extends Lambda implements Function2 {
                RestartSheet() {
                    super(2);
                }

                public final void render(Composer restartComposer, int changed) {
                    // Reruns with the captured arguments; setting bit 0, which the 5851 mask
                    // includes and 1170 lacks, makes the skip test fail so the rerun composes.
                    SleepTimerSheetKt.SleepTimerSheet(mode, minutes, onSelect, onDismiss, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    render((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scope.updateScope(new RestartSheet());
        }
    }

    /**
     * Full form of the sheet; showEpisode adds the per-episode option to the list.
     */
    public static final void SleepTimerModal(final String mode, final int minutes, final Function2 onSelect, final boolean showEpisode, final Function0 onDismiss, Composer $composer, final int $changed) {
        int $dirty;
        MutableState textValue;
        Object flagValue;
        Intrinsics.checkNotNullParameter(mode, "mode");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");

        Composer $composer2 = $composer.startRestartGroup(-1235222737);

        if (($changed & 14) == 0) {
            $dirty = $changed | ($composer2.changed(mode) ? 4 : 2);
        } else {
            $dirty = $changed;
        }

        if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(minutes) ? 32 : 16;
        }

        if (($changed & 896) == 0) {
            $dirty |= $composer2.changedInstance(onSelect) ? 256 : 128;
        }

        if (($changed & 7168) == 0) {
            // showEpisode is a plain boolean, so it is compared with changed rather than
            // changedInstance.
            $dirty |= $composer2.changed(showEpisode) ? 2048 : 1024;
        }

        if (($changed & 57344) == 0) {
            $dirty |= $composer2.changedInstance(onDismiss) ? 16384 : 8192;
        }

        // 9362 is the all-same pattern 2 + 16 + 128 + 1024 + 8192 across the five parameter slots.
        if (($dirty & 46811) != 9362 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1235222737, $dirty, -1, "com.eldetor.app.ui.SleepTimerSheet (SleepTimerSheet.kt:25)");
            }

            // The appearance local must supply a value, because its colors are read without a null
            // check; the accent may be null.
            final AnimeAppearance colors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            final AnimeColors animeColors = (AnimeColors) $composer2.consume(AnimeAccentKt.getLocalAnimeAccent());

            $composer2.startReplaceGroup(1383572251);
            Object rememberedValue = $composer2.rememberedValue();
            Composer.Companion composerCompanion = Composer.Companion;
            // The flag is created once as false, so the sheet opens on the option list and keeps
            // the flag across recompositions.
            if (rememberedValue == composerCompanion.getEmpty()) {
                MutableState created = SnapshotStateKt.mutableStateOf(Boolean.FALSE, SnapshotStateKt.structuralEqualityPolicy());
                $composer2.updateRememberedValue(created);
                flagValue = created;
            } else {
                flagValue = rememberedValue;
            }

            final MutableState customFlag = (MutableState) flagValue;
            $composer2.endReplaceGroup();

            $composer2.startReplaceGroup(1383573852);
            Object rememberedValue2 = $composer2.rememberedValue();
            if (rememberedValue2 == composerCompanion.getEmpty()) {
                // Start the custom field from the current minutes, or 30 when none are set.
                Integer num = Integer.valueOf(minutes);
                // Example: minutes 45 gives "45", while 0 or a negative count gives "30". The
                // state has no key, so later changes to minutes do not reset what was typed.
                num = num.intValue() > 0 ? num : null;
                rememberedValue2 = SnapshotStateKt.mutableStateOf(num != null ? num.toString() : "30", SnapshotStateKt.structuralEqualityPolicy());
                $composer2.updateRememberedValue(rememberedValue2);
                textValue = (MutableState) rememberedValue2;
            } else {
                textValue = (MutableState) rememberedValue2;
            }

            final MutableState textState = textValue;
            $composer2.endReplaceGroup();

            // true skips the partially expanded state, so the sheet opens fully.
            SheetState sheetState = ModalBottomSheetKt.rememberModalBottomSheetState(true, null, $composer2, 6, 2);
            // The screen width in dp, passed to the sheet as its maximum width.
            float dp = ComposeBridgesKt.Dp_constructor_impl(((android.content.res.Configuration) $composer2.consume(androidx.compose.ui.platform.AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp);
            long containerColor = colors.getContainerColor();
            // The top two corners are rounded by 18 dp and the bottom ones are 0.
            float cornerRadius = 18;

            final class SheetContent extends Lambda implements Function3 {
                SheetContent() {
                    super(3);
                }

                public final void renderModalSheet(ColumnScope columnScope, Composer $composer, int $changed2) {
                    Intrinsics.checkNotNullParameter(columnScope, "$this$ModalBottomSheet");
                    if (($changed2 & 81) != 16 || !$composer.getSkipping()) {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(1996175116, $changed2, -1, "com.eldetor.app.ui.SleepTimerSheet.<anonymous> (SleepTimerSheet.kt:31)");
                        }
                        // The content lambda is remembered under the same key that renderOptions
                        // traces with, and AnimeBackdrop draws it. A fresh SleepTimerContent
                        // carrying the current values is handed over on each run.
                        AnimeBackdrop.render((Function2) ComposableLambdaKt.rememberComposableLambda(-1601555696, true, new SleepTimerContent(animeColors, onSelect, onDismiss, colors, customFlag, showEpisode, mode, minutes, textState), $composer, 54), $composer, 6);

                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    } else {
                        $composer.skipToGroupEnd();
                    }
                }

                @Override
                public Object invoke(Object p1, Object p2, Object p3) {
                    renderModalSheet((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
                    return Unit.INSTANCE;
                }
            }

            ComposeBridgesKt.ModalBottomSheet_dYc4hso(onDismiss, null, sheetState, dp, ComposeBridgesKt.RoundedCornerShape_a9UjIt4$default(ComposeBridgesKt.Dp_constructor_impl(cornerRadius), ComposeBridgesKt.Dp_constructor_impl(cornerRadius), 0.0f, 0.0f, 12, null), containerColor, 0L, 0.0f,
                    0L, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(1996175116, true, new SheetContent(), $composer2, 54), $composer2, ($dirty >> 12) & 14 | 805306368, 384, 3522);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            $composer2.skipToGroupEnd();
        }

        ScopeUpdateScope scope = $composer2.endRestartGroup();

        if (scope != null) {
            final class RestartModal extends Lambda implements Function2 {
                RestartModal() {
                    super(2);
                }

                public final void rerender(Composer restartComposer, int changed) {
                    // Same restart pattern as SleepTimerSheet, with showEpisode among the captured
                    // arguments.
                    SleepTimerSheetKt.SleepTimerModal(mode, minutes, onSelect, showEpisode, onDismiss, restartComposer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    rerender((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }

            scope.updateScope(new RestartModal());
        }
    }

    /**
     * Reads the flag; a read during composition subscribes the caller, so a later setFlagSet
     * recomposes it.
     */
    public static final boolean isFlagSet(MutableState customFlag) {
        return readFlag(customFlag);
    }

    public static final boolean readFlag(MutableState state) {
        State value = state;
        // Casts the stored value, so the state must hold a Boolean.
        return ((Boolean) value.getValue()).booleanValue();
    }

    /**
     * Called by OptionClick with true and by ToggleOrDismissClick with false.
     */
    public static final void setFlagSet(MutableState customFlag, boolean value) {
        writeFlag(customFlag, value);
    }

    public static final void writeFlag(MutableState state, boolean value) {
        state.setValue(Boolean.valueOf(value));
    }

    /**
     * Reads the field text; SleepTimerContent reads it once for display and once for parsing.
     */
    public static final String readTextValue(MutableState textState) {
        return readText(textState);
    }

    public static final String readText(MutableState state) {
        State value = state;
        return (String) value.getValue();
    }

    /**
     * The path DigitsFilter uses to store the filtered field text.
     */
    public static final void writeTextValue(MutableState textState, String value) {
        writeText(textState, value);
    }

    public static final void writeText(MutableState state, String value) {
        state.setValue(value);
    }

}
