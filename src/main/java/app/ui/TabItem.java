/*
 * Draws one tab label in the records header's tab LazyRow. It reads the String key at the index
 * and lays out a tappable Box with 26dp end padding. RecordLabels.label(key) appears in the accent
 * colour and SemiBold when the key equals selectedTab, otherwise in the secondary colour at normal
 * weight. When the key equals dotTab, a Dot is placed at the box's top end, shifted 8dp right.
 * Clicks go through a TabClick remembered per callback and key.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;

import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TabItem extends Lambda implements Function4 {
    public final List items;
    public final Function1 onTab;
    public final String selectedTab;
    public final ThemeColors colors;
    public final String dotTab;

    public TabItem(List items, Function1 onTab, String selectedTab, ThemeColors colors, String dotTab) {
        super(4);
        this.items = items;
        this.onTab = onTab;
        this.selectedTab = selectedTab;
        this.colors = colors;
        this.dotTab = dotTab;
    }

    /**
     * itemScope's change state goes into 0xe and index into 0x70, as 4 when changed or 2 when the
     * same; slots set by the caller are left alone.
     */
    public final void renderItem(LazyItemScope itemScope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        // With both slots "same" and no force the masked value is 146, and the composer may then
        // skip the whole tab.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
            }
            // items must hold Strings, and the key serves both as the selection value and for the
            // label lookup.
            String key = (String) items.get(index);
            composer.startReplaceGroup(-1960933126);
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The mask 11 leaves start, top and bottom at their defaults and applies only the 26dp
            // end padding, which spaces the tabs apart.
            Modifier padded = ComposeBridgesKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(26), 0.0F,
                    11, null);
            composer.startReplaceGroup(352387042);
            // Both changed() calls run because of |, keeping the two key slots in step. The
            // TabClick is rebuilt only when onTab or the key differs, or while the slot is empty.
            boolean keysChanged = composer.changed(onTab) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new TabClick(onTab, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            // Padding comes before the click modifier, so the 26dp gap after each label is
            // tappable too.
            Modifier clickable = QuietClickKt.quietClickDefault(padded, false, null, null, false, click, 15, null);
            composer.startReplaceableGroup(733328855);
            Alignment.Companion alignment = Alignment.Companion;
            // The box aligns to the top start with propagateMinConstraints false: the label sits
            // at the start, and the dot is placed by its own align.
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 boxFactory = node.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(clickable);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = node.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            String label = RecordLabels.label(key);
            // Colour and weight use the same equality, so an accent label is always SemiBold.
            long textColor = Intrinsics.areEqual(selectedTab, key) ? colors.getAccent() : colors.getTextSecondary();
            long textSize = TextUnitKt.getSp(16);
            long lineHeight = TextUnitKt.getSp(21);
            // The label is limited to one line.
            ComposeBridgesKt.Text_4IGK_g(label, null, textColor, textSize, null, Intrinsics.areEqual(selectedTab, key) ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null,
                    lineHeight, 0, false, 1, 0, null, null, composer, 3072, 3078, 121810);
            composer.startReplaceGroup(15796904);
            // With dotTab null, its default, no dot appears for any non-null key.
            if (Intrinsics.areEqual(key, dotTab)) {
                // align places the dot at the top end of the box's inner area, and the 8dp offset
                // moves it rightward into the end padding.
                BadgesKt.Dot(ComposeBridgesKt.offset_VpY3zN4$default(boxScope.align(modifierCompanion, alignment.getTopEnd()), ComposeBridgesKt.Dp_constructor_impl(8), 0.0F, 2, null), false,
                        composer, 0, 2);
            }
            composer.endReplaceGroup();
            // Closes the box's content group, node and outer groups in reverse order, then the
            // item's replace group.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2, Object o3) {
        renderItem((LazyItemScope) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
