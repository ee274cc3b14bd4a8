/*
 * Builds the membership section item. It is a full-width box with a horizontal gradient
 * background, 12dp rounded corners and 12dp padding. It holds a column of two children spaced 10dp
 * apart. The first child is a full-width BoxWithConstraints whose content is a
 * MembershipPriceLabel. The second is a LazyRow of plan cards, 5dp apart, filled by
 * MembershipPlanList. Both children get the same rights and items, so the summary count and the
 * cards describe one list.
 */
package app.ui;


import java.util.List;

import app.media.MemberRights;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.BackgroundKt;

/**
 * Holds the inputs for both children so one composition pass can build the whole section.
 */
public final class MembershipSectionItem extends Lambda implements Function3 {
    /**
     * Optional; when non-null its primary color starts the gradient.
     */
    public final AnimeColors colors;
    /**
     * Supplies the card color and dark flag for the gradient, and is passed on to the plan list
     * for the cards.
     */
    public final AnimeAppearance appearance;
    public final MemberRights rights;
    public final List items;
    /**
     * Passed only to the price label.
     */
    public final long textColor;

    public MembershipSectionItem(AnimeColors colors, AnimeAppearance appearance, MemberRights rights, List items, long textColor) {
        super(3);
        this.colors = colors;
        this.appearance = appearance;
        this.rights = rights;
        this.items = items;
        this.textColor = textColor;
    }

    @Override
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        content((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Same skip rule as the other items: masked flags equal to 16 with a skipping composer
        // keep the previous section.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2139678945, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:89)");
        }
        Modifier.Companion modifierCompanion = Modifier.Companion;
        Modifier modifierH = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        Brush.Companion brushCompanion = Brush.Companion;
        AnimeColors animeColors = this.colors;
        // Uses the theme colors when present, otherwise a fixed dark or light gradient
        Brush brush = ComposeBridgesKt.horizontalGradient_8A_3gB4$default(brushCompanion, animeColors != null ? CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(animeColors.getPrimary()), ComposeBridgesKt.Color_box_impl(this.appearance.getCardColor())}) : this.appearance.isDark() ? CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4281346855L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4280886827L))}) : CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294635747L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4293779135L))}), 0.0F, 0.0F, 0, 14, null);
        // The background comes before the padding, so the gradient fills the whole rounded area
        // and the 12dp only insets the children.
        Modifier modifierI = ComposeBridgesKt.padding_3ABfNKs(BackgroundKt.background(modifierH, brush, ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(12)), 1.0F), DpKt.getDp(12));
        Arrangement arrangement = Arrangement.INSTANCE;
        // The fields are copied into locals before the column opens; the children below read these
        // locals.
        MemberRights memberRights = this.rights;
        List list = this.items;
        long j = this.textColor;
        AnimeAppearance animeAppearance = this.appearance;
        composer.startReplaceableGroup(-483455358);
        // Start-aligned column with 10dp between the price label and the plan row.
        MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(10)), Alignment.Companion.getStart(), composer, 6);
        composer.startReplaceableGroup(-1323940314);
        int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = composeUiNodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierI);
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
        // The key hash is written to the node only on insert or when it changed.
        if (composerUpdater.getInserting() || !Intrinsics.areEqual(composerUpdater.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash))) {
            composerUpdater.updateRememberedValue(Integer.valueOf(iCurrentCompositeKeyHash));
            composerUpdater.apply(Integer.valueOf(iCurrentCompositeKeyHash), setCompositeKeyHash);
        }
        function3MaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // The box fills the width, so the label's width test measures the section's inner width
        // after padding. The label lambda is remembered under a fixed key.
        BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), null, false, (Function3) ComposableLambdaKt.rememberComposableLambda(77481645, true, new MembershipPriceLabel(memberRights, list, j), composer, 54), composer, 3078, 6);
        // The row's content is a MembershipPlanList built on each run, with the same list and
        // rights the label counted from; items are spaced 5dp apart.
        ComposeBridgesKt.LazyRow(null, null, null, false, ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(5)), null, null, false, new MembershipPlanList(list, animeAppearance, memberRights), composer, 24576, 239);
        // Closing order mirrors opening: content group, node, node group, then the layout group.
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
