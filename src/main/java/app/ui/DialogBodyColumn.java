/*
 * Builds the content of the dialog card: an outer Column padded 22dp and centered horizontally,
 * holding a weighted, vertically scrollable Column with the optional title and the body text, then
 * a 24dp Spacer, then the button area. Title and body run under a LocalContentColor of
 * colors.getTextPrimary(), and get their text styles from DialogTitleText and DialogBodyText.
 * stackButtons picks a start-aligned Column or a full-width Row of equal cells for the buttons,
 * 12dp apart. In both, confirmButton runs with enabledLocal TRUE and dismissButton, when non-null,
 * with FALSE. Each layout node repeats one sequence: open groups, start node, set policy, locals
 * and hash, materialize modifier, emit children, close in reverse.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.material3.ContentColorKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.ProvidedValue;
import androidx.compose.runtime.internal.ComposableLambda;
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



public final class DialogBodyColumn extends Lambda implements Function2 {
    /**
     * true stacks the buttons vertically with confirm first; false puts them side by side with
     * dismiss first.
     */
    public final boolean val$o;
    /**
     * Optional. Null leaves out both the title and the 14dp Spacer below it.
     */
    public final Function2 val$p;
    /**
     * Only getTextPrimary() is read here, as the content color for title and body.
     */
    public final ThemeColors val$q;
    /**
     * Body slot. It is rendered with no null check, so it must be non-null.
     */
    public final Function2 val$r;
    /**
     * Optional. Null leaves out its stack entry or its row cell.
     */
    public final Function2 val$s;
    /**
     * Rendered in both layouts with no null check, so it must be non-null.
     */
    public final Function2 val$t;

    public DialogBodyColumn(boolean stackButtons, Function2 title, ThemeColors colors, Function2 text,
            Function2 dismissButton, Function2 confirmButton) {
        super(2);
        val$o = stackButtons;
        val$p = title;
        val$q = colors;
        val$r = text;
        val$s = dismissButton;
        val$t = confirmButton;
    }

    /**
     * Skips through skipToGroupEnd only when changed & 11 is 2 and composer.getSkipping() is true;
     * otherwise the whole card content is rebuilt.
     */
    public final void renderBody(Composer composer, int changed) {
        if ((changed & 11) != 2 || !composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1556295975, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:103)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // 22dp on every side, so nothing in the card reaches its rounded edge.
            Modifier paddedModifier = ComposeBridgesKt.padding_3ABfNKs(companion, DpKt.getDp(22));
            Alignment.Companion alignments = Alignment.Companion;
            Alignment.Horizontal centerHorizontally = alignments.getCenterHorizontally();
            boolean stackButtons = val$o;
            Function2 title = val$p;
            ThemeColors colors = val$q;
            Function2 text = val$r;
            Function2 dismissButton = val$s;
            Function2 confirmButton = val$t;
            // Opens the outer Column's group. Its matching end is among the four closing calls at
            // the bottom of the method, after the buttons.
            composer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            // Top arrangement with center horizontal alignment, so title, body, Spacer and buttons
            // stack from the top, each centered.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            // The key hash and composition locals are read before the node starts, so the node
            // receives the values in effect at this point of the tree.
            int columnHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 columnFactory = uiNode.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(paddedModifier);
            // invalidApplier throws, so nodes are only emitted under a composer that has an
            // applier.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // The first composition creates a new layout node; later recompositions reuse the
            // existing node, so it keeps its state.
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 columnSetHash = uiNode.getSetCompositeKeyHash();
            // The key hash is written to the node only when it is new or differs from the
            // remembered value, so it is not re-set on every recomposition.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                columnUpdater.updateRememberedValue(columnHash);
                columnUpdater.apply(columnHash, columnSetHash);
            }
            // Applies paddedModifier to the node. This must run after the node is set up and
            // before any children are emitted.
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            // Children of the outer Column go inside this group.
            composer.startReplaceableGroup(2058660585);
            // weight(1, false) lets this Column share the height left after the Spacer and buttons
            // are measured, without stretching to fill it. Once the card hits its height cap, the
            // buttons stay visible and only the text scrolls. Example: 636dp inside the padding,
            // minus a 24dp Spacer and a 48dp button row, leaves at most 564dp here; shorter text
            // keeps its own height. The scroll state starts at 0.
            Modifier scrollModifier = ScrollKt.verticalScroll(SizeKt.fillMaxWidth(ColumnScopeInstance.INSTANCE.weight(companion, 1.0F, false), 1.0F), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Alignment.Horizontal scrollAlignment = alignments.getCenterHorizontally();
            composer.startReplaceableGroup(-483455358);
            MeasurePolicy scrollPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), scrollAlignment, composer, 48);
            composer.startReplaceableGroup(-1323940314);
            int scrollHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap scrollLocals = composer.getCurrentCompositionLocalMap();
            Function0 scrollFactory = uiNode.getConstructor();
            Function3 scrollContent = LayoutKt.modifierMaterializerOf(scrollModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(scrollFactory);
            } else {
                composer.useNode();
            }
            Composer scrollUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(scrollUpdater, scrollPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(scrollUpdater, scrollLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 scrollSetHash = uiNode.getSetCompositeKeyHash();
            if (scrollUpdater.getInserting() || !Intrinsics.areEqual(scrollUpdater.rememberedValue(), scrollHash)) {
                scrollUpdater.updateRememberedValue(scrollHash);
                scrollUpdater.apply(scrollHash, scrollSetHash);
            }
            scrollContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // A replace group around the optional title keeps the slot table in the same shape
            // whether or not the title is emitted.
            composer.startReplaceGroup(-1488680181);
            if (title != null) {
                // The title renders under LocalContentColor textPrimary, through DialogTitleText
                // remembered under the key that DialogTitleText traces with.
                CompositionLocalKt.CompositionLocalProvider(ContentColorKt.getLocalContentColor().provides(ComposeBridgesKt.Color_box_impl(colors.getTextPrimary())), (Function2) ComposableLambdaKt.rememberComposableLambda(-1664323424, true, new DialogTitleText(title), composer, 54), composer, ProvidedValue.$stable | 0x30);
                // 14dp gap between title and body. It is only present when there is a title.
                SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(companion, DpKt.getDp(14)), composer, 6);
            }
            composer.endReplaceGroup();
            // Body text gets colors.textPrimary() through ContentColorKt.getLocalContentColor(), the same as the title.
            ProvidedValue bodyContentColor = ContentColorKt.getLocalContentColor().provides(ComposeBridgesKt.Color_box_impl(colors.getTextPrimary()));
            // Key -185329531 matches the one DialogBodyText traces with.
            Function2 bodyText = (Function2) ComposableLambdaKt.rememberComposableLambda(-185329531, true, new DialogBodyText(text), composer, 54);
            // Reused as the changed flags of every later CompositionLocalProvider call in this
            // method.
            int providedFlag = ProvidedValue.$stable;
            CompositionLocalKt.CompositionLocalProvider(bodyContentColor, bodyText, composer, providedFlag | 0x30);
            // These four calls close the scroll Column in reverse order: children group, node,
            // layout group, Column group.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // This Spacer is unweighted, so it is measured before the scroll area and always keeps
            // 24dp between text and buttons.
            SpacerKt.Spacer(ComposeBridgesKt.height_3ABfNKs(companion, DpKt.getDp(24)), composer, 6);
            if (stackButtons) {
                // The two branches use different replace-group keys, so flipping stackButtons
                // disposes one layout and builds the other instead of reusing nodes.
                composer.startReplaceGroup(176007603);
                Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(12));
                composer.startReplaceableGroup(-483455358);
                // Start alignment with a plain modifier: the Column wraps its widest button, and
                // each button sits at the start edge.
                MeasurePolicy buttonsPolicy = ColumnKt.columnMeasurePolicy(spacing, alignments.getStart(), composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int buttonsHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap buttonsLocals = composer.getCurrentCompositionLocalMap();
                Function0 buttonsFactory = uiNode.getConstructor();
                Function3 buttonsContent = LayoutKt.modifierMaterializerOf(companion);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(buttonsFactory);
                } else {
                    composer.useNode();
                }
                Composer buttonsUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(buttonsUpdater, buttonsPolicy, uiNode.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(buttonsUpdater, buttonsLocals, uiNode.getSetResolvedCompositionLocals());
                Function2 buttonsSetHash = uiNode.getSetCompositeKeyHash();
                if (buttonsUpdater.getInserting() || !Intrinsics.areEqual(buttonsUpdater.rememberedValue(), buttonsHash)) {
                    buttonsUpdater.updateRememberedValue(buttonsHash);
                    buttonsUpdater.apply(buttonsHash, buttonsSetHash);
                }
                buttonsContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                // Confirm comes first in the stack, wrapped by PrimaryActionSlot with enabledLocal
                // TRUE.
                CompositionLocalKt.CompositionLocalProvider(AppDialogKt.getEnabledLocal().provides(Boolean.TRUE), (Function2) ComposableLambdaKt.rememberComposableLambda(-1700021088, true, new PrimaryActionSlot(confirmButton), composer, 54), composer, providedFlag | 0x30);
                // Replace group around the optional dismiss entry keeps the slot layout stable
                // when dismissButton toggles between null and non-null.
                composer.startReplaceGroup(-1488648875);
                if (dismissButton != null) {
                    // Dismiss goes below confirm, wrapped by SecondaryActionSlot with enabledLocal
                    // FALSE.
                    CompositionLocalKt.CompositionLocalProvider(AppDialogKt.getEnabledLocal().provides(Boolean.FALSE), (Function2) ComposableLambdaKt.rememberComposableLambda(-1508577541, true, new SecondaryActionSlot(dismissButton), composer, 54), composer, 0x30 | providedFlag);
                }
                composer.endReplaceGroup();
                // Closes the button Column, then the replace group of the stacked branch.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceGroup();
            } else {
                composer.startReplaceGroup(176371481);
                // The Row spans the card's full inner width, so the weighted cells below divide
                // that width.
                Modifier rowModifier = SizeKt.fillMaxWidth(companion, 1.0F);
                Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(12));
                composer.startReplaceableGroup(693286680);
                // Cells are top-aligned, so buttons of different heights line up at their top
                // edges.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(spacing, alignments.getTop(), composer, 6);
                composer.startReplaceableGroup(-1323940314);
                int rowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                Function0 rowFactory = uiNode.getConstructor();
                Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(rowFactory);
                } else {
                    composer.useNode();
                }
                Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
                Function2 rowSetHash = uiNode.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                    rowUpdater.updateRememberedValue(rowHash);
                    rowUpdater.apply(rowHash, rowSetHash);
                }
                rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                // The Row scope supplies the weight modifier used by both cells.
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                composer.startReplaceGroup(-1488639770);
                if (dismissButton != null) {
                    // weight(1, true) on each cell makes the cells equal in width. Example: 300dp
                    // inner width with 12dp spacing gives each cell 144dp. With no dismiss cell,
                    // the confirm cell takes all 300dp.
                    Modifier cellModifier = rowScope.weight(companion, 1.0F, true);
                    composer.startReplaceableGroup(733328855);
                    // Box aligned top-start that does not propagate min constraints, so the button
                    // keeps its own measured size within the cell.
                    MeasurePolicy cellPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
                    composer.startReplaceableGroup(-1323940314);
                    int cellHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                    CompositionLocalMap cellLocals = composer.getCurrentCompositionLocalMap();
                    Function0 cellFactory = uiNode.getConstructor();
                    Function3 cellContent = LayoutKt.modifierMaterializerOf(cellModifier);
                    if (composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer.startReusableNode();
                    if (composer.getInserting()) {
                        composer.createNode(cellFactory);
                    } else {
                        composer.useNode();
                    }
                    Composer cellUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                    ComposeBridgesKt.Updater_set_impl(cellUpdater, cellPolicy, uiNode.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(cellUpdater, cellLocals, uiNode.getSetResolvedCompositionLocals());
                    Function2 cellSetHash = uiNode.getSetCompositeKeyHash();
                    if (cellUpdater.getInserting() || !Intrinsics.areEqual(cellUpdater.rememberedValue(), cellHash)) {
                        cellUpdater.updateRememberedValue(cellHash);
                        cellUpdater.apply(cellHash, cellSetHash);
                    }
                    cellContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                    composer.startReplaceableGroup(2058660585);
                    BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                    // Dismiss goes in the first cell, wrapped by PrimaryActionLabel with
                    // enabledLocal FALSE.
                    CompositionLocalKt.CompositionLocalProvider(AppDialogKt.getEnabledLocal().provides(Boolean.FALSE), (Function2) ComposableLambdaKt.rememberComposableLambda(-118307208, true, new PrimaryActionLabel(dismissButton), composer, 54), composer, providedFlag | 0x30);
                    composer.endReplaceableGroup();
                    composer.endNode();
                    composer.endReplaceableGroup();
                    composer.endReplaceableGroup();
                }
                composer.endReplaceGroup();
                // The confirm cell is built unconditionally, after the optional dismiss cell.
                Modifier cellModifier = rowScope.weight(companion, 1.0F, true);
                composer.startReplaceableGroup(733328855);
                MeasurePolicy cellPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, composer, 0);
                composer.startReplaceableGroup(-1323940314);
                int cellHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap cellLocals = composer.getCurrentCompositionLocalMap();
                Function0 cellFactory = uiNode.getConstructor();
                Function3 cellContent = LayoutKt.modifierMaterializerOf(cellModifier);
                if (composer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                composer.startReusableNode();
                if (composer.getInserting()) {
                    composer.createNode(cellFactory);
                } else {
                    composer.useNode();
                }
                Composer cellUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
                ComposeBridgesKt.Updater_set_impl(cellUpdater, cellPolicy, uiNode.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(cellUpdater, cellLocals, uiNode.getSetResolvedCompositionLocals());
                Function2 cellSetHash = uiNode.getSetCompositeKeyHash();
                if (cellUpdater.getInserting() || !Intrinsics.areEqual(cellUpdater.rememberedValue(), cellHash)) {
                    cellUpdater.updateRememberedValue(cellHash);
                    cellUpdater.apply(cellHash, cellSetHash);
                }
                cellContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
                // Confirm is wrapped by SecondaryActionLabel with enabledLocal TRUE.
                CompositionLocalKt.CompositionLocalProvider(AppDialogKt.getEnabledLocal().provides(Boolean.TRUE), (Function2) ComposableLambdaKt.rememberComposableLambda(649222301, true, new SecondaryActionLabel(confirmButton), composer, 54), composer, 0x30 | providedFlag);
                // These four calls close the confirm cell, and the next five close the Row and the
                // replace group of the row branch.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
                composer.endReplaceGroup();
            }
            // Closes the outer Column: children group, node, layout group, Column group. All
            // groups opened in this method are balanced here.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            // Ends the trace section only when tracing is on, matching the conditional start
            // above.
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
        // Unpacks the generic Function2 arguments into the composer and the changed flags, then
        // returns Unit.INSTANCE.
        renderBody((Composer) obj, ((Number) obj2).intValue());
        return Unit.INSTANCE;
    }
}
