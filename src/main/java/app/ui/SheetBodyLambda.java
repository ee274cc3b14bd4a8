/*
 * Draws a centered, full-width row holding a 24 dp divider, a padded 14 sp text from Strings.text
 * and a second identical divider, as the body of a lazy-list item. The generic invoke unboxes its
 * arguments and calls the typed invoke. That method skips when the flags and composer allow it.
 * Otherwise it builds the row by hand: it opens replaceable groups, computes the row measure
 * policy, creates or reuses a layout node, writes the measure policy, composition locals and key
 * hash into it, and materializes the modifier. It then emits the children and closes the node and
 * the groups in reverse order. SelectionSheetComposables wraps INSTANCE under key -1122436055.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.ui.Modifier;
import app.account.Strings;

public final class SheetBodyLambda extends Lambda implements Function3 {

    public static final SheetBodyLambda INSTANCE = new SheetBodyLambda();

    public SheetBodyLambda() {
        super(3);
    }

    @Override
    public Object invoke(Object o, Object obj, Object obj2) {
        // The casts throw ClassCastException on wrong argument types.
        invoke((LazyItemScope) o, (Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }

    public final void invoke(LazyItemScope lazyItemScope, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(lazyItemScope, "\u0024this\u0024item");
        // Skip recomposition when nothing has changed
        if ((i & 0x51) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1122436055, i, -1, "com.eldetor.app.ui.ComposableSingletons$SelectionSheetKt.lambda-2.<anonymous> (SelectionSheet.kt:181)");
            }

            // Fills the full width, then pads through the $default helper with 0.0f and 20 dp; the
            // mask 1 and the trailing null follow Kotlin's default-argument calling form.
            Modifier m = ComposeBridgesKt.padding_VpY3zN4$default(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), 0.0f, ComposeBridgesKt.Dp_constructor_impl(20), 1, null);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            Arrangement.HorizontalOrVertical arrangement = Arrangement.INSTANCE.getCenter();
            // Row layout: divider, text, divider
            composer.startReplaceableGroup(693286680);
            // The measure policy comes from center arrangement plus center vertical alignment, and
            // is later written into the node.
            MeasurePolicy m2 = RowKt.rowMeasurePolicy(
                    arrangement,
                    centerVertically,
                    composer,
                    54
            );
            // This group and the 693286680 group are both closed only after endNode, so the end
            // calls must mirror the start calls.
            composer.startReplaceableGroup(-1323940314);
            int hash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap map = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            Function3 f = LayoutKt.modifierMaterializerOf(m);

            // A node cannot be emitted without an applier, so invalidApplier is called first in
            // that case.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            composer.startReusableNode();

            // On first composition the node is built from the constructor; on recomposition the
            // existing node is reused. Either way endNode closes it.
            if (composer.getInserting()) {
                composer.createNode(constructor);
            } else {
                composer.useNode();
            }

            // The updater works on the same composer and writes the measure policy and resolved
            // locals into the current node.
            Composer composer2 = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(composer2, m2, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(composer2, map, nodeCompanion.getSetResolvedCompositionLocals());

            Function2 f2 = nodeCompanion.getSetCompositeKeyHash();
            // The hash is rewritten only when composer2.getInserting() is true or when composer2.rememberedValue() differs
            // from hash. Otherwise the stored value stays.
            if (composer2.getInserting() || !Intrinsics.areEqual(composer2.rememberedValue(), hash)) {
                composer2.updateRememberedValue(hash);
                composer2.apply(hash, f2);
            }

            // The modifier is materialized into the node after the node's properties are set and
            // before its children are emitted.
            f.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            // This group encloses only the three children and is closed right after the second
            // divider.
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;

            // Divider 24 dp wide with a packed color value; the trailing integers are passed
            // through as given.
            ComposeBridgesKt.HorizontalDivider_9IZ8Weo(
                    ComposeBridgesKt.width_3ABfNKs(Modifier.Companion, ComposeBridgesKt.Dp_constructor_impl(24)),
                    0.0f,
                    ColorKt.Color(4_293_848_814L),
                    composer,
                    390,
                    2
            );

            // Text padded by 12 dp through the $default helper, at 14 sp, in a packed color.
            ComposeBridgesKt.Text_4IGK_g(
                    Strings.text("account_58935d6145f2"),
                    ComposeBridgesKt.padding_VpY3zN4$default(Modifier.Companion, ComposeBridgesKt.Dp_constructor_impl(12), 0.0f, 2, null),
                    ColorKt.Color(4_289_374_890L),
                    TextUnitKt.getSp(14),
                    null,
                    null,
                    null,
                    0L,
                    null,
                    null,
                    0L,
                    0,
                    false,
                    0,
                    0,
                    null,
                    null,
                    composer,
                    3504,
                    0,
                    131056
            );

            // Same modifier, value and flags as the first HorizontalDivider_9IZ8Weo call, so the text sits between
            // two identical pieces.
            ComposeBridgesKt.HorizontalDivider_9IZ8Weo(
                    ComposeBridgesKt.width_3ABfNKs(Modifier.Companion, ComposeBridgesKt.Dp_constructor_impl(24)),
                    0.0f,
                    ColorKt.Color(4_293_848_814L),
                    composer,
                    390,
                    2
            );

            // Closing order: the children group, then the node, then the two outer groups, the
            // reverse of how they were opened.
            composer.endReplaceableGroup();
            composer.endNode();

            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // Guarded by the same check as the opening trace call, so start and end stay paired.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }
}
