package app.ui;

import H.b1_2;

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
            String key = (String) items.get(index);
            composer.startReplaceGroup(-1960933126);
            androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 padded = androidx.compose.foundation.layout.e_2.m(modifierCompanion, 0.0F, 0.0F, I0.h_2.g(26), 0.0F,
                    11, null);
            composer.startReplaceGroup(352387042);
            boolean keysChanged = composer.changed(onTab) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new TabClick(onTab, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            androidx.compose.ui.d_2 clickable = QuietClickKt.quietClick(padded, false, null, null, false, click, 15, null);
            composer.startReplaceableGroup(733328855);
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 boxPolicy = s.e_2.g(alignment.o(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap boxLocals = composer.getCurrentCompositionLocalMap();
            o0.g_2.a_2 node = o0.g_2.k;
            Function0 boxFactory = node.a();
            Function3 boxContent = m0.v_2.a(clickable);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(boxFactory);
            } else {
                composer.useNode();
            }
            Composer boxUpdater = H.J1_2.a(composer);
            H.J1_2.b(boxUpdater, boxPolicy, node.c());
            H.J1_2.b(boxUpdater, boxLocals, node.e());
            Function2 boxSetKeyHash = node.b();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            boxContent.invoke(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            String label = RecordLabels.label(key);
            long textColor = Intrinsics.areEqual(selectedTab, key) ? colors.accent() : colors.textSecondary();
            long textSize = I0.w_2.g(16);
            long lineHeight = I0.w_2.g(21);
            E.J0_2.b(label, null, textColor, textSize, null, Intrinsics.areEqual(selectedTab, key) ? B0.z_2.o.e() : B0.z_2.o.d(), null, 0L, null, null,
                    lineHeight, 0, false, 1, 0, null, null, composer, 3072, 3078, 121810);
            composer.startReplaceGroup(15796904);
            if (Intrinsics.areEqual(key, dotTab)) {
                BadgesKt.Dot(androidx.compose.foundation.layout.d_2.c(boxScope.d(modifierCompanion, alignment.n()), I0.h_2.g(8), 0.0F, 2, null), false,
                        composer, 0, 2);
            }
            composer.endReplaceGroup();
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
