/*
 * Draws the body of the membership bottom sheet: a header row, progress and status lines, load and
 * pending buttons, two horizontal level lists, the coin balance and a full-width redeem button.
 * The constructor captures the sheet's inputs, and invoke casts its three arguments and hands them
 * to drawSheet, which copies every field into locals and emits the layout into the composer. Level
 * selection lives in levelState and planState, which are handed to both list builders; planState
 * is also read back here to find the entry to redeem. Composer groups and nodes are opened and
 * closed in strict nesting order, so any edit must keep each start paired with its matching end.
 */
package app.ui;


import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import app.R;
import app.account.Strings;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;

public final class MembershipSheetContent extends Lambda implements Function3 {
    public final boolean val$busy;
    public final String val$statusMessage;
    public final ThemeColors val$colors;
    public final boolean val$loaded;
    public final Function0 val$onLoad;
    /**
     * Non-null while an entry is pending: it shows the pending button and keeps the redeem button
     * disabled.
     */
    public final JSONObject val$pendingEntry;
    public final List val$levels;
    public final long val$accentColor;
    /**
     * Null means the balance is unknown. In that case the balance text shows an empty value and
     * redeem stays disabled.
     */
    public final Long val$coinBalance;
    /**
     * When null, the redeem button falls back to accessSecondaryColor for its container and
     * val$buttonContentColor for its content.
     */
    public final AnimeColors val$buttonPalette;
    public final long val$buttonContentColor;
    public final Function0 val$onClose;
    public final Function1 val$onPendingClick;
    public final long val$highlightColor;
    /**
     * Both states are shared with LevelListBuilder and FilteredLevelListBuilder. planState's text
     * is also matched against the level list to pick the redeem target.
     */
    public final MutableState val$levelState;
    public final MutableState val$planState;
    public final Function1 val$onRedeem;

    public MembershipSheetContent(boolean busy, String statusMessage, ThemeColors colors, boolean loaded, Function0 onLoad, JSONObject pendingEntry, List levels, long accentColor, Long coinBalance, AnimeColors buttonPalette, long buttonContentColor, Function0 onClose, Function1 onPendingClick, long highlightColor, MutableState levelState, MutableState planState, Function1 onRedeem) {
        super(3);
        this.val$busy = busy;
        this.val$statusMessage = statusMessage;
        this.val$colors = colors;
        this.val$loaded = loaded;
        this.val$onLoad = onLoad;
        this.val$pendingEntry = pendingEntry;
        this.val$levels = levels;
        this.val$accentColor = accentColor;
        this.val$coinBalance = coinBalance;
        this.val$buttonPalette = buttonPalette;
        this.val$buttonContentColor = buttonContentColor;
        this.val$onClose = onClose;
        this.val$onPendingClick = onPendingClick;
        this.val$highlightColor = highlightColor;
        this.val$levelState = levelState;
        this.val$planState = planState;
        this.val$onRedeem = onRedeem;
    }

    /**
     * Skips the whole body through skipToGroupEnd when the change flags and the composer's
     * skipping state allow it. Otherwise every element below is emitted again.
     */
    public final void drawSheet(ColumnScope $this$ModalBottomSheet, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$ModalBottomSheet, "$this$ModalBottomSheet");
        if ((changed & 81) != 16 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1646538179, changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous> (MembershipCenterLayout.kt:140)");
            }
            androidx.compose.ui.Modifier.Companion modifier$iv = androidx.compose.ui.Modifier.Companion;
            // Full width with a 16 dp inset, then padding for the navigation bar, so the bottom
            // button stays clear of system navigation.
            androidx.compose.ui.Modifier columnModifier = WindowInsetsPadding_skikoKt.navigationBarsPadding(ComposeBridgesKt.padding_3ABfNKs(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier$iv, 1.0f), DpKt.getDp(16)));
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.HorizontalOrVertical columnSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(12));
            boolean busy = this.val$busy;
            String statusMessage = this.val$statusMessage;
            ThemeColors colors = this.val$colors;
            boolean loaded = this.val$loaded;
            Function0 onLoad = this.val$onLoad;
            JSONObject pendingEntry = this.val$pendingEntry;
            List levels = this.val$levels;
            long accentColor = this.val$accentColor;
            Long coinBalance = this.val$coinBalance;
            AnimeColors buttonPalette = this.val$buttonPalette;
            long buttonContentColor = this.val$buttonContentColor;
            Function0 onClose = this.val$onClose;
            Function1 onPendingClick = this.val$onPendingClick;
            long highlightColor = this.val$highlightColor;
            MutableState levelState = this.val$levelState;
            MutableState planState = this.val$planState;
            Function1 onRedeem = this.val$onRedeem;
            composer.startReplaceableGroup(-483455358);
            Alignment.Companion alignment = Alignment.Companion;
            // Children are stacked with 12 dp gaps and aligned to the start edge.
            MeasurePolicy columnMeasurePolicy$iv = ColumnKt.columnMeasurePolicy(columnSpacing, alignment.getStart(), composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int $i$f$ComposeMembershipCenterLayout = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap$iv = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion $this$CompositionLocalConsumer = ComposeUiNode.Companion;
            Function0 factory$iv$iv = $this$CompositionLocalConsumer.getConstructor();
            Function3 materializerOf$iv = LayoutKt.modifierMaterializerOf(columnModifier);
            // invalidApplier is reached when the composer has no applier, before any node is
            // created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a new layout node is created from the factory. On recomposition
            // the existing node is reused, so the setters below update it rather than rebuild it.
            if (composer.getInserting()) {
                composer.createNode(factory$iv$iv);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnMeasurePolicy$iv, $this$CompositionLocalConsumer.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, currentCompositionLocalMap$iv, $this$CompositionLocalConsumer.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash$iv$iv = $this$CompositionLocalConsumer.getSetCompositeKeyHash();
            // The composite key hash is written only when inserting or when it differs from the
            // remembered value, so an unchanged hash is not reapplied on every recomposition.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), $i$f$ComposeMembershipCenterLayout)) {
                columnUpdater.updateRememberedValue($i$f$ComposeMembershipCenterLayout);
                columnUpdater.apply($i$f$ComposeMembershipCenterLayout, setCompositeKeyHash$iv$iv);
            }
            // Applies columnModifier to the node just created or reused. This must come after the
            // updater calls and before any children are emitted.
            materializerOf$iv.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Header row: full width, children vertically centered and laid out from the start.
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.fillMaxWidth(modifier$iv, 1.0f);
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            composer.startReplaceableGroup(693286680);
            MeasurePolicy rowMeasurePolicy$iv = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int $i$f$ComposeMembershipCenterLayout2 = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap currentCompositionLocalMap$iv2 = composer.getCurrentCompositionLocalMap();
            Function0 factory$iv$iv2 = $this$CompositionLocalConsumer.getConstructor();
            Function3 materializerOf$iv2 = LayoutKt.modifierMaterializerOf(rowModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(factory$iv$iv2);
            } else {
                composer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowMeasurePolicy$iv, $this$CompositionLocalConsumer.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, currentCompositionLocalMap$iv2, $this$CompositionLocalConsumer.getSetResolvedCompositionLocals());
            Function2 setCompositeKeyHash$iv$iv2 = $this$CompositionLocalConsumer.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), $i$f$ComposeMembershipCenterLayout2)) {
                rowUpdater.updateRememberedValue($i$f$ComposeMembershipCenterLayout2);
                rowUpdater.apply($i$f$ComposeMembershipCenterLayout2, setCompositeKeyHash$iv$iv2);
            }
            materializerOf$iv2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A 22 dp icon with no content description.
            ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.member_icon, composer, 0), null, ComposeBridgesKt.size_3ABfNKs(modifier$iv, DpKt.getDp(22)), null, null, 0.0f, null, composer, 440, 120);
            String text$iv = Strings.text("");
            // The title has weight 1 with fill, so it takes all the width left between the icon
            // and the close button and pushes the button to the end. Its 6 dp start padding
            // separates it from the icon.
            ComposeBridgesKt.Text_4IGK_g(text$iv, ComposeBridgesKt.padding_qDBjuR0(rowScope.weight(modifier$iv, 1.0f, true), DpKt.getDp(6), 0.0f, 0.0f, 0.0f), colors.getTextPrimary(), TextUnitKt.getSp(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            // The close button is disabled while busy, so it cannot close the sheet during a
            // request. Its icon content is built by SheetHeader from the theme colors.
            ComposeBridgesKt.IconButton(onClose, null, !busy, null, null, (Function2) ComposableLambdaKt.rememberComposableLambda(-2082952986, true, new SheetHeader(colors), composer, 54), composer, 196608, 26);
            // Closes the row's content group, its node and the two groups opened for it, in
            // reverse order of opening.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // The progress indicator receives busy directly.
            ProgressIndicatorBridgesKt.ProgressIndicator_Y0xEhic(busy, null, 0L, composer, 0, 6);
            // Each optional element sits in its own replace group, so showing or hiding it does
            // not shift the positions of the groups after it.
            composer.startReplaceGroup(1339852044);
            // Only non-blank messages are shown; a message made only of spaces draws nothing.
            if (!StringsKt.isBlank(statusMessage)) {
                ComposeBridgesKt.Text_4IGK_g(statusMessage, null, colors.getTextSecondary(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1339854655);
            // The load button is hidden as soon as loaded is true or busy is true.
            if (!loaded && !busy) {
                ButtonKt.TextButton(onLoad, null, false, null, null, null, null, null, null, MembershipSingletons.INSTANCE.getLoadButtonContent(), composer, 805306368, 510);
            }
            composer.endReplaceGroup();
            composer.startReplaceGroup(1339857878);
            // ItemClickAction receives both onPendingClick and the pending entry. The button is
            // disabled while busy.
            if (pendingEntry != null) {
                ButtonKt.TextButton(new ItemClickAction(onPendingClick, pendingEntry), null, !busy, null, null, null, null, null, null, MembershipSingletons.INSTANCE.getPendingButtonContent(), composer, 805306368, 506);
            }
            composer.endReplaceGroup();
            // One entry per distinct level code, in list order.
            HashSet seen = new HashSet<>();
            ArrayList uniqueLevels = new ArrayList<>();
            // Each element is cast to JSONObject, so a list holding anything else throws
            // ClassCastException here.
            for (Object candidate : levels) {
                // HashSet.add returns false for a code already seen, so later duplicates are
                // dropped. Entries without level_code count as vip. For example, codes gold, vip,
                // gold and one missing keep only the first gold and the vip entry.
                if (seen.add(((JSONObject) candidate).optString("level_code", "vip"))) {
                    uniqueLevels.add(candidate);
                }
            }
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""), null, accentColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(8));
            // The first row gets the deduplicated list, along with the full list and both
            // selection states.
            ComposeBridgesKt.LazyRow(null, null, null, false, rowSpacing, null, null, false, new LevelListBuilder(uniqueLevels, highlightColor, colors, accentColor, levelState, levels, planState), composer, 24576, 239);
            composer.startReplaceGroup(1339881064);
            // Shown only after a load that returned nothing, so no empty message appears before
            // the first load.
            if (loaded && levels.isEmpty()) {
                ComposeBridgesKt.Text_4IGK_g(Strings.text(""), ComposeBridgesKt.padding_VpY3zN4(androidx.compose.ui.Modifier.Companion, 0.0f, DpKt.getDp(24)), colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
            }
            composer.endReplaceGroup();
            // The second row is built from the full, undeduplicated list and the same selection
            // states.
            ComposeBridgesKt.LazyRow(null, null, null, false, ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(8)), null, null, false, new FilteredLevelListBuilder(levels, levelState, highlightColor, colors, planState, accentColor), composer, 24576, 239);
            // A null balance is passed as an empty string, so the text still renders.
            ComposeBridgesKt.Text_4IGK_g(Strings.text("", coinBalance == null ? "" : coinBalance), null, colors.getTextPrimary(), TextUnitKt.getSp(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // First entry matching the selected plan, if any.
            JSONObject tab = null;
            // Linear scan over the full list; the first match wins when several entries match. tab
            // stays null when nothing matches or the list is empty.
            Iterator planIterator = levels.iterator();
            while (planIterator.hasNext()) {
                Object element$iv = planIterator.next();
                if (Intrinsics.areEqual(((JSONObject) element$iv).optString(""), MembershipCenterLayoutKt.textValue(planState))) {
                    tab = (JSONObject) element$iv;
                    break;
                }
            }
            // optLong returns 0 when coins is missing, so such an entry counts as affordable with
            // any known balance. For example, a balance of 120 against 150 coins gives false,
            // while a balance of 150 gives true, because an equal balance is enough.
            boolean affordable = (coinBalance == null || tab == null || coinBalance.longValue() < tab.optLong("coins")) ? false : true;
            // Colors come from buttonPalette when present, otherwise from accessSecondaryColor and
            // buttonContentColor.
            ButtonColors buttonColors = ComposeBridgesKt.buttonColors_ro_MJ88(ButtonDefaults.INSTANCE, buttonPalette != null ? buttonPalette.getButtonContainer() : MembershipCenterLayoutKt.accessSecondaryColor(), buttonPalette != null ? buttonPalette.getButtonContent() : buttonContentColor, 0L, 0L, composer, ButtonDefaults.$stable << 12, 12);
            // Enabled only when loaded, not busy, nothing pending and affordable. Because
            // affordable requires a non-null tab, an enabled button always holds a non-null tab in
            // its RedeemAction. The height is at least 46 dp with no upper bound, and the label
            // receives the balance, the tab and the affordability flag.
            ButtonKt.Button(new RedeemAction(tab, onRedeem), ComposeBridgesKt.heightIn_VpY3zN4(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), DpKt.getDp(46), Float.NaN), loaded && !busy && pendingEntry == null && affordable, ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(6)), buttonColors, null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-1630447849, true, new LevelButtonLabel(coinBalance, tab, affordable), composer, 54), composer, 805306416, 480);
            // Centered footer text, full width, with 8 dp vertical padding.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""), ComposeBridgesKt.padding_VpY3zN4(androidx.compose.foundation.layout.SizeKt.fillMaxWidth(androidx.compose.ui.Modifier.Companion, 1.0f), 0.0f, DpKt.getDp(8)), colors.getTextSecondary(), TextUnitKt.getSp(12), null, null, null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
            // Closes the column's content group, its node and its two outer groups, mirroring the
            // opening sequence at the top.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        } else {
            // Skipping leaves the previously emitted content in place.
            composer.skipToGroupEnd();
        }
    }

    /**
     * Casts the scope, the composer and the flags; the flags must be a Number.
     */
    @Override
    public Object invoke(Object p1, Object p2, Object p3) {
        drawSheet((ColumnScope) p1, (Composer) p2, ((Number) p3).intValue());
        return Unit.INSTANCE;
    }
}
