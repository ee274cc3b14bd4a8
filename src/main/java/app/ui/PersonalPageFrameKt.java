/*
 * Builds the personal page's Compose UI: a frame hosting a lazy list with an optional top bar, a
 * header with action icons, a profile row, an account button and a quick-action row, a records
 * header with tab and filter rows, and a search bar. Each function opens its own restart group,
 * wraps every layout node in replaceable groups, and at the end registers a lambda that calls it
 * again with the same arguments. PersonalPageHeader calls PersonalPageActions and passes a
 * remembered QuickActionsContent to a LazyRow. PersonalRecordsHeader feeds TabItem and FilterItem
 * through LazyRow item lambdas. Every group and node start must be matched by its end in exact
 * reverse order.
 */
package app.ui;


import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;

import app.media.ApiMappers;

import app.account.AppTexts;
import app.account.Strings;
import app.account.AppTexts;

import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;
import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.BoxWithConstraintsKt;
import androidx.compose.foundation.layout.BoxWithConstraintsScope;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingValues;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPaddingKt;
import androidx.compose.foundation.layout.WindowInsetsSides;
import androidx.compose.foundation.layout.WindowInsets_notMobileKt;
import androidx.compose.foundation.lazy.LazyListScope;
import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.focus.FocusRequester;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.Dp;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;


/**
 * Only static composable functions live here; being abstract, the class itself cannot be
 * instantiated.
 */
public abstract class PersonalPageFrameKt {
    /**
     * Draws the 48dp action row: an optional menu IconButton followed by a weight spacer, an
     * optional scan box, the dark-mode toggle and the settings button. In the trailing defaults
     * word, 0x4 drops onMenu, 0x8 drops onScan and 0x10 sets settingsCount to 0. A null menu or
     * scan callback hides that control entirely. Bits 0x1 and 0x2 only mark the first two
     * arguments static; their values are still used as passed.
     */
    public static final void PersonalPageActions(boolean highlightSettings, Function0 onSettings, Function0 onMenu, Function0 onScan,
            int settingsCount, Composer composer, int changed, int defaults) {
        // dirty starts as the caller's flags. Slots are highlightSettings 0xe, onSettings 0x70,
        // onMenu 0x380, onScan 0x1c00 and settingsCount 0xe000. An empty slot is filled from the
        // composer, while a defaulted argument's slot is set to the static code, for example 6 or
        // 0x30.
        int dirty = changed;
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        // Restart group for the whole function. The matching endRestartGroup after the body is
        // reached on the skip path too, so the group always stays balanced.
        Composer restartComposer = composer.startRestartGroup(-80797238);
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(highlightSettings) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // Callbacks use changedInstance, which compares by reference, so a new lambda object
            // counts as changed even if it behaves the same.
            dirty |= restartComposer.changedInstance(onSettings) ? 32 : 16;
        }
        int menuDefault = defaults & 4;
        // menuClick holds onMenu in every branch and is replaced by null only after the skip
        // decision, so a skipped pass keeps the argument as given.
        Function0 menuClick;
        if (menuDefault != 0) {
            dirty |= 0x180;
            menuClick = onMenu;
        } else if ((changed & 0x380) == 0) {
            menuClick = onMenu;
            dirty |= restartComposer.changedInstance(onMenu) ? 256 : 128;
        } else {
            menuClick = onMenu;
        }
        int scanDefault = defaults & 8;
        Function0 scanClick;
        if (scanDefault != 0) {
            dirty |= 0xc00;
            scanClick = onScan;
        } else if ((changed & 0x1c00) == 0) {
            scanClick = onScan;
            dirty |= restartComposer.changedInstance(onScan) ? 2048 : 1024;
        } else {
            scanClick = onScan;
        }
        int countDefault = defaults & 0x10;
        if (countDefault != 0) {
            dirty |= 0x6000;
        } else if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changed(settingsCount) ? 16384 : 8192;
        }
        // The mask ignores each slot's middle bit, so "static" (3) passes like "same" (1), while
        // "changed" (2) or an unknown state fails. Example: with all five arguments unchanged the
        // slots hold 2, 16, 128, 1024 and 8192. These sum to 9362, and with the force bit clear
        // and the composer skipping, the last row is reused.
        if ((dirty & 0xb6db) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // Defaults are applied only when the body runs; each omitted callback becomes null and
            // an omitted count becomes 0.
            if (menuDefault != 0) {
                menuClick = null;
            }
            if (scanDefault != 0) {
                scanClick = null;
            }
            if (countDefault != 0) {
                settingsCount = 0;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-80797238, dirty, -1, "com.eldetor.app.ui.PersonalPageActions (PersonalPageFrame.kt:42)");
            }
            // consume reads the current LocalAppColors and ties this group to that provided value,
            // so a new ThemeColors reaches every control below.
            ThemeColors colors = (ThemeColors) restartComposer.consume(RowColorsKt.getLocalAppColors());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            // Full width, 48dp tall, with 16dp horizontal padding. Children are arranged to the
            // end and centred vertically, so without the menu spacer every control hugs the right
            // edge.
            Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4(ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), ComposeBridgesKt.Dp_constructor_impl(48)), ComposeBridgesKt.Dp_constructor_impl(16), 0.0F);
            Arrangement.Horizontal horizontalArrangement = Arrangement.INSTANCE.getEnd();
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical centerVertically = alignment.getCenterVertically();
            // Opens the Row as a layout node. The key hash and composition locals are read first,
            // then the node is created while inserting or reused otherwise. The measure policy and
            // locals are written on every pass, and the key hash only when new or different. After
            // the modifier is materialized, the content group opens; it must close with endNode
            // and two more group ends in exact reverse order.
            restartComposer.startReplaceableGroup(693286680);
            // 54 sets the static code in both measure-policy argument slots (6 plus 48).
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(horizontalArrangement, centerVertically, restartComposer, 54);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            // Without an applier there is no node tree to emit into, and invalidApplier raises an
            // error instead of continuing.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
            // The key hash is written only when inserting or when the remembered value differs,
            // which avoids a node update on each unchanged recomposition.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // A replace group around the menu branch keeps the following slots aligned whether
            // menuClick is null or not.
            restartComposer.startReplaceGroup(-1927431154);
            if (menuClick != null) {
                final class MenuIcon extends Lambda implements Function2 {
                    public MenuIcon() {
                        super(2);
                    }

                    /**
                     * Body of the menu button's icon lambda; it skips only when its flags report
                     * nothing new, no force is set, and the composer allows skipping.
                     */
                    public final void render(Composer iconComposer, int iconChanged) {
                        if ((iconChanged & 0xb) == 2 && iconComposer.getSkipping()) {
                            iconComposer.skipToGroupEnd();
                        } else {
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-978564369, iconChanged, -1,
                                        "com.eldetor.app.ui.PersonalPageActions.<anonymous>.<anonymous> (PersonalPageFrame.kt:45)");
                            }
                            // Draws the "menu" icon 24dp wide and 18dp tall in textPrimary. colors
                            // comes from the enclosing call, and each pass hands a new MenuIcon to
                            // the remembered composable lambda.
                            NavigationIconKt.NavigationIcon("menu", colors.getTextPrimary(),
                                    ComposeBridgesKt.height_3ABfNKs(ComposeBridgesKt.width_3ABfNKs(Modifier.Companion,
                                    ComposeBridgesKt.Dp_constructor_impl(24)), ComposeBridgesKt.Dp_constructor_impl(18)), iconComposer, 390);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }

                    @Override
                    public Object invoke(Object o, Object o1) {
                        render((Composer) o, ((Number) o1).intValue());
                        return Unit.INSTANCE;
                    }
                }
                // The IconButton is 40dp square and calls menuClick. onMenu's slot 0x380 shifted
                // right by 6 lands in 0xe, the button's first slot, which holds its click
                // argument. 0x30 marks the modifier static and 0x180000 marks the content lambda
                // in slot 6 static. The mask 60 (bits 2 to 5) leaves the four arguments passed as
                // false or null at their defaults.
                androidx.compose.material3.IconButtonKt.IconButton(menuClick, ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(40)), false, null, null, null,
                        (Function2) ComposableLambdaKt.rememberComposableLambda(-978564369, true, new MenuIcon(), restartComposer, 54), restartComposer, dirty >> 6 & 0xe | 0x180030, 60);
                // weight 1 with fill true makes the spacer take all free width, pushing scan,
                // toggle and settings to the end; it exists only when the menu does.
                SpacerKt.Spacer(rowScope.weight(modifierCompanion, 1.0F, true), restartComposer, 0);
            }
            restartComposer.endReplaceGroup();
            restartComposer.startReplaceGroup(-1927425024);
            // The scan box is left out entirely when scanClick is null, inside its own replace
            // group.
            if (scanClick != null) {
                // The 40dp size comes first, then the semantics from ScanLoginDescription, then
                // the click, so the description and the tap area both cover the whole square.
                Modifier scanModifier = QuietClickKt.quietClickDefault(SemanticsModifierKt.semantics(ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(40)), false, ScanLoginDescription.INSTANCE), false, null, null, false, scanClick, 15, null);
                Alignment scanAlignment = alignment.getCenter();
                restartComposer.startReplaceableGroup(733328855);
                // The box centres its content, with propagateMinConstraints false; 6 marks the
                // alignment argument static.
                MeasurePolicy scanPolicy = BoxKt.rememberBoxMeasurePolicy(scanAlignment, false, restartComposer, 6);
                restartComposer.startReplaceableGroup(-1323940314);
                int scanKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap scanLocals = restartComposer.getCurrentCompositionLocalMap();
                Function0 scanFactory = node.getConstructor();
                Function3 scanContent = LayoutKt.modifierMaterializerOf(scanModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(scanFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer scanUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
                ComposeBridgesKt.Updater_set_impl(scanUpdater, scanPolicy, node.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(scanUpdater, scanLocals, node.getSetResolvedCompositionLocals());
                Function2 scanSetKeyHash = node.getSetCompositeKeyHash();
                if (scanUpdater.getInserting() || !Intrinsics.areEqual(scanUpdater.rememberedValue(), scanKeyHash)) {
                    scanUpdater.updateRememberedValue(scanKeyHash);
                    scanUpdater.apply(scanKeyHash, scanSetKeyHash);
                }
                scanContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                BoxScopeInstance scanBoxScope = BoxScopeInstance.INSTANCE;
                // A 20dp ScanIcon in textPrimary sits centred in the 40dp box.
                ScanIconKt.ScanIcon(colors.getTextPrimary(), ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(20)), restartComposer, 48, 0);
                // Closes the scan Box: content group, node, then the two outer replaceable groups.
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
            }
            restartComposer.endReplaceGroup();
            Modifier toggleSize = ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(40));
            // The toggle lambda is remembered under its own replace group and keyed only on the
            // colors object. It is rebuilt when a different ThemeColors arrives, not when dark
            // mode flips, because it reads the flag at click time.
            restartComposer.startReplaceGroup(-1927417383);
            boolean colorsChanged = restartComposer.changed(colors);
            Object toggleValue = restartComposer.rememberedValue();
            if (colorsChanged || toggleValue == Composer.Companion.getEmpty()) {
                final class ToggleDarkMode extends Lambda implements Function0 {
                    public ToggleDarkMode() {
                        super(0);
                    }

                    public final void invokeToggle() {
                        ThemeColors current = colors;
                        // Negates the current flag on the shared ThemeColors, so repeated taps
                        // alternate true, false, true.
                        current.setDarkMode(!current.isDarkMode());
                    }

                    @Override
                    public Object invoke() {
                        invokeToggle();
                        return Unit.INSTANCE;
                    }
                }
                toggleValue = new ToggleDarkMode();
                restartComposer.updateRememberedValue(toggleValue);
            }
            Function0 toggle = (Function0) toggleValue;
            restartComposer.endReplaceGroup();
            // The toggle's tap target is the whole 40dp box.
            Modifier toggleModifier = QuietClickKt.quietClickDefault(toggleSize, false, null, null, false, toggle, 15, null);
            Alignment toggleAlignment = alignment.getCenter();
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy togglePolicy = BoxKt.rememberBoxMeasurePolicy(toggleAlignment, false, restartComposer, 6);
            restartComposer.startReplaceableGroup(-1323940314);
            int toggleKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap toggleLocals = restartComposer.getCurrentCompositionLocalMap();
            Function0 toggleFactory = node.getConstructor();
            Function3 toggleContent = LayoutKt.modifierMaterializerOf(toggleModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(toggleFactory);
            } else {
                restartComposer.useNode();
            }
            Composer toggleUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(toggleUpdater, togglePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(toggleUpdater, toggleLocals, node.getSetResolvedCompositionLocals());
            Function2 toggleSetKeyHash = node.getSetCompositeKeyHash();
            if (toggleUpdater.getInserting() || !Intrinsics.areEqual(toggleUpdater.rememberedValue(), toggleKeyHash)) {
                toggleUpdater.updateRememberedValue(toggleKeyHash);
                toggleUpdater.apply(toggleKeyHash, toggleSetKeyHash);
            }
            toggleContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance toggleBoxScope = BoxScopeInstance.INSTANCE;
            // The icon name follows the current dark-mode flag: "moon" while it is off, a
            // different name while it is on. It is drawn at 21dp in textPrimary, and 384 (0x180)
            // marks the modifier slot static.
            NavigationIconKt.NavigationIcon(colors.isDarkMode() ? "" : "moon", colors.getTextPrimary(), ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(21)), restartComposer,
                    384);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // The settings button comes last. dirty & 0x7e drops the force bit but passes the
            // highlightSettings (0xe) and onSettings (0x70) slots unchanged. settingsCount's slot
            // 0xe000, shifted right by 6, becomes 0x380, the button's third slot.
            LibraryScreenKt.PersonalSettingsButton(highlightSettings, onSettings, settingsCount, restartComposer, dirty & 0x7e | dirty >> 6 & 0x380, 0);
            // Closes the action Row: content group, node and the two outer groups.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this group can be re-run on its own; the
        // lambda given to it repeats the call with the same inputs.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The resolved values are captured. Because the same defaults word is passed again,
            // defaulted arguments are reset once more on the re-run, giving the same result.
            Function0 menuArg = menuClick;
            Function0 scanArg = scanClick;
            int countArg = settingsCount;
            final class ActionsRestart extends Lambda implements Function2 {
                public ActionsRestart() {
                    super(2);
                }

                public final void renderActions(Composer nextComposer, int force) {
                    // changed | 1 sets the force bit so the re-run cannot skip. updateChangedFlags
                    // prepares the other stored bits for reuse, and the force parameter is
                    // ignored.
                    PersonalPageFrameKt.PersonalPageActions(highlightSettings, onSettings, menuArg, scanArg, countArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderActions((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new ActionsRestart());
        }
    }

    /**
     * Shows a page's lazy content in a LazyColumn with 20dp bottom content padding, clipped to its
     * bounds. Without a top bar, the list fills the screen inside status-bar and horizontal
     * navigation-bar insets. With one, a Column inside system-bar and horizontal navigation-bar
     * insets places the top bar first and gives the list the remaining height. Bit 0x2 of defaults
     * omits topBar.
     */
    public static final void PersonalPageFrame(LazyListState state, Function2 topBar, Function1 content, Composer composer, int changed, int defaults) {
        Intrinsics.checkNotNullParameter(state, "state");
        Intrinsics.checkNotNullParameter(content, "content");
        Composer restartComposer = composer.startRestartGroup(-151009007);
        int dirty;
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Slots are state 0xe, topBar 0x70 and content 0x380; a defaults bit marks the
            // matching slot static instead.
            dirty = (restartComposer.changed(state) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        int topBarDefault = defaults & 2;
        Function2 topBarContent;
        if (topBarDefault != 0) {
            dirty |= 0x30;
            topBarContent = topBar;
        } else if ((changed & 0x70) == 0) {
            topBarContent = topBar;
            dirty |= restartComposer.changedInstance(topBar) ? 32 : 16;
        } else {
            topBarContent = topBar;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changedInstance(content) ? 256 : 128;
        }
        // All three slots "same" give 2 + 16 + 128 = 146. With no force bit and the composer
        // skipping, the previous frame is kept.
        if ((dirty & 0x2db) == 146 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (topBarDefault != 0) {
                // topBar falls back to null only after the skip check, and a null top bar selects
                // the column-less layout below.
                topBarContent = null;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-151009007, dirty, -1, "com.eldetor.app.ui.PersonalPageFrame (PersonalPageFrame.kt:29)");
            }
            WindowInsets.Companion insetsCompanion = WindowInsets.Companion;
            WindowInsets upperInsets = WindowInsets_notMobileKt.getStatusBars(insetsCompanion, restartComposer, 8);
            WindowInsets lowerInsets = WindowInsets_notMobileKt.getNavigationBars(insetsCompanion, restartComposer, 8);
            WindowInsetsSides.Companion sides = WindowInsetsSides.Companion;
            // Status bars joined with only the horizontal side of the navigation-bar insets, so no
            // bottom navigation inset is added. This value is used only by the branch without a
            // top bar.
            WindowInsets frameInsets = WindowInsetsKt.union(upperInsets, ComposeBridgesKt.only_bOOhFvg(lowerInsets, ComposeBridgesKt.getHorizontal_JoeWqyM()));
            if (topBarContent == null) {
                // The two branches use replace groups with different keys, so the composer swaps
                // layouts cleanly when a top bar appears or disappears.
                restartComposer.startReplaceGroup(-1339120599);
                // state's bits 0xe shifted left by 3 reach 0x70, the list's second slot, and 0x180
                // marks the padding static. content's bits 0x380 shifted left by 18 reach
                // 0xe000000, slot 8, which holds the ninth argument. The mask 248 keeps the first
                // three arguments explicit and defaults the next five.
                ComposeBridgesKt.LazyColumn(ClipKt.clipToBounds(WindowInsetsPaddingKt.windowInsetsPadding(SizeKt.fillMaxSize(Modifier.Companion, 1.0F), frameInsets)), state,
                        ComposeBridgesKt.PaddingValues_a9UjIt4(0.0F, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(20)), false, null,
                        null, null, false, content, restartComposer, dirty << 3 & 0x70 | 0x180 | dirty << 18 & 0xe000000, 248);
                restartComposer.endReplaceGroup();
            } else {
                restartComposer.startReplaceGroup(-1338934754);
                // With a top bar, the insets use system bars instead of status bars, still adding
                // only the horizontal side of the navigation bars.
                WindowInsets columnInsets = WindowInsetsKt.union(WindowInsets_notMobileKt.getSystemBars(insetsCompanion, restartComposer, 8), ComposeBridgesKt.only_bOOhFvg(WindowInsets_notMobileKt.getNavigationBars(insetsCompanion, restartComposer, 8), ComposeBridgesKt.getHorizontal_JoeWqyM()));
                Modifier.Companion modifierCompanion = Modifier.Companion;
                Modifier columnModifier = WindowInsetsPaddingKt.windowInsetsPadding(SizeKt.fillMaxSize(modifierCompanion, 1.0F),
                        columnInsets);
                restartComposer.startReplaceableGroup(-483455358);
                // The Column stacks from the top and aligns children to the start.
                MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(Arrangement.INSTANCE.getTop(), Alignment.Companion.getStart(), restartComposer, 0);
                restartComposer.startReplaceableGroup(-1323940314);
                int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
                CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
                ComposeUiNode.Companion node = ComposeUiNode.Companion;
                Function0 columnFactory = node.getConstructor();
                Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
                if (restartComposer.getApplier() == null) {
                    ComposablesKt.invalidApplier();
                }
                restartComposer.startReusableNode();
                if (restartComposer.getInserting()) {
                    restartComposer.createNode(columnFactory);
                } else {
                    restartComposer.useNode();
                }
                Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
                ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
                ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
                Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
                if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                    columnUpdater.updateRememberedValue(columnKeyHash);
                    columnUpdater.apply(columnKeyHash, columnSetKeyHash);
                }
                columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
                restartComposer.startReplaceableGroup(2058660585);
                ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                // The top bar gets its own change bits: topBar's slot 0x70 shifted right by 3
                // becomes 0xe.
                topBarContent.invoke(restartComposer, dirty >> 3 & 0xe);
                // weight 1 with fill true gives the list all height left under the top bar, and
                // clipToBounds keeps scrolled items from drawing over it.
                ComposeBridgesKt.LazyColumn(ClipKt.clipToBounds(SizeKt.fillMaxWidth(columnScope.weight(modifierCompanion, 1.0F, true), 1.0F)), state,
                        ComposeBridgesKt.PaddingValues_a9UjIt4(0.0F, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(20)), false, null,
                        null, null, false, content, restartComposer, dirty << 3 & 0x70 | 0x180 | dirty << 18 & 0xe000000, 248);
                // Closes the Column's content group, node and two groups, then the branch's
                // replace group.
                restartComposer.endReplaceableGroup();
                restartComposer.endNode();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceableGroup();
                restartComposer.endReplaceGroup();
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The restart holder receives the resolved topBar. A defaulted top bar is passed as
            // null and, with the same defaults word, becomes null again.
            scope.updateScope(new PersonalPageFrameRestart(state, topBarContent, content, changed, defaults));
        }
    }

    /**
     * Builds the page header as one full-width column: the optional action row, a profile row with
     * avatar, name texts and a gradient account button, then a quick-action LazyRow sized from the
     * available width. There is no change-flag check, so each call composes the whole body.
     * changed covers profile through onMenu, and changed1 covers showActions, onScan and
     * settingsCount. Bits 0x200 to 0x1000 of defaults drop onMenu, set showActions to true, drop
     * onScan and zero settingsCount.
     */
    public static final void PersonalPageHeader(JSONObject profile, JSONObject avatars, boolean highlightSettings, boolean showAllActions,
            boolean actionEnabled, int badgeCount, Function0 onSettings, Function0 onAccount, Function1 onQuickAction, Function0 onMenu,
            boolean showActions, Function0 onScan, int settingsCount, Composer composer, int changed, int changed1, int defaults) {
        // profile is not checked and may be null; avatars and the three callbacks must not be.
        Intrinsics.checkNotNullParameter(avatars, "avatars");
        Intrinsics.checkNotNullParameter(onSettings, "onSettings");
        Intrinsics.checkNotNullParameter(onAccount, "onAccount");
        Intrinsics.checkNotNullParameter(onQuickAction, "onQuickAction");
        Composer restartComposer = composer.startRestartGroup(303627760);
        Function0 menuClick;
        if ((defaults & 0x200) != 0) {
            menuClick = null;
        } else {
            menuClick = onMenu;
        }
        if ((defaults & 0x400) != 0) {
            showActions = true;
        }
        Function0 scanClick;
        if ((defaults & 0x800) != 0) {
            scanClick = null;
        } else {
            scanClick = onScan;
        }
        if ((defaults & 0x1000) != 0) {
            settingsCount = 0;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(303627760, changed, changed1, "com.eldetor.app.ui.PersonalPageHeader (PersonalPageFrame.kt:52)");
        }
        // colors styles the texts here and is also one of the quick-action row's remember keys
        // below.
        ThemeColors colors = (ThemeColors) restartComposer.consume(RowColorsKt.getLocalAppColors());
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The header Column opens with the same node steps as the other layouts; its matching ends
        // come after the BoxWithConstraints.
        Modifier columnModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        Arrangement.Vertical columnArrangement = arrangement.getTop();
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnArrangement, alignment.getStart(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap columnLocals = restartComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 columnFactory = node.getConstructor();
        Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(columnFactory);
        } else {
            restartComposer.useNode();
        }
        Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
        Function2 columnSetKeyHash = node.getSetCompositeKeyHash();
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
            columnUpdater.updateRememberedValue(columnKeyHash);
            columnUpdater.apply(columnKeyHash, columnSetKeyHash);
        }
        columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        restartComposer.startReplaceGroup(769416922);
        // When showActions is false only the empty replace group remains, keeping later slots
        // aligned.
        if (showActions) {
            int shiftedChanged = changed1 << 6;
            // highlightSettings is argument 2 (bits 7-9 of changed), so >> 6 moves it to 0xe.
            // onSettings, argument 6 at bits 19-21, moves right by 15 to 0x70, and onMenu,
            // argument 9 at bits 28-30, moves right by 21 to 0x380. onScan and settingsCount sit
            // in changed1 at bits 4-9, and << 6 places them at 0x1c00 and 0xe000.
            PersonalPageActions(highlightSettings, onSettings, menuClick, scanClick, settingsCount, restartComposer,
                    shiftedChanged & 0x1c00 | (changed >> 6 & 0xe | changed >> 15 & 0x70 | changed >> 21 & 0x380) | 0xe000 & shiftedChanged,
                    0);
        }
        restartComposer.endReplaceGroup();
        Modifier profileWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        float horizontalPadding = ComposeBridgesKt.Dp_constructor_impl(16);
        float verticalPadding = 10;
        // The profile row gets 16dp horizontal and 10dp vertical padding; verticalPadding is
        // reused later by the account button.
        Modifier profileModifier = ComposeBridgesKt.padding_VpY3zN4(profileWidth, horizontalPadding, ComposeBridgesKt.Dp_constructor_impl(verticalPadding));
        Alignment.Vertical centerVertically = alignment.getCenterVertically();
        restartComposer.startReplaceableGroup(693286680);
        // The Row places children from the start and centres them vertically; 48 marks only the
        // alignment argument static.
        MeasurePolicy profilePolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int profileKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap profileLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 profileFactory = node.getConstructor();
        Function3 profileContent = LayoutKt.modifierMaterializerOf(profileModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(profileFactory);
        } else {
            restartComposer.useNode();
        }
        Composer profileUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(profileUpdater, profilePolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(profileUpdater, profileLocals, node.getSetResolvedCompositionLocals());
        Function2 profileSetKeyHash = node.getSetCompositeKeyHash();
        if (profileUpdater.getInserting() || !Intrinsics.areEqual(profileUpdater.rememberedValue(), profileKeyHash)) {
            profileUpdater.updateRememberedValue(profileKeyHash);
            profileUpdater.apply(profileKeyHash, profileSetKeyHash);
        }
        profileContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
        // Looks up the avatar entry whose id matches the profile's avatar.
        Iterator iterator = ApiMappers.toJsonObjectList(avatars.optJSONArray("items")).iterator();
        Object match;
        JSONObject candidate;
        // The do-while scans the items in order and stops at the first candidate whose numeric
        // field equals the profile's "avatar" value. When profile is null the condition never ends
        // the scan early, so it runs out and match is null. An empty list also gives null.
        do {
            if (!iterator.hasNext()) {
                match = null;
                break;
            }
            match = iterator.next();
            candidate = (JSONObject) match;
        } while (profile == null || candidate.optInt("") != profile.optInt("avatar"));
        JSONObject avatarEntry = (JSONObject) match;
        String avatarUrl;
        if (avatarEntry != null) {
            avatarUrl = avatarEntry.optString("url");
        } else {
            avatarUrl = null;
        }
        // Without a match the image gets an empty URL, together with the avatars' "default_url"
        // value.
        String url = avatarUrl == null ? "" : avatarUrl;
        String defaultUrl = avatars.optString("default_url");
        // checkNotNullExpressionValue throws if optString ever returned null here.
        Intrinsics.checkNotNullExpressionValue(defaultUrl, "optString(...)");
        Modifier.Companion companion = Modifier.Companion;
        // The avatar is 48dp and clipped to a circle, followed by a 12dp gap.
        AvatarImageKt.AvatarImage(url, defaultUrl, ClipKt.clip(ComposeBridgesKt.size_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(48)), RoundedCornerShapeKt.getCircleShape()), restartComposer,
                0, 0);
        SpacerKt.Spacer(ComposeBridgesKt.width_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(12)), restartComposer, 6);
        // weight 1 with fill true lets the name column take the width left between the avatar and
        // the account button.
        Modifier nameModifier = rowScope.weight(companion, 1.0F, true);
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement.Vertical nameArrangement = Arrangement.INSTANCE.getTop();
        Alignment.Companion nameAlignment = Alignment.Companion;
        MeasurePolicy namePolicy = ColumnKt.columnMeasurePolicy(nameArrangement, nameAlignment.getStart(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int nameKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap nameLocals = restartComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nameNode = ComposeUiNode.Companion;
        Function0 nameFactory = nameNode.getConstructor();
        Function3 nameContent = LayoutKt.modifierMaterializerOf(nameModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(nameFactory);
        } else {
            restartComposer.useNode();
        }
        Composer nameUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(nameUpdater, namePolicy, nameNode.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(nameUpdater, nameLocals, nameNode.getSetResolvedCompositionLocals());
        Function2 nameSetKeyHash = nameNode.getSetCompositeKeyHash();
        if (nameUpdater.getInserting() || !Intrinsics.areEqual(nameUpdater.rememberedValue(), nameKeyHash)) {
            nameUpdater.updateRememberedValue(nameKeyHash);
            nameUpdater.apply(nameKeyHash, nameSetKeyHash);
        }
        nameContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance nameColumnScope = ColumnScopeInstance.INSTANCE;
        String nickname;
        if (profile != null) {
            nickname = profile.optString("nickname");
        } else {
            nickname = null;
        }
        // org.json's optString returns a string, not null, for a missing key. So the Strings
        // fallback is reached only when profile itself is null.
        if (nickname == null) {
            nickname = Strings.text("");
        } else {
            Intrinsics.checkNotNull(nickname);
        }
        long nameColor = colors.getTextPrimary();
        long nameSize = TextUnitKt.getSp(19);
        long nameLineHeight = TextUnitKt.getSp(24);
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight nameWeight = fontWeights.getSemiBold();
        // A null profile allows two lines for this text, while a present profile limits the
        // nickname to one line; overflow ends with an ellipsis.
        int maxLines = profile == null ? 2 : 1;
        ComposeBridgesKt.Text_4IGK_g(nickname, null, nameColor, nameSize, null, nameWeight, null, 0L, null, null, nameLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, maxLines, 0, null, null, restartComposer,
                199680, 54, 119762);
        // The second line shows one of two Strings texts, chosen by whether a profile is present,
        // 5dp below the name in 15sp secondary colour.
        ComposeBridgesKt.Text_4IGK_g(profile != null ? Strings.text("") : Strings.text(""),
                ComposeBridgesKt.padding_qDBjuR0(companion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(5), 0.0F, 0.0F), colors.getTextSecondary(),
                TextUnitKt.getSp(15), null, null, null, 0L, null, null, TextUnitKt.getSp(20), 0, false, 0, 0, null, null, restartComposer, 3120, 6,
                130032);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // The account button clips to 9dp corners, paints a two-colour horizontal gradient and
        // attaches the onAccount click. It then pads 15dp horizontally and 10dp vertically inside
        // the painted, tappable area.
        Modifier accountModifier = ComposeBridgesKt.padding_VpY3zN4(QuietClickKt.quietClickDefault(BackgroundKt.background(ClipKt.clip(companion,
                ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(9))), ComposeBridgesKt.horizontalGradient_8A_3gB4$default(Brush.Companion,
                CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4287848922L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4286138311L))}), 0.0F, 0.0F, 0,
                14, null), RectangleShapeKt.getRectangleShape(), 1.0F), false, null, null, false, onAccount, 15, null), ComposeBridgesKt.Dp_constructor_impl(15), ComposeBridgesKt.Dp_constructor_impl(verticalPadding));
        restartComposer.startReplaceableGroup(733328855);
        // A TopStart box needs no centring, because the padding sizes the box around its label.
        MeasurePolicy accountPolicy = BoxKt.rememberBoxMeasurePolicy(nameAlignment.getTopStart(), false, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int accountKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap accountLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 accountFactory = nameNode.getConstructor();
        Function3 accountContent = LayoutKt.modifierMaterializerOf(accountModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(accountFactory);
        } else {
            restartComposer.useNode();
        }
        Composer accountUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(accountUpdater, accountPolicy, nameNode.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(accountUpdater, accountLocals, nameNode.getSetResolvedCompositionLocals());
        Function2 accountSetKeyHash = nameNode.getSetCompositeKeyHash();
        if (accountUpdater.getInserting() || !Intrinsics.areEqual(accountUpdater.rememberedValue(), accountKeyHash)) {
            accountUpdater.updateRememberedValue(accountKeyHash);
            accountUpdater.apply(accountKeyHash, accountSetKeyHash);
        }
        accountContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
        restartComposer.startReplaceableGroup(2058660585);
        BoxScopeInstance accountBoxScope = BoxScopeInstance.INSTANCE;
        // The label text depends on whether a profile is present.
        String accountLabel = profile != null ? Strings.text("") : Strings.text("");
        long labelColor = ComposeBridgesKt.getWhite_0d7_KjU();
        long labelSize = TextUnitKt.getSp(14);
        long labelLineHeight = TextUnitKt.getSp(18);
        // The label is white 14sp Medium text on the gradient.
        ComposeBridgesKt.Text_4IGK_g(accountLabel, null, labelColor, labelSize, null, fontWeights.getMedium(), null, 0L, null, null, labelLineHeight, 0, false, 0, 0, null, null, restartComposer, 200064, 6,
                130002);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // The account Box is closed; these calls close the profile row, while the header column
        // stays open for the quick-action row.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // Content lambda of the BoxWithConstraints: it turns the measured maximum width into a
        // card width and hands a remembered QuickActionsContent to a LazyRow. showAllActions,
        // actionEnabled, badgeCount, colors and onQuickAction come from the enclosing call.
        final class QuickActionsBox extends Lambda implements Function3 {
            public QuickActionsBox() {
                super(3);
            }

            public final void renderHeaderBox(BoxWithConstraintsScope constraintsScope, Composer boxComposer, int boxChanged) {
                Intrinsics.checkNotNullParameter(constraintsScope, "$this$BoxWithConstraints");
                // The constraints scope's slot is 0xe, and it is compared only when the caller
                // left it empty.
                if ((boxChanged & 0xe) == 0) {
                    boxChanged |= boxComposer.changed(constraintsScope) ? 4 : 2;
                }
                // Skips only when the scope slot reads "same", force is clear and the composer
                // allows it.
                if ((boxChanged & 0x5b) == 18 && boxComposer.getSkipping()) {
                    boxComposer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2134713532, boxChanged, -1,
                                "com.eldetor.app.ui.PersonalPageHeader.<anonymous>.<anonymous> (PersonalPageFrame.kt:66)");
                    }
                    // Example: in English at font scale 1.0 on a 360dp-wide box, the base is 148dp
                    // and the cap is (360 - 56) / 4 = 76dp, so cards are 76dp. On a 600dp box the
                    // cap is 136dp, giving 136dp in English and 84dp otherwise. A larger font
                    // scale raises the base but never the cap.
                    float fontScale = ((Density) boxComposer.consume(CompositionLocalsKt.getLocalDensity())).getFontScale();
                    // Item width: a language-dependent base scaled by font scale, capped at a quarter of the available width.
                    float itemWidth = ((Dp) ComparisonsKt.minOf(ComposeBridgesKt.Dp_box_impl(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.Dp_constructor_impl(Strings.instance.getLanguage() == AppTexts.ENGLISH ? 148 : 84)
                            * fontScale)), ComposeBridgesKt.Dp_box_impl(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.Dp_constructor_impl(ComposeBridgesKt.getMaxWidth_D9Ej5fM(constraintsScope) - ComposeBridgesKt.Dp_constructor_impl(56)) / 4)))).getValue();
                    // The row has 18dp above and 20dp below, 16dp of content padding at both ends,
                    // and 8dp between cards.
                    Modifier rowPadding = ComposeBridgesKt.padding_qDBjuR0(Modifier.Companion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(18), 0.0F, ComposeBridgesKt.Dp_constructor_impl(20));
                    PaddingValues contentPadding = ComposeBridgesKt.PaddingValues_YgX7TsA(ComposeBridgesKt.Dp_constructor_impl(16), 0.0F);
                    Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(8));
                    boxComposer.startReplaceGroup(168525667);
                    // | makes all six changed() calls run so every key slot is stored. The content
                    // lambda is rebuilt when any key differs, including itemWidth after a width or
                    // font-scale change.
                    boolean keysChanged = boxComposer.changed(showAllActions) | boxComposer.changed(itemWidth) | boxComposer.changed(colors)
                            | boxComposer.changed(onQuickAction) | boxComposer.changed(actionEnabled) | boxComposer.changed(badgeCount);
                    boolean showAll = showAllActions;
                    ThemeColors rowColors = colors;
                    Function1 quickAction = onQuickAction;
                    boolean enabled = actionEnabled;
                    int count = badgeCount;
                    Object rowValue = boxComposer.rememberedValue();
                    if (keysChanged || rowValue == Composer.Companion.getEmpty()) {
                        rowValue = new QuickActionsContent(showAll, itemWidth, rowColors, quickAction, enabled, count);
                        boxComposer.updateRememberedValue(rowValue);
                    }
                    Function1 rowContent = (Function1) rowValue;
                    boxComposer.endReplaceGroup();
                    // 24966 marks the padding, content-padding and spacing slots static, and the
                    // mask 234 defaults every other argument before the content lambda.
                    ComposeBridgesKt.LazyRow(rowPadding, null, contentPadding, false, spacing, null, null, false, rowContent, boxComposer, 24966, 234);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
            }

            @Override
            public Object invoke(Object o, Object o1, Object o2) {
                renderHeaderBox((BoxWithConstraintsScope) o, (Composer) o1, ((Number) o2).intValue());
                return Unit.INSTANCE;
            }
        }
        // The box fills the width, and its lambda is remembered under its own key with a new
        // QuickActionsBox supplied each pass. 3078 marks the modifier and content slots static.
        BoxWithConstraintsKt.BoxWithConstraints(SizeKt.fillMaxWidth(companion, 1.0F), null, false,
                (Function3) ComposableLambdaKt.rememberComposableLambda(2134713532, true, new QuickActionsBox(), restartComposer, 54), restartComposer, 3078, 6);
        // Closes the header Column that began the layout.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Resolved values are captured for the re-run, and the same defaults word reapplies
            // them, so a defaulted showActions is true again.
            Function0 menuArg = menuClick;
            boolean showActionsArg = showActions;
            Function0 scanArg = scanClick;
            int countArg = settingsCount;
            final class HeaderRestart extends Lambda implements Function2 {
                public HeaderRestart() {
                    super(2);
                }

                public final void renderHeader(Composer nextComposer, int force) {
                    // Both flag words pass through updateChangedFlags, and only the first gets the
                    // force bit, which lives in bit 0 of changed.
                    PersonalPageFrameKt.PersonalPageHeader(profile, avatars, highlightSettings, showAllActions, actionEnabled, badgeCount, onSettings,
                            onAccount, onQuickAction, menuArg, showActionsArg, scanArg, countArg, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderHeader((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new HeaderRestart());
        }
    }

    /**
     * Draws a full-width search row with 16dp padding all round. A PillSearchField takes the
     * leftover width, followed by a cancel text that calls onCancel. All five arguments are
     * required.
     */
    public static final void PersonalRecordSearchBar(String query, Function1 onQuery, FocusRequester focus, String placeholder,
            Function0 onCancel, Composer composer, int changed) {
        int dirty = changed;
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(onQuery, "onQuery");
        Intrinsics.checkNotNullParameter(focus, "focus");
        Intrinsics.checkNotNullParameter(placeholder, "placeholder");
        Intrinsics.checkNotNullParameter(onCancel, "onCancel");
        Composer restartComposer = composer.startRestartGroup(1022696382);
        // Slots are query 0xe, onQuery 0x70, focus 0x380, placeholder 0x1c00 and onCancel 0xe000.
        // The two callbacks are compared by reference, the others with changed().
        if ((changed & 0xe) == 0) {
            dirty = (restartComposer.changed(query) ? 4 : 2) | changed;
        }
        if ((changed & 0x70) == 0) {
            dirty |= restartComposer.changedInstance(onQuery) ? 32 : 16;
        }
        if ((changed & 0x380) == 0) {
            dirty |= restartComposer.changed(focus) ? 256 : 128;
        }
        if ((changed & 0x1c00) == 0) {
            dirty |= restartComposer.changed(placeholder) ? 2048 : 1024;
        }
        if ((changed & 0xe000) == 0) {
            dirty |= restartComposer.changedInstance(onCancel) ? 16384 : 8192;
        }
        // Five "same" slots give 2 + 16 + 128 + 1024 + 8192 = 9362. Only then, and while the
        // composer is skipping, is the row left as it was.
        if ((0xb6db & dirty) == 9362 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1022696382, dirty, -1, "com.eldetor.app.ui.PersonalRecordSearchBar (PersonalPageFrame.kt:103)");
            }
            ThemeColors colors = (ThemeColors) restartComposer.consume(RowColorsKt.getLocalAppColors());
            Modifier.Companion modifierCompanion = Modifier.Companion;
            float padding = 16;
            // The padding is applied before fillMaxWidth, so the filled width sits inside the 16dp
            // margin.
            Modifier rowModifier = SizeKt.fillMaxWidth(ComposeBridgesKt.padding_3ABfNKs(modifierCompanion,
                    ComposeBridgesKt.Dp_constructor_impl(padding)), 1.0F);
            Alignment.Vertical centerVertically = Alignment.Companion.getCenterVertically();
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(Arrangement.INSTANCE.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocals = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion node = ComposeUiNode.Companion;
            Function0 rowFactory = node.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowFactory);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = node.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            // query and onQuery keep their slots. placeholder moves from 0x1c00 down by 3 to
            // 0x380, since it is the field's third argument, and focus moves from 0x380 up by 6 to
            // 0xe000 as the fifth. 0x6db0000 marks the four constant arguments that follow static,
            // and the mask 512 defaults the argument passed as null.
            PillSearchField.PillSearchField(query, onQuery, placeholder, RowScopeInstance.INSTANCE.weight(modifierCompanion, 1.0F, true), focus, ComposeBridgesKt.Dp_constructor_impl(8), ComposeBridgesKt.Dp_constructor_impl(0), TextUnitKt.getSp(18), false,
                    null, restartComposer, dirty & 0xe | 0x6db0000 | dirty & 0x70 | dirty >> 3 & 0x380 | dirty << 6 & 0xe000, 512);
            // Padding follows the click modifier, so the cancel text's 16dp start gap is tappable
            // too.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""),
                    ComposeBridgesKt.padding_qDBjuR0(QuietClickKt.quietClickDefault(modifierCompanion, false, null, null, false, onCancel, 15, null), ComposeBridgesKt.Dp_constructor_impl(padding), 0.0F, 0.0F, 0.0F), colors.getTextSecondary(), TextUnitKt.getSp(14), null, null, null, 0L, null, null,
                    TextUnitKt.getSp(18), 0, false, 0, 0, null, null, restartComposer, 3072, 6, 130032);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            final class SearchBarRestart extends Lambda implements Function2 {
                public SearchBarRestart() {
                    super(2);
                }

                public final void renderSearchBar(Composer nextComposer, int force) {
                    // The re-run keeps the same five arguments and adds the force bit.
                    PersonalPageFrameKt.PersonalRecordSearchBar(query, onQuery, focus, placeholder, onCancel, nextComposer,
                            RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderSearchBar((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new SearchBarRestart());
        }
    }

    /**
     * Draws the records header: a full-width Box in the page background holds a surface-coloured
     * card with 26dp top corners. The card's column has a tab row (a LazyRow of TabItem plus a
     * search icon) and a filter row (a LazyRow of FilterItem plus an optional action text). Like
     * the page header, it has no skip check. Bits 0x80 to 0x400 of defaults set actionToggled to
     * false, drop onAction, set actionEnabled to true and drop dotTab.
     */
    public static final void PersonalRecordsHeader(List tabs, String tab, Function1 onTab, Function0 onSearch, List filters, String filter,
            Function1 onFilter, boolean actionToggled, Function0 onAction, boolean actionEnabled, String dotTab, Composer composer, int changed,
            int changed1, int defaults) {
        Intrinsics.checkNotNullParameter(tabs, "tabs");
        Intrinsics.checkNotNullParameter(tab, "tab");
        Intrinsics.checkNotNullParameter(onTab, "onTab");
        Intrinsics.checkNotNullParameter(onSearch, "onSearch");
        Intrinsics.checkNotNullParameter(filters, "filters");
        Intrinsics.checkNotNullParameter(filter, "filter");
        Intrinsics.checkNotNullParameter(onFilter, "onFilter");
        Composer restartComposer = composer.startRestartGroup(1150890089);
        // One boxed zero is reused for each modifier materializer call; it has the same effect as
        // passing 0.
        Integer zero = 0;
        if ((defaults & 0x80) != 0) {
            actionToggled = false;
        }
        Function0 actionClick;
        if ((defaults & 0x100) != 0) {
            actionClick = null;
        } else {
            actionClick = onAction;
        }
        if ((defaults & 0x200) != 0) {
            actionEnabled = true;
        }
        // dotTabValue is null when defaulted, and it is copied into dot so the tab row and the
        // restart lambda read the same resolved value.
        String dotTabValue = (defaults & 0x400) != 0 ? null : dotTab;
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1150890089, changed, changed1, "com.eldetor.app.ui.PersonalRecordsHeader (PersonalPageFrame.kt:82)");
        }
        ThemeColors colors = (ThemeColors) restartComposer.consume(RowColorsKt.getLocalAppColors());
        Modifier.Companion modifierCompanion = Modifier.Companion;
        // The outer box fills the width with the background colour, which shows behind the card's
        // rounded top corners.
        Modifier outerModifier = ComposeBridgesKt.background_bw27NRU(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), colors.getBackground(), RectangleShapeKt.getRectangleShape());
        restartComposer.startReplaceableGroup(733328855);
        Alignment.Companion alignment = Alignment.Companion;
        MeasurePolicy outerPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int outerKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap outerLocals = restartComposer.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 outerFactory = node.getConstructor();
        Function3 outerContent = LayoutKt.modifierMaterializerOf(outerModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(outerFactory);
        } else {
            restartComposer.useNode();
        }
        Composer outerUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(outerUpdater, outerPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(outerUpdater, outerLocals, node.getSetResolvedCompositionLocals());
        Function2 outerSetKeyHash = node.getSetCompositeKeyHash();
        if (outerUpdater.getInserting() || !Intrinsics.areEqual(outerUpdater.rememberedValue(), outerKeyHash)) {
            outerUpdater.updateRememberedValue(outerKeyHash);
            outerUpdater.apply(outerKeyHash, outerSetKeyHash);
        }
        outerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        BoxScopeInstance outerBoxScope = BoxScopeInstance.INSTANCE;
        Modifier cardWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        long surface = colors.getSurface();
        float cornerRadius = 26;
        // Only the top two corners are rounded, at 26dp; the bottom corners stay square.
        Modifier cardBackground = ComposeBridgesKt.background_bw27NRU(cardWidth, surface,
                ComposeBridgesKt.RoundedCornerShape_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(cornerRadius), ComposeBridgesKt.Dp_constructor_impl(cornerRadius), 0.0F, 0.0F));
        float padding = 16;
        float startPadding = ComposeBridgesKt.Dp_constructor_impl(padding);
        float endPadding = ComposeBridgesKt.Dp_constructor_impl(padding);
        // 16dp at start, end and bottom and 14dp at the top, applied after the background so the
        // card's fill covers the padding.
        Modifier cardModifier = ComposeBridgesKt.padding_qDBjuR0(cardBackground, startPadding, ComposeBridgesKt.Dp_constructor_impl(14), endPadding, ComposeBridgesKt.Dp_constructor_impl(padding));
        restartComposer.startReplaceableGroup(-483455358);
        Arrangement arrangement = Arrangement.INSTANCE;
        MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), restartComposer, 0);
        restartComposer.startReplaceableGroup(-1323940314);
        int cardKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap cardLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 cardFactory = node.getConstructor();
        Function3 cardContent = LayoutKt.modifierMaterializerOf(cardModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(cardFactory);
        } else {
            restartComposer.useNode();
        }
        Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, node.getSetResolvedCompositionLocals());
        Function2 cardSetKeyHash = node.getSetCompositeKeyHash();
        if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), cardKeyHash)) {
            cardUpdater.updateRememberedValue(cardKeyHash);
            cardUpdater.apply(cardKeyHash, cardSetKeyHash);
        }
        cardContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        ColumnScopeInstance cardScope = ColumnScopeInstance.INSTANCE;
        Modifier tabsRowModifier = SizeKt.fillMaxWidth(modifierCompanion, 1.0F);
        Alignment.Vertical tabsCenter = alignment.getCenterVertically();
        restartComposer.startReplaceableGroup(693286680);
        // The tab row starts at the left and centres vertically; the tabs take all width except
        // the 28dp search box.
        MeasurePolicy tabsRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), tabsCenter, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int tabsKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap tabsLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 tabsFactory = node.getConstructor();
        Function3 tabsContent = LayoutKt.modifierMaterializerOf(tabsRowModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(tabsFactory);
        } else {
            restartComposer.useNode();
        }
        Composer tabsUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(tabsUpdater, tabsRowPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(tabsUpdater, tabsLocals, node.getSetResolvedCompositionLocals());
        Function2 tabsSetKeyHash = node.getSetCompositeKeyHash();
        if (tabsUpdater.getInserting() || !Intrinsics.areEqual(tabsUpdater.rememberedValue(), tabsKeyHash)) {
            tabsUpdater.updateRememberedValue(tabsKeyHash);
            tabsUpdater.apply(tabsKeyHash, tabsSetKeyHash);
        }
        tabsContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        RowScopeInstance rowScope;
        // Both names refer to the one RowScopeInstance, and the filter row later uses the second
        // for its weight.
        RowScopeInstance filterRowScope = rowScope = RowScopeInstance.INSTANCE;
        Modifier tabsModifier = rowScope.weight(modifierCompanion, 1.0F, true);
        String dot = dotTabValue;
        // LazyRow content for the tabs, built anew each time the header composes. It captures
        // tabs, onTab, the selected tab, colors and the resolved dot key.
        final class TabsRow extends Lambda implements Function1 {
            public TabsRow() {
                super(1);
            }

            public final void renderTabsRow(LazyListScope scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                List items = tabs;
                Function1 tabClick = onTab;
                String selected = tab;
                ThemeColors rowColors = colors;
                String dotKey = dot;
                TabNullKey contentType = TabNullKey.INSTANCE;
                // One item per tab with null keys, so items are identified by position. TabNullKey
                // makes every content type null, and TabItem reads the same list by index.
                scope.items(items.size(), null, new TabContentType(contentType, items),
                        (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new TabItem(items, tabClick, selected, rowColors, dotKey)));
            }

            @Override
            public Object invoke(Object o) {
                renderTabsRow((LazyListScope) o);
                return Unit.INSTANCE;
            }
        }
        // The mask 254 leaves every argument between the modifier and the content lambda at its
        // default, and the flags 0 give no change information.
        ComposeBridgesKt.LazyRow(tabsModifier, null, null, false, null, null, null, false, new TabsRow(), restartComposer, 0, 254);
        // The search tap area is the 28dp square holding a 21dp icon in secondary colour.
        Modifier searchModifier = QuietClickKt.quietClickDefault(ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(28)), false, null,
                null, false, onSearch, 15, null);
        Alignment searchAlignment = alignment.getCenter();
        restartComposer.startReplaceableGroup(733328855);
        MeasurePolicy searchPolicy = BoxKt.rememberBoxMeasurePolicy(searchAlignment, false, restartComposer, 6);
        restartComposer.startReplaceableGroup(-1323940314);
        int searchKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap searchLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 searchFactory = node.getConstructor();
        Function3 searchContent = LayoutKt.modifierMaterializerOf(searchModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(searchFactory);
        } else {
            restartComposer.useNode();
        }
        Composer searchUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(searchUpdater, searchPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(searchUpdater, searchLocals, node.getSetResolvedCompositionLocals());
        Function2 searchSetKeyHash = node.getSetCompositeKeyHash();
        if (searchUpdater.getInserting() || !Intrinsics.areEqual(searchUpdater.rememberedValue(), searchKeyHash)) {
            searchUpdater.updateRememberedValue(searchKeyHash);
            searchUpdater.apply(searchKeyHash, searchSetKeyHash);
        }
        searchContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        NavigationIconKt.NavigationIcon("search", colors.getTextSecondary(), ComposeBridgesKt.size_3ABfNKs(modifierCompanion, ComposeBridgesKt.Dp_constructor_impl(21)), restartComposer, 390);
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // With the search box closed, these calls end the tab row.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        // The filter row sits 18dp below the tabs, inside the same card column.
        Modifier filtersRowModifier = ComposeBridgesKt.padding_qDBjuR0(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), 0.0F, ComposeBridgesKt.Dp_constructor_impl(18), 0.0F, 0.0F);
        Alignment.Vertical filtersCenter = alignment.getCenterVertically();
        restartComposer.startReplaceableGroup(693286680);
        MeasurePolicy filtersRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), filtersCenter, restartComposer, 48);
        restartComposer.startReplaceableGroup(-1323940314);
        int filtersKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
        CompositionLocalMap filtersLocals = restartComposer.getCurrentCompositionLocalMap();
        Function0 filtersFactory = node.getConstructor();
        Function3 filtersContent = LayoutKt.modifierMaterializerOf(filtersRowModifier);
        if (restartComposer.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        restartComposer.startReusableNode();
        if (restartComposer.getInserting()) {
            restartComposer.createNode(filtersFactory);
        } else {
            restartComposer.useNode();
        }
        Composer filtersUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
        ComposeBridgesKt.Updater_set_impl(filtersUpdater, filtersRowPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(filtersUpdater, filtersLocals, node.getSetResolvedCompositionLocals());
        Function2 filtersSetKeyHash = node.getSetCompositeKeyHash();
        if (filtersUpdater.getInserting() || !Intrinsics.areEqual(filtersUpdater.rememberedValue(), filtersKeyHash)) {
            filtersUpdater.updateRememberedValue(filtersKeyHash);
            filtersUpdater.apply(filtersKeyHash, filtersSetKeyHash);
        }
        filtersContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
        restartComposer.startReplaceableGroup(2058660585);
        // LazyRow content for the filter chips, built fresh on each composition from filters, the
        // selected filter, colors and onFilter.
        final class FiltersRow extends Lambda implements Function1 {
            public FiltersRow() {
                super(1);
            }

            public final void renderFiltersRow(LazyListScope scope) {
                Intrinsics.checkNotNullParameter(scope, "$this$LazyRow");
                List items = filters;
                String selected = filter;
                ThemeColors rowColors = colors;
                Function1 filterClick = onFilter;
                FilterNullKey contentType = FilterNullKey.INSTANCE;
                // Chips are keyed by position and all get a null content type from FilterNullKey.
                scope.items(items.size(), null, new FilterContentType(contentType, items),
                        (kotlin.jvm.functions.Function4) ComposableLambdaKt.composableLambdaInstance(-632812321, true, new FilterItem(items, selected, rowColors, filterClick)));
            }

            @Override
            public Object invoke(Object o) {
                renderFiltersRow((LazyListScope) o);
                return Unit.INSTANCE;
            }
        }
        // Chips are 6dp apart, and the row takes the width left after the optional action text.
        // 24576 marks the spacing slot static, and the mask 238 defaults every other argument
        // before the content lambda.
        ComposeBridgesKt.LazyRow(filterRowScope.weight(modifierCompanion, 1.0F, true), null, null, false, ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(6)), null, null, false,
                new FiltersRow(), restartComposer, 24576, 238);
        restartComposer.startReplaceGroup(-1753323874);
        // The action text exists only with an onAction callback, inside its own replace group.
        if (actionClick != null) {
            // The label is one of two Strings texts, chosen by actionToggled.
            String actionLabel = actionToggled ? Strings.text("") : Strings.text("");
            // The mask 14 leaves bit 0 clear, so the passed actionEnabled value is used for that
            // argument instead of its default. The 12dp start padding lies inside the tap area.
            Modifier actionModifier = ComposeBridgesKt.padding_qDBjuR0(QuietClickKt.quietClickDefault(modifierCompanion, actionEnabled, null, null, false,
                    actionClick, 14, null), ComposeBridgesKt.Dp_constructor_impl(12), 0.0F, 0.0F, 0.0F);
            long actionSize = TextUnitKt.getSp(14);
            long actionLineHeight = TextUnitKt.getSp(18);
            ComposeBridgesKt.Text_4IGK_g(actionLabel, actionModifier, colors.getTextPrimary(), actionSize, null, null, null, 0L, null, null, actionLineHeight, 0, false, 0, 0, null, null, restartComposer, 3072,
                    6, 130032);
        }
        restartComposer.endReplaceGroup();
        // These calls close the filter row, then the card column, then the outer box, each with
        // content group, node and two groups.
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        restartComposer.endNode();
        restartComposer.endReplaceableGroup();
        restartComposer.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // Captures the resolved toggle flag, action callback and enabled flag for the re-run
            // along with dot. The same defaults word resets defaulted values identically.
            boolean toggledArg = actionToggled;
            Function0 actionArg = actionClick;
            boolean enabledArg = actionEnabled;
            final class RecordsHeaderRestart extends Lambda implements Function2 {
                public RecordsHeaderRestart() {
                    super(2);
                }

                public final void renderRecordsHeader(Composer nextComposer, int force) {
                    PersonalPageFrameKt.PersonalRecordsHeader(tabs, tab, onTab, onSearch, filters, filter, onFilter, toggledArg, actionArg, enabledArg, dot,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object o, Object o1) {
                    renderRecordsHeader((Composer) o, ((Number) o1).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new RecordsHeaderRestart());
        }
    }
}
