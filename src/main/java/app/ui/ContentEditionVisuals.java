/*
 * Builds Compose UI pieces: a drawn emblem tile, a language and country summary panel, a
 * selectable tab and a title row, plus two helpers that turn language and edition codes into
 * display text. Each composable reads its palette from the row-colors composition local. Each
 * records per-argument change state in 3-bit slots of a $changed mask so it can skip unchanged
 * calls, and registers a restart lambda that calls itself again. EditionSectionTitle draws
 * EditionEmblem's globe when no text symbol is shown. The string helpers need no composer.
 */
package app.ui;

import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;

import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.ui.Alignment;

import androidx.compose.ui.graphics.StrokeCap;

import androidx.compose.ui.Modifier;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.geometry.CornerRadiusKt;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.graphics.Path;
import androidx.compose.ui.graphics.SkiaBackedPath_skikoKt;
import androidx.compose.ui.graphics.drawscope.DrawScope;
import androidx.compose.ui.graphics.drawscope.Stroke;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertiesKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.unit.DpKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import app.media.ContentMarket;
import app.media.ContentMarketChoices;
import app.media.ContentScope;
import app.account.AppTexts;
import app.account.Strings;

import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * All members are static; being abstract, the holder cannot be instantiated directly.
 */
public abstract class ContentEditionVisuals {
    /**
     * Draws a rounded accent tile with a globe when marketSymbol is true and a film frame with a
     * play triangle otherwise. Bit 2 of $default means the caller omitted modifier, which then
     * becomes the empty Modifier.Companion.
     */
    public static final void EditionEmblem(final boolean marketSymbol, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        // Opens the restartable group that endRestartGroup closes at the bottom; the key marks
        // this call site in the composer's slot table.
        Composer $composer2 = $composer.startRestartGroup(1188663592);
        int $changed2 = $changed;
        // Bit 1 of $default marks marketSymbol as omitted; its slot is then set to 6, which the
        // skip test below reads as unchanged (6 & 10 = 2) without calling changed().
        if (($default & 1) != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            // Slot one of $changed is bits 1 to 3 (mask 14). If the caller left it at 0, the
            // composer compares marketSymbol with the previous composition and stores 4 for
            // changed or 2 for unchanged.
            $changed2 |= $composer2.changed(marketSymbol) ? 4 : 2;
        }
        Modifier modifier2 = modifier;
        if (($default & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 112) == 0) {
            // Slot two is bits 4 to 6 (mask 112) and gets the same treatment for modifier: 32 for
            // changed, 16 for unchanged, 48 when omitted.
            $changed2 |= $composer2.changed(modifier2) ? 32 : 16;
        }
        // Mask 91 keeps bit 0 plus the low and high bit of both slots. With both arguments
        // unchanged the result is 2 + 16 = 18 and the body is skipped; a changed marketSymbol puts
        // 4 in its slot, giving 16, so the tile is composed again.
        if (($changed2 & 91) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 2) != 0) {
                // The default is substituted only inside the composing branch, because a skipped
                // call never reads modifier.
                modifier2 = Modifier.Companion;
            }
            // Tracing is paired: traceEventEnd below runs under the same check.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1188663592, $changed2, -1, "com.eldetor.app.ui.EditionEmblem (ContentEditionVisuals.kt:43)");
            }
            // Reading the composition local subscribes this scope, so a new palette recomposes the
            // emblem.
            final AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            // The caller's modifier comes first, so a size it already set (EditionSectionTitle
            // passes 26dp) bounds this 44dp request. Clip precedes background so the fill follows
            // the 14dp corners, and the empty clearAndSetSemantics block hides the tile's
            // semantics.
            Modifier semantics = SemanticsModifierKt.clearAndSetSemantics(ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(ComposeBridgesKt.size_3ABfNKs(modifier2,
                    DpKt.getDp(44)), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(14))), rowColors.getAccentSurface(), null, 2, null), ClearSemanticsOne.INSTANCE);
            // The replace group brackets the remembered draw lambda so its slot stays at a fixed
            // place.
            $composer2.startReplaceGroup(-1783988706);
            // The cached lambda captures marketSymbol and rowColors, so it is rebuilt when
            // marketSymbol's slot reads 4 or the palette differs. The non-short-circuit | still
            // calls changed(rowColors) on every pass, keeping the composer's comparison slots in
            // step.
            boolean invalid$iv = ($changed2 & 14) == 4 | $composer2.changed(rowColors);
            Object it$iv = $composer2.rememberedValue();
            // getEmpty() is the sentinel for a slot never written, so the first composition always
            // builds the lambda.
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                // Draw callback Canvas runs on each draw pass with the DrawScope as receiver;
                // every size comes from the current canvas size, so the emblem scales with the
                // tile.
                final class DrawEmblemCanvas extends Lambda implements Function1 {
                    public DrawEmblemCanvas() {
                        super(1);
                    }

                    public final void drawEmblem(DrawScope draw) {
                        Intrinsics.checkNotNullParameter(draw, "$this$Canvas");
                        // Accent read at draw time from the captured palette; both variants use
                        // it.
                        long color = rowColors.getAccent();
                        // 1.6dp converted to pixels for this density, with round caps; its width
                        // is reused for the lines so both variants share one weight.
                        Stroke stroke = ComposeBridgesKt.Stroke_init$default(ComposeBridgesKt.toPx_0680j_4(draw, DpKt.getDp((float) 1.6)), 0.0f, ComposeBridgesKt.getRound_KaPHkGw(), 0, null, 26, null);
                        // Inset of the film frame from each edge. On a 44 by 44 px canvas it is 44
                        // × 0.23 = 10.12 px, so the frame spans 10.12 to 33.88 on both axes, with
                        // 3dp corner radius.
                        float minSide = ComposeBridgesKt.Size_getMinDimension_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.23f;
                        // Canvas centre; on a 44 px square it is (22, 22).
                        long center = OffsetKt.Offset(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) / ((float) 2), ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) / ((float) 2));
                        // Globe radius r: 44 × 0.28 = 12.32 px on a 44 px canvas, leaving about
                        // 9.7 px on each side.
                        float markRadius = ComposeBridgesKt.Size_getMinDimension_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.28f;
                        // Globe branch: the outline circle is stroked with radius markRadius at
                        // the centre, then the shapes below are drawn over it.
                        if (marketSymbol) {
                            // Globe: outline, meridian, equator and a faint outer arc
                            ComposeBridgesKt.drawCircle_VaOC9Bg$default(draw, color, markRadius, center, 0.0f, stroke, null, 0, 104, null);
                            // Meridian oval 0.96r wide and 2r tall, starting 0.48r left of and r
                            // above the centre, so it touches the outline at top and bottom; with
                            // r = 12.32 it is about 11.83 by 24.64 px.
                            ComposeBridgesKt.drawOval_n_J9OG0$default(draw, color, OffsetKt.Offset(ComposeBridgesKt.Offset_getX_impl(center) - (markRadius * 0.48f), ComposeBridgesKt.Offset_getY_impl(center) - markRadius), androidx.compose.ui.geometry.SizeKt.Size(markRadius * 0.96f, markRadius * ((float) 2)), 0.0f, stroke, null, 0, 104, null);
                            // Equator spans the full diameter, from centre minus r to centre plus
                            // r at the centre's height.
                            ComposeBridgesKt.drawLine_NGM6Ib0$default(draw, color, OffsetKt.Offset(ComposeBridgesKt.Offset_getX_impl(center) - markRadius, ComposeBridgesKt.Offset_getY_impl(center)), OffsetKt.Offset(ComposeBridgesKt.Offset_getX_impl(center) + markRadius, ComposeBridgesKt.Offset_getY_impl(center)), stroke.getWidth(), ComposeBridgesKt.getRound_KaPHkGw(), null, 0.0f, null, 0, 480, null);
                            // Accent at 30% alpha with a thinner 1dp stroke, starting at -40
                            // degrees and sweeping 220. Its box is 2.8r wide and 2.7r tall,
                            // centred on the globe, so the arc sits 1.4r and 1.35r from the
                            // centre, outside the outline.
                            ComposeBridgesKt.drawArc_yD3GUKo$default(draw, ComposeBridgesKt.copy_wmQWz5c$default(color, 0.3f, 0.0f, 0.0f, 0.0f, 14, null), -40.0f, 220.0f, false, OffsetKt.Offset(ComposeBridgesKt.Offset_getX_impl(center) - (1.4f * markRadius), ComposeBridgesKt.Offset_getY_impl(center) - (1.35f * markRadius)), androidx.compose.ui.geometry.SizeKt.Size(2.8f * markRadius, 2.7f * markRadius), 0.0f, ComposeBridgesKt.Stroke_init$default(ComposeBridgesKt.toPx_0680j_4(draw, DpKt.getDp(1)), 0.0f, 0, 0, null, 30, null), null, 0, 832, null);
                        } else {
                            // Film frame with side strips and a play triangle
                            ComposeBridgesKt.drawRoundRect_u_Aw5IA$default(draw, color, OffsetKt.Offset(minSide, minSide), androidx.compose.ui.geometry.SizeKt.Size(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) - (minSide * ((float) 2)), ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) - (minSide * ((float) 2))), CornerRadiusKt.CornerRadius(ComposeBridgesKt.toPx_0680j_4(draw, DpKt.getDp(3)), ComposeBridgesKt.toPx_0680j_4(draw, DpKt.getDp(3))), stroke, 0.0f, null, 0, 224, null);
                            // Side strips lie left of 34% and right of 66% of the width; on a 44
                            // px canvas these are 14.96 and 29.04 px.
                            float left = ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.34f;
                            float right = ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.66f;
                            // Dividers run from the top inset to the bottom inset, meeting the
                            // frame's inner edges.
                            ComposeBridgesKt.drawLine_NGM6Ib0$default(draw, color, OffsetKt.Offset(left, minSide), OffsetKt.Offset(left, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) - minSide), stroke.getWidth(), 0, null, 0.0f, null, 0, 496, null);
                            ComposeBridgesKt.drawLine_NGM6Ib0$default(draw, color, OffsetKt.Offset(right, minSide), OffsetKt.Offset(right, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) - minSide), stroke.getWidth(), 0, null, 0.0f, null, 0, 496, null);
                            // Cross-bars at 40% and 60% of the height split each side strip into
                            // three cells.
                            for (Number number : (List<Number>) (List) CollectionsKt.listOf(new Float[]{0.4f, 0.6f})) {
                                float lineY = number.floatValue();
                                // Left bar runs from the frame's left inset to the left divider.
                                ComposeBridgesKt.drawLine_NGM6Ib0$default(draw, color, OffsetKt.Offset(minSide, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * lineY), OffsetKt.Offset(left, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * lineY), stroke.getWidth(), 0, null, 0.0f, null, 0, 496, null);
                                // Right bar runs from the right divider to the frame's right
                                // inset.
                                ComposeBridgesKt.drawLine_NGM6Ib0$default(draw, color, OffsetKt.Offset(right, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * lineY), OffsetKt.Offset(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) - minSide, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * lineY), stroke.getWidth(), 0, null, 0.0f, null, 0, 496, null);
                            }
                            // Play triangle with points at (44%, 40%), (59%, 50%) and (44%, 60%)
                            // of the canvas, pointing right between the dividers at 34% and 66%.
                            Path home = SkiaBackedPath_skikoKt.Path();
                            home.moveTo(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.44f, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.4f);
                            home.lineTo(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.59f, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.5f);
                            home.lineTo(ComposeBridgesKt.Size_getWidth_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.44f, ComposeBridgesKt.Size_getHeight_impl(ComposeBridgesKt.getSize_NH_jbRc(draw)) * 0.6f);
                            // close() joins the last point back to the first so the shape is a
                            // closed triangle.
                            home.close();
                            // Drawn with the default style, so the triangle is filled rather than
                            // stroked.
                            ComposeBridgesKt.drawPath_LG529CI$default(draw, home, color, 0.0f, null, null, 0, 60, null);
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        drawEmblem((DrawScope) obj);
                        return Unit.INSTANCE;
                    }
                }

                it$iv = new DrawEmblemCanvas();
                // Later compositions reuse this instance until the invalidation rule above fires.
                $composer2.updateRememberedValue(it$iv);
            }
            Function1 onDraw = (Function1) it$iv;
            $composer2.endReplaceGroup();
            // Canvas takes its size from the modifier chain and calls onDraw with a DrawScope.
            CanvasKt.Canvas(semantics, onDraw, $composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // Runs even after skipToGroupEnd, closing the group opened at the top; a scope comes back
        // only when the runtime may restart this call.
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            // The restart lambda gets the resolved modifier; $default travels with it, so an
            // omitted modifier is still treated as omitted on restart.
            final Modifier finalModifier = modifier2;
            final class RecomposeEmblem extends Lambda implements Function2 {
                public RecomposeEmblem() {
                    super(2);
                }

                public final void recompose(Composer $composer, int i) {
                    // $changed | 1 sets bit 0, which every skip mask here includes, so the
                    // restarted call cannot match the all-unchanged pattern and runs its body.
                    ContentEditionVisuals.EditionEmblem(marketSymbol, finalModifier, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            $composer3.updateScope(new RecomposeEmblem());
        }
    }

    /**
     * Column of two label and value pairs, language then country. compact drops the tinted rounded
     * panel and its 14dp padding, tightens spacing and shrinks value text; bit 16 of $default
     * means compact was omitted and becomes false.
     */
    public static final void EditionPreferenceSummary(final String languageText, final String languageValue, final String countryText, final String countryValue, boolean compact, Composer $composer, final int $changed, final int $default) {
        // Each string is checked before any composition work starts.
        Intrinsics.checkNotNullParameter(languageText, "languageLabel");
        Intrinsics.checkNotNullParameter(languageValue, "languageName");
        Intrinsics.checkNotNullParameter(countryText, "countryLabel");
        Intrinsics.checkNotNullParameter(countryValue, "countryName");
        Composer $composer2 = $composer.startRestartGroup(-1711926426);
        int $changed2 = $changed;
        // Five 3-bit slots, one per parameter: bits 1 to 3 languageText, 4 to 6 languageValue, 7
        // to 9 countryText, 10 to 12 countryValue, 13 to 15 compact. An omitted argument's slot is
        // filled with 6 shifted into place.
        if (($default & 1) != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            $changed2 |= $composer2.changed(languageText) ? 4 : 2;
        }
        if (($default & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 112) == 0) {
            $changed2 |= $composer2.changed(languageValue) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $changed2 |= 384;
        } else if (($changed & 896) == 0) {
            $changed2 |= $composer2.changed(countryText) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $changed2 |= 3072;
        } else if (($changed & 7168) == 0) {
            $changed2 |= $composer2.changed(countryValue) ? 2048 : 1024;
        }
        if (($default & 16) != 0) {
            $changed2 |= 24576;
        } else if (($changed & 57344) == 0) {
            $changed2 |= $composer2.changed(compact) ? 16384 : 8192;
        }
        // 46811 keeps bit 0 plus the low and high bit of every slot; 9362 = 2 + 16 + 128 + 1024 +
        // 8192, every argument unchanged, the only pattern that permits skipping.
        if ((46811 & $changed2) == 9362 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (($default & 16) != 0) {
                // Applied only after the skip test, which looks at the slot rather than the value.
                compact = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1711926426, $changed2, -1, "com.eldetor.app.ui.EditionPreferenceSummary (ContentEditionVisuals.kt:111)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            // Compact: full width only. Otherwise full width, clipped to 16dp corners, filled with
            // the accent surface, then padded 14dp; padding after background keeps the fill under
            // the padding.
            Modifier panelModifier = compact
                    ? SizeKt.fillMaxWidth(Modifier.Companion, 1.0F)
                    : ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(SizeKt.fillMaxWidth(Modifier.Companion,
                    1.0F), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(16))), rowColors.getAccentSurface(), null, 2, null), DpKt.getDp(14));
            // Gap between children: 4dp in compact mode, 5dp otherwise.
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(compact ? (float) 4 : 5));
            // The groups opened here (column, layout node setup, content) close in reverse order
            // after the children; a start without its matching end breaks the composer's group
            // structure.
            $composer2.startReplaceableGroup(-483455358);
            // Vertical stacking, start-aligned, with the spacing above.
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            // Hash of the current position, pushed to the node below only when new or different.
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory$iv = companion.getConstructor();
            Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(panelModifier);
            // A layout node needs an applier; with none, invalidApplier reports the error before a
            // node is started.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startNode();
            // The first composition creates the node with the factory; later ones reuse the
            // existing node.
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv);
            } else {
                $composer2.useNode();
            }
            // Measure policy and composition locals are set on every pass; Updater's set applies a
            // value only when it differs from the stored one.
            Composer updater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The hash is applied when the node is new or the remembered hash differs, then
            // remembered for the next comparison.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Applies panelModifier to the node before the children are composed.
            materializerOf$iv.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Passes languageText's change slot through unchanged so Text can skip when the label
            // is the same; labels are muted in compact mode and secondary otherwise.
            ComposeBridgesKt.Text_4IGK_g(languageText, null, compact ? rowColors.getMutedText() : rowColors.getSecondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(17), 0,
                    false, 0, 0, null, null, $composer2, ($changed2 & 14) | 3072, 6, 130034);
            long itemValueColor = rowColors.getPrimaryText();
            // Value text is 13sp on a 19sp line in compact mode and 15sp on 21sp otherwise.
            long itemValueSize = compact ? TextUnitKt.getSp(13) : TextUnitKt.getSp(15);
            long itemValueLineHeight = compact ? TextUnitKt.getSp(19) : TextUnitKt.getSp(21);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // languageValue's slot sits at bits 4 to 6; shifting right by 3 moves it into Text's
            // first slot. A changed value holds 32, and (32 >> 3) & 14 = 4, the changed code.
            ComposeBridgesKt.Text_4IGK_g(languageValue, null, itemValueColor, itemValueSize, null, fontWeights.getMedium(), null, 0L, null, null, itemValueLineHeight, 0, false, 0, 0, null, null, $composer2,
                    (($changed2 >> 3) & 14) | 196608, 0, 130002);
            // Extra gap between the pairs: 5dp in the full panel, none in compact mode, where only
            // the column spacing separates them.
            SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(Modifier.Companion, DpKt.getDp(compact ? (float) 0 : 5)), $composer2, 0);
            // Shifting by 6 moves countryText's slot (bits 7 to 9) into Text's first slot.
            ComposeBridgesKt.Text_4IGK_g(countryText, null, compact ? rowColors.getMutedText() : rowColors.getSecondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(17), 0,
                    false, 0, 0, null, null, $composer2, (($changed2 >> 6) & 14) | 3072, 6, 130034);
            long countryValueColor = rowColors.getPrimaryText();
            long countryValueSize = compact ? TextUnitKt.getSp(13) : TextUnitKt.getSp(15);
            long countryValueLineHeight = compact ? TextUnitKt.getSp(19) : TextUnitKt.getSp(21);
            // Shifting by 9 does the same for countryValue's slot at bits 10 to 12; size and line
            // height mirror the language value.
            ComposeBridgesKt.Text_4IGK_g(countryValue, null, countryValueColor, countryValueSize, null, fontWeights.getMedium(), null, 0L, null, null, countryValueLineHeight, 0, false, 0, 0, null, null, $composer2,
                    (($changed2 >> 9) & 14) | 196608, 0, 130002);
            // Closes the content group, the node, the node setup group and the column group, in
            // reverse of their opening order.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            // The restart lambda gets the resolved compact; with $default passed along, an omitted
            // compact falls back to false again.
            final boolean finalCompact = compact;
            final class RecomposePreferenceSummary extends Lambda implements Function2 {
                public RecomposePreferenceSummary() {
                    super(2);
                }

                public final void recompose(Composer $composer, int i) {
                    ContentEditionVisuals.EditionPreferenceSummary(languageText, languageValue, countryText, countryValue, finalCompact, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Installing the lambda lets the runtime re-run just this call when its scope is
            // invalidated.
            $composer3.updateScope(new RecomposePreferenceSummary());
        }
    }

    /**
     * Bordered tab at least 48dp high and 80dp wide with a centred label. selected switches to the
     * accent surface, a 2dp accent border and semibold accent text, and sets the selected
     * semantics flag. enabled and function0 go to the click handler; no parameter has a default,
     * so there is no $default mask.
     */
    public static final void EditionPreferenceTab(final String label, final boolean selected, final boolean enabled, final Function0 function0, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(label, "label");
        Intrinsics.checkNotNullParameter(function0, "onClick");
        Composer $composer2 = $composer.startRestartGroup(400801550);
        int $changed2 = $changed;
        if (($changed & 14) == 0) {
            $changed2 |= $composer2.changed(label) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $changed2 |= $composer2.changed(selected) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $changed2 |= $composer2.changed(enabled) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            // changedInstance compares function0 by identity, so a new lambda instance on each
            // composition counts as a change and prevents skipping.
            $changed2 |= $composer2.changedInstance(function0) ? 2048 : 1024;
        }
        // 5851 keeps bit 0 and the low and high bits of four slots; 1170 = 2 + 16 + 128 + 1024,
        // all four arguments unchanged.
        if (($changed2 & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(400801550, $changed2, -1, "com.eldetor.app.ui.EditionPreferenceTab (ContentEditionVisuals.kt:152)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            // One shape for clip and border, so the outline follows the clipped corners.
            RoundedCornerShape tabShape = ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(12));
            // Chain order: min height, min width, clip, background, border. Unselected tabs get a
            // 1dp border in muted text at 20% alpha.
            Modifier tabModifier = ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(ComposeBridgesKt.widthIn_VpY3zN4$default(ComposeBridgesKt.heightIn_VpY3zN4$default(Modifier.Companion,
                    DpKt.getDp(48), 0.0f, 2, null), DpKt.getDp(80), 0.0f, 2, null), tabShape), selected ? rowColors.getAccentSurface() : rowColors.getSurface(), null, 2,
                    null), DpKt.getDp(selected ? (float) 2 : 1),
                    selected ? rowColors.getAccent() : ComposeBridgesKt.copy_wmQWz5c$default(rowColors.getMutedText(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null), tabShape);
            $composer2.startReplaceGroup(-1756262231);
            // The semantics block captures only selected, so it is rebuilt only when selected's
            // slot reads 32.
            boolean invalid$iv$iv = ($changed2 & 112) == 32;
            Object it$iv$iv = $composer2.rememberedValue();
            if (invalid$iv$iv || it$iv$iv == Composer.Companion.getEmpty()) {
                final class SetSelectedSemantics extends Lambda implements Function1 {
                    public SetSelectedSemantics() {
                        super(1);
                    }

                    public final void applySelected(SemanticsPropertyReceiver semanticsPropertyReceiver) {
                        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                        // Exposes the selection state to accessibility services.
                        SemanticsPropertiesKt.setSelected(semanticsPropertyReceiver, selected);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        applySelected((SemanticsPropertyReceiver) obj);
                        return Unit.INSTANCE;
                    }
                }

                it$iv$iv = new SetSelectedSemantics();
                $composer2.updateRememberedValue(it$iv$iv);
            }
            Function1 semanticsBlock = (Function1) it$iv$iv;
            $composer2.endReplaceGroup();
            // Semantics, then click handling with the Tab role, then 14dp horizontal and 10dp
            // vertical padding; with padding innermost, the clickable area includes it.
            Modifier contentModifier = ComposeBridgesKt.padding_VpY3zN4(QuietClickKt.quietClickDefault(SemanticsModifierKt.semantics(tabModifier, false, semanticsBlock),
                    enabled, null, ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getTab_o7Vup1c()), false, function0, 10, null), DpKt.getDp(14), DpKt.getDp(10));
            Alignment contentAlignment = Alignment.Companion.getCenter();
            $composer2.startReplaceableGroup(733328855);
            // Box measure policy that centres the single label.
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory$iv = companion.getConstructor();
            Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(contentModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf$iv.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Selected: accent colour and semibold; unselected: primary text and normal weight.
            long labelColor = selected ? rowColors.getAccent() : rowColors.getPrimaryText();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight labelWeight = selected ? fontWeights.getSemiBold() : fontWeights.getNormal();
            // (14 & $changed2) passes label's change slot straight to Text.
            ComposeBridgesKt.Text_4IGK_g(label, null, labelColor, TextUnitKt.getSp(14), null, labelWeight, null, 0L, null, null, TextUnitKt.getSp(20), 0, false, 1, 0, null,
                    null, $composer2, (14 & $changed2) | 3072, 3078, 121810);
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            final class RecomposeTab extends Lambda implements Function2 {
                public RecomposeTab() {
                    super(2);
                }

                public final void recompose(Composer $composer, int i) {
                    ContentEditionVisuals.EditionPreferenceTab(label, selected, enabled, function0, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The same restart lambda re-runs the tab with its captured arguments.
            $composer3.updateScope(new RecomposeTab());
        }
    }

    /**
     * Row with an 8dp gap, centred vertically: a text symbol or a 26dp globe emblem, then the
     * title.
     */
    public static final void EditionSectionTitle(final String title, final boolean showSymbol, final String symbol, Composer $composer, final int $changed) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(symbol, "symbol");
        Composer $composer2 = $composer.startRestartGroup(1359336630);
        int $changed2 = $changed;
        if (($changed & 14) == 0) {
            $changed2 |= $composer2.changed(title) ? 4 : 2;
        }
        if (($changed & 112) == 0) {
            $changed2 |= $composer2.changed(showSymbol) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $changed2 |= $composer2.changed(symbol) ? 256 : 128;
        }
        // 731 keeps bit 0 and the low and high bits of three slots; 146 = 2 + 16 + 128, meaning
        // title, showSymbol and symbol are all unchanged.
        if (($changed2 & 731) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359336630, $changed2, -1, "com.eldetor.app.ui.EditionSectionTitle (ContentEditionVisuals.kt:123)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(8));
            $composer2.startReplaceableGroup(693286680);
            // Empty modifier used for the Row and as the base of the symbol and emblem modifiers.
            Modifier.Companion rowModifier = Modifier.Companion;
            MeasurePolicy measurePolicy = RowKt.rowMeasurePolicy(spacing, verticalAlignment, $composer2, 54);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory$iv = companion.getConstructor();
            Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(rowModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, companion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf$iv.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Each branch has its own replace group with a distinct key, so switching showSymbol
            // replaces the content instead of sharing slots between branches.
            if (showSymbol) {
                $composer2.startReplaceGroup(-791030833);
                long symbolColor = rowColors.getAccent();
                long symbolSize = TextUnitKt.getSp(14);
                FontWeight symbolWeight = FontWeight.Companion.getSemiBold();
                // Cleared semantics keep screen readers on the title rather than the symbol;
                // symbol's slot (bits 7 to 9) is shifted by 6 into Text's first slot.
                ComposeBridgesKt.Text_4IGK_g(symbol, SemanticsModifierKt.clearAndSetSemantics(rowModifier, ClearSemanticsTwo.INSTANCE), symbolColor, symbolSize, null, symbolWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer2, (($changed2 >> 6) & 14) | 199680, 0, 131024);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1410986237);
                // Globe variant. 54 = 6 + 48 marks both arguments static, so EditionEmblem
                // computes 54 & 91 = 18 and skips its body whenever the composer is skipping.
                EditionEmblem(true, ComposeBridgesKt.size_3ABfNKs(rowModifier, DpKt.getDp(26)), $composer2, 54, 0);
                $composer2.endReplaceGroup();
            }
            long titleColor = rowColors.getPrimaryText();
            long titleSize = TextUnitKt.getSp(15);
            long titleLineHeight = TextUnitKt.getSp(22);
            // Title in primary text, 15sp on a 22sp line, semibold and start-aligned; title's slot
            // is passed straight through.
            ComposeBridgesKt.Text_4IGK_g(title, null, titleColor, titleSize, null, FontWeight.Companion.getSemiBold(), null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getStart_e0LSkKk()), titleLineHeight, 0, false, 0, 0,
                    null, null, $composer2, (14 & $changed2) | 199680, 6, 129490);
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            final class RecomposeSectionTitle extends Lambda implements Function2 {
                public RecomposeSectionTitle() {
                    super(2);
                }

                public final void recompose(Composer $composer, int i) {
                    ContentEditionVisuals.EditionSectionTitle(title, showSymbol, symbol, $composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    recompose((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            $composer3.updateScope(new RecomposeSectionTitle());
        }
    }

    /**
     * Returns the localized name of a supported content language, or a dash placeholder when code
     * is not in the supported list.
     */
    public static final String languageDisplayName(String code, AppTexts language) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(language, "language");
        // The membership check uses code as given, before the lowercasing below.
        if (!ContentScope.Companion.getSupportedLocales().contains(code)) {
            return "\u2014";
        }
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String serverKey = code.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(serverKey, "toLowerCase(...)");
        // Builds the text key: for example "zh-Hant" becomes "zh-hant", then "zh_hant", giving
        // content_language_zh_hant.
        return Strings.textIn(language, "content_language_" + StringsKt.replace(serverKey, '-', '_', false));
    }

    /**
     * Returns a display name for an edition code: fixed text keys for TW and HK, otherwise the
     * matching market's nameEN or nameHant from choices, falling back to the raw code when no
     * usable name is found.
     */
    public static final String editionDisplayName(String code, AppTexts language, ContentMarketChoices choices) {
        String textIn2;
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(language, "language");
        // TW and HK are answered before choices is consulted, so they get text even when choices
        // is null.
        if (Intrinsics.areEqual(code, "TW")) {
            return Strings.textIn(language, "edition_taiwan");
        }
        if (Intrinsics.areEqual(code, "HK")) {
            return Strings.textIn(language, "edition_hong_kong");
        }
        // Without choices the code itself is shown; "JP" stays "JP".
        if (choices == null) {
            return code;
        }
        Iterable<ContentMarket> $this$firstOrNull$iv = choices.getItems();
        if ($this$firstOrNull$iv != null) {
            // First market whose code matches
            ContentMarket market = null;
            // Exact, case-sensitive comparison; only the first market with this code is used.
            for (ContentMarket next : $this$firstOrNull$iv) {
                if (Intrinsics.areEqual(next.getCode(), code)) {
                    market = next;
                    break;
                }
            }
            if (market != null) {
                // Only ENGLISH selects nameEN; any other AppTexts value selects nameHant.
                if (language == AppTexts.ENGLISH) {
                    textIn2 = market.getNameEN();
                } else {
                    textIn2 = market.getNameHant();
                }
                // A null or blank name counts as missing: a market whose chosen name is only
                // spaces falls back to the code.
                if (textIn2 != null) {
                    String text$iv = null;
                    if (!StringsKt.isBlank(textIn2)) {
                        text$iv = textIn2;
                    }
                    if (text$iv != null) {
                        return text$iv;
                    }
                }
            }
            // Reached when no market matched or its chosen name was unusable.
            return code;
        }
        // Same fallback when choices has a null item list.
        return code;
    }
}
