/*
 * Draws one quick-action card in the header's LazyRow. It reads the (key, subtitle) pair at the
 * index, sizes the card to the precomputed itemWidth, fills it with the surface colour on a 10dp
 * rounded shape, and makes it tappable through a remembered QuickActionClick. Inside, a column
 * holds a row with the title and an optional count badge, followed by the subtitle. One particular
 * key gets a Strings title instead of its RecordLabels label while actionEnabled is false, and
 * only that key shows the badge when badgeCount is positive.
 */
package app.ui;


import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import app.account.AppTexts;
import app.account.Strings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Pair;


public final class QuickActionItem extends Lambda implements Function4 {
    public final List items;
    public final float itemWidth;
    public final ThemeColors colors;
    public final Function1 onQuickAction;
    public final boolean actionEnabled;
    public final int badgeCount;

    public QuickActionItem(List items, float itemWidth, ThemeColors colors, Function1 onQuickAction, boolean actionEnabled, int badgeCount) {
        super(4);
        this.items = items;
        this.itemWidth = itemWidth;
        this.colors = colors;
        this.onQuickAction = onQuickAction;
        this.actionEnabled = actionEnabled;
        this.badgeCount = badgeCount;
    }

    /**
     * itemScope's change state goes to 0xe and index to 0x70, each as 4 when the composer sees a
     * new value and 2 when it is the same; slots the caller already filled are kept.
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
        // 146 is 2 | 16 | 128: both slots "same" and the force bit clear. Only then, while the
        // composer is skipping, is the old card reused.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
            }
            // Elements must be Pair instances with String halves, or the casts fail.
            Pair entry = (Pair) items.get(index);
            // This replace group wraps the whole card body and is the last group closed.
            composer.startReplaceGroup(1628700324);
            String key = (String) entry.component1();
            String subtitle = (String) entry.component2();
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // The width comes first so the background fill covers exactly itemWidth; the value is
            // already in dp.
            Modifier sized = ComposeBridgesKt.width_3ABfNKs(modifierCompanion, itemWidth);
            long surface = colors.getSurface();
            float corner = 10;
            // The corner value of 10 is reused below for the horizontal padding.
            Modifier background = ComposeBridgesKt.background_bw27NRU(sized, surface, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(corner)));
            composer.startReplaceGroup(-1055837585);
            // | keeps both changed() calls running so both key slots are stored every pass. A new
            // QuickActionClick is made only when the callback or key changes, or while the slot is
            // still empty.
            boolean keysChanged = composer.changed(onQuickAction) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new QuickActionClick(onQuickAction, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            // The padding, 10dp horizontal and 9dp vertical, is placed after the click modifier,
            // so it lies inside the tappable, filled area.
            Modifier cardModifier = ComposeBridgesKt.padding_VpY3zN4(QuietClickKt.quietClickDefault(background, false, null, null, false,
                    click, 15, null), ComposeBridgesKt.Dp_constructor_impl(corner), ComposeBridgesKt.Dp_constructor_impl(9));
            // Opens the card Column node. The key hash and locals are read first, then the node is
            // created on insert or reused otherwise. The policy and locals are set each pass, and
            // the key hash only when new or changed. Its four matching end calls come after the
            // subtitle.
            composer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical columnArrangement = arrangement.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(cardModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // The title row spaces its children 6dp apart and centres them vertically; 54 marks
            // both measure-policy arguments static.
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(6));
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, centerVertically, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Function0 rowFactory = node.getConstructor();
            // The row has no modifier of its own, so it wraps its content.
            Function3 rowContent = LayoutKt.modifierMaterializerOf(modifierCompanion);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScope rowScope = RowScopeInstance.INSTANCE;
            // Example: if the key matches and actionEnabled is false, a Strings text replaces the
            // label; with actionEnabled true, RecordLabels.label(key) is shown.
            String title = Intrinsics.areEqual(key, "") && !actionEnabled ? Strings.text("") : RecordLabels.label(key);
            // weight with fill false gives the title at most the leftover width but lets it shrink
            // to its text, keeping the badge right beside it.
            Modifier titleModifier = rowScope.weight(modifierCompanion, 1.0F, false);
            long titleColor = colors.getTextPrimary();
            long titleSize = TextUnitKt.getSp(14);
            long titleLineHeight = TextUnitKt.getSp(18);
            // One line with ellipsis, so a long title cannot push the badge out of the card.
            ComposeBridgesKt.Text_4IGK_g(title, titleModifier, titleColor, titleSize, null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, titleLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null,
                    null, composer, 199680, 3126, 119760);
            // The replace group lets the badge appear or vanish without shifting the slots that
            // follow.
            composer.startReplaceGroup(363833626);
            if (Intrinsics.areEqual(key, "")) {
                int count = badgeCount;
                // Zero or negative counts show nothing: badgeCount 0 hides the badge, and 3 shows
                // it.
                if (count > 0) {
                    BadgesKt.CountBadge(count, null, null, composer, 0, 6);
                }
            }
            composer.endReplaceGroup();
            // Closes the title row in reverse order of its opening calls: content group, node,
            // then the two outer groups.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            long subtitleColor = colors.getTextSecondary();
            long subtitleSize = TextUnitKt.getSp(12);
            long subtitleLineHeight = TextUnitKt.getSp(16);
            // The subtitle sits under the row with 3dp top padding, in 12sp secondary-coloured
            // text.
            ComposeBridgesKt.Text_4IGK_g(subtitle, ComposeBridgesKt.padding_qDBjuR0(modifierCompanion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(3), 0.0F, 0.0F), subtitleColor, subtitleSize,
                    null, null, null, 0L, null, null, subtitleLineHeight, 0, false, 0, 0, null, null, composer, 3120, 6, 130032);
            // Closes the card Column the same way, then the item's replace group.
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
