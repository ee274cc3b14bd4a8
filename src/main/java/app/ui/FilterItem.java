/*
 * Draws one filter chip inside the filters LazyRow. It reads the (key, label) pair at the given
 * index and colours the rounded background, text colour and weight by whether the key equals
 * selectedFilter. It also wires up a remembered FilterClick that reports the key to onFilter. The
 * list, selection, colours and callback are fixed per instance, and FiltersRow builds a new one
 * each time the row content runs.
 */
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
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Pair;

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

    /**
     * Each argument's change state sits in a three-bit slot of changed starting at bit 1:
     * itemScope in 0xe, index in 0x70. When the caller left a slot at zero, the composer is asked
     * and writes the "changed" code 4 or the "same" code 2, shifted to 32 or 16 for the index
     * slot.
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
        // The mask keeps the force bit and two bits of each slot. 146 is 2 | 16 | 128, meaning
        // both known slots read "same" and no force is set. Only then, and while the composer is
        // skipping, is the previous chip reused.
        if ((dirty & 0x2db) == 146 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-632812321, dirty, -1, "androidx.compose.foundation.lazy.items.<anonymous> (LazyDsl.kt:148)");
            }
            // Items must be Pair instances with String halves; any other element type fails at
            // these casts.
            Pair entry = (Pair) items.get(index);
            composer.startReplaceGroup(-1960109115);
            String key = (String) entry.component1();
            String label = (String) entry.component2();
            // Selected chips use chipSelected and the rest use chip, both on a 9dp rounded shape.
            Modifier background = ComposeBridgesKt.background_bw27NRU(Modifier.Companion,
                    Intrinsics.areEqual(selectedFilter, key) ? colors.getChipSelected() : colors.getChip(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(9)));
            composer.startReplaceGroup(352416036);
            // | rather than || keeps both changed() calls running so both key slots stay recorded.
            // The click lambda is rebuilt only when onFilter or the key differs, or on first
            // composition while the slot is still empty.
            boolean keysChanged = composer.changed(onFilter) | composer.changed(key);
            Object clickValue = composer.rememberedValue();
            if (keysChanged || clickValue == Composer.Companion.getEmpty()) {
                clickValue = new FilterClick(onFilter, key);
                composer.updateRememberedValue(clickValue);
            }
            Function0 click = (Function0) clickValue;
            composer.endReplaceGroup();
            // The padding follows the click modifier, so the 13dp horizontal and 8dp vertical
            // padding lie inside the filled, tappable chip.
            Modifier chipModifier = ComposeBridgesKt.padding_VpY3zN4(QuietClickKt.quietClickDefault(background, false, null, null, false,
                    click, 15, null), DpKt.getDp(13), DpKt.getDp(8));
            // Selection is tested with the same equality for colour and for weight, so an
            // accent-coloured label is always SemiBold.
            long textColor = Intrinsics.areEqual(selectedFilter, key) ? colors.getAccent() : colors.getTextSecondary();
            long textSize = TextUnitKt.getSp(14);
            long lineHeight = TextUnitKt.getSp(18);
            ComposeBridgesKt.Text_4IGK_g(label, chipModifier, textColor, textSize, null, Intrinsics.areEqual(selectedFilter, key) ? FontWeight.Companion.getSemiBold() : FontWeight.Companion.getNormal(), null, 0L, null, null, lineHeight,
                    0, false, 0, 0, null, null, composer, 3072, 6, 130000);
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
