package app.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FilterItem extends Lambda implements Function4 {
    public final List items;
    public final String selectedFilter;
    public final ThemeColors colors;
    public final Function1 onFilter;

    public FilterItem(List items, String selectedFilter, ThemeColors colors, Function1 onFilter) {
        super(4);
        this.items = items;
        this.selectedFilter = selectedFilter;
        this.colors = colors;
        this.onFilter = onFilter;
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
            composer.startReplaceGroup(-1960109115);
            String key = (String) entry.a();
            String label = (String) entry.b();
            androidx.compose.ui.d_2 background = androidx.compose.foundation.c_2.c(androidx.compose.ui.d_2.a_5,
                    Intrinsics.areEqual(selectedFilter, key) ? colors.chipSelected() : colors.chip(), z.g_2.c(I0.h_2.g(9)));
            composer.startReplaceGroup(352416036);
            boolean keysChanged = composer.changed(onFilter) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new FilterClick(onFilter, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            androidx.compose.ui.d_2 chipModifier = androidx.compose.foundation.layout.e_2.j(QuietClickKt.quietClick(background, false, null, null, false,
                    click, 15, null), I0.h_2.g(13), I0.h_2.g(8));
            long textColor = Intrinsics.areEqual(selectedFilter, key) ? colors.accent() : colors.textSecondary();
            long textSize = I0.w_2.g(14);
            long lineHeight = I0.w_2.g(18);
            E.J0_2.b(label, chipModifier, textColor, textSize, null, Intrinsics.areEqual(selectedFilter, key) ? B0.z_2.o.e() : B0.z_2.o.d(), null, 0L, null, null, lineHeight,
                    0, false, 0, 0, null, null, composer, 3072, 6, 130000);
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
