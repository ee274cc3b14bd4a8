/*
 * Builds three composable pieces of a browsing screen: a clickable catalog card with a cover slot,
 * a title and an optional subtitle; a fixed-column lazy grid that holds such cards; and a page
 * header with a back button or caller-supplied leading content, a centred title and a search
 * button. Each function records per-argument change bits in $dirty. It skips its body when the
 * composer is skipping and every argument is unchanged; otherwise it emits layout nodes inside
 * balanced composer groups. After ending its restart group, each function registers a lambda that
 * calls it again with the same arguments, so the runtime can recompose it on its own. The
 * functions share no state and read colours from the row-colors composition local as ThemeColors.
 */
package app.ui;

import androidx.compose.ui.unit.DpKt;

import androidx.compose.material3.ButtonDefaults;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.AspectRatioKt;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.grid.GridCells;
import androidx.compose.foundation.lazy.grid.LazyGridDslKt;
import androidx.compose.foundation.lazy.grid.LazyGridState;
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
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnit;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;

/**
 * Holds only static composable functions; being abstract, it is never instantiated itself.
 */
public abstract class BrowsePresentationKt {
    /**
     * Lays out a column with 7dp between children: the cover slot, a one-line title, and a
     * subtitle when maxTitleLines is above zero. The whole column is the click target for onOpen,
     * gated by enabled. Bits of $default mark omitted arguments. Only maxTitleLines gets a real
     * fallback (1), and it is applied after the skip check. Despite its name, maxTitleLines
     * controls the subtitle; the title is always capped at one line.
     */
    public static final void BrowseCatalogCard(String title, String subtitle, boolean enabled, Function0 onOpen, int maxTitleLines, Function3 cover, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        Intrinsics.checkNotNullParameter(cover, "cover");
        Composer $composer2 = $composer.startRestartGroup(-1586826264);
        // Change-tracking bits for every parameter; defaulted parameters count as static.
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            // Each parameter owns a 3-bit slot starting at bit 1 (mask 14 here, 112 for the next,
            // and so on). The composer is asked only when the caller left the slot at zero, and it
            // answers 4 for changed or 2 for unchanged.
            $dirty = ($composer2.changed(title) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(subtitle) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(enabled) ? 256 : 128;
        }
        if (($default & 8) != 0) {
            $dirty |= 3072;
        } else if (($changed & 7168) == 0) {
            // Lambdas go through changedInstance, which compares by identity, so a fresh lambda
            // object on each call counts as changed even if its code is the same.
            $dirty |= $composer2.changedInstance(onOpen) ? 2048 : 1024;
        }
        int maxTitleLinesDefault = $default & 16;
        if (maxTitleLinesDefault != 0) {
            $dirty |= 24576;
        } else if ((57344 & $changed) == 0) {
            $dirty |= $composer2.changed(maxTitleLines) ? 16384 : 8192;
        }
        int coverBits;
        if (($default & 0x20) != 0) {
            coverBits = 196608;
            $dirty |= coverBits;
        } else if ((0x70000 & $changed) == 0) {
            coverBits = $composer2.changedInstance(cover) ? 131072 : 65536;
            $dirty |= coverBits;
        }
        // The mask keeps bit 0 and, in each of the six slots, its lowest and highest bits. 74898
        // has only each slot's lowest bit set, so skipping needs the force bit clear and every
        // slot at 2 (unchanged) or 6 (static). A slot at 4 (changed) leaves that bit clear, the
        // match fails, and the body runs.
        if ((0x5b6db & $dirty) == 74898 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // The default is applied only on this path, so a skipped pass keeps whatever was
            // composed before.
            maxTitleLines = maxTitleLinesDefault != 0 ? 1 : maxTitleLines;
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1586826264, $dirty, -1, "com.eldetor.app.ui.BrowseCatalogCard (BrowsePresentation.kt:33)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The click modifier is built before the column so the whole column, cover and text
            // included, responds to onOpen with the button role.
            Modifier clickModifier = QuietClickKt.quietClickDefault(modifierCompanion, enabled, null, ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c()), true, onOpen, 2, null);
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(7));
            // Every group and node opened from here on is closed in reverse order at the end of
            // this branch. Reordering them or adding an unmatched start breaks the composer's
            // group bookkeeping.
            $composer2.startReplaceableGroup(-483455358);
            MeasurePolicy measurePolicy = ColumnKt.columnMeasurePolicy(spacing, Alignment.Companion.getStart(), $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(clickModifier);
            // invalidApplier throws, because a layout node cannot be emitted without an applier.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // A new layout node is created only during the first composition of this spot; later
            // passes reuse the existing node and just update it.
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insertion or when it differs from the
            // remembered value, so unchanged passes do no node work.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            // Materializing applies the click modifier chain to the column node.
            materializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The cover fills the card width at a 0.7 width-to-height ratio, clipped to 10dp
            // rounded corners. For example, a 140dp-wide card gets a 200dp-tall cover. The shift
            // by 12 moves the cover's slot (bits 16-18) to bits 4-6, the slot after the modifier
            // in the cover's own flags.
            cover.invoke(ClipKt.clip(AspectRatioKt.aspectRatio(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.7F, false), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(10))), $composer2, $dirty >> 12 & 112);
            long titleColor = ((ThemeColors) $composer2.consume(RowColorsKt.getLocalRowColors())).getPrimaryText();
            long titleSize = TextUnitKt.getSp(14);
            long titleLineHeight = TextUnitKt.getSp(19);
            TextOverflow.Companion overflowCompanion = TextOverflow.Companion;
            // Arguments after the line height are ellipsis overflow, no soft wrap and at most one
            // line. The flags pass title's slot through unchanged and mark the constant font size
            // slot as static (3072).
            ComposeBridgesKt.Text_4IGK_g(title, null, titleColor, titleSize, null, null, null, 0L, null, null, titleLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, $composer2,
                    $dirty & 14 | 3072, 3126, 119794);
            // The replace group wraps the optional subtitle, so its appearing or disappearing does
            // not disturb the groups around it.
            $composer2.startReplaceGroup(-411094516);
            if (maxTitleLines > 0) {
                // When more than one line is allowed, the subtitle gets at least 32dp of height;
                // otherwise it has no height constraint.
                Modifier subtitleModifier = maxTitleLines > 1
                        ? ComposeBridgesKt.heightIn_VpY3zN4$default(modifierCompanion, DpKt.getDp(32), 0.0F, 2, null) : modifierCompanion;
                long subtitleColor = ((ThemeColors) $composer2.consume(RowColorsKt.getLocalRowColors())).getSecondaryText();
                long subtitleSize = TextUnitKt.getSp(11);
                long subtitleLineHeight = maxTitleLines > 1 ? TextUnitKt.getSp(16) : ComposeBridgesKt.getUnspecified_XSAIIZE();
                // maxTitleLines 1 gives one line, and any value from 2 upward is clamped to 2, so
                // 5 shows two lines. The branch guard already rules out values below 1.
                int subtitleMaxLines = RangesKt.coerceIn(maxTitleLines, 1, 2);
                ComposeBridgesKt.Text_4IGK_g(subtitle, subtitleModifier, subtitleColor, subtitleSize, null, null, null, 0L, null, null, subtitleLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, subtitleMaxLines, 0, null, null, $composer2,
                        $dirty >> 3 & 14 | 3072, 48, 119792);
            }
            $composer2.endReplaceGroup();
            // The remaining ends close the column content group, the node, and the two outer
            // groups, mirroring the starts above.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures the value after default resolution, though the rerun also passes $default,
            // so a defaulted value resolves to 1 again.
            int finalMaxTitleLines = maxTitleLines;
            final class CardRestart extends Lambda implements Function2 {
                public CardRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // Setting bit 0 marks the rerun as forced. That bit is inside the skip mask
                    // but clear in the target, so the body runs instead of skipping.
                    BrowsePresentationKt.BrowseCatalogCard(title, subtitle, enabled, onOpen, finalMaxTitleLines, cover, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // Generic entry point used by the runtime; it unboxes the int flag and returns
                    // Unit.
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new CardRestart());
        }
    }

    /**
     * Shows content in a vertical lazy grid with spanCount equal columns, 16dp padding around the
     * content and 10dp between rows and between columns. The grid is as wide as its parent but
     * never wider than 1200dp. It has four parameters and no defaults, so there is no $default
     * argument.
     */
    public static final void BrowseCatalogGrid(int spanCount, LazyGridState state, Modifier modifier, Function1 content, Composer $composer, int $changed) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(modifier, "modifier");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer $composer2 = $composer.startRestartGroup(1156747250);
        if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(spanCount) ? 4 : 2) | $changed;
        }
        if (($changed & 112) == 0) {
            $dirty |= $composer2.changed(state) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty |= $composer2.changed(modifier) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty |= $composer2.changedInstance(content) ? 2048 : 1024;
        }
        // Same skip rule as the card, with the mask and target covering four slots instead of six.
        if (($dirty & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1156747250, $dirty, -1, "com.eldetor.app.ui.BrowseCatalogGrid (BrowsePresentation.kt:27)");
            }
            // GridCells.Fixed requires a positive count, so a spanCount of zero or below throws
            // here.
            GridCells.Fixed fixed = new GridCells.Fixed(spanCount);
            // widthIn caps the width before fillMaxWidth fills what remains. A 1600dp parent gives
            // a 1200dp grid, and a 360dp parent gives 360dp.
            Modifier gridModifier = SizeKt.fillMaxWidth(ComposeBridgesKt.widthIn_VpY3zN4$default(modifier,
                    0.0F, DpKt.getDp(1200), 1, null), 1.0F);
            PaddingValues paddingValues = ComposeBridgesKt.PaddingValues_0680j_4(DpKt.getDp(16));
            Arrangement arrangement = Arrangement.INSTANCE;
            // The same 10dp is used both vertically and horizontally; the vertical arrangement is
            // built inline in the call below.
            float spacing = 10;
            Arrangement.HorizontalOrVertical itemSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(spacing));
            ComposeBridgesKt.LazyVerticalGrid(fixed, gridModifier, state, paddingValues, false, ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(spacing)), itemSpacing, null, false, content, $composer2,
                    $dirty << 3 & 896 | 1772544 | $dirty << 18 & 0x70000000, 400);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            final class GridRestart extends Lambda implements Function2 {
                public GridRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    BrowsePresentationKt.BrowseCatalogGrid(spanCount, state, modifier, content, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new GridRestart());
        }
    }

    /**
     * Lays out a box at least 52dp tall: a leading element at the centre-start, the title at the
     * centre, and a search button at the centre-end. The leading element is trailingContent when
     * supplied; otherwise it is a back button that calls onBack. When trailingContent is given,
     * onBack is never called from this header.
     */
    public static final void BrowsePageHeader(String title, Function0 onBack, Function0 onSearch, Function2 trailingContent, Composer $composer, int $changed, int $default) {
        int $dirty = $changed;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onSearch, "onSearch");
        Composer $composer2 = $composer.startRestartGroup(-369454876);
        if (($default & 1) != 0) {
            $dirty = $changed | 6;
        } else if (($changed & 14) == 0) {
            $dirty = ($composer2.changed(title) ? 4 : 2) | $changed;
        }
        if (($default & 2) != 0) {
            $dirty |= 48;
        } else if (($changed & 112) == 0) {
            $dirty |= $composer2.changedInstance(onBack) ? 32 : 16;
        }
        if (($default & 4) != 0) {
            $dirty |= 384;
        } else if (($changed & 896) == 0) {
            $dirty |= $composer2.changedInstance(onSearch) ? 256 : 128;
        }
        int trailingContentDefault = $default & 8;
        Function2 trailing;
        if (trailingContentDefault != 0) {
            // Each branch assigns trailing, so it is set on every path, including the skip path,
            // before the restart lambda captures it.
            $dirty |= 3072;
            trailing = trailingContent;
        } else if (($changed & 7168) == 0) {
            trailing = trailingContent;
            $dirty |= $composer2.changedInstance(trailingContent) ? 2048 : 1024;
        } else {
            trailing = trailingContent;
        }
        if (($dirty & 5851) == 1170 && $composer2.getSkipping()) {
            $composer2.skipToGroupEnd();
        } else {
            // A defaulted trailingContent becomes null only when the body runs, and null selects
            // the back-button branch below.
            if (trailingContentDefault != 0) {
                trailing = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-369454876, $dirty, -1, "com.eldetor.app.ui.BrowsePageHeader (BrowsePresentation.kt:18)");
            }
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Full width and at least 52dp tall, with 12dp of horizontal padding; the vertical
            // padding and maximum height keep their defaults.
            Modifier headerModifier = ComposeBridgesKt.padding_VpY3zN4$default(ComposeBridgesKt.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(52), 0.0F, 2, null), DpKt.getDp(12), 0.0F, 2, null);
            $composer2.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap localMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 factory = nodeCompanion.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(headerModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
                updater.updateRememberedValue(compositeKeyHash);
                updater.apply(compositeKeyHash, setCompositeKeyHash);
            }
            materializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            if (trailing == null) {
                // The two branches use different group keys. Switching between back button and
                // custom content therefore replaces the group instead of reusing the other
                // branch's slots.
                $composer2.startReplaceGroup(1212737891);
                // The back button's content comes from a shared singleton. Shifting by 3 moves
                // onBack's slot to the first slot of the button call.
                AppControlsKt.AppIconButton(onBack, boxScope.align(modifierCompanion, alignment.getCenterStart()), true, (Function2) BrowsePresentationSingletons.INSTANCE.getBackButtonContent(), $composer2,
                        $dirty >> 3 & 14, 0);
                $composer2.endReplaceGroup();
            } else {
                // The custom content gets its own top-start box, aligned at the centre-start of
                // the header, and goes through the same node steps as the outer box.
                $composer2.startReplaceGroup(1212742639);
                Modifier trailingModifier = boxScope.align(modifierCompanion, alignment.getCenterStart());
                $composer2.startReplaceableGroup(733328855);
                MeasurePolicy trailingPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer2, 0);
                $composer2.startReplaceableGroup(-1323940314);
                int trailingKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
                CompositionLocalMap trailingLocalMap = $composer2.getCurrentCompositionLocalMap();
                Function0 trailingFactory = nodeCompanion.getConstructor();
                Function3 trailingMaterializer = LayoutKt.modifierMaterializerOf(trailingModifier);
                if ($composer2.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                $composer2.startReusableNode();
                if ($composer2.getInserting()) {
                    $composer2.createNode(trailingFactory);
                } else {
                    $composer2.useNode();
                }
                Composer trailingUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
                ComposeBridgesKt.Updater_set_impl(trailingUpdater, trailingPolicy, nodeCompanion.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(trailingUpdater, trailingLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
                Function2 trailingSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
                if (trailingUpdater.getInserting() || !Intrinsics.areEqual(trailingUpdater.rememberedValue(), trailingKeyHash)) {
                    trailingUpdater.updateRememberedValue(trailingKeyHash);
                    trailingUpdater.apply(trailingKeyHash, trailingSetKeyHash);
                }
                trailingMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
                $composer2.startReplaceableGroup(2058660585);
                // Shifting by 9 moves trailingContent's slot (bits 10-12) down to bits 1-3 for the
                // content call.
                trailing.invoke($composer2, $dirty >> 9 & 14);
                $composer2.endReplaceableGroup();
                $composer2.endNode();
                $composer2.endReplaceableGroup();
                $composer2.endReplaceableGroup();
                $composer2.endReplaceGroup();
            }
            // Box children do not push each other aside, so the centred title sits over the same
            // row as the side elements.
            Modifier titleModifier = boxScope.align(modifierCompanion, alignment.getCenter());
            long titleColor = ((ThemeColors) $composer2.consume(RowColorsKt.getLocalRowColors())).getPrimaryText();
            long titleSize = TextUnitKt.getSp(18);
            ComposeBridgesKt.Text_4IGK_g(title, titleModifier, titleColor, titleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2,
                    $dirty & 14 | 3072, 0, 131056);
            Modifier searchAnchor = boxScope.align(modifierCompanion, alignment.getCenterEnd());
            ButtonDefaults defaults = ButtonDefaults.INSTANCE;
            // At least the standard button minimum width and 48dp tall; the two maximums are left
            // at their defaults.
            Modifier searchSize = ComposeBridgesKt.sizeIn_qDBjuR0$default(searchAnchor, ComposeBridgesKt.getMinWidth_D9Ej5fM(defaults), DpKt.getDp(48), 0.0F,
                    0.0F, 12, null);
            int buttonRole = ComposeBridgesKt.getButton_o7Vup1c();
            // The search area is clickable with the "search" label text and button role, and calls
            // onSearch. The padding is applied after the click modifier, so it sits inside the
            // clickable area.
            Modifier searchModifier = PaddingKt.padding(QuietClickKt.quietClickDefault(searchSize, false, Strings.text("search"),
                    ComposeBridgesKt.Role_box_impl(buttonRole), false, onSearch, 1, null), defaults.getTextButtonContentPadding());
            Alignment searchAlignment = alignment.getCenter();
            $composer2.startReplaceableGroup(733328855);
            // The box centres the glyph inside the padded search area.
            MeasurePolicy searchPolicy = BoxKt.rememberBoxMeasurePolicy(searchAlignment, false, $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int searchKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap searchLocalMap = $composer2.getCurrentCompositionLocalMap();
            Function0 searchFactory = nodeCompanion.getConstructor();
            Function3 searchMaterializer = LayoutKt.modifierMaterializerOf(searchModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(searchFactory);
            } else {
                $composer2.useNode();
            }
            Composer searchUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(searchUpdater, searchPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(searchUpdater, searchLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 searchSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (searchUpdater.getInserting() || !Intrinsics.areEqual(searchUpdater.rememberedValue(), searchKeyHash)) {
                searchUpdater.updateRememberedValue(searchKeyHash);
                searchUpdater.apply(searchKeyHash, searchSetKeyHash);
            }
            searchMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            // The glyph is tinted with the same primary text colour as the title.
            SearchScreenKt.SearchGlyph(((ThemeColors) $composer2.consume(RowColorsKt.getLocalRowColors())).getPrimaryText(), $composer2, 0);
            // Close the search box, then the header box.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Captures trailing after default resolution for the rerun; with the default bit still
            // passed, a defaulted argument becomes null again.
            Function2 finalTrailing = trailing;
            final class HeaderRestart extends Lambda implements Function2 {
                public HeaderRestart() {
                    super(2);
                }

                public final void invoke(Composer composer, int force) {
                    // Same forced rerun as the card's restart lambda; passing $default along keeps
                    // the default choices of the original call.
                    BrowsePresentationKt.BrowsePageHeader(title, onBack, onSearch, finalTrailing, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1), $default);
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    invoke((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new HeaderRestart());
        }
    }
}
