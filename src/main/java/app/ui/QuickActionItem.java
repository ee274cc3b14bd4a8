package app.ui;

import H.b1_2;

import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;

import app.account.AppTexts;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import s.W_2;
import s.X_2;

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

    public final void renderItem(t.b_2 itemScope, int index, Composer composer, int changed) {
        int dirty;
        if ((changed & 0xe) == 0) {
            dirty = changed | (composer.changed(itemScope) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= composer.changed(index) ? 32 : 16;
        }
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
            }
            l3.k_2 entry = (l3.k_2) items.get(index);
            composer.startReplaceGroup(1628700324);
            String key = (String) entry.a();
            String subtitle = (String) entry.b();
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 sized = androidx.compose.foundation.layout.f_2.u(modifierCompanion, itemWidth);
            long surface = colors.surface();
            float corner = 10;
            androidx.compose.ui.d_2 background = androidx.compose.foundation.c_2.c(sized, surface, z.g_2.c(I0.h_2.g(corner)));
            composer.startReplaceGroup(-1055837585);
            boolean keysChanged = composer.changed(onQuickAction) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new QuickActionClick(onQuickAction, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.layout.e_2.j(QuietClickKt.quietClick(background, false, null, null, false,
                    click, 15, null), I0.h_2.g(corner), I0.h_2.g(9));
            composer.startReplaceableGroup(-483455358);
            s.b_2 arrangement = s.b_2.a;
            s.b_2.m_2 columnArrangement = arrangement.h();
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 columnPolicy = s.k_2.a(columnArrangement, alignment.k(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            o0.g_2.a_2 node = o0.g_2.k;
            Function0 columnFactory = node.a();
            Function3 columnContent = m0.v_2.a(cardModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = H.J1_2.a(composer);
            H.J1_2.b(columnUpdater, columnPolicy, node.c());
            H.J1_2.b(columnUpdater, columnLocals, node.e());
            Function2 columnSetKeyHash = node.b();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnContent.invoke(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            s.m_2 columnScope = s.m_2.a;
            T.b_2.c_2 centerVertically = alignment.i();
            s.b_2.f_2 spacing = arrangement.o(I0.h_2.g(6));
            composer.startReplaceableGroup(693286680);
            m0.D_2 rowPolicy = s.V_2.a(spacing, centerVertically, composer, 54);
            composer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
            Function0 rowFactory = node.a();
            Function3 rowContent = m0.v_2.a(modifierCompanion);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(rowFactory);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = H.J1_2.a(composer);
            H.J1_2.b(rowUpdater, rowPolicy, node.c());
            H.J1_2.b(rowUpdater, rowLocals, node.e());
            Function2 rowSetKeyHash = node.b();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            W_2 rowScope = X_2.a;
            String title = Intrinsics.areEqual(key, "") && !actionEnabled ? AppTexts.text("") : RecordLabels.label(key);
            androidx.compose.ui.d_2 titleModifier = rowScope.a(modifierCompanion, 1.0F, false);
            long titleColor = colors.textPrimary();
            long titleSize = I0.w_2.g(14);
            long titleLineHeight = I0.w_2.g(18);
            E.J0_2.b(title, titleModifier, titleColor, titleSize, null, B0.z_2.o.e(), null, 0L, null, null, titleLineHeight, H0.t_2.a.b(), false, 1, 0, null,
                    null, composer, 199680, 3126, 119760);
            composer.startReplaceGroup(363833626);
            if (Intrinsics.areEqual(key, "")) {
                int count = badgeCount;
                if (count > 0) {
                    BadgesKt.CountBadge(count, null, null, composer, 0, 6);
                }
            }
            composer.endReplaceGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            long subtitleColor = colors.textSecondary();
            long subtitleSize = I0.w_2.g(12);
            long subtitleLineHeight = I0.w_2.g(16);
            E.J0_2.b(subtitle, androidx.compose.foundation.layout.e_2.m(modifierCompanion, 0.0F, I0.h_2.g(3), 0.0F, 0.0F, 13, null), subtitleColor, subtitleSize,
                    null, null, null, 0L, null, null, subtitleLineHeight, 0, false, 0, 0, null, null, composer, 3120, 6, 130032);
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
        renderItem((t.b_2) o, ((Number) o1).intValue(), (Composer) o2, ((Number) o3).intValue());
        return Unit.INSTANCE;
    }
}
