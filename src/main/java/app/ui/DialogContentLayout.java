/*
 * Lays out the dialog window content: a root Box that centers its children, an optional dimmed
 * scrim, and a centered content Box. The content Box holds either the subtitle slot alone or a
 * rounded Surface card whose body is DialogBodyColumn. cancelable drives four things: the root
 * fills the window, the scrim exists and calls onDismissRequest, the content Box is padded by
 * window insets, and the card takes its own clicks. The card's height cap comes from
 * configuration.screenHeightDp. Every group opened here is closed in reverse order before the
 * method returns.
 */
package app.ui;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;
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
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.RangesKt;


import android.content.res.Configuration;


public final class DialogContentLayout extends Lambda implements Function2 {
    public final boolean val$o;
    /**
     * Scrim alpha. It is clamped to 0..1 before use.
     */
    public final float val$p;
    /**
     * Called when the scrim is clicked. Not used when cancelable is false.
     */
    public final Function0 val$q;
    /**
     * When non-null, it becomes the only child of the centered content Box and the card is not
     * built.
     */
    public final Function2 val$r;
    /**
     * Only screenHeightDp is read, to cap the card height.
     */
    public final Configuration val$s;
    /**
     * getSurface() colors the card; the whole object is passed on to DialogBodyColumn.
     */
    public final ThemeColors val$t;
    public final boolean val$u;
    /**
     * This field and the next three are only passed on to DialogBodyColumn, so they have no effect
     * while subtitle is non-null.
     */
    public final Function2 val$v;
    public final Function2 val$w;
    public final Function2 val$x;
    public final Function2 val$y;

    public DialogContentLayout(boolean cancelable, float dimAlpha, Function0 onDismissRequest, Function2 subtitle,
            Configuration configuration, ThemeColors colors, boolean stackButtons, Function2 title, Function2 text,
            Function2 dismissButton, Function2 confirmButton) {
        super(2);
        val$o = cancelable;
        val$p = dimAlpha;
        val$q = onDismissRequest;
        val$r = subtitle;
        val$s = configuration;
        val$t = colors;
        val$u = stackButtons;
        val$v = title;
        val$w = text;
        val$x = dismissButton;
        val$y = confirmButton;
    }

    public final void renderLayout(Composer composer, int changed) {
        // Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is
        // true.
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1971735748, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:92)");
            }
            // Only cancelable dialogs get the fillMaxSize modifier on the root. Others use the plain
            // modifier.
            Modifier rootModifier = val$o
                    ? SizeKt.fillMaxSize(Modifier.Companion, 1.0F)
                    : Modifier.Companion;
            Alignment.Companion alignments = Alignment.Companion;
            Alignment rootAlignment = alignments.getCenter();
            boolean cancelable = val$o;
            float dimAlpha = val$p;
            Function0 onDismissRequest = val$q;
            Function2 subtitle = val$r;
            Configuration configuration = val$s;
            ThemeColors colors = val$t;
            boolean stackButtons = val$u;
            Function2 title = val$v;
            Function2 text = val$w;
            Function2 dismissButton = val$x;
            Function2 confirmButton = val$y;
            composer.startReplaceableGroup(733328855);
            // Centered Box policy that does not propagate min constraints, so children are
            // measured loosely and centered in the root.
            MeasurePolicy rootPolicy = BoxKt.rememberBoxMeasurePolicy(rootAlignment, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int rootHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap rootLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rootFactory = uiNode.getConstructor();
            Function3 rootContent = LayoutKt.modifierMaterializerOf(rootModifier);
            // invalidApplier throws, so layout nodes are only emitted under a composer that has an
            // applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first composition creates the node; recomposition reuses it.
            if (composer.getInserting()) {
                composer.createNode(rootFactory);
            } else {
                composer.useNode();
            }
            Composer rootUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(rootUpdater, rootPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rootUpdater, rootLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 rootSetHash = uiNode.getSetCompositeKeyHash();
            // The key hash is written only when the node is new or the remembered hash differs.
            if (rootUpdater.getInserting() || !Intrinsics.areEqual(rootUpdater.rememberedValue(), rootHash)) {
                rootUpdater.updateRememberedValue(rootHash);
                rootUpdater.apply(rootHash, rootSetHash);
            }
            rootContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            // Root children go inside this group. It is closed in the second closing run at the
            // end of the method.
            composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The replace group keeps the slot table shape the same whether or not the scrim Box
            // is emitted. matchParentSize sizes the scrim to the root Box without widening it. For
            // example, dimAlpha 1.5 gives fully opaque black, and -0.2 a fully transparent scrim
            // that still takes clicks.
            composer.startReplaceGroup(869014144);
            // There is a scrim only for cancelable dialogs, matching DialogWindowEffect, which
            // clears the window dim only then. dimAlpha, 0.32 by default, goes through RangesKt.coerceIn
            // with 0 and 1.
            if (cancelable) {
                // Dimmed scrim over the whole window; a click on it dismisses the dialog.
                BoxKt.Box(QuietClickKt.quietClickDefault(ComposeBridgesKt.background_bw27NRU$default(boxScope.matchParentSize(Modifier.Companion),
                        ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getBlack_0d7_KjU(), RangesKt.coerceIn(dimAlpha, 0.0F, 1.0F), 0.0F, 0.0F, 0.0F, 14, null), null, 2, null),
                        false, null, null, false, onDismissRequest, 15, null), composer, 0);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(869019150);
            Modifier companion = Modifier.Companion;
            // A cancelable dialog pads its content Box by the safeDrawing insets and then
            // imePadding, so the card is centered clear of bars and the keyboard. getSafeDrawing
            // is composable, so this choice sits inside the replace group opened just above.
            Modifier contentModifier = cancelable ? WindowInsetsPadding_skikoKt.imePadding(WindowInsetsPaddingKt.windowInsetsPadding(companion, WindowInsets_notMobileKt.getSafeDrawing(WindowInsets.Companion, composer, 8))) : companion;
            composer.endReplaceGroup();
            Alignment contentAlignment = alignments.getCenter();
            composer.startReplaceableGroup(733328855);
            // The content Box is declared after the scrim, so it draws above it and is hit-tested
            // first.
            MeasurePolicy contentPolicy = BoxKt.rememberBoxMeasurePolicy(contentAlignment, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int contentHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap contentLocals = composer.getCurrentCompositionLocalMap();
            Function0 contentFactory = uiNode.getConstructor();
            Function3 contentContent = LayoutKt.modifierMaterializerOf(contentModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(contentFactory);
            } else {
                composer.useNode();
            }
            Composer contentUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(contentUpdater, contentPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(contentUpdater, contentLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 contentSetHash = uiNode.getSetCompositeKeyHash();
            if (contentUpdater.getInserting() || !Intrinsics.areEqual(contentUpdater.rememberedValue(), contentHash)) {
                contentUpdater.updateRememberedValue(contentHash);
                contentUpdater.apply(contentHash, contentSetHash);
            }
            contentContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            if (subtitle != null) {
                // The two branches use different replace-group keys, so switching between subtitle
                // and card replaces one subtree with the other.
                composer.startReplaceGroup(905305570);
                Alignment subtitleAlignment = alignments.getCenter();
                composer.startReplaceableGroup(733328855);
                Modifier.Companion surfaceCompanion = Modifier.Companion;
                MeasurePolicy subtitlePolicy = BoxKt.rememberBoxMeasurePolicy(subtitleAlignment, false, composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int subtitleHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap subtitleLocals = composer.getCurrentCompositionLocalMap();
                Function0 subtitleFactory = uiNode.getConstructor();
                // Plain modifier, so this Box wraps the subtitle's own size inside the centered
                // content Box.
                Function3 subtitleContent = LayoutKt.modifierMaterializerOf(surfaceCompanion);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(subtitleFactory);
                } else {
                    composer.useNode();
                }
                Composer subtitleUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(subtitleUpdater, subtitlePolicy, uiNode.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(subtitleUpdater, subtitleLocals, uiNode.getSetResolvedCompositionLocals());
                Function2 subtitleSetHash = uiNode.getSetCompositeKeyHash();
                if (subtitleUpdater.getInserting() || !Intrinsics.areEqual(subtitleUpdater.rememberedValue(), subtitleHash)) {
                    subtitleUpdater.updateRememberedValue(subtitleHash);
                    subtitleUpdater.apply(subtitleHash, subtitleSetHash);
                }
                subtitleContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                // Passes 0 as the subtitle's changed value, so the slot decides for itself whether
                // to skip.
                subtitle.invoke(composer, 0);
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(-1494812128);
                // The modifier is built in this order: optional no-op click, 28dp horizontal and
                // 16dp vertical padding, widthIn max 380dp, fillMaxWidth, heightIn max. On a
                // 400dp-wide screen, 344dp remains after padding, so the card is 344dp wide; at
                // 600dp it stops at 380dp. A screenHeightDp of 800 caps the height at 680dp. When
                // cancelable, the no-op click lets the card take its own taps, so they do not
                // reach the scrim's dismiss handler.
                Modifier.Companion surfaceCompanion = Modifier.Companion;
                // Card at most 380dp wide and 85% of the screen height.
                ComposeBridgesKt.Surface_T9BRK9s(ComposeBridgesKt.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(ComposeBridgesKt.widthIn_VpY3zN4$default(ComposeBridgesKt.padding_VpY3zN4(surfaceCompanion.then(cancelable
                        ? QuietClickKt.quietClickDefault(surfaceCompanion, false, null, null, false, NoOpAction.INSTANCE, 15, null) : surfaceCompanion), DpKt.getDp(28),
                        DpKt.getDp(16)), 0.0F, DpKt.getDp(380), 1, null), 1.0F), 0.0F,
                        DpKt.getDp(configuration.screenHeightDp * 0.85F), 1, null), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(22)), colors.getSurface(), 0L,
                        DpKt.getDp(0), 0.0F, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-1556295975, true, new DialogBodyColumn(stackButtons, title, colors, text, dismissButton, confirmButton), composer, 54), composer,
                        12607488, 104);
                composer.endReplaceGroup();
            }
            // Closes the content Box (children group, node, layout group, Box group) and then the
            // root Box the same way. The count must match the starts above, or the composer's
            // group stack goes out of step.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Ends the trace section only when tracing is on.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
                return;
            }
            return;
        }
        composer.skipToGroupEnd();
    }

    @Override
    public Object invoke(Object obj, Object obj2) {
        // Casts the generic arguments and returns Unit.INSTANCE.
        renderLayout((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
