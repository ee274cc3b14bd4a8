/*
 * Draws a sign-in prompt, and a full-screen page for content that needs a signed-in member, by
 * emitting Compose layout nodes directly through the Composer. MemberLoginPrompt lays out a
 * centered column with a message and a rounded button whose click runs onLogin.
 * MemberRequiredScreen fills the screen with a header holding a back button and a centered title,
 * then a scrolling area that calls MemberLoginPrompt with its message and onLogin. The system back
 * action also calls onBack. Both functions read their colors from the appearance provided through
 * RowColorsKt.getLocalAppearance, and both register a restart callback so Compose can rerun them
 * with the same arguments.
 */
package app.ui;

import androidx.activity.compose.BackHandlerKt;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.Updater;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class MemberLoginPromptKt {
    /**
     * Renders message in the theme text color at 15 sp, followed by a button whose label comes
     * from Strings.text and whose click calls onLogin. The caller's $changed carries three bits
     * per parameter: bits 1 to 3 for message, bits 4 to 6 for onLogin, and bit 0 to force a rerun.
     * It must be called inside a composition, and both arguments must be non-null.
     */
    public static final void MemberLoginPrompt(final String message, final Function0 onLogin, Composer $composer, final int $changed) {
        int i;
        Intrinsics.checkNotNullParameter(message, "message");
        Intrinsics.checkNotNullParameter(onLogin, "onLogin");
        Composer $composer2 = $composer.startRestartGroup(1488671516);
        int $dirty = $changed;
        // The composer compares message only when the caller left its bits at zero, meaning
        // unknown. A result of 4 records a changed value and 2 records the same value as the last
        // run.
        if (($changed & 14) == 0) {
            if ($composer2.changed(message)) {
                i = 4;
            } else {
                i = 2;
            }
            $dirty |= i;
        }
        // The same check runs for onLogin in the next slot, compared by instance: 32 means a
        // different lambda and 16 means the same one.
        if (($changed & 112) == 0) {
            if ($composer2.changedInstance(onLogin)) {
                i = 32;
            } else {
                i = 16;
            }
            $dirty |= i;
        }
        // Mask 91 keeps bit 0 plus the same and changed bits of both slots, and 18 is 2 + 16,
        // meaning both arguments are the same and no rerun is forced. For example, an unchanged
        // message and lambda give $dirty 18, so when the composer is skipping, the body is
        // skipped. A changed message flagged 4 gives 20, and 20 & 91 is 16, so the body runs.
        if (($dirty & 91) != 18 || !$composer2.getSkipping()) {
            // Trace events are recorded only while a trace is in progress, and each one is paired
            // with traceEventEnd at the end of this branch.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1488671516, $dirty, -1, "com.eldetor.app.ui.MemberLoginPrompt (MemberLoginPrompt.kt:18)");
            }
            // Every color below comes from this appearance, so providing a different appearance
            // recolors the prompt.
            AnimeAppearance colors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalAppearance());
            Modifier columnModifier = ComposeBridgesKt.padding_VpY3zN4(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), DpKt.getDp(24), DpKt.getDp(48));
            // The message and the button are centered horizontally inside this full-width column.
            Alignment.Horizontal horizontal = Alignment.Companion.getCenterHorizontally();
            // Opens the column's layout group and node-setup group. Each start call is closed by a
            // matching end call after the children, in reverse order. Unbalanced groups break the
            // structure the composer relies on for later recompositions.
            $composer2.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), horizontal, $composer2, 48);
            $composer2.startReplaceableGroup(-1323940314);
            // The composite key hash identifies this position in the composition and is stored on
            // the node further down.
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 factory = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(columnModifier);
            // Without an applier there is no UI tree to emit into, so invalidApplier fails the
            // composition instead of emitting nodes.
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            // On first composition a new layout node is built from the factory. On recomposition
            // the node already at this position is reused.
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            // The measure policy and composition locals are written through the updater, which
            // applies each one only when the node is new or the value differs from the stored one.
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, currentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            // The key hash is set when the node is new or differs from the remembered hash. It is
            // then remembered again so the next pass can compare against it.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                columnUpdater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            // Applies columnModifier to the node. This happens after the node exists and before
            // its children are emitted.
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long v = colors.getTextColor();
            long v2 = TextUnitKt.getSp(15);
            Composer composer = $composer2;
            // Draws message in the text color at 15 sp. The flags pass message's own change bits
            // (mask 14) to Text's first slot, and 3072 marks the fourth argument, the size, as
            // constant. The last number marks every argument except text, color and size as taking
            // its default.
            ComposeBridgesKt.Text_4IGK_g(message, null, v, v2, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, ($dirty & 14) | 3072 | 0, 0, 131058);
            // Builds the button modifier from the outside in. It starts with a 20 dp gap on top,
            // then sets a minimum of 160 dp wide and 48 dp tall, where NaN leaves the maximum
            // open. Next come 8 dp of further padding, then the button fill with 22 dp rounded
            // corners, and last the click handler that calls onLogin. Because the padding is
            // applied before background_bw27NRU, it stays outside the filled shape.
            Modifier buttonModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.padding_VpY3zN4(ComposeBridgesKt.heightIn_VpY3zN4(ComposeBridgesKt.widthIn_VpY3zN4(ComposeBridgesKt.padding_qDBjuR0(Modifier.Companion, 0.0f, DpKt.getDp(20), 0.0f, 0.0f), DpKt.getDp(160), Float.NaN), DpKt.getDp(48), Float.NaN), 0.0f, DpKt.getDp(8)), colors.getButtonContainer(), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(22))), false, null, null, true, onLogin, 7, null);
            Alignment center = Alignment.Companion.getCenter();
            $composer2.startReplaceableGroup(733328855);
            // The button is a box that centers its label both ways.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap2 = $composer2.getCurrentCompositionLocalMap();
            Function0 factory2 = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf2 = LayoutKt.modifierMaterializerOf(buttonModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory2);
            } else {
                $composer2.useNode();
            }
            // Uses the same node setup as the column, this time for the button box, with its own
            // factory and key hash.
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, currentCompositionLocalMap2, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2));
                boxUpdater.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
            }
            materializerOf2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // Draws the button label, looked up under the key sign_in, in the on-button color at
            // 15 sp and medium weight. The value 199680 marks both size and weight as constants.
            ComposeBridgesKt.Text_4IGK_g(Strings.text("sign_in"), null, colors.getOnButton(), TextUnitKt.getSp(15), null, FontWeight.Companion.getMedium(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, 199680, 0, 131026);
            // The first four end calls close the box: its content group, node, node-setup group
            // and box group. The next four close the column in the same order.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, nothing is emitted and the composer keeps the nodes from the previous
            // run.
            $composer2.skipToGroupEnd();
        }
        // A scope is returned only if this run read state that can invalidate it. The callback
        // registered below then reruns the prompt with the captured arguments.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            // Recomposes the prompt with the original arguments when invalidated.
            final class MemberLoginPromptRestart extends Lambda implements Function2 {
                MemberLoginPromptRestart() {
                    super(2);
                }

                /**
                 * OR-ing 1 sets bit 0, which lies inside mask 91, so the rerun always passes the
                 * skip check and recomposes the body.
                 */
                public final void render(Composer composer, int changed) {
                    MemberLoginPromptKt.MemberLoginPrompt(message, onLogin, composer, RecomposeScopeImplKt.updateChangedFlags($changed | 1));
                }

                @Override
                public Object invoke(Object p1, Object p2) {
                    // Unboxes the composer and the flags to call render, and returns Unit to
                    // satisfy Function2.
                    render((Composer) p1, ((Number) p2).intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new MemberLoginPromptRestart());
        }
    }

    /**
     * Builds a full-screen page with a header holding a back button and a centered title, then a
     * scrolling area that holds MemberLoginPrompt. $changed uses four 3-bit slots: title at mask
     * 14, message at 112, onLogin at 896 and onBack at 7168.
     */
    public static final void MemberRequiredScreen(String title, String message, Function0 onLogin, Function0 onBack, Composer $composer, int $changed) {
        int i;
        String str = title;
        Function0 function0 = onLogin;
        Function0 function02 = onBack;
        // Despite its name, this holds the group key, which is used both to start the restart
        // group and to tag the trace event.
        int $dirty2 = 796951149;
        Intrinsics.checkNotNullParameter(str, "title");
        String str2 = message;
        Intrinsics.checkNotNullParameter(str2, "message");
        Intrinsics.checkNotNullParameter(function0, "onLogin");
        Intrinsics.checkNotNullParameter(function02, "onBack");
        Composer $composer2 = $composer.startRestartGroup($dirty2);
        int $dirty3 = $changed;
        // Each slot left unknown by the caller is filled by comparing with the composer's
        // remembered value. The higher bit means changed and the lower bit means same, for example
        // 256 or 128 for onLogin.
        if (($changed & 14) == 0) {
            if ($composer2.changed(str)) {
                i = 4;
            } else {
                i = 2;
            }
            $dirty3 |= i;
        }
        if (($changed & 112) == 0) {
            $dirty3 |= $composer2.changed(str2) ? 32 : 16;
        }
        if (($changed & 896) == 0) {
            $dirty3 |= $composer2.changedInstance(function0) ? 256 : 128;
        }
        if (($changed & 7168) == 0) {
            $dirty3 |= $composer2.changedInstance(function02) ? 2048 : 1024;
        }
        int i2 = $dirty3;
        // Mask 5851 is bit 0 plus the same and changed bits of all four slots, and 1170 is 2 + 16
        // + 128 + 1024, meaning all four arguments are the same. Only that case, while the
        // composer is skipping, reuses the previous output.
        if (($dirty3 & 5851) != 1170 || !$composer2.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart($dirty2, $dirty3, -1, "com.eldetor.app.ui.MemberRequiredScreen (MemberLoginPrompt.kt:29)");
            }
            AnimeAppearance colors = (AnimeAppearance) $composer2.consume(RowColorsKt.getLocalAppearance());
            // System back presses call onBack. Shifting right by 6 moves onBack's slot (7168) into
            // BackHandler's second slot (112), so its same or changed state carries over; for
            // example, 1024 becomes 16.
            BackHandlerKt.BackHandler(false, function02, $composer2, (i2 >> 6) & 112, 1);
            // The root column fills the screen. Its background is applied before the navigation
            // and status bar insets, so the color fills the area behind the bars while the
            // children are pushed inside them.
            Modifier screenModifier = WindowInsetsPadding_skikoKt.statusBarsPadding(WindowInsetsPadding_skikoKt.navigationBarsPadding(ComposeBridgesKt.background_bw27NRU(SizeKt.fillMaxSize(Modifier.Companion, 1.0f), colors.getBackground(), RectangleShapeKt.getRectangleShape())));
            $composer2.startReplaceableGroup(-483455358);
            // The root column stacks its children from the top, aligned to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap = $composer2.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
            Function0 factory = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf = LayoutKt.modifierMaterializerOf(screenModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory);
            } else {
                $composer2.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, currentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                columnUpdater.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
            }
            materializerOf.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // The header spans the full width with a minimum height of 56 dp, and NaN leaves the
            // height open above that.
            Modifier headerModifier = ComposeBridgesKt.heightIn_VpY3zN4(SizeKt.fillMaxWidth(Modifier.Companion, 1.0f), DpKt.getDp(56), Float.NaN);
            $composer2.startReplaceableGroup(733328855);
            // The header box places its children at the top-start corner, and the title further
            // down re-aligns itself to the center.
            MeasurePolicy boxMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(Alignment.Companion.getTopStart(), false, $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap2 = $composer2.getCurrentCompositionLocalMap();
            Function0 factory2 = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf2 = LayoutKt.modifierMaterializerOf(headerModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory2);
            } else {
                $composer2.useNode();
            }
            Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(headerUpdater, boxMeasurePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(headerUpdater, currentCompositionLocalMap2, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash2 = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                headerUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2));
                headerUpdater.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
            }
            materializerOf2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            // The back button is a 56 dp square that calls onBack when clicked, matching the
            // header's 56 dp minimum height.
            Modifier backClick = QuietClickKt.quietClickDefault(ComposeBridgesKt.size_3ABfNKs(Modifier.Companion, DpKt.getDp(56)), false, null, null, false, onBack, 15, null);
            Alignment center2 = Alignment.Companion.getCenter();
            $composer2.startReplaceableGroup(733328855);
            // Centers the back icon inside the 56 dp square.
            MeasurePolicy boxMeasurePolicy2 = BoxKt.rememberBoxMeasurePolicy(center2, false, $composer2, 6);
            $composer2.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap3 = $composer2.getCurrentCompositionLocalMap();
            Function0 factory3 = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf3 = LayoutKt.modifierMaterializerOf(backClick);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory3);
            } else {
                $composer2.useNode();
            }
            Composer backUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(backUpdater, boxMeasurePolicy2, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(backUpdater, currentCompositionLocalMap3, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash3 = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (backUpdater.getInserting() || !Intrinsics.areEqual(backUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                backUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3));
                backUpdater.apply(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3);
            }
            materializerOf3.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            // Draws the back icon at 21 dp in the secondary text color, with its label taken from
            // Strings.text.
            PlayerIconKt.playerIcon("back", ComposeBridgesKt.size_3ABfNKs(Modifier.Companion, DpKt.getDp(21)), colors.getTextSecondary(), Strings.text("copy_572cf45ba436"), 0L, $composer2, 54, 16);
            // These calls close the back button box, so the title is emitted next as the header
            // box's second child.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            // Draws the title centered in the header in bold 19 sp. The 56 dp padding on each side
            // equals the back button's width, so a long title stops before the button and still
            // stays centered. The value (i2 & 14) passes on title's own change bits.
            ComposeBridgesKt.Text_4IGK_g(title, ComposeBridgesKt.padding_VpY3zN4(boxScope.align(Modifier.Companion, Alignment.Companion.getCenter()), DpKt.getDp(56), 0.0f), colors.getTextSecondary(), TextUnitKt.getSp(19), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer2, (i2 & 14) | 199680, 0, 131024);
            // Closes the header box and returns to the root column.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            // The scrolling area takes the height left under the header through weight 1 with
            // fill. It scrolls vertically with a remembered state that starts at 0 and keeps its
            // position across recompositions.
            Modifier scrollModifier = ScrollKt.verticalScroll(columnScope.weight(Modifier.Companion, 1.0f, true), ScrollKt.rememberScrollState(0, $composer2, 0, 1), true, null, false);
            $composer2.startReplaceableGroup(-483455358);
            MeasurePolicy columnMeasurePolicy2 = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), $composer2, 0);
            $composer2.startReplaceableGroup(-1323940314);
            int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash($composer2, 0);
            CompositionLocalMap currentCompositionLocalMap4 = $composer2.getCurrentCompositionLocalMap();
            Function0 factory4 = composeUiNodeCompanion.getConstructor();
            Function3 materializerOf4 = LayoutKt.modifierMaterializerOf(scrollModifier);
            if ($composer2.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            $composer2.startReusableNode();
            if ($composer2.getInserting()) {
                $composer2.createNode(factory4);
            } else {
                $composer2.useNode();
            }
            Composer scrollUpdater = ComposeBridgesKt.Updater_constructor_impl($composer2);
            ComposeBridgesKt.Updater_set_impl(scrollUpdater, columnMeasurePolicy2, composeUiNodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(scrollUpdater, currentCompositionLocalMap4, composeUiNodeCompanion.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash4 = composeUiNodeCompanion.getSetCompositeKeyHash();
            if (scrollUpdater.getInserting() || !Intrinsics.areEqual(scrollUpdater.rememberedValue(), Integer.valueOf(currentCompositeKeyHash4))) {
                scrollUpdater.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4));
                scrollUpdater.apply(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4);
            }
            materializerOf4.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer2)), $composer2, 0);
            $composer2.startReplaceableGroup(2058660585);
            // Shifting right by 3 moves message's slot (112) and onLogin's slot (896) into the
            // prompt's first two slots, and mask 126 = 14 + 112 keeps only those. For example, 32
            // | 256 becomes 4 | 32 = 36.
            MemberLoginPrompt(message, onLogin, $composer2, (i2 >> 3) & 126);
            // Closes the scroll column and then the root column, each as content group, node,
            // node-setup group and layout group.
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            $composer2.endNode();
            $composer2.endReplaceableGroup();
            $composer2.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // When skipped, the header, title and prompt from the previous run stay as they are.
            $composer2.skipToGroupEnd();
        }
        // RequiredScreenContent keeps all four arguments and the original $changed, so a later
        // invalidation reruns this screen exactly as it was called.
        ScopeUpdateScope endRestartGroup = $composer2.endRestartGroup();
        if (endRestartGroup != null) {
            endRestartGroup.updateScope(new RequiredScreenContent(title, message, onLogin, onBack, $changed));
        }
    }
}
