/*
 * Builds one lazy-list item: a column with a text line in the appearance's text color, followed by
 * a text button. The button is enabled only when disabled is false. Its click goes through an
 * ItemClickAction built from onClick and plan, and its label comes from an ItemTextButton lambda
 * carrying contentColor. invoke unboxes the three Function3 arguments and delegates to content.
 * content opens the column node, emits both children, then closes its groups in reverse order.
 */
package app.ui;


import app.account.Strings;

import org.json.JSONObject;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.lazy.LazyItemScope;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Captures everything the item needs when it is created, so the list can recompose it without
 * reaching back into the enclosing screen.
 */
public final class MembershipActionItem extends Lambda implements Function3 {
    public final AnimeAppearance appearance;
    /**
     * Inverted into the button's enabled argument, so true makes the button unclickable.
     */
    public final boolean disabled;
    public final Function1 onClick;
    /**
     * Read only when the button is built, where it is handed to ItemClickAction together with
     * onClick.
     */
    public final JSONObject plan;
    /**
     * Packed color value used only by ItemTextButton for the button label.
     */
    public final long contentColor;

    public MembershipActionItem(AnimeAppearance appearance, boolean disabled, Function1 onClick, JSONObject plan, long contentColor) {
        super(3);
        this.appearance = appearance;
        this.disabled = disabled;
        this.onClick = onClick;
        this.plan = plan;
        this.contentColor = contentColor;
    }

    @Override
    public Object invoke(Object lazyItemScope, Object composer, Object changed) {
        // The changed flags arrive boxed; reading them as a Number unboxes any numeric box to the
        // int that content expects.
        content((LazyItemScope) lazyItemScope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }

    public final void content(LazyItemScope lazyItemScope, Composer composer, int i) {
        // When the masked changed flags equal 16 and the composer reports it may skip, the
        // previous output is kept and nothing below runs; any other combination forces a full run.
        if ((i & 81) == 16 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        // Trace start and end are guarded by the same check, so they pair up only while a trace is
        // active.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1444492165, i, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous>.<anonymous>.<anonymous> (MembershipCenterLayout.kt:87)");
        }
        // This group, the node group and the content group opened below are closed in reverse
        // order after the children; any edit must keep every start call matched by its end call.
        composer.startReplaceableGroup(-483455358);
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // Column layout: children are stacked from the top and aligned to the start edge.
        MeasurePolicy measurePolicyA = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap compositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = composeUiNodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierCompanion);
        // A node can only be emitted under an applier; invalidApplier is called before any node
        // work if there is none.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // On first composition a new layout node is built with the constructor; on later passes
        // the existing node is reused.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer composerUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(composerUpdater, measurePolicyA, composeUiNodeCompanion.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(composerUpdater, compositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
        // The composite key hash is written to the node only when inserting or when it differs
        // from the remembered one, so unchanged recompositions skip that node update.
        if (composerUpdater.getInserting() || !Intrinsics.areEqual(composerUpdater.rememberedValue(), Integer.valueOf(iCurrentCompositeKeyHash))) {
            composerUpdater.updateRememberedValue(Integer.valueOf(iCurrentCompositeKeyHash));
            composerUpdater.apply(Integer.valueOf(iCurrentCompositeKeyHash), setCompositeKeyHash);
        }
        // Applies the plain Modifier to the node through the materializer before any child is
        // emitted.
        function3MaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        String strText = Strings.text("");
        // Only the text and the appearance's text color are set; every other style argument is
        // passed as null or zero.
        ComposeBridgesKt.Text_4IGK_g(strText, null, this.appearance.getTextColor(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
        // Enabled is the inverse of disabled. The label is wrapped with rememberComposableLambda
        // under a fixed key, so its composable identity stays stable across recompositions.
        ButtonKt.TextButton(new ItemClickAction(this.onClick, this.plan), null, !this.disabled, null, null, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1965367954, true, new ItemTextButton(this.contentColor), composer, 54), composer, 805306368, 506);
        composer.endReplaceableGroup();
        // endNode closes the node begun with startReusableNode and must run before the enclosing
        // groups end.
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }
}
