/*
 * Lays out a heading and a summary line inside a BoxWithConstraints, choosing a stacked or
 * side-by-side arrangement from the available width and the font scale. The summary text is worked
 * out first. With no rights it is one fixed text; otherwise it is a text given the number of plans
 * whose third component is true. In the compact case a column puts the 17sp heading above the 12sp
 * summary, 6dp apart. Otherwise a full-width row gives the heading all remaining width and places
 * the summary at the end, vertically centered. The summary uses textColor at 0.75 alpha in both
 * cases.
 */
package app.ui;


import app.account.Strings;

import java.util.Iterator;
import java.util.List;

import app.media.MemberRights;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


/**
 * Created by the section item for each composition, with the rights, list and color the label
 * needs.
 */
public final class MembershipPriceLabel extends Lambda implements Function3 {
    /**
     * When null the summary text ignores the plans and no counting happens.
     */
    public final MemberRights rights;
    /**
     * Plan Triples whose third components are counted for the summary.
     */
    public final List items;
    /**
     * Base color: the heading uses it as is, the summary uses a copy with alpha 0.75.
     */
    public final long textColor;

    public MembershipPriceLabel(MemberRights rights, List items, long textColor) {
        super(3);
        this.rights = rights;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public Object invoke(Object boxWithConstraintsReceiver, Object composer, Object changed) {
        content((BoxWithConstraintsScope) boxWithConstraintsReceiver, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(BoxWithConstraintsScope boxWithConstraintsReceiver, Composer composer, int i) {
        // If the caller left the scope's change bits unset, they are filled from the composer as 4
        // (changed) or 2 (unchanged).
        if ((i & 14) == 0) {
            i |= composer.changed(boxWithConstraintsReceiver) ? 4 : 2;
        }
        // Only an exact masked value of 18 together with a skipping composer leaves the label as
        // it was; any other value recomposes it.
        if ((i & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(77481645, i, -1, "");
        }
        String strText;
        if (this.rights == null) {
            strText = Strings.text("");
        } else {
            List list = this.items;
            int enabledCount;
            // An empty list goes straight to a count of zero without iterating.
            if (list != null && list.isEmpty()) {
                enabledCount = 0;
            } else {
                // Counts the plans whose third component is true
                Iterator iterator = list.iterator();
                enabledCount = 0;
                while (iterator.hasNext()) {
                    // Each third component is unboxed, so it must be a non-null Boolean. The count
                    // is tested right after each increment, so passing Integer.MAX_VALUE calls
                    // throwCountOverflow instead of wrapping. Example: flags true, false, true
                    // give enabledCount 2.
                    if ((Boolean) ((Triple) iterator.next()).getThird() && ++enabledCount < 0) {
                        CollectionsKt.throwCountOverflow();
                    }
                }
            }
            // The count goes to Strings.text as its second argument.
            strText = Strings.text("", enabledCount);
        }
        // The width and font-scale test runs in its own replace group, which is closed before
        // either branch opens its group.
        composer.startReplaceGroup(34358361);
        // Stack the texts when the box is narrower than 380dp or the font scale is 1.3 or more
        boolean compact = ComposeBridgesKt.compareTo_0680j_4(ComposeBridgesKt.getMaxWidth_D9Ej5fM(boxWithConstraintsReceiver), DpKt.getDp(380)) < 0 || ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() >= 1.3F;
        composer.endReplaceGroup();
        // Examples: a 360dp box at scale 1.0 stacks; a 400dp box at scale 1.2 goes side by side;
        // the same box at scale 1.3 stacks again.
        if (compact) {
            // Each branch opens a replace group with its own key, so switching between the stacked
            // and row layouts replaces the old subtree instead of reusing it.
            composer.startReplaceGroup(1065202410);
            long j = this.textColor;
            Arrangement arrangement = Arrangement.INSTANCE;
            composer.startReplaceableGroup(-483455358);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Stacked layout: a start-aligned column with 6dp between heading and summary.
            MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(6)), Alignment.Companion.getStart(), composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = composeUiNodeCompanion.getConstructor();
            Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierCompanion);
            // Node emission needs an applier; invalidApplier is called if there is none.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // First composition creates the column node; later passes reuse it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }
            Composer composerUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(composerUpdater, measurePolicyA, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(composerUpdater, compositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            // The key hash is pushed to the node only on insert or when it has changed.
            if (composerUpdater.getInserting() || !Intrinsics.areEqual(composerUpdater.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash))) {
                composerUpdater.updateRememberedValue(Integer.valueOf(iCurrentCompositeKeyHash));
                composerUpdater.apply(Integer.valueOf(iCurrentCompositeKeyHash), setCompositeKeyHash);
            }
            function3MaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Heading at 17sp in the full textColor.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, j, TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // Summary at 12sp, with the color copied at alpha 0.75 and its other channels left as
            // they are.
            ComposeBridgesKt.Text_4IGK_g(strText, null, ComposeBridgesKt.copy_wmQWz5c$default(j, 0.75F, 0.0F, 0.0F, 0.0F, 14, null), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Closing mirrors opening: content group, node, node group, layout group, then the
            // branch's replace group.
            composer.endReplaceGroup();
        } else {
            composer.startReplaceGroup(34372379);
            Modifier.Companion modifierCompanion2 = Modifier.Companion;
            // Row layout fills the width, so the weighted heading can take whatever the summary
            // leaves.
            Modifier modifierH = SizeKt.fillMaxWidth(modifierCompanion2, 1.0F);
            Alignment.Vertical alignmentVertical = Alignment.Companion.getCenterVertically();
            long j2 = this.textColor;
            composer.startReplaceableGroup(693286680);
            // Children start at the leading edge and are centered vertically.
            MeasurePolicy measurePolicyA2 = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), alignmentVertical, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int iCurrentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap compositionLocalMap2 = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion2 = ComposeUiNode.Companion;
            Function0 constructor2 = composeUiNodeCompanion2.getConstructor();
            Function3 function3MaterializerOf2 = LayoutKt.modifierMaterializerOf(modifierH);
            // Same applier guard as the stacked branch, before this row node is emitted.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(constructor2);
            } else {
                composer.useNode();
            }
            Composer composerUpdater2 = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(composerUpdater2, measurePolicyA2, composeUiNodeCompanion2.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(composerUpdater2, compositionLocalMap2, composeUiNodeCompanion2.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = composeUiNodeCompanion2.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered value.
            if (composerUpdater2.getInserting() || !Intrinsics.areEqual(composerUpdater2.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash2))) {
                composerUpdater2.updateRememberedValue(Integer.valueOf(iCurrentCompositeKeyHash2));
                composerUpdater2.apply(Integer.valueOf(iCurrentCompositeKeyHash2), setCompositeKeyHash2);
            }
            function3MaterializerOf2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            String strText2 = Strings.text("");
            // Weight 1 with fill true makes the heading take all width not used by the summary,
            // which pushes the summary to the row's end.
            ComposeBridgesKt.Text_4IGK_g(strText2, rowScope.weight(modifierCompanion2, 1.0F, true), j2, TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            // Same summary styling as the stacked branch.
            ComposeBridgesKt.Text_4IGK_g(strText, null, ComposeBridgesKt.copy_wmQWz5c$default(j2, 0.75F, 0.0F, 0.0F, 0.0F, 14, null), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Closes this branch's replace group last, after its content group, node and layout
            // groups.
            composer.endReplaceGroup();
        }
        // Closes the trace opened at the start, under the same guard.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
