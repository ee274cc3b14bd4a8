/*
 * Animates between two pages, false and true, by composing both inside one clipped Box and driving
 * them from a single Boolean transition. For each page, an offset-factor animation and an opacity
 * animation feed a remembered graphics layer block that translates the page by its width times the
 * factor and sets its alpha. A remembered layout block moves a page that has finished hiding two
 * widths aside. The hidden page's semantics are cleared, the true page is stacked above the false
 * one, and content runs once per page with the Box scope and the page value.
 */
package app.ui;

import androidx.compose.animation.core.FiniteAnimationSpec;
import androidx.compose.animation.core.Transition;
import androidx.compose.animation.core.TransitionKt;
import androidx.compose.animation.core.TwoWayConverter;
import androidx.compose.animation.core.VectorConvertersKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.State;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.ZIndexModifierKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.GraphicsLayerModifierKt;
import androidx.compose.ui.graphics.GraphicsLayerScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.LayoutModifierKt;
import androidx.compose.ui.layout.Measurable;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.layout.MeasureResult;
import androidx.compose.ui.layout.MeasureScope;
import androidx.compose.ui.layout.Placeable;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.unit.Constraints;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.FloatCompanionObject;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


public abstract class PlaybackChromeTransitionKt {

    /**
     * targetState picks the page that is shown. modifier goes on the outer clipped Box,
     * pageModifier on each page's Box, alignment positions pages inside the outer Box, and content
     * draws one page given the Box scope and its Boolean. In defaults, bits 2, 4 and 8 replace
     * modifier, pageModifier and alignment with Modifier, fillMaxWidth(1) and BottomCenter. Bits 1
     * and 16 only set dirty flags, because targetState and content are always used as given.
     */
    public static final void PlaybackChromeTransition(boolean targetState, Modifier modifier, Modifier pageModifier, Alignment alignment, Function4 content, Composer composer, int changed, int defaults) {
        Composer composerStartRestartGroup = composer.startRestartGroup(-1258054638);
        // dirty keeps a 3-bit slot per parameter from bit 1 upward; targetState's slot is bits 1–3
        // (mask 14). If the caller left that slot empty, composer.changed fills it with 4 when
        // targetState differs from last time and 2 when it matches. Defaults bit 1 forces 6
        // instead.
        int dirty = (defaults & 1) != 0 ? changed | 6 : (changed & 14) == 0 ? changed | (composerStartRestartGroup.changed(targetState) ? 4 : 2) : changed;
        Modifier outerModifier;
        // The remaining parameters repeat this one slot higher each: modifier bits 4–6 (16 or 32),
        // pageModifier bits 7–9 (128 or 256), alignment bits 10–12 (1024 or 2048) and content bits
        // 13–15 (8192 or 16384). When defaults replaces an argument, both low bits of its slot are
        // set (48, 384, 3072, 24576).
        if ((defaults & 2) != 0) {
            dirty |= 48;
            outerModifier = modifier;
        } else {
            outerModifier = modifier;
            if ((changed & 112) == 0) {
                dirty |= composerStartRestartGroup.changed(modifier) ? 32 : 16;
            }
        }
        Modifier innerModifier = pageModifier;
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= composerStartRestartGroup.changed(pageModifier) ? 256 : 128;
        }
        Alignment boxAlignment;
        if ((defaults & 8) != 0) {
            dirty |= 3072;
            boxAlignment = alignment;
        } else {
            boxAlignment = alignment;
            if ((changed & 7168) == 0) {
                dirty |= composerStartRestartGroup.changed(boxAlignment) ? 2048 : 1024;
            }
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((changed & 57344) == 0) {
            // content is compared with changedInstance, by reference, so a new lambda object
            // counts as changed even if it behaves the same.
            dirty |= composerStartRestartGroup.changedInstance(content) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 plus the low and top bit of each slot, and 9362 is 2 + 16 + 128 + 1024
        // + 8192. So the exit is taken only when every slot holds its lower or defaults value and
        // composerStartRestartGroup.getSkipping() holds.
        if ((46811 & dirty) == 9362 && composerStartRestartGroup.getSkipping()) {
            // On this path outerModifier, innerModifier and boxAlignment keep the raw arguments;
            // they are used only for the restart block below.
            composerStartRestartGroup.skipToGroupEnd();
        } else {
            // Defaults are resolved only when composing. The restart block gets the same defaults
            // bits, so each run resolves them again. Example: defaults = 8 leaves both modifiers
            // as passed and sets boxAlignment to BottomCenter.
            if ((defaults & 2) != 0) {
                outerModifier = Modifier.Companion;
            }
            if ((defaults & 4) != 0) {
                innerModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
            }
            if ((defaults & 8) != 0) {
                boxAlignment = Alignment.Companion.getBottomCenter();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1258054638, dirty, -1, "com.eldetor.app.ui.PlaybackChromeTransition (PlaybackChromeTransition.kt:26)");
            }
            // One Transition, labelled "playback-page-chrome", drives both pages; its current and
            // target states are read below to compute the start and end value of every animation.
            Transition transition = TransitionKt.updateTransition(Boolean.valueOf(targetState), "playback-page-chrome", composerStartRestartGroup, (dirty & 14) | 48, 0);
            // Clipping the outer Box keeps pages that are translated or placed up to two widths
            // away from drawing outside it.
            Modifier modifierClip = ClipKt.clipToBounds(outerModifier);
            // Shifting by 6 moves alignment's slot to bits 4–6 (mask 112) and content's slot to
            // bits 7–9 (mask 896), the positions used by the two calls that read shiftedDirty.
            int shiftedDirty = dirty >> 6;
            composerStartRestartGroup.startReplaceableGroup(733328855);
            // ((shiftedDirty & 112) >> 3) & 14 moves alignment's slot into bits 1–3, the slot of
            // rememberBoxMeasurePolicy's first argument.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(boxAlignment, false, composerStartRestartGroup, ((shiftedDirty & 112) >> 3) & 14);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(modifierClip);
            // A composer without an applier cannot emit UI nodes, and invalidApplier fails rather
            // than continuing.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // createNode builds the Box node on first composition; later passes reuse the existing
            // node through useNode.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, currentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            // The composite key hash is remembered next to the node and pushed to it only on
            // insertion or when it differs, so an unchanged hash causes no setter call.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), currentCompositeKeyHash)) {
                updater.updateRememberedValue(currentCompositeKeyHash);
                updater.apply(currentCompositeKeyHash, setCompositeKeyHash);
            }
            // Materializes the clipped modifier onto this node after it is created or reused and
            // before any child is composed.
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            // This replace group spans the whole page loop and is closed right after it, before
            // the outer Box's own groups and node are ended.
            composerStartRestartGroup.startReplaceGroup(-325687257);

            // Both pages are always composed; the one that does not match the target state slides out and fades.
            for (Object item : CollectionsKt.listOf(new Boolean[]{Boolean.FALSE, Boolean.TRUE})) {
                // listOf(false, true) fixes the order: on every pass the false page is composed
                // and emitted first and the true page second.
                Boolean page = (Boolean) item;
                boolean pageValue = page;
                Function3 offsetSpec = OffsetAnimationSpec.INSTANCE;
                // The labels "offset-false" and "offset-true" tell the two pages' offset
                // animations apart.
                String offsetLabel = "offset-" + pageValue;
                composerStartRestartGroup.startReplaceableGroup(-1338768149);
                FloatCompanionObject floatCompanion = FloatCompanionObject.INSTANCE;
                TwoWayConverter offsetConverter = VectorConvertersKt.getVectorConverter(floatCompanion);
                composerStartRestartGroup.startReplaceableGroup(-142660079);
                boolean currentOffsetState = (Boolean) transition.getCurrentState();
                composerStartRestartGroup.startReplaceGroup(-1663653678);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1663653678, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:32)");
                }
                // The start value comes from the current state: 0 for the page matching it, else 1
                // for the true page and -0.25 for the false page. Example: a current state of
                // false gives the false page 0 and the true page 1.
                float initialOffset = pageValue == currentOffsetState ? 0.0F : pageValue ? 1.0F : -0.25F;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composerStartRestartGroup.endReplaceGroup();
                boolean targetOffsetState = (Boolean) transition.getTargetState();
                composerStartRestartGroup.startReplaceGroup(-1663653678);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1663653678, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:32)");
                }
                // The end value follows the same rule against the target state. With target true,
                // the true page ends at 0 and the false page at -0.25. After scaling by width, the
                // new page slides in from the right while the old one drifts a quarter width left.
                float targetOffset = pageValue == targetOffsetState ? 0.0F : pageValue ? 1.0F : -0.25F;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composerStartRestartGroup.endReplaceGroup();
                // The returned State follows the transition using OffsetAnimationSpec's tween for
                // the current segment; its value is read only inside the graphics layer block
                // below, not here.
                final State offsetState = TransitionKt.createTransitionAnimation(transition, initialOffset, targetOffset, (FiniteAnimationSpec) offsetSpec.invoke(transition.getSegment(), composerStartRestartGroup, 0), offsetConverter, offsetLabel, composerStartRestartGroup, 0);
                // These two ends close the -142660079 and -1338768149 groups in reverse order of
                // opening; the opacity block below repeats the same nesting and keys.
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
                Function3 opacitySpec = OpacityAnimationSpec.INSTANCE;
                String opacityLabel = "opacity-" + pageValue;
                composerStartRestartGroup.startReplaceableGroup(-1338768149);
                TwoWayConverter opacityConverter = VectorConvertersKt.getVectorConverter(floatCompanion);
                composerStartRestartGroup.startReplaceableGroup(-142660079);
                boolean currentOpacityState = (Boolean) transition.getCurrentState();
                composerStartRestartGroup.startReplaceGroup(438965890);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(438965890, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:35)");
                }
                // Opacity is 1 for the page matching the current state and 0 otherwise; the end
                // value below uses the target state. Example: going from false to true, the false
                // page goes from 1 to 0 and the true page from 0 to 1.
                float initialOpacity = pageValue == currentOpacityState ? 1.0F : 0.0F;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composerStartRestartGroup.endReplaceGroup();
                boolean targetOpacityState = (Boolean) transition.getTargetState();
                composerStartRestartGroup.startReplaceGroup(438965890);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(438965890, 0, -1, "com.eldetor.app.ui.PlaybackChromeTransition.<anonymous>.<anonymous> (PlaybackChromeTransition.kt:35)");
                }
                float targetOpacity = pageValue == targetOpacityState ? 1.0F : 0.0F;
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composerStartRestartGroup.endReplaceGroup();
                // Same call shape as the offset animation, with the opacity spec and the labels
                // "opacity-false" and "opacity-true".
                final State opacityState = TransitionKt.createTransitionAnimation(transition, initialOpacity, targetOpacity, (FiniteAnimationSpec) opacitySpec.invoke(transition.getSegment(), composerStartRestartGroup, 0), opacityConverter, opacityLabel, composerStartRestartGroup, 0);
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
                // hidden follows targetState directly. settledHidden also needs transition.getCurrentState() to
                // equal transition.getTargetState(), so a page still animating out is not shifted yet.
                boolean hidden = pageValue != targetState;
                boolean settledHidden = true;
                // Example: targetState has just become true and the transition still runs from
                // false to true. The false page has hidden true, but current false differs from
                // target true, so settledHidden stays false until the transition settles.
                if (!hidden || ((Boolean) transition.getCurrentState()).booleanValue() != ((Boolean) transition.getTargetState()).booleanValue()) {
                    settledHidden = false;
                }
                // The layout block is remembered against settledHidden. A new OffsetLayoutBlock
                // capturing the current value is built on first composition or when settledHidden
                // changes; otherwise the stored one is reused.
                composerStartRestartGroup.startReplaceGroup(-325668339);
                boolean zChanged = composerStartRestartGroup.changed(settledHidden);
                Object objRememberedValue = composerStartRestartGroup.rememberedValue();
                if (zChanged || objRememberedValue == Composer.Companion.getEmpty()) {
                    // Copied into a final local so the local class can capture it.
                    final boolean shifted = settledHidden;
                    final class OffsetLayoutBlock extends Lambda implements Function3 {
                        public OffsetLayoutBlock() {
                            super(3);
                        }

                        /**
                         * Measures the page with the incoming constraints and reports the page's
                         * own size, so a shifted page still occupies its normal space and only its
                         * placement moves.
                         */
                        public final MeasureResult measure(MeasureScope measureScope, Measurable measurable, long constraints) {
                            Placeable placeable = ComposeBridgesKt.measure_BRTryo0(measurable, constraints);
                            return measureScope.layout(placeable.getWidth(), placeable.getHeight(), MapsKt.emptyMap(), new PlaybackOffsetBlock(placeable, shifted));
                        }

                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            // Constraints arrive boxed and are unboxed to their packed long form
                            // before measuring.
                            return measure((MeasureScope) obj, (Measurable) obj2, ComposeBridgesKt.Constraints_unbox_impl(obj3));
                        }
                    }
                    objRememberedValue = new OffsetLayoutBlock();
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue);
                }
                Function3 layoutBlock = (Function3) objRememberedValue;
                composerStartRestartGroup.endReplaceGroup();
                // ZIndexModifierKt.zIndex receives 1 for the true page and 0 for the false one.
                Modifier stackedModifier = ZIndexModifierKt.zIndex(LayoutModifierKt.layout(innerModifier, layoutBlock), pageValue ? 1.0F : 0.0F);
                composerStartRestartGroup.startReplaceGroup(-325658306);
                // The graphics layer block is rebuilt only when either State object changes; from
                // frame to frame the same block reads the States' latest values.
                boolean zChanged2 = composerStartRestartGroup.changed(opacityState) | composerStartRestartGroup.changed(offsetState);
                Object objRememberedValue2 = composerStartRestartGroup.rememberedValue();
                if (zChanged2 || objRememberedValue2 == Composer.Companion.getEmpty()) {
                    final class GraphicsLayerBlock extends Lambda implements Function1 {
                        public GraphicsLayerBlock() {
                            super(1);
                        }

                        public final void configure(GraphicsLayerScope graphicsLayerScope) {
                            // The first value is ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(graphicsLayerScope)) times the offset,
                            // e.g. 400 × -0.25 = -100 or 400 × 1 = 400. Once opacity is exactly 0
                            // the factor becomes 2, giving 800.
                            graphicsLayerScope.setTranslationX(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(graphicsLayerScope)) * (((Number) opacityState.getValue()).floatValue() == 0.0F ? 2.0F : ((Number) offsetState.getValue()).floatValue()));
                            // Alpha reads the same opacity State that chose the translation factor
                            // above.
                            graphicsLayerScope.setAlpha(((Number) opacityState.getValue()).floatValue());
                        }

                        @Override
                        public Object invoke(Object obj) {
                            configure((GraphicsLayerScope) obj);
                            return Unit.INSTANCE;
                        }
                    }
                    objRememberedValue2 = new GraphicsLayerBlock();
                    composerStartRestartGroup.updateRememberedValue(objRememberedValue2);
                }
                Function1 graphicsBlock = (Function1) objRememberedValue2;
                composerStartRestartGroup.endReplaceGroup();
                // Each page's modifier chain runs in this order: pageModifier, the offset layout,
                // zIndex, the graphics layer, then the semantics modifier.
                Modifier modifierGraphicsLayer = GraphicsLayerModifierKt.graphicsLayer(stackedModifier, graphicsBlock);
                Modifier semanticsModifier = Modifier.Companion;
                // Only the page not matching targetState gets the SemanticsModifierKt.clearAndSetSemantics modifier with
                // EmptySemanticsBlock.
                if (hidden) {
                    semanticsModifier = SemanticsModifierKt.clearAndSetSemantics(semanticsModifier, EmptySemanticsBlock.INSTANCE);
                }
                Modifier modifierThen = modifierGraphicsLayer.then(semanticsModifier);
                composerStartRestartGroup.startReplaceableGroup(733328855);
                // Each page gets its own Box with TopStart alignment and a measure policy not tied
                // to any parameter, emitted with the same node steps as the outer Box.
                MeasurePolicy measurePolicy2 = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(-1323940314);
                int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
                CompositionLocalMap currentCompositionLocalMap2 = composerStartRestartGroup.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion composeUiNodeCompanion2 = ComposeUiNode.Companion;
                Function0 constructor2 = composeUiNodeCompanion2.getConstructor();
                Function3 materializerOf2 = LayoutKt.modifierMaterializerOf(modifierThen);
                if (composerStartRestartGroup.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composerStartRestartGroup.startReusableNode();
                if (composerStartRestartGroup.getInserting()) {
                    composerStartRestartGroup.createNode(constructor2);
                } else {
                    composerStartRestartGroup.useNode();
                }
                Composer updater2 = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
                ComposeBridgesKt.Updater_set_impl(updater2, measurePolicy2, composeUiNodeCompanion2.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(updater2, currentCompositionLocalMap2, composeUiNodeCompanion2.getSetResolvedCompositionLocals());
                Function2 setCompositeKeyHash2 = composeUiNodeCompanion2.getSetCompositeKeyHash();
                if (updater2.getInserting() || !Intrinsics.areEqual(updater2.rememberedValue(), currentCompositeKeyHash2)) {
                    updater2.updateRememberedValue(currentCompositeKeyHash2);
                    updater2.apply(currentCompositeKeyHash2, setCompositeKeyHash2);
                }
                materializerOf2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
                composerStartRestartGroup.startReplaceableGroup(2058660585);
                // content receives BoxScopeInstance, the boxed page value, and flags made from
                // content's slot (shiftedDirty & 896) plus the constant 6. One lambda draws both
                // pages and tells them apart only by the Boolean.
                content.invoke(BoxScopeInstance.INSTANCE, page, composerStartRestartGroup, (shiftedDirty & 896) | 6);
                composerStartRestartGroup.endReplaceableGroup();
                // endNode closes this page's Box; the two ends that follow match its -1323940314
                // and 733328855 groups, in reverse order.
                composerStartRestartGroup.endNode();
                composerStartRestartGroup.endReplaceableGroup();
                composerStartRestartGroup.endReplaceableGroup();
            }
            // Closes the loop's replace group, then the outer Box's groups and node, in reverse
            // order of opening.
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When a restart scope exists, it re-calls with the same targetState and content and the
        // replaced defaults; changed | 1 goes through RecomposeScopeImplKt.updateChangedFlags.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // A null scope means no restart block is registered; otherwise a new one is registered on
        // every pass.
        if (scopeUpdateScopeEndRestartGroup != null) {
            // The captured values are resolved on the composing path and raw on the skipping path.
            // Because defaults is passed on unchanged, the replaced parameters get the same fixed
            // values either way.
            final Modifier modifier3 = outerModifier;
            final Modifier modifier4 = innerModifier;
            final Alignment alignment2 = boxAlignment;
            final class RestartBlock extends Lambda implements Function2 {
                public RestartBlock() {
                    super(2);
                }

                public final void restart(Composer composer2, int changedFlags) {
                    PlaybackChromeTransitionKt.PlaybackChromeTransition(targetState, modifier3, modifier4, alignment2, content, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    restart((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScopeEndRestartGroup.updateScope(new RestartBlock());
        }
    }
}
