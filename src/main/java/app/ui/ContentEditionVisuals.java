package app.ui;

import B0.FontWeight;
import E.TextKt;
import H.ComposablesKt;
import H.Composer;
import H.ComposerKt;
import H.CompositionLocalMap;
import H.RecomposeScopeImplKt;
import H.ScopeUpdateScope;
import H.SkippableUpdater;
import H.Updater;

import I0.Dp;
import I0.TextUnitKt;

import T.Alignment;

import Z.StrokeCap;

import androidx.compose.ui.Modifier;

import app.media.ContentMarket;
import app.media.ContentMarketChoices;
import app.media.ContentScope;
import app.account.AppTexts;
import app.account.Strings;

import java.util.List;
import java.util.Locale;

import l3.Unit;
import m0.LayoutKt;
import m0.MeasurePolicy;
import o0.ComposeUiNode;
import y3.Function0;
import y3.Function1;
import y3.Function2;
import y3.Function3;
import z3.Intrinsics;
import z3.Lambda;

/**
 * Composables and name helpers for the content edition (market/language) preferences. All four
 * composables take their colours from the LocalRowColors composition local rather than from
 * parameters.
 */
public abstract class ContentEditionVisuals {
    /**
     * Draws an accent tile holding a globe when marketSymbol is true, or a film frame with a play
     * triangle otherwise. The tile is hidden from accessibility.
     */
    public static final void EditionEmblem(final boolean marketSymbol, Modifier modifier, Composer $composer, final int $changed, final int $default) {
        Composer $composer2 = $composer.startRestartGroup(1188663592);
        int $changed2 = $changed;
        // Each parameter has a 3-bit slot in $changed (slot 0 is bits 1-3, slot 1 is bits 4-6). 2
        // means same, 4 means different and 6 means static. An omitted argument is recorded as
        // static.
        if (($default & 1) != 0) {
            $changed2 |= 6;
        } else if (($changed & 14) == 0) {
            $changed2 |= $composer2.changed(marketSymbol) ? 4 : 2;
        }
        Modifier modifier2 = modifier;
        if (($default & 2) != 0) {
            $changed2 |= 48;
        } else if (($changed & 112) == 0) {
            $changed2 |= $composer2.changed(modifier2) ? 32 : 16;
        }
        // Mask 91 covers the force bit (1) plus the state bits of both slots. The value 18 = 2 +
        // 16 means both arguments are reported unchanged and no recomposition is forced. Only then
        // can the body be skipped.
        if (($changed2 & 91) == 18 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnding();
        } else {
            // The default modifier is filled in only after the skip check, so a skipped call
            // touches nothing.
            if (($default & 2) != 0) {
                modifier2 = Modifier.Companion;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1188663592, $changed2, -1, "com.eldetor.app.ui.EditionEmblem (ContentEditionVisuals.kt:43)");
            }
            final AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            // The caller's modifier comes first in the chain. A size it sets earlier constrains
            // the 44dp size added here; EditionSectionTitle relies on this to draw the emblem at
            // 26dp. The empty ClearSemanticsOne block removes the tile from the accessibility
            // tree.
            Modifier semantics = u0.SemanticsModifierKt.clearAndSetSemantics(androidx.compose.foundation.BackgroundKt.d(W.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.p(modifier2,
                    Dp.g(44)), z.RoundedCornerShapeKt.c(Dp.g(14))), rowColors.getAccentSurface(), null, 2, null), ClearSemanticsOne.INSTANCE);
            $composer2.startReplaceGroup(-1783988706);
            // (changed & 14) == 4 means marketSymbol arrived as different. That, or a new colour
            // set, rebuilds the draw block; otherwise the remembered block is reused.
            boolean invalid$iv = ($changed2 & 14) == 4 | $composer2.changed(rowColors);
            Object it$iv = $composer2.rememberedValue();
            if (invalid$iv || it$iv == Composer.Companion.getEmpty()) {
                final class DrawEmblemCanvas extends Lambda implements Function1 {
                    public DrawEmblemCanvas() {
                        super(1);
                    }

                    public final void drawEmblem(b0.DrawScope draw) {
                        Intrinsics.checkNotNullParameter(draw, "$this$Canvas");
                        long color = rowColors.getAccent();
                        b0.Stroke stroke = new b0.Stroke(draw.a0(Dp.g((float) 1.6)), 0.0f, StrokeCap.Companion.b(), 0, null, 26, null);
                        // The frame inset (0.23) and the globe radius (0.28) are fractions of the
                        // same measure, so the emblem keeps its proportions at any tile size.
                        float minSide = Y.Size.h(draw.c()) * 0.23f;
                        long center = Y.OffsetKt.a(Y.Size.i(draw.c()) / ((float) 2), Y.Size.g(draw.c()) / ((float) 2));
                        float markRadius = Y.Size.h(draw.c()) * 0.28f;
                        if (marketSymbol) {
                            // Globe: outline, meridian, equator and a faint outer arc
                            b0.DrawScope.J(draw, color, markRadius, center, 0.0f, stroke, null, 0, 104, null);
                            // The meridian box is 0.96r wide and 2r tall, shifted by half its
                            // width (0.48r) and by r so it is centred on the globe. With r = 10 it
                            // is a 9.6 × 20 box starting 4.8 left of centre.
                            b0.DrawScope.B0(draw, color, Y.OffsetKt.a(Y.Offset.o(center) - (markRadius * 0.48f), Y.Offset.p(center) - markRadius), Y.SizeKt.a(markRadius * 0.96f, markRadius * ((float) 2)), 0.0f, stroke, null, 0, 104, null);
                            b0.DrawScope.Y0(draw, color, Y.OffsetKt.a(Y.Offset.o(center) - markRadius, Y.Offset.p(center)), Y.OffsetKt.a(Y.Offset.o(center) + markRadius, Y.Offset.p(center)), stroke.f(), StrokeCap.Companion.b(), null, 0.0f, null, 0, 480, null);
                            // The arc box is 2.8r × 2.7r, offset by half of each (1.4r, 1.35r), so
                            // it is centred on the globe and lies just outside its radius.
                            b0.DrawScope.o1(draw, Z.Color.q(color, 0.3f, 0.0f, 0.0f, 0.0f, 14, null), -40.0f, 220.0f, false, Y.OffsetKt.a(Y.Offset.o(center) - (1.4f * markRadius), Y.Offset.p(center) - (1.35f * markRadius)), Y.SizeKt.a(2.8f * markRadius, 2.7f * markRadius), 0.0f, new b0.Stroke(draw.a0(Dp.g(1)), 0.0f, 0, 0, null, 30, null), null, 0, 832, null);
                        } else {
                            // Film frame with side strips and a play triangle
                            b0.DrawScope.l0(draw, color, Y.OffsetKt.a(minSide, minSide), Y.SizeKt.a(Y.Size.i(draw.c()) - (minSide * ((float) 2)), Y.Size.g(draw.c()) - (minSide * ((float) 2))), Y.CornerRadiusKt.b(draw.a0(Dp.g(3)), 0.0f, 2, null), stroke, 0.0f, null, 0, 224, null);
                            // The two strip lines sit at 34% and 66%, symmetric about the middle,
                            // and bound the central picture area.
                            float left = Y.Size.i(draw.c()) * 0.34f;
                            float right = Y.Size.i(draw.c()) * 0.66f;
                            b0.DrawScope.Y0(draw, color, Y.OffsetKt.a(left, minSide), Y.OffsetKt.a(left, Y.Size.g(draw.c()) - minSide), stroke.f(), 0, null, 0.0f, null, 0, 496, null);
                            b0.DrawScope.Y0(draw, color, Y.OffsetKt.a(right, minSide), Y.OffsetKt.a(right, Y.Size.g(draw.c()) - minSide), stroke.f(), 0, null, 0.0f, null, 0, 496, null);
                            // Sprocket ticks at 40% and 60% are drawn only inside the side strips:
                            // from the frame inset to the left line, and from the right line to
                            // the opposite inset.
                            for (Number number : (List<Number>) m3.r_2.q(new Float[]{0.4f, 0.6f})) {
                                float lineY = number.floatValue();
                                b0.DrawScope.Y0(draw, color, Y.OffsetKt.a(minSide, Y.Size.g(draw.c()) * lineY), Y.OffsetKt.a(left, Y.Size.g(draw.c()) * lineY), stroke.f(), 0, null, 0.0f, null, 0, 496, null);
                                b0.DrawScope.Y0(draw, color, Y.OffsetKt.a(right, Y.Size.g(draw.c()) * lineY), Y.OffsetKt.a(Y.Size.i(draw.c()) - minSide, Y.Size.g(draw.c()) * lineY), stroke.f(), 0, null, 0.0f, null, 0, 496, null);
                            }
                            // The triangle's second coordinates (0.4, 0.5, 0.6) match the tick
                            // band, so its tip sits at the band's middle.
                            Z.Path home = Z.V_2.a();
                            home.f(Y.Size.i(draw.c()) * 0.44f, Y.Size.g(draw.c()) * 0.4f);
                            home.r(Y.Size.i(draw.c()) * 0.59f, Y.Size.g(draw.c()) * 0.5f);
                            home.r(Y.Size.i(draw.c()) * 0.44f, Y.Size.g(draw.c()) * 0.6f);
                            home.close();
                            b0.DrawScope.N(draw, home, color, 0.0f, null, null, 0, 60, null);
                        }
                    }

                    @Override
                    public Object invoke(Object obj) {
                        drawEmblem((b0.DrawScope) obj);
                        return Unit.INSTANCE;
                    }
                }

                it$iv = new DrawEmblemCanvas();
                // The block is stored in the composition so that later recompositions with the
                // same inputs skip rebuilding it.
                $composer2.updateRememberedValue(it$iv);
            }
            Function1 onDraw = (Function1) it$iv;
            $composer2.endReplaceGroup();
            o.CanvasKt.Canvas(semantics, onDraw, $composer2, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // A null result means nothing in the body can trigger a restart, so no restart lambda is
        // registered.
        ScopeUpdateScope $composer3 = $composer2.endRestartGroup();
        if ($composer3 != null) {
            final Modifier finalModifier = modifier2;
            final class RecomposeEmblem extends Lambda implements Function2 {
                public RecomposeEmblem() {
                    super(2);
                }

                public final void recompose(Composer $composer, int i) {
                    // $changed | 1 sets the force bit, which makes the skip test fail on restart.
                    // $default is passed through so an omitted modifier is again treated as
                    // omitted.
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
     * Shows a language label/value pair above a country label/value pair. In compact mode the
     * rounded accent panel and its 14dp padding are dropped, the spacing shrinks, and the labels
     * use the muted colour.
     */
    public static final void EditionPreferenceSummary(final String languageText, final String languageValue, final String countryText, final String countryValue, boolean compact, Composer $composer, final int $changed, final int $default) {
        Intrinsics.checkNotNullParameter(languageText, "languageLabel");
        Intrinsics.checkNotNullParameter(languageValue, "languageName");
        Intrinsics.checkNotNullParameter(countryText, "countryLabel");
        Intrinsics.checkNotNullParameter(countryValue, "countryName");
        Composer $composer2 = $composer.startRestartGroup(-1711926426);
        int $changed2 = $changed;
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
        // Mask 46811 covers the force bit and all five slots. 9362 = 2 + 16 + 128 + 1024 + 8192 is
        // the value where every argument is reported unchanged.
        if ((46811 & $changed2) == 9362 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnding();
        } else {
            // compact falls back to false only when the caller omitted it (bit 16 of $default).
            if (($default & 16) != 0) {
                compact = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1711926426, $changed2, -1, "com.eldetor.app.ui.EditionPreferenceSummary (ContentEditionVisuals.kt:111)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            Modifier panelModifier = compact
                    ? androidx.compose.foundation.layout.SizeKt.h(Modifier.Companion, 0.0f, 1, null)
                    : androidx.compose.foundation.layout.PaddingKt.i(androidx.compose.foundation.BackgroundKt.d(W.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.h(Modifier.Companion,
                    0.0f, 1, null), z.RoundedCornerShapeKt.c(Dp.g(16))), rowColors.getAccentSurface(), null, 2, null), Dp.g(14));
            // The column gap is 4dp when compact and 5dp otherwise.
            s.Arrangement.HorizontalOrVertical spacing = s.Arrangement.INSTANCE.o(Dp.g(compact ? (float) 4 : 5));
            $composer2.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = s.ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.k(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion companion = ComposeUiNode.Companion;
            Function0 factory$iv = companion.getConstructor();
            Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(panelModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            // On first composition a new layout node is created; later passes reuse the existing
            // one at this position.
            $composer2.startNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory$iv);
            } else {
                $composer2.useNode();
            }
            Composer updater = Updater.a($composer2);
            Updater.b(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.b(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            // The key hash is written to the node only on insertion or when it differs from the
            // stored value, which avoids a node update on every pass.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf$iv.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            s.ColumnScopeInstance columnScope = s.ColumnScopeInstance.INSTANCE;
            // ($changed2 & 14) passes languageText's slot straight into Text's first slot. 3072 (3
            // << 10) marks the fourth argument, the fixed 12sp size, as static.
            TextKt.b(languageText, null, compact ? rowColors.getMutedText() : rowColors.getSecondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(17), 0,
                    false, 0, 0, null, null, $composer2, ($changed2 & 14) | 3072, 6, 130034);
            long itemValueColor = rowColors.getPrimaryText();
            long itemValueSize = compact ? TextUnitKt.getSp(13) : TextUnitKt.getSp(15);
            long itemValueLineHeight = compact ? TextUnitKt.getSp(19) : TextUnitKt.getSp(21);
            FontWeight.Companion fontWeights = FontWeight.Companion;
            // >> 3 moves languageValue's slot down to the first slot. 196608 (3 << 16) marks the
            // sixth argument, the font weight, as static.
            TextKt.b(languageValue, null, itemValueColor, itemValueSize, null, fontWeights.c(), null, 0L, null, null, itemValueLineHeight, 0, false, 0, 0, null, null, $composer2,
                    (($changed2 >> 3) & 14) | 196608, 0, 130002);
            // The extra 5dp gap between the pairs is zero in compact mode, leaving only the
            // arrangement spacing.
            s.SpacerKt.Spacer(androidx.compose.foundation.layout.SizeKt.i(Modifier.Companion, Dp.g(compact ? (float) 0 : 5)), $composer2, 0);
            // >> 6 moves countryText's slot (bits 7-9) into the first slot.
            TextKt.b(countryText, null, compact ? rowColors.getMutedText() : rowColors.getSecondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(17), 0,
                    false, 0, 0, null, null, $composer2, (($changed2 >> 6) & 14) | 3072, 6, 130034);
            long countryValueColor = rowColors.getPrimaryText();
            long countryValueSize = compact ? TextUnitKt.getSp(13) : TextUnitKt.getSp(15);
            long countryValueLineHeight = compact ? TextUnitKt.getSp(19) : TextUnitKt.getSp(21);
            // >> 9 moves countryValue's slot (bits 10-12) into the first slot.
            TextKt.b(countryValue, null, countryValueColor, countryValueSize, null, fontWeights.c(), null, 0L, null, null, countryValueLineHeight, 0, false, 0, 0, null, null, $composer2,
                    (($changed2 >> 9) & 14) | 196608, 0, 130002);
            // The groups close in the reverse order of opening: content group, node, node group,
            // then the column group. Changing this order corrupts the slot table.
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
            $composer3.updateScope(new RecomposePreferenceSummary());
        }
    }

    /**
     * A clickable tab. When selected it gets the accent surface, a 2dp accent border and the
     * accent label colour. enabled is handed to the click handler, and the selected state is
     * exposed to accessibility.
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
            // The callback is compared by instance, so a lambda recreated on each call never
            // counts as unchanged.
            $changed2 |= $composer2.changedInstance(function0) ? 2048 : 1024;
        }
        // 1170 = 2 + 16 + 128 + 1024, the value where all four arguments are reported unchanged.
        if (($changed2 & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnding();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(400801550, $changed2, -1, "com.eldetor.app.ui.EditionPreferenceTab (ContentEditionVisuals.kt:152)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            z.RoundedCornerShape tabShape = z.RoundedCornerShapeKt.c(Dp.g(12));
            Modifier tabModifier = o.BorderKt.f(androidx.compose.foundation.BackgroundKt.d(W.ClipKt.clip(androidx.compose.foundation.layout.SizeKt.w(androidx.compose.foundation.layout.SizeKt.k(Modifier.Companion,
                    Dp.g(48), 0.0f, 2, null), Dp.g(80), 0.0f, 2, null), tabShape), selected ? rowColors.getAccentSurface() : rowColors.getSurface(), null, 2,
                    null), Dp.g(selected ? (float) 2 : 1),
                    selected ? rowColors.getAccent() : Z.Color.q(rowColors.getMutedText(), 0.2f, 0.0f, 0.0f, 0.0f, 14, null), tabShape);
            $composer2.startReplaceGroup(-1756262231);
            // The semantics block captures selected, so it is rebuilt only when selected is
            // reported as different (32).
            boolean invalid$iv$iv = ($changed2 & 112) == 32;
            Object it$iv$iv = $composer2.rememberedValue();
            if (invalid$iv$iv || it$iv$iv == Composer.Companion.getEmpty()) {
                final class SetSelectedSemantics extends Lambda implements Function1 {
                    public SetSelectedSemantics() {
                        super(1);
                    }

                    public final void applySelected(u0.SemanticsPropertyReceiver semanticsPropertyReceiver) {
                        Intrinsics.checkNotNullParameter(semanticsPropertyReceiver, "$this$semantics");
                        u0.SemanticsPropertiesKt.Y(semanticsPropertyReceiver, selected);
                    }

                    @Override
                    public Object invoke(Object obj) {
                        applySelected((u0.SemanticsPropertyReceiver) obj);
                        return Unit.INSTANCE;
                    }
                }

                it$iv$iv = new SetSelectedSemantics();
                $composer2.updateRememberedValue(it$iv$iv);
            }
            Function1 semanticsBlock = (Function1) it$iv$iv;
            $composer2.endReplaceGroup();
            // Padding is added after the clickable, so the padded area is still part of the touch
            // target.
            Modifier contentModifier = androidx.compose.foundation.layout.PaddingKt.j(ClickableHelper.clickable(u0.SemanticsModifierKt.semantics$default(tabModifier, false, semanticsBlock, 1, null),
                    enabled, null, u0.Role.h(u0.Role.Companion.e()), false, function0, 10, null), Dp.g(14), Dp.g(10));
            Alignment contentAlignment = Alignment.Companion.e();
            $composer2.startReplaceableGroup(733328855);
            MeasurePolicy measurePolicy = s.BoxKt.g(contentAlignment, false, $composer2, 6);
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
            Composer updater = Updater.a($composer2);
            Updater.b(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.b(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf$iv.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            androidx.compose.foundation.layout.BoxScopeInstance boxScope = androidx.compose.foundation.layout.BoxScopeInstance.INSTANCE;
            long labelColor = selected ? rowColors.getAccent() : rowColors.getPrimaryText();
            FontWeight.Companion fontWeights = FontWeight.Companion;
            FontWeight labelWeight = selected ? fontWeights.e() : fontWeights.d();
            TextKt.b(label, null, labelColor, TextUnitKt.getSp(14), null, labelWeight, null, 0L, null, null, TextUnitKt.getSp(20), 0, false, 1, 0, null,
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
            $composer3.updateScope(new RecomposeTab());
        }
    }

    /**
     * A row with a leading mark followed by a bold title. The mark is either the symbol text,
     * hidden from accessibility, or a 26dp globe emblem.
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
        // 146 = 2 + 16 + 128, the value where all three arguments are reported unchanged.
        if (($changed2 & 731) == 146 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnding();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1359336630, $changed2, -1, "com.eldetor.app.ui.EditionSectionTitle (ContentEditionVisuals.kt:123)");
            }
            AnimeAppearance rowColors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalRowColors());
            Alignment.Vertical verticalAlignment = Alignment.Companion.i();
            s.Arrangement.HorizontalOrVertical spacing = s.Arrangement.INSTANCE.o(Dp.g(8));
            $composer2.startReplaceableGroup(693286680);
            Modifier.Companion rowModifier = Modifier.Companion;
            MeasurePolicy measurePolicy = s.RowKt.rowMeasurePolicy(spacing, verticalAlignment, $composer2, 54);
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
            Composer updater = Updater.a($composer2);
            Updater.b(updater, measurePolicy, companion.getSetMeasurePolicy());
            Updater.b(updater, currentCompositionLocalMap, companion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = companion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializerOf$iv.invoke(SkippableUpdater.a(SkippableUpdater.b($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            s.RowScopeInstance rowScope = s.RowScopeInstance.INSTANCE;
            // When showSymbol is false, the globe emblem is drawn instead of the symbol text.
            if (showSymbol) {
                // Each branch has its own group key, so switching branches discards the other
                // branch's remembered state instead of mismatching it.
                $composer2.startReplaceGroup(-791030833);
                long symbolColor = rowColors.getAccent();
                long symbolSize = TextUnitKt.getSp(14);
                FontWeight symbolWeight = FontWeight.Companion.e();
                // 199680 = 3072 + 196608 marks the size and weight arguments as static.
                TextKt.b(symbol, u0.SemanticsModifierKt.clearAndSetSemantics(rowModifier, ClearSemanticsTwo.INSTANCE), symbolColor, symbolSize, null, symbolWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null,
                        null, $composer2, (($changed2 >> 6) & 14) | 199680, 0, 131024);
                $composer2.endReplaceGroup();
            } else {
                $composer2.startReplaceGroup(-1410986237);
                // 54 = 6 | 48 marks both arguments as static. A $default of 0 means the 26dp
                // modifier is used as given.
                EditionEmblem(true, androidx.compose.foundation.layout.SizeKt.p(rowModifier, Dp.g(26)), $composer2, 54, 0);
                $composer2.endReplaceGroup();
            }
            long titleColor = rowColors.getPrimaryText();
            long titleSize = TextUnitKt.getSp(15);
            long titleLineHeight = TextUnitKt.getSp(22);
            TextKt.b(title, null, titleColor, titleSize, null, FontWeight.Companion.e(), null, 0L, null, H0.TextAlign.h(H0.TextAlign.Companion.f()), titleLineHeight, 0, false, 0, 0,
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
     * Returns an em dash for any code outside the mainland set; the membership test is
     * case-sensitive on the raw code. Otherwise the lookup key is built from the code: "zh-Hans"
     * gives "content_language_zh_hans".
     */
    public static final String languageDisplayName(String code, AppTexts language) {
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(language, "language");
        if (!ContentScope.FACTORY.getMainland().contains(code)) {
            return "\u2014";
        }
        // Locale.ROOT keeps the lower-casing independent of the device locale, so keys come out
        // the same everywhere.
        Locale locale = Locale.ROOT;
        Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
        String serverKey = code.toLowerCase(locale);
        Intrinsics.checkNotNullExpressionValue(serverKey, "toLowerCase(...)");
        return Strings.textIn2(language, "content_language_" + H3.StringsKt.replace$default(serverKey, '-', '_', false, 4, null));
    }

    /**
     * TW and HK always map to fixed text keys, even when choices is null. Any other code shows the
     * matching market's name, or falls back to the raw code.
     */
    public static final String editionDisplayName(String code, AppTexts language, ContentMarketChoices choices) {
        String textIn2;
        Intrinsics.checkNotNullParameter(code, "code");
        Intrinsics.checkNotNullParameter(language, "language");
        if (Intrinsics.areEqual(code, "TW")) {
            return Strings.textIn2(language, "edition_taiwan");
        }
        if (Intrinsics.areEqual(code, "HK")) {
            return Strings.textIn2(language, "edition_hong_kong");
        }
        if (choices == null) {
            return code;
        }
        Iterable<ContentMarket> $this$firstOrNull$iv = choices.getItems();
        if ($this$firstOrNull$iv != null) {
            // First market whose code matches
            ContentMarket market = null;
            // Comparison is exact and case-sensitive; when codes repeat, the first market in the
            // list wins.
            for (ContentMarket next : $this$firstOrNull$iv) {
                if (Intrinsics.areEqual(next.getCode(), code)) {
                    market = next;
                    break;
                }
            }
            if (market != null) {
                // Every language other than ENGLISH gets the Traditional-script name.
                if (language == AppTexts.ENGLISH) {
                    textIn2 = market.getNameEN();
                } else {
                    textIn2 = market.getNameHant();
                }
                if (textIn2 != null) {
                    String text$iv = null;
                    // A blank name is treated like a missing one and falls back to the code.
                    if (!H3.StringsKt.isBlank(textIn2)) {
                        text$iv = textIn2;
                    }
                    if (text$iv != null) {
                        return text$iv;
                    }
                }
            }
            return code;
        }
        return code;
    }
}
