/*
 * Lays out the open drawer inside a BoxWithConstraints in three layers: a full-size dismiss layer,
 * a gradient backdrop, and a column panel aligned to the end. The panel width comes from
 * computeDrawerWidth applied to maxWidth. The backdrop is 96 dp wider than the panel, capped at
 * maxWidth. Clicks on the panel go to DrawerScrimClick, so they stop at the panel and never reach
 * the dismiss layer drawn under it. The caller's content is composed in the column under the
 * current text style with a black shadow added.
 */
package app.ui;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;

import androidx.compose.ui.unit.Dp;
import kotlin.ranges.RangesKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.TextKt;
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
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.unit.DpKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;




/**
 * These fields are captured from Drawer each time VisibleContent builds this lambda.
 */
public final class DrawerContainer extends Lambda implements Function3 {
    public final boolean $visible;
    public final Function0 $onDismiss;
    public final Function3 $content;

    public DrawerContainer(boolean z, Function0 function0, Function3 function3) {
        super(3);
        this.$visible = z;
        this.$onDismiss = function0;
        this.$content = function3;
    }

    public final void invoke(BoxWithConstraintsScope boxWithConstraints, Composer composer, int i) {
        Intrinsics.checkNotNullParameter(boxWithConstraints, "$this$BoxWithConstraints");
        // If the caller left the scope slot empty, the composer is asked whether the
        // BoxWithConstraints scope changed.
        if ((i & 14) == 0) {
            i |= composer.changed(boxWithConstraints) ? 4 : 2;
        }
        // The body is skipped only when the scope is reported unchanged and the composer is
        // skipping.
        if ((i & 91) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
            return;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2125079624, i, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous>.<anonymous> (AnimeLandscapeDrawer.kt:36)");
        }
        // maxWidth in dp feeds computeDrawerWidth. For example, maxWidth 800 gives 360 dp.
        float drawerWidth = DpKt.getDp(AnimeLandscapeDrawer.computeDrawerWidth(ComposeBridgesKt.getMaxWidth_D9Ej5fM(boxWithConstraints)));
        // This value is used below as the backdrop's width: the panel width plus 96 dp, capped at
        // maxWidth. For maxWidth 800 it is 456 dp. For maxWidth 360 it is 270 + 96 = 366, capped
        // to 360.
        float height = ((Dp) RangesKt.coerceAtMost(ComposeBridgesKt.Dp_box_impl(DpKt.getDp(DpKt.getDp(96) + drawerWidth)), ComposeBridgesKt.Dp_box_impl(ComposeBridgesKt.getMaxWidth_D9Ej5fM(boxWithConstraints)))).getValue();
        // A replace group wraps the conditional Box so the composition slots stay aligned whether
        // or not the Box is emitted.
        composer.startReplaceGroup(-1281816521);
        // The dismiss layer exists only while visible is true. It disappears as soon as visible
        // turns false, even while the exit animation is still running.
        if (this.$visible) {
            // Covers the whole box and calls onDismiss on a click. Because the panel is emitted
            // later and draws on top, only taps outside the panel land here.
            BoxKt.Box(QuietClickKt.quietClickDefault(boxWithConstraints.matchParentSize(Modifier.Companion), false, null, null, false, this.$onDismiss, 15, null), composer, 0);
        }
        composer.endReplaceGroup();
        // The backdrop is aligned to the center end and fills the height, painted with
        // backgroundBrush at full alpha. The brush is transparent at its start, so the backdrop's
        // left edge blends into the content behind it.
        SpacerKt.Spacer(BackgroundKt.background(SizeKt.fillMaxHeight(ComposeBridgesKt.width_3ABfNKs(boxWithConstraints.align(Modifier.Companion, Alignment.Companion.getCenterEnd()), height), 1.0F), AnimeLandscapeDrawer.getBackgroundBrush(), RectangleShapeKt.getRectangleShape(), 1.0F), composer, 0);
        final Function3 function3 = this.$content;
        // The panel is drawerWidth wide, fills the height and is aligned to the end. Its no-op
        // click handler consumes taps so they never fall through to the dismiss layer underneath.
        Modifier modifierQuietClick$default = QuietClickKt.quietClickDefault(SizeKt.fillMaxHeight(ComposeBridgesKt.width_3ABfNKs(boxWithConstraints.align(Modifier.Companion, Alignment.Companion.getCenterEnd()), drawerWidth), 1.0F), false, null, null, false, DrawerScrimClick.INSTANCE, 15, null);
        // Only the vertical and end sides of the safe-drawing insets are kept. The panel clears
        // the top and bottom system bars and the end edge, but no start inset is applied because
        // the panel does not touch the start edge.
        WindowInsets edgeInsetsRememberInsets = WindowInsets_notMobileKt.getSafeDrawing(WindowInsets.Companion, composer, 8);
        WindowInsetsSides.Companion insetsSidesCompanion = WindowInsetsSides.Companion;
        // Adds 18 dp of horizontal padding inside the insets. The vertical padding stays at its
        // default of zero.
        Modifier modifierPadding$default = ComposeBridgesKt.padding_VpY3zN4$default(WindowInsetsPaddingKt.windowInsetsPadding(modifierQuietClick$default, ComposeBridgesKt.only_bOOhFvg(edgeInsetsRememberInsets, ComposeBridgesKt.plus_gK_yJZ4(ComposeBridgesKt.getVertical_JoeWqyM(), ComposeBridgesKt.getEnd_JoeWqyM()))), DpKt.getDp(18), 0.0F, 2, null);
        // The lines below lay out an inline Column with top arrangement and start alignment. Every
        // group opened here must be closed in reverse order; endNode and the closing groups below
        // keep the composer's slot table balanced.
        composer.startReplaceableGroup(-483455358);
        MeasurePolicy measurePolicyColumnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), composer, 0);
        composer.startReplaceableGroup(-1323940314);
        int iCurrentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
        CompositionLocalMap compositionLocalMapCurrentCompositionLocalMap = composer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
        Function0 constructor = composeUiNodeCompanion.getConstructor();
        Function3 function3MaterializerOf = LayoutKt.modifierMaterializerOf(modifierPadding$default);
        // Fails at once if the composer has no applier, because a layout node cannot be created
        // without one.
        if (composer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composer.startReusableNode();
        // A node is created on first insertion and reused on later recompositions. The measure
        // policy and composition locals are then pushed into it.
        if (composer.getInserting()) {
            composer.createNode(constructor);
        } else {
            composer.useNode();
        }
        Composer composerConstructor = ComposeBridgesKt.Updater_constructor_impl(composer);
        ComposeBridgesKt.Updater_set_impl(composerConstructor, measurePolicyColumnMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(composerConstructor, compositionLocalMapCurrentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
        // The composite key hash is re-applied only on insertion or when it differs from the
        // remembered value, which avoids redundant node updates.
        if (composerConstructor.getInserting() || !Intrinsics.areEqual(composerConstructor.rememberedValue(), iCurrentCompositeKeyHash)) {
            composerConstructor.updateRememberedValue(iCurrentCompositeKeyHash);
            composerConstructor.apply(iCurrentCompositeKeyHash, setCompositeKeyHash);
        }
        function3MaterializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
        composer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        // Copies the current LocalTextStyle with a black Shadow of blur radius 4, keeping every
        // other style property. All text inside the drawer gets the shadow unless content
        // overrides the style.
        TextKt.ProvideTextStyle(ComposeBridgesKt.copy_p1EtxEg$default((TextStyle) composer.consume(TextKt.getLocalTextStyle()), 0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, ComposeBridgesKt.Shadow_init$default(ComposeBridgesKt.getBlack_0d7_KjU(), 0L, 4.0F, 2, null), null, 0, 0, 0L, null, null, null, 0, 0, null, 16769023, null), (Function2) ComposableLambdaKt.rememberComposableLambda(2039518705, true, new DrawerColumnContent(function3, columnScope), composer, 54), composer, 48);
        composer.endReplaceableGroup();
        composer.endNode();
        composer.endReplaceableGroup();
        composer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
    }

    @Override
    public Object invoke(Object o, Object o1, Object o2) {
        invoke((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
        return Unit.INSTANCE;
    }
}
