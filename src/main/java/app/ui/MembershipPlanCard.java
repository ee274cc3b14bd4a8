/*
 * Renders one plan card in the horizontal plan list. From an index it reads the Triple at that
 * position and shows a centered column: the member icon, the first component as a 12sp title, and
 * an 11sp status line. A false third component dims the icon to 45% alpha. When rights is
 * non-null, the third component also picks the status text, and a null rights picks a separate
 * text. The card has a minimum width that depends on language and font scale, a rounded
 * card-colored background, and inner padding.
 */
package app.ui;


import app.R;

import app.account.AppTexts;
import app.account.Strings;

import java.util.List;

import app.media.MemberRights;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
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
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class MembershipPlanCard extends Lambda implements Function4 {
    /**
     * Plan Triples shared with the list builder; entries are read by index, so this must be the
     * same list the item count came from.
     */
    public final List items;
    public final AnimeAppearance appearance;
    /**
     * Only tested for null here, to choose the status text.
     */
    public final MemberRights rights;

    public MembershipPlanCard(List items, AnimeAppearance appearance, MemberRights rights) {
        super(4);
        this.items = items;
        this.appearance = appearance;
        this.rights = rights;
    }

    @Override
    public Object invoke(Object lazyItemScope, Object index, Object composer, Object changed) {
        content((LazyItemScope) lazyItemScope, ((Number) index).intValue(), (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope lazyItemScope, int i, Composer composer, int i2) {
        // If the caller left the scope's change bits unset, the composer is asked and 4 (changed)
        // or 2 (unchanged) is recorded.
        if ((i2 & 14) == 0) {
            i2 |= composer.changed(lazyItemScope) ? 4 : 2;
        }
        if ((i2 & 112) == 0) {
            // The index gets the same treatment in the next bit pair, recorded as 32 or 16.
            i2 |= composer.changed(i) ? 32 : 16;
        }
        // 146 is 2 + 16 + 128, with both parameters recorded as unchanged; only that exact match,
        // with a skipping composer, leaves the card as it was.
        if ((i2 & 731) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-632812321, i2, -1, "");
        }
        // Each item must be a Triple of a String title, a key, and a Boolean flag, since all three
        // are cast below.
        Triple planItem = (Triple) this.items.get(i);
        composer.startReplaceGroup(-1864064117);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Card width depends on the language and grows with the font scale
        Modifier modifierC = ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.widthIn_VpY3zN4(modifierCompanion, DpKt.getDp(DpKt.getDp(Strings.instance.currentLanguage() == AppTexts.ENGLISH ? 140 : 82) * ((Density) composer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale()), Float.NaN), this.appearance.getCardColor(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(8)));
        // Padding of 4dp and 10dp comes after the background, so the background covers the padded
        // area and only the children are inset.
        Modifier modifierJ = ComposeBridgesKt.padding_VpY3zN4(modifierC, DpKt.getDp(4), DpKt.getDp(10));
        Alignment.Horizontal alignmentHorizontal = Alignment.Companion.getCenterHorizontally();
        composer.startReplaceableGroup(-483455358);
        // Children are centered horizontally with 6dp between them.
        MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, DpKt.getDp(6)), alignmentHorizontal, composer, 54);
        composer.startReplaceableGroup(-1323940314);
        int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = composeUiNodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierJ);
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer composerUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(composerUpdater, measurePolicyA, composeUiNodeCompanion.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(composerUpdater, compositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
        if (composerUpdater.getInserting() || !Intrinsics.areEqual(composerUpdater.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash))) {
            composerUpdater.updateRememberedValue(Integer.valueOf(iCurrentCompositeKeyHash));
            composerUpdater.apply(Integer.valueOf(iCurrentCompositeKeyHash), setCompositeKeyHash);
        }
        function3MaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // The icon is 28dp with no content description. Its alpha is 1.0 for plans whose third
        // component is true and 0.45 otherwise. A null third component fails the unboxing.
        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.member_icon, composer, 0), null, ComposeBridgesKt.size_3ABfNKs(modifierCompanion, DpKt.getDp(28)), null, null, ((Boolean) planItem.getThird()).booleanValue() ? 1.0F : 0.45F, null, composer, 440, 88);
        String str = (String) planItem.getFirst();
        ComposeBridgesKt.Text_4IGK_g(str, null, this.appearance.getTextColor(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer, 3072, 3072, 122866);
        // Three-way choice: a null rights picks one text; otherwise the Boolean third component
        // picks between two others. The line uses the sub-text color at 11sp.
        ComposeBridgesKt.Text_4IGK_g(this.rights == null ? Strings.text("") : ((Boolean) planItem.getThird()).booleanValue() ? Strings.text("") : Strings.text(""), null, this.appearance.getSubTextColor(), TextUnitKt.getSp(11), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        // Closes the replace group opened after reading the plan, once the column's own groups and
        // node are closed.
        composer.endReplaceGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
