/*
 * Draws a small rounded badge: a star icon followed by a line of text, laid out in a row on a
 * background that depends on the current appearance. The composable follows the Compose
 * restart-group protocol. It compares the text against the change bits and skips the body when
 * nothing changed. Otherwise it emits a Row node by hand, fills it with a remembered canvas lambda
 * and a Text, then registers itself to be called again with the same text on recomposition.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.geometry.Size;
import androidx.compose.ui.graphics.SkiaBackedPath_skikoKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;

public abstract class RankingScoreBadgeKt {
    /**
     * The group key passed to startRestartGroup must stay stable across runs so the composer
     * matches this call's slots.
     */
    public static final void RankingScoreBadge(String text, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer composerStartRestartGroup = composer.startRestartGroup(-319130456);
        // Bits 1 to 3 of changed describe text. When the caller gave no information, ask the
        // composer: 4 means changed, 2 means the same.
        if ((changed & 14) == 0) {
            dirty = (composerStartRestartGroup.changed(text) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // The body is skipped only when text is known unchanged, no forced recomposition is
        // flagged, and the composer allows skipping.
        if ((dirty & 11) != 2 || !composerStartRestartGroup.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-319130456, dirty, -1, "com.eldetor.app.ui.RankingScoreBadge (RankingScoreBadge.kt:18)");
            }
            // The dark flag comes from the AnimeAppearance supplied through a composition local,
            // so a change there recomposes the badge.
            boolean isDark = ((AnimeAppearance) composerStartRestartGroup.consume(RowColorsKt.getLocalRowColors())).isDark();
            // The same fixed color fills the star's outer shape and the text.
            final long starColor = ColorKt.Color(4294212415L);
            Modifier.Companion companion2 = Modifier.Companion;
            // The background is picked from two fixed colors by the dark flag.
            long backgroundColor = ColorKt.Color(isDark ? 4281344280L : 4294963944L);
            float inset = 3;
            // Background is applied before padding, so the rounded background covers the padding
            // too. The value 3 is used in dp for the corner radius, the horizontal padding and the
            // gap between items; vertical padding is 1 dp.
            Modifier modifier = ComposeBridgesKt.padding_VpY3zN4(ComposeBridgesKt.background_bw27NRU(companion2, backgroundColor, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(inset))), ComposeBridgesKt.Dp_constructor_impl(inset), ComposeBridgesKt.Dp_constructor_impl(1));
            Alignment.Vertical alignmentVerticalCenterVertically = Alignment.Companion.getCenterVertically();
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical horizontalOrVerticalSpacedBy = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(inset));
            // Inline Row: replaceable groups are opened here and must close in reverse order at
            // the end, otherwise the slot table is corrupted.
            composerStartRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy measurePolicyRowMeasurePolicy = RowKt.rowMeasurePolicy(horizontalOrVerticalSpacedBy, alignmentVerticalCenterVertically, composerStartRestartGroup, 54);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            // The composite key hash is written to the node below so the node can be tied back to
            // this position in the composition.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap currentCompositionLocalMap = composerStartRestartGroup.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0<ComposeUiNode> constructor = companion.getConstructor();
            Function3<SkippableUpdater<ComposeUiNode>, Composer, Integer, Unit> modifierMaterializerOf = LayoutKt.materializerOf(modifier);
            // A node can only be emitted under a UI applier; otherwise this reports an error.
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            // A new node is created on first composition; afterwards the existing node is reused.
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(constructor);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer updaterComposer = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(updaterComposer, measurePolicyRowMeasurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updaterComposer, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2<ComposeUiNode, Integer, Unit> setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The hash is pushed to the node only when inserting or when it differs from the
            // remembered one, avoiding a redundant update on each recomposition.
            if (updaterComposer.getInserting() || !Intrinsics.areEqual(updaterComposer.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                updaterComposer.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                updaterComposer.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            // Applies the row's modifier, with its background and padding, to the emitted node.
            modifierMaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // The icon is drawn in an 11 dp square.
            Modifier modifierSize = ComposeBridgesKt.size_3ABfNKs(companion2, ComposeBridgesKt.Dp_constructor_impl(11));
            composerStartRestartGroup.startReplaceGroup(-251993195);
            Object objRememberedValue = composerStartRestartGroup.rememberedValue();
            // The draw lambda is built once and kept in the composer's remembered slot. It
            // captures only the constant star color, so reusing it across recompositions draws the
            // same shape.
            if (objRememberedValue == Composer.Companion.getEmpty()) {
                objRememberedValue = new Function1<DrawScope, Unit>() {
                    @Override
                    public Unit invoke(DrawScope drawScope) {
                        drawStar(drawScope);
                        return Unit.INSTANCE;
                    }

                    // A twelve-point rosette filled with the star color, then a white five-point star on top.
                    public final void drawStar(DrawScope Canvas) {
                        Intrinsics.checkNotNullParameter(Canvas, "$this$Canvas");
                        float width = ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(Canvas));
                        // Half of the width serves as both radius and center x, and half of the
                        // height as center y; in the 11 dp square these are equal.
                        float half = 2;
                        float radius = width / half;
                        float centerY = ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(Canvas)) / half;
                        Path outerPath = SkiaBackedPath_skikoKt.Path();
                        for (int i = 0; i < 12; i++) {
                            // Twelve vertices at 30 degree steps, starting at -90 degrees so the
                            // first point is straight up.
                            double angle = ((i * 3.141592653589793d) / 6) + -1.5707963267948966d;
                            float pointRadius;
                            // Even vertices sit on the full radius and odd ones at 0.88 of it,
                            // which gives a shallow scalloped edge.
                            if (i % 2 == 0) {
                                pointRadius = radius;
                            } else {
                                pointRadius = 0.88f * radius;
                            }
                            float x = (((float) Math.cos(angle)) * pointRadius) + radius;
                            float y = (((float) Math.sin(angle)) * pointRadius) + centerY;
                            if (i == 0) {
                                outerPath.moveTo(x, y);
                            } else {
                                outerPath.lineTo(x, y);
                            }
                        }
                        outerPath.close();
                        // The remaining drawPath arguments keep their defaults, giving a plain
                        // fill.
                        ComposeBridgesKt.drawPath_LG529CI$default(Canvas, outerPath, starColor, 0.0f, null, null, 0, 60, null);
                        Path innerPath = SkiaBackedPath_skikoKt.Path();
                        for (int i = 0; i < 10; i++) {
                            // Ten vertices at 36 degree steps, starting at the top, alternate
                            // between 0.62 and 0.29 of the radius, which gives five points.
                            double angle = ((i * 3.141592653589793d) / 5) + -1.5707963267948966d;
                            float pointRadius = (i % 2 == 0 ? 0.62f : 0.29f) * radius;
                            float x = (((float) Math.cos(angle)) * pointRadius) + radius;
                            float y = (((float) Math.sin(angle)) * pointRadius) + centerY;
                            if (i == 0) {
                                innerPath.moveTo(x, y);
                            } else {
                                innerPath.lineTo(x, y);
                            }
                        }
                        innerPath.close();
                        // Drawn after the outer shape, so the white star sits on top of it.
                        ComposeBridgesKt.drawPath_LG529CI$default(Canvas, innerPath, ComposeBridgesKt.getWhite_0d7_KjU(), 0.0f, null, null, 0, 60, null);
                    }
                };
                composerStartRestartGroup.updateRememberedValue(objRememberedValue);
            }
            composerStartRestartGroup.endReplaceGroup();
            CanvasKt.Canvas(modifierSize, (Function1) objRememberedValue, composerStartRestartGroup, 54);
            // Text at 12 sp with a 16 sp line height. The text's own change bits (dirty & 14) are
            // forwarded so the Text can skip too.
            ComposeBridgesKt.Text_4IGK_g(text, null, starColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(16), 0, false, 1, 0, null, null, composerStartRestartGroup, (dirty & 14) | 3456, 3078, 121842);
            // Closes the content group, the node, then the two outer replaceable groups, mirroring
            // the opening order.
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping keeps the previously emitted slots untouched.
            composerStartRestartGroup.skipToGroupEnd();
        }
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        // Null means nothing read inside the group can invalidate it, so no restart lambda is
        // needed.
        if (scopeUpdateScopeEndRestartGroup == null) {
            return;
        }
        scopeUpdateScopeEndRestartGroup.updateScope(new Function2<Composer, Integer, Unit>() {
            @Override
            public Unit invoke(Composer composer2, Integer num) {
                invoke(composer2, num.intValue());
                return Unit.INSTANCE;
            }

            public final void invoke(Composer composer2, int flags) {
                // Bit 1 is added to the flags so the rerun is forced and does not skip itself.
                RankingScoreBadgeKt.RankingScoreBadge(text, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
            }
        });
    }
}
