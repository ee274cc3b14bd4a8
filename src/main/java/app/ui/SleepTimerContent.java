/*
 * Draws the body of the sleep-timer sheet as a composable lambda: a scrolling column with a header
 * box, then either the option list or the custom-minutes form, chosen by the shared customFlag
 * state. Rows and buttons get remembered click objects (ToggleOrDismissClick, OptionClick,
 * DigitsFilter, MinutesClick) that write that flag or the text state, or call onSelect and
 * onDismiss. Every layout node follows the same sequence: open groups, create or reuse the node,
 * set its measure policy, locals and key hash, run its materializer, emit its children, then close
 * the groups in reverse order; these start and end calls must stay paired.
 */
package app.ui;

import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.shape.RoundedCornerShape;
import androidx.compose.material3.ButtonColors;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.OutlinedTextFieldKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.input.KeyboardType;

import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.ScrollState;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.text.KeyboardOptions;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.TextUnitKt;
import app.account.Strings;
import java.util.List;
import kotlin.Pair;
import kotlin.TuplesKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.ranges.IntRange;
import kotlin.text.StringsKt;
import androidx.compose.foundation.layout.RowScope;

/**
 * Holds the sheet's inputs as fields so SleepTimerModal can pass this lambda to
 * rememberComposableLambda; the composer later calls invoke with itself and a changed mask.
 */
public final class SleepTimerContent extends Lambda implements Function2 {
    /**
     * Optional accent palette; when it is null, fixed fallback colors are used for the selected
     * row, the check icon and the button container.
     */
    public final AnimeColors animeColors;
    public final Function2 onSelect;
    public final Function0 onDismiss;
    public final AnimeAppearance colors;
    /**
     * Boolean state that is true while the custom-minutes form replaces the option list.
     */
    public final MutableState customFlag;
    public final boolean showEpisode;
    public final String mode;
    public final int minutes;
    /**
     * Text of the custom-minutes field; in this class only DigitsFilter writes it.
     */
    public final MutableState textState;

    public SleepTimerContent(AnimeColors animeColors, Function2 onSelect, Function0 onDismiss, AnimeAppearance colors, MutableState customFlag, boolean showEpisode, String mode, int minutes, MutableState textState) {
        super(2);
        this.animeColors = animeColors;
        this.onSelect = onSelect;
        this.onDismiss = onDismiss;
        this.colors = colors;
        this.customFlag = customFlag;
        this.showEpisode = showEpisode;
        this.mode = mode;
        this.minutes = minutes;
        this.textState = textState;
    }

    /**
     * Builds the whole sheet body; the changed mask and the composer's skipping state decide
     * whether it can reuse the previous output.
     */
    public final void renderOptions(Composer $composer, int $changed) {
        // The body is skipped only when these mask bits read exactly 2 and the composer is
        // skipping; any other mask recomposes everything below.
        if (($changed & 11) != 2 || !$composer.getSkipping()) {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-1601555696, $changed, -1, "com.eldetor.app.ui.SleepTimerSheet.<anonymous>.<anonymous> (SleepTimerSheet.kt:32)");
            }

            Modifier.Companion companion = Modifier.Companion;
            Modifier fillWidth = SizeKt.fillMaxWidth(companion, 1.0f);
            ScrollState scrollState = ScrollKt.rememberScrollState(0, $composer, 0, 1);
            // The column fills the width and scrolls vertically with a remembered scroll position;
            // 24 dp is passed as the bottom padding.
            Modifier paddingEdges = ComposeBridgesKt.padding_qDBjuR0$default(ScrollKt.verticalScroll(fillWidth, scrollState, true, null, false), 0.0f, 0.0f, 0.0f, ComposeBridgesKt.Dp_constructor_impl(24), 7, null);

            AnimeColors animeColors = this.animeColors;
            Function2 onSelect = this.onSelect;
            Function0 onDismiss = this.onDismiss;
            AnimeAppearance colors = this.colors;
            MutableState customFlag = this.customFlag;
            boolean showEpisode = this.showEpisode;
            String mode = this.mode;
            int minutes = this.minutes;
            MutableState textState = this.textState;

            // Column holding the header and either the option list or the custom-minutes form.
            $composer.startReplaceableGroup(-483455358);
            Arrangement.Vertical verticalArrangement = Arrangement.INSTANCE.getTop();
            Alignment.Companion alignment = Alignment.Companion;
            // Children stack from the top and align to the start edge.
            MeasurePolicy columnMeasurePolicy = ColumnKt.columnMeasurePolicy(verticalArrangement, alignment.getStart(), $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap columnLocals = $composer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 columnFactory = node.getConstructor();
            Function3 columnContent = LayoutKt.materializerOf(paddingEdges);
            // Fails fast when the composer has no applier, because a node cannot be emitted
            // without one.
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();
            // On first composition a new node is built from the factory; on recomposition the
            // existing node is reused.
            if ($composer.getInserting()) {
                $composer.createNode(columnFactory);
            } else {
                $composer.useNode();
            }

            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnMeasurePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only on insert or when it differs from the remembered value,
            // which skips a redundant node update.
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnKeyHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(columnKeyHash));
                columnUpdater.apply(Integer.valueOf(columnKeyHash), columnSetKeyHash);
            }

            // Runs the modifier's materializer for this node before its children are emitted.
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;

            // Header box: back button at the start, title in the center.
            Modifier headerModifier = ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(companion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(64));
            $composer.startReplaceableGroup(733328855);
            // The header box places children at top start unless a child aligns itself, as both
            // header children do.
            MeasurePolicy headerMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, $composer, 0);
            $composer.startReplaceableGroup(-1323940314);
            int headerKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap headerLocals = $composer.getCurrentCompositionLocalMap();
            Function0 headerFactory = node.getConstructor();
            Function3 headerContent = LayoutKt.materializerOf(headerModifier);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(headerFactory);
            } else {
                $composer.useNode();
            }

            Composer headerUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerMeasurePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(headerUpdater, headerLocals, node.getSetResolvedCompositionLocals());
            Function2 headerSetKeyHash = node.getSetCompositeKeyHash();
            if (headerUpdater.getInserting() || !Intrinsics.areEqual(headerUpdater.rememberedValue(), Integer.valueOf(headerKeyHash))) {
                headerUpdater.updateRememberedValue(Integer.valueOf(headerKeyHash));
                headerUpdater.apply(Integer.valueOf(headerKeyHash), headerSetKeyHash);
            }

            headerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            BoxScope boxScope = BoxScopeInstance.INSTANCE;
            Modifier backModifier = boxScope.align(ComposeBridgesKt.size_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(54)), alignment.getCenterStart());

            $composer.startReplaceGroup(-1209979647);
            // The back action is rebuilt only when onDismiss changes; customFlag comes from a
            // keyless remember and stays the same object, so the old action stays valid.
            boolean dismissChanged = $composer.changed(onDismiss);
            Object backClick = $composer.rememberedValue();
            if (dismissChanged || backClick == Composer.Companion.getEmpty()) {
                backClick = new ToggleOrDismissClick(onDismiss, customFlag);
                $composer.updateRememberedValue(backClick);
            }

            Function0 onBack = (Function0) backClick;
            $composer.endReplaceGroup();
            // Makes the 54 dp back box clickable with the remembered back action.
            Modifier backClickable = QuietClickKt.quietClickDefault(backModifier, false, null, null, false, onBack, 15, null);

            Alignment center = alignment.getCenter();
            $composer.startReplaceableGroup(733328855);
            // Centers the down icon inside the clickable back box.
            MeasurePolicy backMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(center, false, $composer, 6);
            $composer.startReplaceableGroup(-1323940314);
            int backKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
            CompositionLocalMap backLocals = $composer.getCurrentCompositionLocalMap();
            Function0 backFactory = node.getConstructor();
            Function3 backContent = LayoutKt.materializerOf(backClickable);
            if ($composer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }

            $composer.startReusableNode();
            if ($composer.getInserting()) {
                $composer.createNode(backFactory);
            } else {
                $composer.useNode();
            }

            Composer backUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
            ComposeBridgesKt.Updater_set_impl(backUpdater, backMeasurePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(backUpdater, backLocals, node.getSetResolvedCompositionLocals());
            Function2 backSetKeyHash = node.getSetCompositeKeyHash();
            if (backUpdater.getInserting() || !Intrinsics.areEqual(backUpdater.rememberedValue(), Integer.valueOf(backKeyHash))) {
                backUpdater.updateRememberedValue(Integer.valueOf(backKeyHash));
                backUpdater.apply(Integer.valueOf(backKeyHash), backSetKeyHash);
            }

            backContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
            $composer.startReplaceableGroup(2058660585);
            // A 22 dp down icon drawn in the appearance text color.
            PlayerIconKt.playerIcon("down", ComposeBridgesKt.size_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(22)), colors.getTextColor(), Strings.text(""), 0L, $composer, 54, 16);
            // Closes the back box: its content group, the node, then the two groups opened before
            // it, in reverse order.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();

            // The title is centered in the header at 19 sp semibold, and its label depends on
            // whether the custom view is open. Reading customFlag here subscribes this body, so
            // toggling the flag recomposes it.
            ComposeBridgesKt.Text_4IGK_g(SleepTimerSheetKt.isFlagSet(customFlag) ? Strings.text("") : Strings.text(""), boxScope.align(companion, alignment.getCenter()), colors.getTextColor(), TextUnitKt.getSp(19), null, FontWeight.Companion.getSemiBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 199680, 0, 131024);
            // Closes the header box in the same reverse order.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();

            // The option list shows while the flag is false; an OptionClick on "custom" sets the
            // flag and switches this body to the form below.
            if (!SleepTimerSheetKt.isFlagSet(customFlag)) {
                $composer.startReplaceGroup(173395695);
                // Options in display order: off, then episode only when showEpisode is true, then
                // show, the 30-minute preset and custom.
                List options = CollectionsKt.createListBuilder();
                options.add(TuplesKt.to("off", Strings.text("")));
                if (showEpisode) {
                    options.add(TuplesKt.to("episode", Strings.text("")));
                }
                options.add(TuplesKt.to("show", Strings.text("")));
                options.add(TuplesKt.to("minutes", Strings.text("")));
                options.add(TuplesKt.to("custom", Strings.text("")));

                // Each pair holds an option key and its label.
                for (Pair optionItem : (List<Pair>) CollectionsKt.build(options)) {
                    String option = (String) optionItem.component1();
                    String label = (String) optionItem.component2();

                    // "minutes" marks the 30-minute preset; any other minute count shows as "custom".
                    boolean selected = Intrinsics.areEqual(option, "minutes") ? Intrinsics.areEqual(mode, "minutes") && minutes == 30 : Intrinsics.areEqual(option, "custom") ? Intrinsics.areEqual(mode, "minutes") && minutes != 30 : Intrinsics.areEqual(mode, option);

                    Modifier.Companion itemCompanion = Modifier.Companion;
                    // Each row is full width and 58 dp tall.
                    Modifier rowModifier = ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(itemCompanion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(58));

                    $composer.startReplaceGroup(-1209944149);
                    // The click object is rebuilt when the option key or onSelect changes; each
                    // iteration opens its own group, so every row keeps its own remembered object.
                    boolean optionChanged = $composer.changed(option) | $composer.changed(onSelect);
                    Object optionClick = $composer.rememberedValue();
                    if (optionChanged || optionClick == Composer.Companion.getEmpty()) {
                        optionClick = new OptionClick(option, onSelect, customFlag);
                        $composer.updateRememberedValue(optionClick);
                    }

                    Function0 onOptionClick = (Function0) optionClick;
                    $composer.endReplaceGroup();
                    // The clickable is applied before the 16 dp horizontal padding, so the click
                    // area covers the whole row, padding included.
                    Modifier rowPadded = ComposeBridgesKt.padding_VpY3zN4$default(QuietClickKt.quietClickDefault(rowModifier, false, null, null, false, onOptionClick, 15, null), ComposeBridgesKt.Dp_constructor_impl(16), 0.0f, 2, null);
                    Alignment.Vertical verticalAlignment = Alignment.Companion.getCenterVertically();
                    $composer.startReplaceableGroup(693286680);
                    // Row children start at the start edge and are centered vertically.
                    MeasurePolicy rowMeasurePolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), verticalAlignment, $composer, 48);
                    $composer.startReplaceableGroup(-1323940314);
                    int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash($composer, 0);
                    CompositionLocalMap rowLocals = $composer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion rowNode = ComposeUiNode.Companion;
                    Function0 rowFactory = rowNode.getConstructor();
                    Function3 rowContent = LayoutKt.materializerOf(rowPadded);
                    if ($composer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }

                    $composer.startReusableNode();
                    if ($composer.getInserting()) {
                        $composer.createNode(rowFactory);
                    } else {
                        $composer.useNode();
                    }

                    Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl($composer);
                    ComposeBridgesKt.Updater_set_impl(rowUpdater, rowMeasurePolicy, rowNode.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, rowNode.getSetResolvedCompositionLocals());
                    Function2 rowSetKeyHash = rowNode.getSetCompositeKeyHash();
                    if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowKeyHash))) {
                        rowUpdater.updateRememberedValue(Integer.valueOf(rowKeyHash));
                        rowUpdater.apply(Integer.valueOf(rowKeyHash), rowSetKeyHash);
                    }

                    rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl($composer)), $composer, 0);
                    $composer.startReplaceableGroup(2058660585);

                    // Selected rows use the accent color, or a fixed fallback when no accent
                    // palette is given; other rows use the appearance text color.
                    long textColor = selected ? animeColors != null ? animeColors.getAccent() : ColorKt.Color(4293888802L) : colors.getTextColor();
                    // A weight of 1 with fill lets the label take the free width, which pushes the
                    // check icon to the row end.
                    ComposeBridgesKt.Text_4IGK_g(label, RowScopeInstance.INSTANCE.weight(itemCompanion, 1.0f, true), textColor, TextUnitKt.getSp(17), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, $composer, 3072, 0, 131056);

                    // The icon sits in its own group so the composer's slots stay aligned whether
                    // or not the icon is emitted.
                    $composer.startReplaceGroup(412049044);
                    if (selected) {
                        PlayerIconKt.playerIcon("check", ComposeBridgesKt.size_3ABfNKs(itemCompanion, ComposeBridgesKt.Dp_constructor_impl(21)), animeColors != null ? animeColors.getAccent() : ColorKt.Color(4293888802L), Strings.text(""), 0L, $composer, 54, 16);
                    }
                    $composer.endReplaceGroup();

                    // Closes the row in reverse order of its opening calls.
                    $composer.endReplaceableGroup();
                    $composer.endNode();
                    $composer.endReplaceableGroup();
                    $composer.endReplaceableGroup();
                }

                $composer.endReplaceGroup();
            } else {
                // Custom-minutes form: a number field followed by a confirm button.
                $composer.startReplaceGroup(174586002);

                String text = SleepTimerSheetKt.readTextValue(textState);
                // Requests the number keyboard; this only shapes the soft keyboard, so
                // DigitsFilter still removes any other characters that arrive.
                KeyboardOptions keyboardOptions = ComposeBridgesKt.KeyboardOptions_init$default(0, false, ComposeBridgesKt.getNumber_PjHm6EE(), 0, null, 27, null);

                Modifier fieldWidth = SizeKt.fillMaxWidth(companion, 1.0f);
                float horizontalPadding = 20;
                // The field fills the width with 20 dp horizontal and 12 dp vertical padding.
                Modifier fieldModifier = ComposeBridgesKt.padding_VpY3zN4(fieldWidth, ComposeBridgesKt.Dp_constructor_impl(horizontalPadding), ComposeBridgesKt.Dp_constructor_impl(12));

                $composer.startReplaceGroup(1668200417);
                Object digitsFilter = $composer.rememberedValue();
                Composer.Companion composerCompanion = Composer.Companion;
                // Remembered with no key, because textState comes from a keyless remember in
                // SleepTimerModal and stays the same object, so one filter serves every
                // recomposition.
                if (digitsFilter == composerCompanion.getEmpty()) {
                    digitsFilter = new DigitsFilter(textState);
                    $composer.updateRememberedValue(digitsFilter);
                }

                Function1 onValueChange = (Function1) digitsFilter;
                $composer.endReplaceGroup();
                SleepTimerSheetSingletons singletons = SleepTimerSheetSingletons.INSTANCE;
                Function2 fieldLabel = singletons.getFieldLabel();
                boolean enabled = false;
                // Each edit passes through DigitsFilter before the field shows it, because the
                // field displays textState and only the filtered text is written there.
                OutlinedTextFieldKt.OutlinedTextField(text, onValueChange, fieldModifier, false, false, null, fieldLabel, null, null, null, null, null, null, false, null, keyboardOptions, null, true, 0, 0, null, null, null, $composer, 1573296, 12779520, 0, 8224696);

                // Only 1 to 180 minutes can be confirmed.
                Integer parsed = StringsKt.toIntOrNull(SleepTimerSheetKt.readTextValue(textState));
                // Example: "" parses to null and "0" or "999" fall outside the range, which leaves
                // the button disabled; "45" enables it. Three digits cap the value at 999.
                if (parsed != null && new IntRange(1, 180).contains(parsed.intValue())) {
                    enabled = true;
                }

                // The button container uses the accent container color or a fixed fallback; the
                // content uses the accent content color or stays unspecified.
                ButtonColors buttonColors = ComposeBridgesKt.buttonColors_ro_MJ88(ButtonDefaults.INSTANCE, animeColors != null ? animeColors.getContainerColor() : ColorKt.Color(4294936601L), animeColors != null ? animeColors.getContentColor() : ComposeBridgesKt.getUnspecified_0d7_KjU(), 0L, 0L, $composer, ButtonDefaults.$stable << 12, 12);
                RoundedCornerShape buttonShape = ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(9));
                // The button fills the width with 20 dp horizontal and 10 dp vertical padding, is
                // 42 dp tall and has 9 dp rounded corners.
                Modifier buttonModifier = ComposeBridgesKt.height_3ABfNKs(ComposeBridgesKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(horizontalPadding), ComposeBridgesKt.Dp_constructor_impl(10)), ComposeBridgesKt.Dp_constructor_impl(42));

                $composer.startReplaceGroup(1668212086);
                // Keyed on parsed, so each edit that changes the number builds a MinutesClick
                // holding the current value.
                boolean confirmChanged = $composer.changed(onSelect) | $composer.changed(parsed);
                Object confirmClick = $composer.rememberedValue();
                if (confirmChanged || confirmClick == composerCompanion.getEmpty()) {
                    confirmClick = new MinutesClick(onSelect, parsed);
                    $composer.updateRememberedValue(confirmClick);
                }

                Function0 onConfirm = (Function0) confirmClick;
                $composer.endReplaceGroup();

                // With enabled false the button ignores clicks, so MinutesClick never receives a
                // null count from here.
                ButtonKt.Button(onConfirm, buttonModifier, enabled, buttonShape, buttonColors, null, null, null, null, singletons.getButtonContent(), $composer, 805306416, 480);
                $composer.endReplaceGroup();
            }

            // Closes the outer column in reverse order of its opening calls.
            $composer.endReplaceableGroup();
            $composer.endNode();
            $composer.endReplaceableGroup();
            $composer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }

        } else {
            // Nothing changed and skipping is allowed, so the previously emitted content is kept.
            $composer.skipToGroupEnd();
        }
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        // The composer passes itself and the changed mask, which arrives boxed as a Number.
        renderOptions((Composer) p1, ((Number) p2).intValue());
        return Unit.INSTANCE;
    }
}
