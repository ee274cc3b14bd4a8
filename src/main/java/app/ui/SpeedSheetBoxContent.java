/*
 * Lays out the speed sheet's content: a vertically scrolling column whose height is bounded by the
 * box's maximum height. The column holds a 54 dp header and one row for each of six speeds. The
 * header has a 34 dp close box at its start that runs onDismiss, and a centered title. Each row
 * runs a remembered SpeedSheetItemClick, and the row equal to the current speed gets the accent
 * color and a check icon. Every layout node follows the same pattern (groups, create or reuse
 * node, set policy and locals, content, end), and its start and end calls must stay paired.
 */
package app.ui;

import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import androidx.compose.runtime.SkippableUpdater;

import app.account.Strings;

import java.util.Iterator;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class SpeedSheetBoxContent extends Lambda implements Function3 {
    /**
     * Captured from SpeedSheet; the close box runs it, and so does each speed choice.
     */
    public final Function0 $onDismiss;
    public final Function1 $onSpeed;
    /**
     * The current speed, compared with == against each option to choose the highlighted row.
     */
    public final float $speed;

    public SpeedSheetBoxContent(Function0 onDismiss, Function1 onSpeed, float speed) {
        super(3);
        $onDismiss = onDismiss;
        $onSpeed = onSpeed;
        $speed = speed;
    }

    /**
     * Only the scope has a slot of its own in changed (0xe); the callbacks and speed are fields,
     * not parameters.
     */
    public final void renderSpeedOptions(BoxWithConstraintsScope $this$BoxWithConstraints, Composer composer, int changed) {
        Intrinsics.checkNotNullParameter($this$BoxWithConstraints, "$this$BoxWithConstraints");
        // When the caller left the scope slot at zero, it becomes 4 if the scope changed and 2
        // otherwise.
        if ((changed & 0xe) == 0) {
            changed |= composer.changed($this$BoxWithConstraints) ? 4 : 2;
        }
        // 0x5b covers bits 0, 1, 3, 4 and 6. The whole body is skipped only when these read
        // exactly 18 (bits 1 and 4) and the composer allows skipping.
        if ((changed & 0x5b) == 18 && composer.getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-240896109, changed, -1,
                        "com.eldetor.app.ui.PortraitSpeedSheet.<anonymous>.<anonymous> (PortraitSpeedSheet.kt:23)");
            }
            Modifier.Companion companion = Modifier.Companion;
            // The column fills the width with a height bound from 0 to the BoxWithConstraints
            // maximum, so content taller than that scrolls. The scroll state starts at 0 and is
            // remembered.
            Modifier scrollModifier = ScrollKt.verticalScroll(ComposeBridgesKt.heightIn_VpY3zN4$default(
                    SizeKt.fillMaxWidth(companion, 1.0f), 0.0F,
                    ComposeBridgesKt.getMaxHeight_D9Ej5fM($this$BoxWithConstraints), 1, null), ScrollKt.rememberScrollState(0, composer, 0, 1), true, null, false);
            Function0 dismiss = $onDismiss;
            Function1 select = $onSpeed;
            float current = $speed;

            // Column holding the header and the speed rows
            composer.startReplaceableGroup(-483455358);
            Arrangement.Vertical columnArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int columnHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap columnLocals = composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            // Turns the scroll modifier into content that applies it to the node; it is invoked
            // right after the node is set up.
            Function3 columnContent = LayoutKt.modifierMaterializerOf(scrollModifier);
            // invalidApplier is called when no applier is attached, before any node is created.
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            // On first composition a node is created from the factory; on later passes the node at
            // this position is reused.
            if (composer.getInserting()) {
                composer.createNode(columnFactory);
            } else {
                composer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            // The measure policy and the current composition locals are written to the node on
            // every pass.
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetHash = node.getSetCompositeKeyHash();
            // The hash is written again only when columnUpdater.getInserting() holds or the stored value
            // differs from columnHash.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnHash)) {
                columnUpdater.updateRememberedValue(columnHash);
                columnUpdater.apply(columnHash, columnSetHash);
            }
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            // Header box
            Modifier headerModifier = ComposeBridgesKt.height_3ABfNKs(
                    SizeKt.fillMaxWidth(companion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(54));
            // Header box: full width and a fixed 54 dp tall. Its children are placed by their own
            // align calls instead of the default top start.
            composer.startReplaceableGroup(733328855);
            MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer, 0);
            composer.startReplaceableGroup(-1323940314);
            int headerHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap headerLocals = composer.getCurrentCompositionLocalMap();
            Function0 headerFactory = node.getConstructor();
            Function3 headerContent = LayoutKt.modifierMaterializerOf(headerModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(headerFactory);
            } else {
                composer.useNode();
            }
            Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Function2 headerSetHash = node.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), headerHash)) {
                headerUpdater.updateRememberedValue(headerHash);
                headerUpdater.apply(headerHash, headerSetHash);
            }
            headerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            // From here the header's two children, the close box and the title, are emitted inside
            // its content group.
            composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;

            // Close button box at the start of the header
            Modifier closeModifier = QuietClickKt.quietClickDefault(
                    ComposeBridgesKt.size_3ABfNKs(ComposeBridgesKt.padding_qDBjuR0$default(
                            boxScope.align(companion, alignment.getCenterStart()), ComposeBridgesKt.Dp_constructor_impl(12), 0.0F, 0.0F, 0.0F, 14, null),
                            ComposeBridgesKt.Dp_constructor_impl(34)), false, null, null, false, dismiss, 15, null);
            // The close box sits at the header's center start with 12 dp start padding and is 34
            // dp square. Its click runs dismiss through quietClickDefault, and its icon is
            // centered inside it.
            Alignment closeAlignment = alignment.getCenter();
            composer.startReplaceableGroup(733328855);
            MeasurePolicy closePolicy = BoxKt.rememberBoxMeasurePolicy(closeAlignment, false, composer, 6);
            composer.startReplaceableGroup(-1323940314);
            int closeHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
            CompositionLocalMap closeLocals = composer.getCurrentCompositionLocalMap();
            Function0 closeFactory = node.getConstructor();
            Function3 closeContent = LayoutKt.modifierMaterializerOf(closeModifier);
            if (composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composer.startReusableNode();
            if (composer.getInserting()) {
                composer.createNode(closeFactory);
            } else {
                composer.useNode();
            }
            Composer closeUpdater = ComposeBridgesKt.Updater_constructor_impl(composer);
            ComposeBridgesKt.Updater_set_impl(closeUpdater, closePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(closeUpdater, closeLocals, node.getSetResolvedCompositionLocals());
            Function2 closeSetHash = node.getSetCompositeKeyHash();
            if (closeUpdater.getInserting() || !Intrinsics.areEqual(closeUpdater.rememberedValue(), closeHash)) {
                closeUpdater.updateRememberedValue(closeHash);
                closeUpdater.apply(closeHash, closeSetHash);
            }
            closeContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
            composer.startReplaceableGroup(2058660585);
            // 20 is shared by the close icon and by the check icon in the selected row.
            float iconSize = 20;
            // The icon takes the primaryText color from LocalRowColors, and its label is looked up
            // with Strings.text.
            PlayerIconKt.playerIcon("down", ComposeBridgesKt.size_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(iconSize)),
                    ((AnimeAppearance) composer.consume(RowColorsKt.getLocalRowColors())).getPrimaryText(),
                    Strings.text("play_ca713f4628a5"), 0L, composer, 54, 16);
            // Closes the close box's content group, node and the two groups opened before it, in
            // reverse order of opening.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // The title is centered in the header at 17 sp, semibold, in the primary text color.
            String title = Strings.text("copy_550201855541");
            Modifier titleModifier = boxScope.align(companion, alignment.getCenter());
            long titleSize = TextUnitKt.getSp(17);
            FontWeight titleWeight = FontWeight.Companion.getSemiBold();
            ComposeBridgesKt.Text_4IGK_g(title, titleModifier, ((AnimeAppearance) composer.consume(RowColorsKt.getLocalRowColors())).getPrimaryText(),
                    titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131024);
            // These four calls close the header box in the same order.
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();

            // One row per speed option
            composer.startReplaceGroup(1141413217);
            // Options run from fastest to slowest (3, 2, 1.5, 1.25, 1 and 0.75), and the loop
            // emits one row per value inside the group opened just above.
            Iterator iterator = CollectionsKt.listOf(new Float[]{3.0F, 2.0F, 1.5F, 1.25F, 1.0F, 0.75F}).iterator();
            while (iterator.hasNext()) {
                float option = ((Number) iterator.next()).floatValue();
                Modifier.Companion rowCompanion = Modifier.Companion;
                // Each row fills the width and is at least 48 dp tall.
                Modifier rowBase = ComposeBridgesKt.heightIn_VpY3zN4$default(
                        SizeKt.fillMaxWidth(rowCompanion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(48), 0.0F, 2,
                        null);
                // Wraps the remembered click handler for this row in its own group, closed right
                // after the lookup.
                composer.startReplaceGroup(1599254912);
                // A new click handler is built only when inputsChanged is true or the slot holds
                // Composer.Companion.getEmpty(). Otherwise the cached instance is reused.
                boolean inputsChanged = composer.changed(select) | composer.changed(option) | composer.changed(dismiss);
                Object cached = composer.rememberedValue();
                if (inputsChanged || cached == Composer.Companion.getEmpty()) {
                    // Example: tapping the 1.5 row calls select with 1.5 and then dismiss.
                    cached = new SpeedSheetItemClick(select, option, dismiss);
                    composer.updateRememberedValue(cached);
                }
                Function0 onClick = (Function0) cached;
                composer.endReplaceGroup();
                // The clickable area covers the whole row, and the 16 dp horizontal padding is
                // applied inside it.
                Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4$default(
                        QuietClickKt.quietClickDefault(rowBase, false, null, null, false, onClick, 15, null),
                        ComposeBridgesKt.Dp_constructor_impl(16), 0.0F, 2, null);
                Alignment.Vertical rowAlignment = Alignment.Companion.getCenterVertically();
                composer.startReplaceableGroup(693286680);
                // Row children start at the start edge and are centered vertically.
                MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), rowAlignment, composer, 48);
                composer.startReplaceableGroup(-1323940314);
                int rowHash = ComposablesKt.getCurrentCompositeKeyHash(composer, 0);
                CompositionLocalMap rowLocals = composer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion rowNode = ComposeUiNode.Companion;
                Function0 rowFactory = rowNode.getConstructor();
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
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, rowNode.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                Function2 rowSetHash = rowNode.getSetCompositeKeyHash();
                if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowHash)) {
                    rowUpdater.updateRememberedValue(rowHash);
                    rowUpdater.apply(rowHash, rowSetHash);
                }
                rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer)), composer, 0);
                composer.startReplaceableGroup(2058660585);
                RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                long color;
                // Exact float equality: a row is highlighted only when the current speed is
                // exactly one of the six listed values. Otherwise no row is highlighted.
                if (option == current) {
                    // Each branch opens its own group with a distinct key, and a single
                    // endReplaceGroup after the if closes whichever one ran.
                    composer.startReplaceGroup(1026557545);
                    AnimeColors accent = (AnimeColors) composer.consume(AnimeAccentKt.getLocalAnimeAccent());
                    // When LocalAnimeAccent holds no value, the fixed fallback color is used.
                    color = accent != null ? accent.getAccent() : ColorKt.Color(4294936601L);
                } else {
                    composer.startReplaceGroup(1695685383);
                    color = ((AnimeAppearance) composer.consume(RowColorsKt.getLocalRowColors())).getPrimaryText();
                }
                composer.endReplaceGroup();
                // The 1.0 row uses a fixed label, and every other row formats its value through
                // play_speed_short. Weight 1 with fill makes the label take the free width, which
                // pushes the check icon to the end.
                ComposeBridgesKt.Text_4IGK_g(option == 1.0F ? Strings.text("play_cd3ed9db4784")
                        : Strings.text("play_speed_short", Float.valueOf(option)),
                        rowScope.weight(rowCompanion, 1.0F, true), color, TextUnitKt.getSp(16), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
                composer.startReplaceGroup(1695691811);
                // Only the selected row draws the check, in its label's color. The surrounding
                // group is opened on every row either way.
                if (option == current) {
                    PlayerIconKt.playerIcon("check", ComposeBridgesKt.size_3ABfNKs(rowCompanion,
                            ComposeBridgesKt.Dp_constructor_impl(iconSize)), color, Strings.text("play_7ecf1cde6486"), 0L, composer, 54, 16);
                }
                composer.endReplaceGroup();
                // Closes the row's content group, node and outer groups in the same order as the
                // header.
                composer.endReplaceableGroup();
                composer.endNode();
                composer.endReplaceableGroup();
                composer.endReplaceableGroup();
            }
            // Ends the loop's group, then the column's content group, node and the two groups
            // opened before it.
            composer.endReplaceGroup();
            composer.endReplaceableGroup();
            composer.endNode();
            composer.endReplaceableGroup();
            composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
    }

    @Override
    public Object invoke(Object scope, Object composer, Object changed) {
        // Unboxes the generic arguments for renderSpeedOptions and returns Unit, as Function3
        // requires.
        renderSpeedOptions((BoxWithConstraintsScope) scope, (Composer) composer, ((Number) changed).intValue());
        return Unit.INSTANCE;
    }
}
