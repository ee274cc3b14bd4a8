/*
 * Emits one text line as a lazy-list item. The line spans the full width, is centered, has 0dp and
 * 4dp padding, uses size 18sp and takes the appearance's text color. invoke unboxes the arguments
 * and delegates to content. content does no work when the composer can keep the previous output.
 */
package app.ui;

import app.account.Strings;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Lambda;

public final class MembershipFooterItem extends Lambda implements Function3 {
    public final AnimeAppearance appearance;

    public MembershipFooterItem(AnimeAppearance appearance) {
        super(3);
        this.appearance = appearance;
    }

    @Override
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        content((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope lazyItemScope, Composer composer, int i) {
        // Same skip rule as the other items: masked flags equal to 16, plus a skipping composer,
        // leave the footer as it was.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(2005974882, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:111)");
        }
        String strText = Strings.text("");
        // Filling the width lets the center alignment act across the whole row instead of only the
        // text's own width.
        Modifier modifierH = SizeKt.fillMaxWidth(Modifier.Companion, 1.0F);
        long textUnitSp = TextUnitKt.getSp(18);
        // The 18sp size and center alignment are the only style values set besides the color; the
        // rest are left null or zero.
        ComposeBridgesKt.Text_4IGK_g(strText, ComposeBridgesKt.padding_VpY3zN4(modifierH, 0.0F, DpKt.getDp(4)), this.appearance.getTextColor(), textUnitSp, null, null, null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
