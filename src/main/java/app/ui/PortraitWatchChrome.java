/*
 * Draws the portrait-mode chrome of the watch screen with Jetpack Compose. PortraitWatchLayout
 * stacks up to five optional areas in one Box and draws its caption area through
 * PortraitWatchCaption. The other composables here draw a header bar, a title row, square icon
 * buttons and an episode button, and PortraitDanmakuButton hands its work to
 * PortraitCaptionButton. Every function follows one protocol: open a restart group, fold
 * per-parameter change bits into a dirty mask, and skip when the mask shows nothing changed.
 * Otherwise it emits layout nodes in strictly nested groups, then registers a lambda that reruns
 * it with the same arguments.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;



public abstract class PortraitWatchChrome {

    /**
     * Draws a 44 dp tappable square holding an 8 dp-rounded Surface tinted white at 8% alpha,
     * which centers a 36 dp box with the named icon at 22 dp. The changed argument carries three
     * bits per parameter starting at bit 1, in the order icon, label, active, onClick; bit 0 is
     * the force flag. A slot left at 0 means the caller has no change information, so this
     * function asks the composer itself.
     */
    public static final void PortraitCaptionButton(String icon, String label, boolean active, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(icon, "icon");
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(2136064454);
        // For each slot the caller left at 0, the composer compares the value with the one stored
        // last time and records 4 for different or 2 for same in that slot: icon 2/4, label 16/32,
        // active 128/256, onClick 1024/2048. onClick goes through changedInstance, which compares
        // by reference rather than by equals.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(icon) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(label) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(active) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 plus the 'same' bit and the third bit of each of the four slots, and
        // 1170 is 2+16+128+1024, the all-same pattern. The body is therefore skipped only when
        // every parameter is unchanged, nothing forces a rerun and the composer allows skipping.
        // Example: a new label sets 32 instead of 16, the masked value no longer equals 1170, and
        // the button is drawn again.
        if (((dirty & 5851) ^ 1170) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // A trace section is opened only while a composition trace is being recorded, and the
            // traceEventEnd at the close of this branch must stay paired with it.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2136064454, dirty, -1, "com.eldetor.app.ui.PortraitCaptionButton (PortraitWatchChrome.kt:70)");
            }
            // quietClickDefault gets the 44 dp sized modifier, active, label, a null, false and
            // onClick. The trailing 12 marks the null and false arguments (bits 2 and 3) as
            // omitted, so they take quietClickDefault's own defaults while active, label and
            // onClick are used as given.
            Modifier clickableModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.size_3ABfNKs(Modifier.Companion,
                    ComposeBridgesKt.Dp_constructor_impl(44)), active, label, null, false, onClick, 12, null);
            Alignment center = Alignment.Companion.getCenter();
            startRestartGroup.startReplaceableGroup(733328855);
            // With center alignment and propagateMinConstraints false, the box policy places the
            // Surface in the middle of the 44 dp square. The policy is remembered, so the same
            // object is reused while the alignment stays the same.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, startRestartGroup, 6);
            startRestartGroup.startReplaceableGroup(-1323940314);
            // The composite key hash and the current CompositionLocal map identify this spot in
            // the tree. Both are written into the node below so that saved state and locals
            // resolve for it.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(clickableModifier);
            // Emitting a node needs an applier, and invalidApplier throws when there is none
            // instead of letting createNode fail later.
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            // During the first composition of this group a new node is built from the
            // ComposeUiNode constructor. On later passes useNode takes the node already in the
            // slot table, so the updates below change only what differs.
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            // Updater.set writes the measure policy and the locals only when they differ from what
            // the node already holds. That makes these calls cheap on each recomposition.
            ComposeBridgesKt.Updater_set_impl(updaterOf, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is applied on insertion or when it differs from the remembered copy. An
            // unchanged hash is not written again.
            if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                updaterOf.updateRememberedValue(currentCompositeKeyHash);
                updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            // The materializer resolves the modifier chain (size and click handling) against the
            // composition and installs it on the node. The node's children are then composed
            // inside the replaceable group that follows.
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // White at alpha 0.08: the copy mask 14 keeps red, green and blue and replaces only
            // alpha.
            long backgroundColor = ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.08F, 0.0F, 0.0F, 0.0F, 14, null);
            // Surface content: a 36 dp box centered in the Surface that draws the icon. It reads
            // icon and label from the enclosing call, so each rerun of the outer function brings
            // in the current values.
            final class CaptionIconContent extends Lambda implements Function2 {
                public CaptionIconContent() {
                    super(2);
                }

                public final void renderCaptionIcon(Composer innerComposer, int innerChanged) {
                    // 11 covers the force bit plus the 'same' bit and the third bit of the
                    // lambda's one composer slot. 2 means unchanged, so the content is skipped
                    // when its parent passes that and skipping is allowed.
                    if ((innerChanged & 11) == 2 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1932524091, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitCaptionButton.<anonymous>.<anonymous> (PortraitWatchChrome.kt:74)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        Modifier size = ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(36));
                        Alignment innerCenter = Alignment.Companion.getCenter();
                        String iconName = icon;
                        String labelText = label;
                        innerComposer.startReplaceableGroup(733328855);
                        MeasurePolicy innerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(innerCenter, false, innerComposer, 6);
                        innerComposer.startReplaceableGroup(-1323940314);
                        int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
                        CompositionLocalMap innerLocalMap = innerComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion innerCompanion = ComposeUiNode.Companion;
                        Function0 innerConstructor = innerCompanion.getConstructor();
                        Function3 innerMaterializer = LayoutKt.modifierMaterializerOf(size);
                        if (innerComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(innerConstructor);
                        } else {
                            innerComposer.useNode();
                        }
                        Composer innerUpdater = ComposeBridgesKt.Updater_constructor_impl(innerComposer);
                        ComposeBridgesKt.Updater_set_impl(innerUpdater, innerMeasurePolicy, innerCompanion.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(innerUpdater, innerLocalMap, innerCompanion.getSetResolvedCompositionLocals());
                        Function2 innerSetKeyHash = innerCompanion.getSetCompositeKeyHash();
                        if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                            innerUpdater.updateRememberedValue(innerKeyHash);
                            innerUpdater.apply(innerKeyHash, innerSetKeyHash);
                        }
                        innerMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(innerComposer)), innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        BoxScopeInstance innerBoxScope = BoxScopeInstance.INSTANCE;
                        // The icon is drawn at 22 dp inside the 36 dp box and gets label as its
                        // fourth argument. 48 marks the modifier slot as static, and 20 (bits 2
                        // and 4) leaves the two 0L arguments at their defaults.
                        PlayerIconKt.playerIcon(iconName, ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(22)), 0L, labelText, 0L, innerComposer, 48, 20);
                        // Closes, innermost first, the content group, the node, the node-setup
                        // group and the box group. Each end must mirror a start above, or the
                        // composer's group structure no longer matches.
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    // invoke unboxes the composer and the changed int so the runtime can call this
                    // content through the generic Function2 interface.
                    renderCaptionIcon((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content lambda is remembered under the same key as its trace event, so the
            // Surface receives a stable holder across passes. 12583296 marks the color and content
            // slots as static. 121 leaves the null modifier and the three arguments after color,
            // plus the null border, at their defaults, so only shape, color and content are passed
            // as given.
            ComposeBridgesKt.Surface_T9BRK9s(null, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(8)), backgroundColor, 0L, 0.0F, 0.0F, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1932524091, true, new CaptionIconContent(), startRestartGroup, 54), startRestartGroup, 12583296, 121);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when something read during this call can invalidate
        // it. The lambda registered on that scope lets the runtime rerun just this button with the
        // original arguments.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class CaptionButtonRestart extends Lambda implements Function2 {
                public CaptionButtonRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    // changed | 1 sets the force bit so the rerun cannot skip its own body, and
                    // updateChangedFlags adjusts the caller's per-slot flags for reuse in that
                    // rerun.
                    PortraitWatchChrome.PortraitCaptionButton(icon, label, active, onClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new CaptionButtonRestart());
        }
    }

    /**
     * Caption-style button with the fixed icon name "danmaku". It looks up its label through
     * Strings.text and passes active and onClick on to PortraitCaptionButton. Their change bits
     * are remapped so the inner call can reuse this call's comparisons rather than repeating them.
     */
    public static final void PortraitDanmakuButton(boolean active, Function0 onClick, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(2040838045);
        int dirty;
        // active occupies slot 0 (2/4) and onClick slot 1 (16/32) of this function's flags.
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(active) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 32 : 16;
        }
        // 91 is 1+2+8+16+64 and 18 is 2+16. Both parameters must read as unchanged, with no force
        // bit set, before the body is skipped.
        if (((dirty & 91) ^ 18) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(2040838045, dirty, -1, "com.eldetor.app.ui.PortraitDanmakuButton (PortraitWatchChrome.kt:65)");
            }
            // The label is looked up again on every pass that is not skipped, and its slot is left
            // for PortraitCaptionButton to compare.
            String label = Strings.text("");
            // Shifting by 6 moves each slot up two positions. active's bits land in 128-896,
            // PortraitCaptionButton's active slot, and onClick's land in 1024-7168, its onClick
            // slot. 6 marks the literal icon as static, and the label slot stays 0 so the inner
            // call compares label itself. Example: an unchanged onClick records 16 here, and 16 <<
            // 6 = 1024, which the inner call reads as same without calling changedInstance.
            int shifted = dirty << 6;
            PortraitCaptionButton("danmaku", label, active, onClick, startRestartGroup, shifted & 896 | 6 | shifted & 7168);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class DanmakuButtonRestart extends Lambda implements Function2 {
                public DanmakuButtonRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    // The rerun passes the same two arguments with the force bit set, so the label
                    // lookup and PortraitCaptionButton run again.
                    PortraitWatchChrome.PortraitDanmakuButton(active, onClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new DanmakuButtonRestart());
        }
    }

    /**
     * Text button whose width and glyph depend on two flags. expanded && canRestore shows
     * RestoreVideoGlyph in a 68 dp wide button, and any other combination shows ExpandVideoGlyph
     * at 48 dp. Example: expanded true with canRestore false gives the 48 dp button with
     * ExpandVideoGlyph receiving true.
     */
    public static final void PortraitExpandButton(boolean expanded, boolean canRestore, Function0 onClick, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(1524516964);
        if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(expanded) ? 4 : 2) | changed;
        }
        if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(canRestore) ? 32 : 16;
        }
        if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 256 : 128;
        }
        // 731 is 1+2+8+16+64+128+512 and 146 is 2+16+128, the all-unchanged pattern for expanded,
        // canRestore and onClick.
        if (((dirty & 731) ^ 146) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1524516964, dirty, -1, "com.eldetor.app.ui.PortraitExpandButton (PortraitWatchChrome.kt:144)");
            }
            // Padding handed to AppTextButton: 6 dp on the sides and 0 dp at top and bottom.
            PaddingValues paddingAll = ComposeBridgesKt.PaddingValues_YgX7TsA(ComposeBridgesKt.Dp_constructor_impl(6), 0.0F);
            final class ExpandButtonContent extends Lambda implements Function3 {
                public ExpandButtonContent() {
                    super(3);
                }

                public final void render(RowScope rowScope, Composer innerComposer, int innerChanged) {
                    Intrinsics.checkNotNullParameter(rowScope, "$this$AppTextButton");
                    // 81 is 1+16+64 and checks the force bit and the composer slot, which is slot
                    // 1 after the RowScope receiver. 16 means unchanged.
                    if (((innerChanged & 81) ^ 16) == 0 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2137094038, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitExpandButton.<anonymous> (PortraitWatchChrome.kt:147)");
                        }
                        // The two branches use different replace-group keys. When the condition
                        // flips, the old glyph's slots are discarded instead of being reused for
                        // the other glyph.
                        if (expanded && canRestore) {
                            innerComposer.startReplaceGroup(-954621298);
                            PlaybackEffectsKt.RestoreVideoGlyph(innerComposer, 0);
                        } else {
                            innerComposer.startReplaceGroup(-954620491);
                            PlaybackEffectsKt.ExpandVideoGlyph(expanded, innerComposer, 0);
                        }
                        innerComposer.endReplaceGroup();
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
            // (dirty >> 6) & 14 moves onClick's bits from slot 2 (128-896) down to slot 0, because
            // onClick is AppTextButton's first argument. The width uses the same expanded &&
            // canRestore test as the content lambda, so the 68 dp width and the restore glyph
            // appear together.
            AppControlsKt.AppTextButton(onClick, true, ComposeBridgesKt.width_3ABfNKs(Modifier.Companion, ComposeBridgesKt.Dp_constructor_impl(expanded && canRestore ? 68 : 48)),
                    paddingAll, (Function3) ComposableLambdaKt.rememberComposableLambda(-2137094038, true, new ExpandButtonContent(), startRestartGroup, 54), startRestartGroup,
                    (dirty >> 6) & 14, 2);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final class ExpandButtonRestart extends Lambda implements Function2 {
                public ExpandButtonRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    // The rerun reuses expanded, canRestore and onClick as they were, with the
                    // force bit added.
                    PortraitWatchChrome.PortraitExpandButton(expanded, canRestore, onClick, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ExpandButtonRestart());
        }
    }

    /**
     * Bottom caption column: full width, with a gradient from transparent to 65% black behind it
     * and padding that depends on immersive. content is composed in a Column with ColumnScope as
     * receiver. In defaults, 2 marks an omitted modifier, 4 an omitted bottomPadding and 8 omitted
     * insets. These get Modifier, 0 dp and safe-drawing insets in the defaults block below.
     */
    public static final void PortraitWatchCaption(boolean immersive, Modifier modifier, float bottomPadding, WindowInsets insets, Function3 content,
            Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(content, "content");
        Composer startRestartGroup = composer.startRestartGroup(-6617705);
        // A parameter whose value will come from this function is marked 6, static, in its slot,
        // so no comparison is made for it.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(immersive) ? 4 : 2) | changed;
        }
        int modifierDefault = defaults & 2;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 48;
            actualModifier = modifier;
        } else if ((changed & 112) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 32 : 16;
        } else {
            actualModifier = modifier;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(bottomPadding) ? 256 : 128;
        }
        WindowInsets actualInsets;
        // insets are compared only when the caller supplied them. An omitted value is first
        // recorded as 1024, same, and the defaults block clears the slot once the real default has
        // been read.
        if ((changed & 7168) == 0) {
            int insetsBits;
            if ((defaults & 8) == 0) {
                actualInsets = insets;
                if (startRestartGroup.changed(insets)) {
                    insetsBits = 2048;
                } else {
                    insetsBits = 1024;
                }
            } else {
                actualInsets = insets;
                insetsBits = 1024;
            }
            dirty |= insetsBits;
        } else {
            actualInsets = insets;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(content) ? 16384 : 8192;
        }
        // The same skip test across five slots: 9362 is 2+16+128+1024+8192.
        if (((dirty & 46811) ^ 9362) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // The defaults group is skipped when the force bit is set and the runtime reports the
            // stored defaults as still valid. This is the case on a rerun from CaptionRestart,
            // which already passes the resolved modifier, padding and insets. Otherwise each
            // omitted argument gets its default here.
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                if ((defaults & 8) != 0) {
                    dirty &= -7169;
                }
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifier.Companion;
                }
                if (paddingDefault != 0) {
                    bottomPadding = ComposeBridgesKt.Dp_constructor_impl(0);
                }
                if ((defaults & 8) != 0) {
                    actualInsets = WindowInsets_notMobileKt.getSafeDrawing(WindowInsets.Companion, startRestartGroup, 8);
                    // -7169 is ~7168 and clears the insets slot. The safe-drawing value came from
                    // the composition rather than the caller, so anything reading dirty treats it
                    // as unknown.
                    dirty &= -7169;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-6617705, dirty, -1, "com.eldetor.app.ui.PortraitWatchCaption (PortraitWatchChrome.kt:55)");
            }
            // The column first fills the width of the caller's modifier, then paints its gradient
            // before any padding, so the gradient also covers the padded area.
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            Brush.Companion brushCompanion = Brush.Companion;
            Color[] gradientColors = new Color[2];
            Color.Companion colorCompanion = Color.Companion;
            gradientColors[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.getTransparent_0d7_KjU());
            // The two stops of a vertical gradient: transparent at the top, fading to black at 65%
            // alpha at the bottom, which darkens the area behind the column's content.
            gradientColors[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.65F, 0.0F, 0.0F, 0.0F, 14, null));
            // Immersive mode pads by the window insets plus a fixed bottom gap; otherwise by the given bottom padding.
            Modifier padding = BackgroundKt.background(fillMaxWidth, ComposeBridgesKt.verticalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(gradientColors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F)
                    .then(immersive
                    ? ComposeBridgesKt.padding_qDBjuR0(WindowInsetsPaddingKt.windowInsetsPadding(Modifier.Companion, actualInsets), 0.0F, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(82))
                    : ComposeBridgesKt.padding_qDBjuR0(Modifier.Companion, 0.0F, 0.0F, 0.0F, bottomPadding));
            float basePadding = 16;
            float startPadding = ComposeBridgesKt.Dp_constructor_impl(basePadding);
            float endPadding = ComposeBridgesKt.Dp_constructor_impl(64);
            // Inner padding inside the gradient: 16 dp start, 28 dp top, 64 dp end, and a bottom
            // of 16 dp when immersive or 10 dp otherwise. Example: a non-immersive caption with
            // bottomPadding 56 dp ends with 56 + 10 = 66 dp between its last child and the bottom
            // of its area.
            Modifier paddingFloats = ComposeBridgesKt.padding_qDBjuR0(padding, startPadding, ComposeBridgesKt.Dp_constructor_impl(28), endPadding,
                    ComposeBridgesKt.Dp_constructor_impl(!immersive ? 10 : basePadding));
            // Children are spaced 12 dp apart in immersive mode and 6 dp apart otherwise, and all
            // are aligned to the start edge.
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(immersive ? (float) 12 : 6));
            int columnFlags = dirty >> 3 & 7168;
            startRestartGroup.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(paddingFloats);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updaterOf, columnMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                updaterOf.updateRememberedValue(currentCompositeKeyHash);
                updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            // columnFlags >> 6 & 112 works out to dirty >> 9 & 112. That moves content's slot
            // (8192-57344) into slot 1 of the content lambda, after the ColumnScope receiver
            // marked static with 6. Example: an unchanged content records 8192, and 8192 >> 9 =
            // 16, the 'same' flag.
            content.invoke(ColumnScopeInstance.INSTANCE, startRestartGroup, columnFlags >> 6 & 112 | 6);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // These copies hold the values after defaulting, so a rerun sends the resolved padding and
        // insets back together with the unchanged defaults mask.
        float finalPadding = bottomPadding;
        WindowInsets finalInsets = actualInsets;
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Modifier finalModifier = actualModifier;
            final class CaptionRestart extends Lambda implements Function2 {
                public CaptionRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchCaption(immersive, finalModifier, finalPadding, finalInsets, content, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new CaptionRestart());
        }
    }

    // Stacks the chrome slots over the video: center content, caption, side actions, bottom bar and header.
    public static final void PortraitWatchLayout(Modifier modifier, boolean immersive, float bottomPadding, WindowInsets insets, Function2 header,
            Function3 caption, Function2 sideActions, Function2 bottomAccessory, Function3 bottomBar, Function2 centerContent, Composer composer, int changed,
            int defaults) {
        // Ten slots of three bits start at bit 1, in the order modifier, immersive, bottomPadding,
        // insets, header, caption, sideActions, bottomAccessory, bottomBar, centerContent. That
        // puts centerContent at bits 28-30, the top of a 32-bit int. The defaults mask uses the
        // values 1, 2, 4 up to 512 in the same order.
        int dirty = changed;
        Composer startRestartGroup = composer.startRestartGroup(-1298403166);
        int modifierDefault = defaults & 1;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty = changed | 6;
            actualModifier = modifier;
        } else if ((changed & 14) == 0) {
            actualModifier = modifier;
            dirty = changed | (startRestartGroup.changed(modifier) ? 4 : 2);
        } else {
            actualModifier = modifier;
        }
        int immersiveDefault = 2 & defaults;
        if (immersiveDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(immersive) ? 32 : 16;
        }
        int paddingDefault = defaults & 4;
        if (paddingDefault != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(bottomPadding) ? 256 : 128;
        }
        if ((changed & 7168) == 0) {
            // Insets are compared only when the caller did not omit them. An omitted value records
            // 1024, same, until the defaults block replaces it.
            dirty |= (defaults & 8) == 0 && startRestartGroup.changed(insets) ? 2048 : 1024;
        }
        int headerDefault = 16 & defaults;
        if (headerDefault != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            dirty |= startRestartGroup.changedInstance(header) ? 16384 : 8192;
        }
        int captionDefault = 32 & defaults;
        Function3 actualCaption;
        if (captionDefault != 0) {
            // actualCaption is set from the start because the defaults block may null it, while
            // the skip branch must keep the caller's value.
            dirty |= 196608;
            actualCaption = caption;
        } else {
            actualCaption = caption;
            if ((changed & 458752) == 0) {
                dirty |= startRestartGroup.changedInstance(caption) ? 131072 : 65536;
            }
        }
        int sideActionsDefault = defaults & 64;
        if (sideActionsDefault != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= startRestartGroup.changedInstance(sideActions) ? 1048576 : 524288;
        }
        int accessoryDefault = 128 & defaults;
        int accessoryBits;
        if (accessoryDefault != 0) {
            accessoryBits = 12582912;
            dirty |= accessoryBits;
        } else if ((changed & 29360128) == 0) {
            accessoryBits = startRestartGroup.changedInstance(bottomAccessory) ? 8388608 : 4194304;
            dirty |= accessoryBits;
        }
        int bottomBarDefault = 256 & defaults;
        if (bottomBarDefault != 0) {
            dirty |= 100663296;
        } else if ((changed & 234881024) == 0) {
            dirty |= startRestartGroup.changedInstance(bottomBar) ? 67108864 : 33554432;
        }
        int centerDefault = defaults & 512;
        if (centerDefault != 0) {
            dirty |= 805306368;
        } else if ((changed & 1879048192) == 0) {
            dirty |= startRestartGroup.changedInstance(centerContent) ? 536870912 : 268435456;
        }
        WindowInsets actualInsets;
        Function2 actualHeader;
        Function2 actualSideActions;
        Function2 actualAccessory;
        Function2 actualCenter;
        Function3 actualBottomBar;
        // 1533916891 masks the force bit plus the 'same' bit and the third bit of all ten slots.
        // 306783378 is the 'same' bit in every slot (2 + 16 + 128 + ...), so the whole chrome is
        // skipped only when all ten arguments are unchanged.
        if ((dirty & 1533916891) == 306783378 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
            // When skipping, the raw arguments become the 'actual' values so the restart lambda
            // below still has them.
            actualInsets = insets;
            actualHeader = header;
            actualSideActions = sideActions;
            actualAccessory = bottomAccessory;
            actualCenter = centerContent;
            actualBottomBar = bottomBar;
        } else {
            startRestartGroup.startDefaults();
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                actualHeader = header;
                actualSideActions = sideActions;
                actualAccessory = bottomAccessory;
                actualBottomBar = bottomBar;
                dirty = (8 & defaults) != 0 ? dirty & -7169 : dirty;
                actualInsets = insets;
                actualCenter = centerContent;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifier.Companion;
                }
                if (immersiveDefault != 0) {
                    // An omitted immersive becomes true. Each omitted slot lambda becomes null,
                    // which keeps its area out of the Box entirely.
                    immersive = true;
                }
                if (paddingDefault != 0) {
                    bottomPadding = ComposeBridgesKt.Dp_constructor_impl(0);
                }
                if ((defaults & 8) != 0) {
                    actualInsets = WindowInsets_notMobileKt.getSafeDrawing(WindowInsets.Companion, startRestartGroup, 8);
                    dirty &= -7169;
                } else {
                    actualInsets = insets;
                }
                actualHeader = headerDefault != 0 ? null : header;
                if (captionDefault != 0) {
                    actualCaption = null;
                }
                if (sideActionsDefault != 0) {
                    actualSideActions = null;
                } else {
                    actualSideActions = sideActions;
                }
                if (accessoryDefault != 0) {
                    actualAccessory = null;
                } else {
                    actualAccessory = bottomAccessory;
                }
                if (bottomBarDefault != 0) {
                    actualBottomBar = null;
                } else {
                    actualBottomBar = bottomBar;
                }
                if (centerDefault != 0) {
                    actualCenter = null;
                } else {
                    actualCenter = centerContent;
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1298403166, dirty, -1, "com.eldetor.app.ui.PortraitWatchChrome (PortraitWatchChrome.kt:115)");
            }
            startRestartGroup.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // The outer Box aligns children top-start by default, but every area below sets its
            // own alignment. Box places children in the order they are composed, so later areas,
            // the header last, draw above earlier ones.
            MeasurePolicy rememberBoxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(actualModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updaterOf, rememberBoxMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                updaterOf.updateRememberedValue(currentCompositeKeyHash);
                updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // Each optional area sits in its own replace group with a distinct key. Turning one
            // slot null or non-null then adds or removes only that area without shifting the
            // groups of the others.
            startRestartGroup.startReplaceGroup(-1077626786);
            if (actualCenter != null) {
                // The center area is a box aligned to the middle of the chrome, and its own
                // children start at its top-start corner.
                Modifier childModifier = boxScope.align(Modifier.Companion, alignment.getCenter());
                startRestartGroup.startReplaceableGroup(733328855);
                MeasurePolicy childMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(-1323940314);
                int childKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap childLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Function0 childConstructor = companion.getConstructor();
                Function3 childMaterializer = LayoutKt.modifierMaterializerOf(childModifier);
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(childConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer childUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
                ComposeBridgesKt.Updater_set_impl(childUpdater, childMeasurePolicy, companion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(childUpdater, childLocalMap, companion.getSetResolvedCompositionLocals());
                Function2 childSetKeyHash = companion.getSetCompositeKeyHash();
                if (childUpdater.getInserting() || !Intrinsics.areEqual(childUpdater.rememberedValue(), childKeyHash)) {
                    childUpdater.updateRememberedValue(childKeyHash);
                    childUpdater.apply(childKeyHash, childSetKeyHash);
                }
                childMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                // (dirty >> 27) & 14 brings centerContent's bits 28-30 down into slot 0 of its
                // lambda.
                actualCenter.invoke(startRestartGroup, (dirty >> 27) & 14);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
            }
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(-1077624195);
            if (actualCaption != null) {
                Modifier childModifier = boxScope.align(Modifier.Companion, alignment.getBottomStart());
                int shifted = dirty >> 3;
                // Caption flags are remapped from this call's slots. immersive shifts from slot 1
                // to slot 0, bottomPadding and insets already share slots 2 and 3, and caption's
                // slot 5 shifts into PortraitWatchCaption's content slot 4. The modifier slot is
                // left 0, so the caption compares the aligned modifier built here itself. defaults
                // 0 means every caption argument is passed explicitly.
                PortraitWatchCaption(immersive, childModifier, bottomPadding, actualInsets, actualCaption, startRestartGroup,
                        shifted & 57344 | (shifted & 14 | dirty & 896 | dirty & 7168), 0);
            }
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(-1077619598);
            if (actualSideActions != null) {
                // Side actions hug the bottom-end corner inside the insets, 4 dp from the end
                // edge. They sit 136 dp above the bottom when immersive and 186 dp otherwise.
                Modifier childModifier = ComposeBridgesKt.padding_qDBjuR0(WindowInsetsPaddingKt.windowInsetsPadding(boxScope.align(Modifier.Companion, alignment.getBottomEnd()), actualInsets), 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(4), ComposeBridgesKt.Dp_constructor_impl(immersive ? 136 : 186));
                startRestartGroup.startReplaceableGroup(733328855);
                MeasurePolicy childMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(-1323940314);
                int childKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap childLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Function0 childConstructor = companion.getConstructor();
                Function3 childMaterializer = LayoutKt.modifierMaterializerOf(childModifier);
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(childConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer childUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
                ComposeBridgesKt.Updater_set_impl(childUpdater, childMeasurePolicy, companion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(childUpdater, childLocalMap, companion.getSetResolvedCompositionLocals());
                Function2 childSetKeyHash = companion.getSetCompositeKeyHash();
                if (childUpdater.getInserting() || !Intrinsics.areEqual(childUpdater.rememberedValue(), childKeyHash)) {
                    childUpdater.updateRememberedValue(childKeyHash);
                    childUpdater.apply(childKeyHash, childSetKeyHash);
                }
                childMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                // (dirty >> 18) & 14 takes sideActions' bits 19-21 down to the lambda's slot 0.
                actualSideActions.invoke(startRestartGroup, (dirty >> 18) & 14);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
            }
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(-1077613129);
            if (actualBottomBar != null) {
                Modifier.Companion modifierCompanion = Modifier.Companion;
                // The bottom bar column spans the full width at bottom center and is padded by the
                // insets plus 56 dp at the bottom, or 0 dp when immersive. It is then painted
                // solid black. Because the background comes after the padding in the chain, the
                // inset area and the 56 dp gap stay unpainted.
                Modifier childModifier = ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.padding_qDBjuR0(WindowInsetsPaddingKt.windowInsetsPadding(SizeKt.fillMaxWidth(boxScope.align(modifierCompanion, alignment.getBottomCenter()), 1.0F), actualInsets), 0.0F, 0.0F, 0.0F, immersive ? ComposeBridgesKt.Dp_constructor_impl(0) : ComposeBridgesKt.Dp_constructor_impl(56)), ComposeBridgesKt.getBlack_0d7_KjU(), RectangleShapeKt.getRectangleShape());
                startRestartGroup.startReplaceableGroup(-483455358);
                Arrangement arrangement = Arrangement.INSTANCE;
                MeasurePolicy childMeasurePolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(-1323940314);
                int childKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap childLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Function0 childConstructor = companion.getConstructor();
                Function3 childMaterializer = LayoutKt.modifierMaterializerOf(childModifier);
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(childConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer childUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
                ComposeBridgesKt.Updater_set_impl(childUpdater, childMeasurePolicy, companion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(childUpdater, childLocalMap, companion.getSetResolvedCompositionLocals());
                Function2 childSetKeyHash = companion.getSetCompositeKeyHash();
                if (childUpdater.getInserting() || !Intrinsics.areEqual(childUpdater.rememberedValue(), childKeyHash)) {
                    childUpdater.updateRememberedValue(childKeyHash);
                    childUpdater.apply(childKeyHash, childSetKeyHash);
                }
                childMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // In immersive mode the accessory sits above the bottom bar, otherwise below it.
                startRestartGroup.startReplaceGroup(-1512765450);
                if (immersive && actualAccessory != null) {
                    // (dirty >> 21) & 14 moves bottomAccessory's slot 7 bits (22-24) into the
                    // accessory's slot 0. The second call site uses the same flags, and only one
                    // of the two runs on a given pass.
                    actualAccessory.invoke(startRestartGroup, (dirty >> 21) & 14);
                    Unit unit = Unit.INSTANCE;
                }
                startRestartGroup.endReplaceGroup();
                Alignment.Vertical centerVertically = alignment.getCenterVertically();
                int rowFlags = dirty >> 15 & 7168 | 384;
                startRestartGroup.startReplaceableGroup(693286680);
                // The bottom bar row lays its children out from the start edge and centers them
                // vertically.
                MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, startRestartGroup, 48);
                startRestartGroup.startReplaceableGroup(-1323940314);
                int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap rowLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Function0 rowConstructor = companion.getConstructor();
                Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(modifierCompanion);
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(rowConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowMeasurePolicy, companion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocalMap, companion.getSetResolvedCompositionLocals());
                Function2 rowSetKeyHash = companion.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                    rowUpdater.updateRememberedValue(rowKeyHash);
                    rowUpdater.apply(rowKeyHash, rowSetKeyHash);
                }
                rowMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                // The row flags work out to dirty >> 21 & 112. That places bottomBar's slot 8 bits
                // in slot 1 of its lambda, behind the RowScope receiver flagged static with 6.
                actualBottomBar.invoke(RowScopeInstance.INSTANCE, startRestartGroup, rowFlags >> 6 & 112 | 6);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.startReplaceGroup(-1512761129);
                // This second accessory position has its own group key, so when immersive flips
                // the accessory's slots move with it instead of being reused for the bar.
                if (!immersive && actualAccessory != null) {
                    actualAccessory.invoke(startRestartGroup, (dirty >> 21) & 14);
                    Unit unit = Unit.INSTANCE;
                }
                startRestartGroup.endReplaceGroup();
                // These four ends close the column's content group, the column node, its setup
                // group and the column group, in reverse of the order they were opened.
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
            }
            startRestartGroup.endReplaceGroup();
            startRestartGroup.startReplaceGroup(-1077599888);
            if (actualHeader != null) {
                // The header spans the full width at top center. Being composed last, it is drawn
                // over any other area it overlaps.
                Modifier childModifier = SizeKt.fillMaxWidth(boxScope.align(Modifier.Companion,
                        alignment.getTopCenter()), 1.0F);
                startRestartGroup.startReplaceableGroup(733328855);
                MeasurePolicy childMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(-1323940314);
                int childKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
                CompositionLocalMap childLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
                Function0 childConstructor = companion.getConstructor();
                Function3 childMaterializer = LayoutKt.modifierMaterializerOf(childModifier);
                if (startRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                startRestartGroup.startReusableNode();
                if (startRestartGroup.getInserting()) {
                    startRestartGroup.createNode(childConstructor);
                } else {
                    startRestartGroup.useNode();
                }
                Composer childUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
                ComposeBridgesKt.Updater_set_impl(childUpdater, childMeasurePolicy, companion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(childUpdater, childLocalMap, companion.getSetResolvedCompositionLocals());
                Function2 childSetKeyHash = companion.getSetCompositeKeyHash();
                if (childUpdater.getInserting() || !Intrinsics.areEqual(childUpdater.rememberedValue(), childKeyHash)) {
                    childUpdater.updateRememberedValue(childKeyHash);
                    childUpdater.apply(childKeyHash, childSetKeyHash);
                }
                childMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
                startRestartGroup.startReplaceableGroup(2058660585);
                // (dirty >> 12) & 14 brings header's slot 4 bits into slot 0 of its lambda.
                actualHeader.invoke(startRestartGroup, (dirty >> 12) & 14);
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endNode();
                startRestartGroup.endReplaceableGroup();
                startRestartGroup.endReplaceableGroup();
            }
            startRestartGroup.endReplaceGroup();
            // Closes the outer Box: content group, node, setup group and box group, matching the
            // starts made before the center area.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda captures the resolved values, including null for omitted slots
            // and true for an omitted immersive, and sends them again with the original defaults
            // mask.
            Modifier finalModifier = actualModifier;
            boolean finalImmersive = immersive;
            float finalPadding = bottomPadding;
            WindowInsets finalInsets = actualInsets;
            Function2 finalHeader = actualHeader;
            Function3 finalCaption = actualCaption;
            Function2 finalSideActions = actualSideActions;
            Function2 finalAccessory = actualAccessory;
            Function3 finalBottomBar = actualBottomBar;
            Function2 finalCenter = actualCenter;
            final class ChromeRestart extends Lambda implements Function2 {
                public ChromeRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchLayout(finalModifier, finalImmersive, finalPadding, finalInsets, finalHeader, finalCaption,
                            finalSideActions, finalAccessory, finalBottomBar, finalCenter, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ChromeRestart());
        }
    }

    /**
     * Top bar row with a 48%-black-to-transparent gradient, inset padding and 12 dp horizontal
     * padding. It holds a weighted back button followed by trailing content, then a speed control
     * and a more button. The slots are episodeBack, speed, onBack, onSpeed, onMore, modifier,
     * insets, trailing. Only the last three get values computed here: Modifier, system-bar insets,
     * and a lambda from PortraitWatchChromeSingletons.
     */
    public static final void PortraitWatchHeader(String episodeBack, float speed, Function0 onBack, Function0 onSpeed, Function0 onMore,
            Modifier modifier, WindowInsets insets, Function2 trailing, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(episodeBack, "episodeBack");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onSpeed, "onSpeed");
        Intrinsics.checkNotNullParameter(onMore, "onMore");
        Composer startRestartGroup = composer.startRestartGroup(819492460);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (startRestartGroup.changed(episodeBack) ? 4 : 2);
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(speed) ? 32 : 16;
        }
        if ((4 & defaults) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changedInstance(onBack) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onSpeed) ? 2048 : 1024;
        }
        if ((16 & defaults) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onMore) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 32;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 196608;
            actualModifier = modifier;
        } else if ((458752 & changed) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        WindowInsets actualInsets;
        // insets sit in slot 6 (524288 same, 1048576 different). An omitted value is recorded as
        // same until the system-bar insets replace it.
        if ((3670016 & changed) == 0) {
            int insetsBits;
            if ((defaults & 64) == 0) {
                actualInsets = insets;
                if (startRestartGroup.changed(insets)) {
                    insetsBits = 1048576;
                } else {
                    insetsBits = 524288;
                }
            } else {
                actualInsets = insets;
                insetsBits = 524288;
            }
            dirty |= insetsBits;
        } else {
            actualInsets = insets;
        }
        int trailingDefault = 128 & defaults;
        Function2 actualTrailing;
        if (trailingDefault != 0) {
            dirty |= 12582912;
            actualTrailing = trailing;
        } else {
            actualTrailing = trailing;
            if ((changed & 29360128) == 0) {
                dirty |= startRestartGroup.changedInstance(trailing) ? 8388608 : 4194304;
            }
        }
        // 23967451 masks the force bit plus the 'same' bit and the third bit of all eight slots,
        // and 4793490 is the all-same pattern. The header reruns whenever any argument differs.
        if ((dirty & 23967451) == 4793490 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            startRestartGroup.startDefaults();
            // On a forced rerun with valid defaults, the modifier, insets and trailing captured by
            // HeaderRestart are reused. -3670017 clears the insets slot because an omitted insets
            // value comes from the composition rather than the caller.
            if ((changed & 1) != 0 && !startRestartGroup.getDefaultsInvalid()) {
                startRestartGroup.skipToGroupEnd();
                dirty = (defaults & 64) != 0 ? dirty & -3670017 : dirty;
            } else {
                if (modifierDefault != 0) {
                    actualModifier = Modifier.Companion;
                }
                if ((defaults & 64) != 0) {
                    actualInsets = WindowInsets_notMobileKt.getSystemBars(WindowInsets.Companion, startRestartGroup, 8);
                    dirty &= -3670017;
                }
                if (trailingDefault != 0) {
                    // An omitted trailing slot takes the lambda returned by
                    // PortraitWatchChromeSingletons.INSTANCE.getLambda1().
                    actualTrailing = PortraitWatchChromeSingletons.INSTANCE.getLambda1();
                }
            }
            startRestartGroup.endDefaults();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(819492460, dirty, -1, "com.eldetor.app.ui.PortraitWatchHeader (PortraitWatchChrome.kt:25)");
            }
            Modifier fillMaxWidth = SizeKt.fillMaxWidth(actualModifier, 1.0F);
            Brush.Companion brushCompanion = Brush.Companion;
            Color[] gradientColors = new Color[2];
            Color.Companion colorCompanion = Color.Companion;
            gradientColors[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0.48F, 0.0F, 0.0F, 0.0F, 14, null));
            gradientColors[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.getTransparent_0d7_KjU());
            // The gradient goes from 48% black at the top to transparent and is applied before
            // windowInsetsPadding, so it also paints behind the system-bar area. The 12 dp
            // horizontal padding comes after the insets.
            Modifier paddingStart = ComposeBridgesKt.padding_VpY3zN4(WindowInsetsPaddingKt.windowInsetsPadding(BackgroundKt.background(fillMaxWidth, ComposeBridgesKt.verticalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(gradientColors), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), actualInsets), ComposeBridgesKt.Dp_constructor_impl(12), 0.0F);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            startRestartGroup.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            // The header row lays out its three parts from the start edge, centered vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, startRestartGroup, 48);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(paddingStart);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updaterOf, rowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                updaterOf.updateRememberedValue(currentCompositeKeyHash);
                updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The trailing lambda is copied to a local so the back-area content class can read the
            // value chosen after defaulting.
            Function2 headerTrailing = actualTrailing;
            final class HeaderBackButton extends Lambda implements Function3 {
                public HeaderBackButton() {
                    super(3);
                }

                /**
                 * Back-area content. The BoxWithConstraints scope is compared itself because its
                 * constraints can change between passes, and 91 and 18 then check that slot and
                 * the composer slot.
                 */
                public final void render(BoxWithConstraintsScope constraintsScope, Composer innerComposer, int innerChanged) {
                    Intrinsics.checkNotNullParameter(constraintsScope, "$this$BoxWithConstraints");
                    if ((innerChanged & 14) == 0) {
                        innerChanged |= innerComposer.changed(constraintsScope) ? 4 : 2;
                    }
                    if (((innerChanged & 91) ^ 18) == 0 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-2042849370, innerChanged, -1,
                                    "com.eldetor.app.ui.PortraitWatchHeader.<anonymous>.<anonymous> (PortraitWatchChrome.kt:31)");
                        }
                        // getMaxWidth reads the box's maximum width. The back button gets widthIn
                        // with no minimum (NaN) and this maximum, so a long episodeBack label is
                        // capped at the width the weighted box received.
                        float maxHeight = ComposeBridgesKt.getMaxWidth_D9Ej5fM(constraintsScope);
                        Alignment.Vertical innerCenterVertically = Alignment.Companion.getCenterVertically();
                        Function0 backAction = onBack;
                        Function2 trailingContent = headerTrailing;
                        String backLabel = episodeBack;
                        innerComposer.startReplaceableGroup(693286680);
                        Modifier.Companion innerModifierCompanion = Modifier.Companion;
                        MeasurePolicy innerMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), innerCenterVertically, innerComposer, 48);
                        innerComposer.startReplaceableGroup(-1323940314);
                        int innerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
                        CompositionLocalMap innerLocalMap = innerComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion innerCompanion = ComposeUiNode.Companion;
                        Function0 innerConstructor = innerCompanion.getConstructor();
                        Function3 innerMaterializer = LayoutKt.modifierMaterializerOf(innerModifierCompanion);
                        if (innerComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(innerConstructor);
                        } else {
                            innerComposer.useNode();
                        }
                        Composer innerUpdater = ComposeBridgesKt.Updater_constructor_impl(innerComposer);
                        ComposeBridgesKt.Updater_set_impl(innerUpdater, innerMeasurePolicy, innerCompanion.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(innerUpdater, innerLocalMap, innerCompanion.getSetResolvedCompositionLocals());
                        Function2 innerSetKeyHash = innerCompanion.getSetCompositeKeyHash();
                        if (innerUpdater.getInserting() || !Intrinsics.areEqual(innerUpdater.rememberedValue(), innerKeyHash)) {
                            innerUpdater.updateRememberedValue(innerKeyHash);
                            innerUpdater.apply(innerKeyHash, innerSetKeyHash);
                        }
                        innerMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(innerComposer)), innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        RowScopeInstance innerRowScope = RowScopeInstance.INSTANCE;
                        // episodeBack becomes the button text through PortraitWatchHeaderText.
                        // That instance is held in a remembered composable lambda keyed
                        // -1045505776, the key that class also traces with.
                        AppControlsKt.AppTextButton(backAction, true, ComposeBridgesKt.widthIn_VpY3zN4(innerModifierCompanion, Float.NaN, maxHeight),
                                ButtonDefaults.INSTANCE.getTextButtonContentPadding(), (Function3) ComposableLambdaKt.rememberComposableLambda(-1045505776, true, new PortraitWatchHeaderText(backLabel), innerComposer, 54), innerComposer,
                                0, 10);
                        // Trailing content follows the back button in the same inner row and gets
                        // flags 0, so it has no change information from this call.
                        trailingContent.invoke(innerComposer, 0);
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object scopeArg, Object composerArg, Object changedArg) {
                    render((BoxWithConstraintsScope) scopeArg, (Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The back area takes weight 1 with fill, so it claims all the width the speed and
            // more controls leave. Its content lambda is remembered under the same key as its
            // trace event.
            BoxWithConstraintsKt.BoxWithConstraints(rowScope.weight(modifierCompanion, 1.0F, true), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(-2042849370, true, new HeaderBackButton(), startRestartGroup, 54),
                    startRestartGroup, 3072, 6);
            float buttonSize = 44;
            // The speed control is a 44 dp tall clickable row with 8 dp side padding that calls
            // onSpeed. The 15 passed to quietClickDefault leaves all four arguments before onSpeed
            // at their defaults.
            Modifier speedModifier = ComposeBridgesKt.padding_VpY3zN4(QuietClickKt.quietClickDefault(ComposeBridgesKt.height_3ABfNKs(modifierCompanion,
                    ComposeBridgesKt.Dp_constructor_impl(buttonSize)), false, null, null, false, onSpeed, 15, null), ComposeBridgesKt.Dp_constructor_impl(8), 0.0F);
            Alignment.Vertical speedCenterVertically = alignment.getCenterVertically();
            startRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy speedMeasurePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), speedCenterVertically, startRestartGroup, 48);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int speedKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap speedLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Function0 speedConstructor = companion.getConstructor();
            Function3 speedMaterializer = LayoutKt.modifierMaterializerOf(speedModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(speedConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer speedUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(speedUpdater, speedMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(speedUpdater, speedLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 speedSetKeyHash = companion.getSetCompositeKeyHash();
            if (speedUpdater.getInserting() || !Intrinsics.areEqual(speedUpdater.rememberedValue(), speedKeyHash)) {
                speedUpdater.updateRememberedValue(speedKeyHash);
                speedUpdater.apply(speedKeyHash, speedSetKeyHash);
            }
            speedMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            // The speed icon is drawn at 20 dp with a label looked up through Strings.text.
            PlayerIconKt.playerIcon("speed", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(20)), 0L,
                    Strings.text(""), 0L, startRestartGroup, 54, 20);
            // A formatted speed appears only away from 1.0. Exactly 1.0F yields the fixed literal
            // instead, while a value such as 1.5F goes through LandscapeControlsKt.formatFloat.
            // The test is exact equality, so 0.99999F is still formatted. The text is white at 14
            // sp with 6 dp start padding.
            ComposeBridgesKt.Text_4IGK_g(speed == 1.0F ? "" : LandscapeControlsKt.formatFloat(speed),
                    ComposeBridgesKt.padding_qDBjuR0(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(6), 0.0F, 0.0F, 0.0F), ComposeBridgesKt.getWhite_0d7_KjU(),
                    TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, startRestartGroup, 3504, 0,
                    131056);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            // The more button is 36 dp wide and 44 dp tall, matching the speed row's height, and
            // calls onMore with a label from Strings.text. Mask 13 leaves the other flag arguments
            // at their defaults.
            Modifier moreModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.size_VpY3zN4(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(36), ComposeBridgesKt.Dp_constructor_impl(buttonSize)),
                    false, Strings.text(""), null, false, onMore, 13, null);
            Alignment center = alignment.getCenter();
            startRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy moreMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, startRestartGroup, 6);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int moreKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap moreLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Function0 moreConstructor = companion.getConstructor();
            Function3 moreMaterializer = LayoutKt.modifierMaterializerOf(moreModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(moreConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer moreUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(moreUpdater, moreMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(moreUpdater, moreLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 moreSetKeyHash = companion.getSetCompositeKeyHash();
            if (moreUpdater.getInserting() || !Intrinsics.areEqual(moreUpdater.rememberedValue(), moreKeyHash)) {
                moreUpdater.updateRememberedValue(moreKeyHash);
                moreUpdater.apply(moreKeyHash, moreSetKeyHash);
            }
            moreMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            PlayerIconKt.playerIcon("more", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(21)), 0L, Strings.text(""),
                    0L, startRestartGroup, 54, 20);
            // Eight ends close two levels: first the more box (content group, node, setup group,
            // box group), then the header row opened before the back area.
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            // The restart lambda keeps the resolved modifier, insets and trailing, and re-sends
            // the caller's other arguments unchanged.
            Modifier finalModifier = actualModifier;
            WindowInsets finalInsets = actualInsets;
            Function2 finalTrailing = actualTrailing;
            final class HeaderRestart extends Lambda implements Function2 {
                public HeaderRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    PortraitWatchChrome.PortraitWatchHeader(episodeBack, speed, onBack, onSpeed, onMore, finalModifier, finalInsets, finalTrailing,
                            restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new HeaderRestart());
        }
    }

    /**
     * One-line title row at most 320 dp wide: leading content, then the title text scaled by
     * scale, with clickable and onOpen passed to quietClickDefault. The slots are title, scale,
     * clickable, onOpen, leading, and only leading gets a default value here.
     */
    public static final void PortraitWatchTitle(String title, float scale, boolean clickable, Function0 onOpen, Function2 leading, Composer composer,
            int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        Composer startRestartGroup = composer.startRestartGroup(1337973782);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(title) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(scale) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= startRestartGroup.changed(clickable) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changedInstance(onOpen) ? 2048 : 1024;
        }
        int leadingDefault = defaults & 16;
        Function2 actualLeading;
        if (leadingDefault != 0) {
            dirty |= 24576;
            actualLeading = leading;
        } else if ((57344 & changed) == 0) {
            actualLeading = leading;
            dirty |= startRestartGroup.changedInstance(leading) ? 16384 : 8192;
        } else {
            actualLeading = leading;
        }
        // 46811 and 9362 make the all-unchanged check for the five slots title, scale, clickable,
        // onOpen and leading.
        if (((dirty & 46811) ^ 9362) == 0 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // There is no defaults group here, so an omitted leading is replaced by getLambda2 on
            // every pass that is not skipped. When the body is skipped, the caller's value is kept
            // for the restart lambda.
            actualLeading = leadingDefault != 0 ? PortraitWatchChromeSingletons.INSTANCE.getLambda2() : actualLeading;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1337973782, dirty, -1, "com.eldetor.app.ui.PortraitWatchTitle (PortraitWatchChrome.kt:134)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // widthIn with a NaN minimum sets no lower bound and a 320 dp upper bound. Mask 14
            // leaves the three arguments between clickable and onOpen at their defaults.
            Modifier clickableModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.widthIn_VpY3zN4(modifierCompanion, Float.NaN, ComposeBridgesKt.Dp_constructor_impl(320)), clickable, null, null, false, onOpen, 14, null);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical spacedBy = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(5));
            startRestartGroup.startReplaceableGroup(693286680);
            // Children are spaced 5 dp apart and centered vertically.
            MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(spacedBy, centerVertically, startRestartGroup, 54);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 constructor = companion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(clickableModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(constructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updaterOf, rowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                updaterOf.updateRememberedValue(currentCompositeKeyHash);
                updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // (dirty >> 12) & 14 moves leading's slot 4 into the lambda's slot 0.
            actualLeading.invoke(startRestartGroup, (dirty >> 12) & 14);
            // Font size and line height scale together: scale 1.25 gives 20 sp text on a 27.5 sp
            // line. weight 1 with fill false lets the title take no more than the remaining space
            // without stretching past its text. One line with ellipsis cuts off the rest.
            ComposeBridgesKt.Text_4IGK_g(title + (clickable ? "" : ""), rowScope.weight(modifierCompanion, 1.0F, false), ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(16 * scale), null, null, null,
                    0L, null, null, TextUnitKt.getSp(22 * scale), ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, startRestartGroup, 384, 3120, 119792);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            Function2 finalLeading = actualLeading;
            final class TitleRestart extends Lambda implements Function2 {
                public TitleRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    // The rerun passes finalLeading, which already holds the default lambda when
                    // leading was omitted.
                    PortraitWatchChrome.PortraitWatchTitle(title, scale, clickable, onOpen, finalLeading, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new TitleRestart());
        }
    }

    /**
     * Episode button in two styles chosen by boxed. Boxed draws a 42 dp row in an 8 dp-rounded
     * Surface with 16/8 dp outer padding and an up icon at the end. Unboxed draws a 36 dp row with
     * square corners, no outer padding and an 8 dp downward offset, with a leading series-play
     * icon and trailingText at the end. The slots are boxed, text, trailingText, compactTrailing,
     * onClick, modifier.
     */
    public static final void WatchEpisodeButton(boolean boxed, String text, String trailingText, boolean compactTrailing, Function0 onClick,
            Modifier modifier, Composer composer, int changed, int defaults) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        Composer startRestartGroup = composer.startRestartGroup(1023050290);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(boxed) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(text) ? 32 : 16;
        }
        int trailingTextDefault = defaults & 4;
        String actualTrailingText;
        if (trailingTextDefault != 0) {
            dirty |= 384;
            actualTrailingText = trailingText;
        } else if ((changed & 896) == 0) {
            actualTrailingText = trailingText;
            dirty |= startRestartGroup.changed(trailingText) ? 256 : 128;
        } else {
            actualTrailingText = trailingText;
        }
        int compactDefault = defaults & 8;
        if (compactDefault != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= startRestartGroup.changed(compactTrailing) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= startRestartGroup.changedInstance(onClick) ? 16384 : 8192;
        }
        int modifierDefault = defaults & 32;
        Modifier actualModifier;
        if (modifierDefault != 0) {
            dirty |= 196608;
            actualModifier = modifier;
        } else if ((458752 & changed) == 0) {
            actualModifier = modifier;
            dirty |= startRestartGroup.changed(modifier) ? 131072 : 65536;
        } else {
            actualModifier = modifier;
        }
        // 374491 and 74898 check six slots for the all-unchanged pattern: 74898 is
        // 2+16+128+1024+8192+65536.
        if ((374491 & dirty) == 74898 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // Defaults are applied right after the skip test, with no defaults group. An omitted
            // trailingText takes its literal, an omitted compactTrailing becomes false and an
            // omitted modifier becomes Modifier.
            if (trailingTextDefault != 0) {
                actualTrailingText = "";
            }
            if (compactDefault != 0) {
                compactTrailing = false;
            }
            if (modifierDefault != 0) {
                actualModifier = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1023050290, dirty, -1, "com.eldetor.app.ui.WatchEpisodeButton (PortraitWatchChrome.kt:85)");
            }
            // Both styles take the Surface color from WatchingContent.getBackground().
            long background = WatchingContent.getBackground();
            RoundedCornerShape shape = ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(boxed ? (float) 8 : 0));
            // Outer padding is 16 dp horizontal and 8 dp vertical when boxed, and none otherwise.
            // It is applied before quietClickDefault, so the padding lies outside the clickable
            // area. Mask 15 leaves every argument before onClick at its default.
            Modifier clickableModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.padding_VpY3zN4(actualModifier,
                    ComposeBridgesKt.Dp_constructor_impl(boxed ? (float) 16 : 0), ComposeBridgesKt.Dp_constructor_impl(boxed ? (float) 8 : 0)), false, null, null, false, onClick, 15, null);
            String finalTrailingText = actualTrailingText;
            boolean finalCompact = compactTrailing;
            final class EpisodeButtonContent extends Lambda implements Function2 {
                public EpisodeButtonContent() {
                    super(2);
                }

                public final void render(Composer innerComposer, int innerChanged) {
                    if (((innerChanged & 11) ^ 2) == 0 && innerComposer.getSkipping()) {
                        innerComposer.skipToGroupEnd();
                    } else {
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventStart(-1796022793, innerChanged, -1,
                                    "com.eldetor.app.ui.WatchEpisodeButton.<anonymous> (PortraitWatchChrome.kt:89)");
                        }
                        Modifier.Companion modifierCompanion = Modifier.Companion;
                        // The row is 42 dp tall when boxed and 36 dp otherwise. The unboxed row is
                        // shifted 8 dp down by offset, which moves what is drawn without changing
                        // the space it takes in layout.
                        Modifier offset = ComposeBridgesKt.offset_VpY3zN4(ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), ComposeBridgesKt.Dp_constructor_impl(boxed ? 42 : 36)), 0.0F, ComposeBridgesKt.Dp_constructor_impl(boxed ? (float) 0 : 8));
                        float iconSize = 16;
                        // The 16 in iconSize also serves as the row's horizontal padding.
                        Modifier paddingStart = ComposeBridgesKt.padding_VpY3zN4(offset, ComposeBridgesKt.Dp_constructor_impl(iconSize), 0.0F);
                        Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
                        Arrangement.HorizontalOrVertical center = Arrangement.INSTANCE.getCenter();
                        boolean isBoxed = boxed;
                        String label = text;
                        String trailingLabel = finalTrailingText;
                        boolean compact = finalCompact;
                        innerComposer.startReplaceableGroup(693286680);
                        MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(center, centerVertically, innerComposer, 54);
                        innerComposer.startReplaceableGroup(-1323940314);
                        int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(innerComposer, 0);
                        CompositionLocalMap currentCompositionLocalMap = innerComposer.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion companion = ComposeUiNode.Companion;
                        Function0 constructor = companion.getConstructor();
                        Function3 materializerOf = LayoutKt.modifierMaterializerOf(paddingStart);
                        if (innerComposer.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        innerComposer.startReusableNode();
                        if (innerComposer.getInserting()) {
                            innerComposer.createNode(constructor);
                        } else {
                            innerComposer.useNode();
                        }
                        Composer updaterOf = ComposeBridgesKt.Updater_constructor_impl(innerComposer);
                        ComposeBridgesKt.Updater_set_impl(updaterOf, rowMeasurePolicy, companion.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(updaterOf, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
                        if (updaterOf.getInserting() || !Intrinsics.areEqual(updaterOf.rememberedValue(), currentCompositeKeyHash)) {
                            updaterOf.updateRememberedValue(currentCompositeKeyHash);
                            updaterOf.apply(currentCompositeKeyHash, setCompositeKeyHash);
                        }
                        materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(innerComposer)), innerComposer, 0);
                        innerComposer.startReplaceableGroup(2058660585);
                        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                        // Only the unboxed style shows the series-play icon and a 6 dp spacer.
                        // Their keyed group keeps this optional pair from disturbing the slots of
                        // the text after it.
                        innerComposer.startReplaceGroup(57310471);
                        if (!isBoxed) {
                            PlayerIconKt.playerIcon("series-play", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(iconSize)), 0L, "", 0L,
                                    innerComposer, 3126, 20);
                            SpacerKt.Spacer(ComposeBridgesKt.width_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(6)), innerComposer, 6);
                        }
                        innerComposer.endReplaceGroup();
                        Modifier weight = rowScope.weight(modifierCompanion, 1.0F, true);
                        Color.Companion colorCompanion = Color.Companion;
                        // The episode text takes weight 1 with fill, so it stretches across all
                        // the space left around the icons and trailing part. It is white 14 sp on
                        // an 18 sp line, on one line with ellipsis.
                        ComposeBridgesKt.Text_4IGK_g(label, weight, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, TextUnitKt.getSp(18),
                                ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, innerComposer, 3456, 3126, 119792);
                        // The trailing part differs by style, in separately keyed groups. Boxed
                        // shows a 22 dp episode-up icon labeled from Strings.text. Unboxed shows
                        // trailingText at 12 sp when compactTrailing and 18 sp otherwise, so
                        // trailingText is not drawn when boxed.
                        if (isBoxed) {
                            innerComposer.startReplaceGroup(57321386);
                            PlayerIconKt.playerIcon("episode-up", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(22)), 0L,
                                    Strings.text(""), 0L, innerComposer, 54, 20);
                            innerComposer.endReplaceGroup();
                        } else {
                            innerComposer.startReplaceGroup(57324809);
                            ComposeBridgesKt.Text_4IGK_g(trailingLabel, null, ComposeBridgesKt.getWhite_0d7_KjU(), compact ? TextUnitKt.getSp(12) : TextUnitKt.getSp(18), null, null, null, 0L, null,
                                    null, 0L, 0, false, 0, 0, null, null, innerComposer, 384, 0, 131058);
                            innerComposer.endReplaceGroup();
                        }
                        innerComposer.endReplaceableGroup();
                        innerComposer.endNode();
                        innerComposer.endReplaceableGroup();
                        innerComposer.endReplaceableGroup();
                        if (ComposerKt.isTraceInProgress()) {
                            ComposerKt.traceEventEnd();
                        }
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    render((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The Surface gets the padded clickable modifier and the shape. Mask 120 leaves
            // modifier, shape, color and content as passed.
            ComposeBridgesKt.Surface_T9BRK9s(clickableModifier, shape, background, 0L, 0.0F, 0.0F, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-1796022793, true, new EpisodeButtonContent(), startRestartGroup, 54),
                    startRestartGroup, 12583296, 120);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            String finalTrailingText = actualTrailingText;
            boolean finalCompact = compactTrailing;
            Modifier finalModifier = actualModifier;
            final class EpisodeButtonRestart extends Lambda implements Function2 {
                public EpisodeButtonRestart() {
                    super(2);
                }

                public final void restart(Composer restartComposer, int restartChanged) {
                    // finalTrailingText and finalCompact hold the defaulted values, so a rerun
                    // passes those even though defaults is sent unchanged.
                    PortraitWatchChrome.WatchEpisodeButton(boxed, text, finalTrailingText, finalCompact, onClick, finalModifier, restartComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object changedArg) {
                    restart((Composer) composerArg, ((Number) changedArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new EpisodeButtonRestart());
        }
    }
}
