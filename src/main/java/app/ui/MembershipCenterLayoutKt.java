/*
 * Builds a membership center screen with Jetpack Compose by emitting layout nodes directly through
 * a Composer. If a failure is given, membershipCenterLayout draws an error page and returns.
 * Otherwise it derives colors, remembered sheet and selection states, wallet and cheapest package
 * coins, and five feature rows, then draws a page with a scrolling info list and a bottom sheet
 * whose visibility lives in one remembered MutableState. memberComparisonCell draws one bordered,
 * centered text cell whose height and colors depend on its prominent and highlighted flags. Both
 * composables register restart lambdas so recomposition re-enters them with the same arguments,
 * and the small state accessors at the end read and write the shared states.
 */
package app.ui;

import android.os.SystemClock;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.BorderKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScope;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.PaddingKt;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.foundation.lazy.LazyDslKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.material3.IconButtonKt;
import androidx.compose.material3.ModalBottomSheetKt;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import androidx.compose.runtime.SnapshotStateKt;
import androidx.compose.runtime.Updater;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;

import app.media.ContentRepository;
import app.media.MemberEntitlements;
import app.media.MemberRights;
import app.account.Strings;

import java.util.Iterator;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import org.json.JSONObject;

/**
 * Only static members; no instance is ever needed.
 */
public abstract class MembershipCenterLayoutKt {
    /**
     * Light-theme accent used when no accent is provided through the composition local: it colors
     * the top-bar controls through accentColor and the text of highlighted prominent cells.
     */
    public static final long primaryColor = ColorKt.Color(4287782927L);
    /**
     * Container color of the open-sheet button when no accent is provided; also returned by
     * accessSecondaryColor.
     */
    public static final long secondaryColor = ColorKt.Color(4281610019L);

    /**
     * Draws one comparison cell: text at 12 sp, prominent raises the minimum height from 38 dp to
     * 64 dp, highlighted switches to accent colors, and modifier is applied first. Each parameter
     * owns a 3-bit slot in changed and dirty (text bits 1-3, prominent 4-6, highlighted 7-9,
     * modifier 10-12), and bit 0 forces recomposition. Within a slot, 1 means same, 2 different
     * and 3 static.
     */
    public static final void memberComparisonCell(final String text, final boolean prominent, final boolean highlighted,
                                                  Modifier modifier, Composer composer, final int changed, final int defaults) {
        // dirty starts as the caller's flags and gains this method's own judgement for any slot
        // the caller left at zero.
        int dirty = changed;
        // The restart group lets Compose re-run just this call when something it read changes; the
        // group key must stay the same between compositions.
        Composer restartComposer = composer.startRestartGroup(-243897361);
        // $changed bookkeeping: mark each parameter as static, changed or unchanged
        if ((defaults & 1) != 0) {
            // Bit 0 of defaults marks text as omitted, and its slot is set to static (6 is 3
            // shifted into bits 1-3).
            dirty = changed | 6;
        } else if ((changed & 0xe) == 0) {
            // Only when the caller left the text slot undecided does the composer compare text
            // with the stored value; 4 records different, 2 same.
            dirty = (restartComposer.changed(text) ? 4 : 2) | changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 0x30;
        } else if ((changed & 0x70) == 0) {
            // Same scheme for prominent in bits 4-6: 32 is different, 16 same, 0x30 static.
            dirty |= restartComposer.changed(prominent) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 0x180;
        } else if ((changed & 0x380) == 0) {
            // Same scheme for highlighted in bits 7-9: 256 is different, 128 same, 0x180 static.
            dirty |= restartComposer.changed(highlighted) ? 256 : 128;
        }
        // Bit 3 of defaults means the caller omitted modifier; it is replaced by
        // Modifier.Companion only if the body actually runs.
        int modifierDefault = defaults & 8;
        Modifier cellModifier;
        if (modifierDefault != 0) {
            dirty |= 0xc00;
            cellModifier = modifier;
        } else if ((changed & 0x1c00) == 0) {
            cellModifier = modifier;
            // Modifier slot in bits 10-12: 2048 is different, 1024 same.
            dirty |= restartComposer.changed(modifier) ? 2048 : 1024;
        } else {
            cellModifier = modifier;
        }
        // The mask keeps the force bit plus the low and high bit of each slot. Equality with 1170
        // holds only when force is off and every slot reads same (1) or static (3). If the
        // composer is also skipping, the stored output is kept and the body is not run.
        if ((dirty & 0x16db) == 1170 && restartComposer.getSkipping()) {
            restartComposer.skipToGroupEnd();
        } else {
            // The default modifier is substituted only after the skip check, so a skipped call
            // never touches it.
            if (modifierDefault != 0) {
                cellModifier = Modifier.Companion;
            }
            // Trace events are emitted only while a trace is being recorded, and the matching end
            // call below is guarded the same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-243897361, dirty, -1, "com.eldetor.app.ui.MemberComparisonCell (MembershipCenterLayout.kt:167)");
            }
            // Theme colors come from the composition local supplied by RowColorsKt; the cast
            // requires that local to hold an AnimeAppearance.
            AnimeAppearance appearance = (AnimeAppearance) restartComposer.consume(RowColorsKt.getLocalRowColors());
            // Passing NaN as the maximum leaves the height unbounded above, so only the 64 dp or
            // 38 dp minimum applies.
            Modifier sizedModifier = ComposeBridgesKt.heightIn_VpY3zN4(cellModifier, DpKt.getDp(prominent ? 64 : 38), Float.NaN);
            // The background choice sits in a replace group because the accent local is read on
            // only some branches; the group keeps slot positions stable when the branch changes.
            restartComposer.startReplaceGroup(398440641);
            long background;
            // Dark themes use the page background for every cell whatever the flags. In light
            // themes a highlighted cell uses the accent background, or a fixed fallback when no
            // accent is provided; a non-prominent cell is white; a prominent, non-highlighted cell
            // gets a second fixed tint.
            if (appearance.isDark()) {
                background = appearance.getBackground();
            } else {
                long fallback;
                if (highlighted) {
                    AnimeColors accent = (AnimeColors) restartComposer.consume(AnimeAccentKt.getLocalAnimeAccent());
                    if (accent != null) {
                        background = accent.getBackground();
                    } else {
                        fallback = 4294637554L;
                        background = ColorKt.Color(fallback);
                    }
                } else if (!prominent) {
                    background = ComposeBridgesKt.getWhite_0d7_KjU();
                } else {
                    fallback = 4294111986L;
                    background = ColorKt.Color(fallback);
                }
            }
            restartComposer.endReplaceGroup();
            // Modifier order matters: the background is painted first, then a 0.5 dp border in the
            // outline color at 12 percent alpha. The 8 dp padding comes after the border, so the
            // text sits inside it.
            Modifier boxModifier = ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.border_xT4_qwU(ComposeBridgesKt.background_bw27NRU(sizedModifier, background, RectangleShapeKt.getRectangleShape()),
                    DpKt.getDp((float) 0.5), ComposeBridgesKt.copy_wmQWz5c$default(appearance.getOutline(), 0.12F, 0.0F, 0.0F, 0.0F, 14, null), RectangleShapeKt.getRectangleShape()),
                    DpKt.getDp(8));
            Alignment center = Alignment.Companion.getCenter();
            // Box emission: a measure policy that centers its content, then a layout node created
            // on first insertion or reused afterwards, with its measure policy, composition locals
            // and composite key hash set.
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, restartComposer, 6);
            restartComposer.startReplaceableGroup(-1323940314);
            int keyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap localMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 constructor = nodeCompanion.getConstructor();
            Function3 materializer = LayoutKt.modifierMaterializerOf(boxModifier);
            // Node emission needs an applier; without one, invalidApplier throws.
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(constructor);
            } else {
                restartComposer.useNode();
            }
            Composer updater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(updater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(updater, localMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 setKeyHash = nodeCompanion.getSetCompositeKeyHash();
            // The key hash is written only on insertion or when it differs from the remembered
            // one, which avoids redundant node updates.
            if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), keyHash)) {
                updater.updateRememberedValue(keyHash);
                updater.apply(keyHash, setKeyHash);
            }
            // Applies boxModifier to the node before any children are composed.
            materializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, 0);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            restartComposer.startReplaceGroup(-1351843258);
            long textColor;
            // Only a cell that is both highlighted and prominent gets an accent text color: the
            // provided accent, or else a fixed light tone on dark themes or primaryColor on light
            // ones. Every other cell uses the theme text color.
            if (highlighted && prominent) {
                AnimeColors accent = (AnimeColors) restartComposer.consume(AnimeAccentKt.getLocalAnimeAccent());
                textColor = accent != null ? accent.getAccent() : appearance.isDark() ? ColorKt.Color(4293378445L) : primaryColor;
            } else {
                textColor = appearance.getTextColor();
            }
            restartComposer.endReplaceGroup();
            // dirty & 0xe forwards text's own slot so Text can skip when the string is unchanged,
            // and 0xc00 marks the fourth argument, the font size, as static.
            ComposeBridgesKt.Text_4IGK_g(text, null, textColor, TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0,
                    null, null, restartComposer, dirty & 0xe | 0xc00, 0, 131058);
            // Groups close in reverse order of opening: the content group, then the node, then the
            // two outer replaceable groups. An unbalanced pair would corrupt the slot table.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns null when no restart is needed; otherwise the lambda below is
        // stored so the cell can be re-run on its own.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            // The lambda captures cellModifier and passes defaults unchanged, so a defaulted
            // modifier is defaulted again on restart.
            final Modifier restartModifier = cellModifier;
            final class CellRestart extends Lambda implements Function2 {
                public CellRestart() {
                    super(2);
                }

                public final void invoke(Composer nextComposer, int force) {
                    // changed | 1 sets the force bit so the restarted call cannot skip, and
                    // updateChangedFlags adjusts the slots for the new call.
                    MembershipCenterLayoutKt.accessMemberComparisonCell(text, prominent, highlighted, restartModifier,
                            nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Object invoke(Object composerArg, Object forceArg) {
                    invoke((Composer) composerArg, ((Number) forceArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scope.updateScope(new CellRestart());
        }
    }

    /**
     * Composes the membership center. The required arguments are checked first, and Kotlin's
     * checks throw on null. Bits 17 and 18 of defaults mark sheetOnly and failure as omitted,
     * which makes them false and null. changed holds 3-bit slots for the first ten arguments and
     * changed1 for the next ten, so for example loading sits in bits 28-30 of changed and onBack
     * in bits 7-9 of changed1.
     */
    public static final void membershipCenterLayout(ContentRepository api, JSONObject avatars, MemberEntitlements entitlements,
            long referenceTime, boolean detailsEnabled, List levels, JSONObject wallet, List packages, JSONObject memberInfo,
            boolean loading, boolean busy, String notice, Function0 onBack, Function0 onHistory, Function0 onRefresh,
            Function1 onSelect, Function1 onRetry, boolean sheetOnly, UiRequestFailure failure, Composer composer,
            int changed, int changed1, int defaults) {
        // Fallback for the level-code state when the package list is empty.
        String emptyText = "";
        Intrinsics.checkNotNullParameter(api, "api");
        Intrinsics.checkNotNullParameter(avatars, "avatars");
        Intrinsics.checkNotNullParameter(levels, "levels");
        Intrinsics.checkNotNullParameter(packages, "packages");
        Intrinsics.checkNotNullParameter(notice, "notice");
        Intrinsics.checkNotNullParameter(onBack, "onBack");
        Intrinsics.checkNotNullParameter(onHistory, "onHistory");
        Intrinsics.checkNotNullParameter(onRefresh, "onRefresh");
        Intrinsics.checkNotNullParameter(onSelect, "onSelect");
        Intrinsics.checkNotNullParameter(onRetry, "onRetry");
        // Restart group for the whole screen; both exits below close it and register a restart
        // lambda.
        Composer restartComposer = composer.startRestartGroup(18843597);
        // Boxed zero passed as the changed flags to every modifier materializer in this method.
        Integer zero = 0;
        if ((defaults & 0x20000) != 0) {
            sheetOnly = false;
        }
        UiRequestFailure shownFailure;
        if ((defaults & 0x40000) != 0) {
            shownFailure = null;
        } else {
            shownFailure = failure;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(18843597, changed, changed1, "com.eldetor.app.ui.MembershipCenterLayout (MembershipCenterLayout.kt:38)");
        }
        // The theme is read before the failure check, so the error page and the normal page share
        // it.
        AnimeAppearance appearance = (AnimeAppearance) restartComposer.consume(RowColorsKt.getLocalRowColors());
        // The failure branch has its own replace group, and both exits close it (the early one
        // just before returning), so group nesting stays balanced.
        restartComposer.startReplaceGroup(-3797241);
        // While a failure is present, none of the remembered states, the page or the sheet are
        // composed; the error page replaces all of them.
        if (shownFailure != null) {
            // Error screen: top bar with back button and the failure notice
            Modifier.Companion companion = Modifier.Companion;
            // Fills the screen with the page background, then pads for the status and navigation
            // bars.
            Modifier columnModifier = WindowInsetsPadding_skikoKt.navigationBarsPadding(
                    WindowInsetsPadding_skikoKt.statusBarsPadding(ComposeBridgesKt.background_bw27NRU(SizeKt.fillMaxSize(companion, 1.0F), appearance.getBackground(), RectangleShapeKt.getRectangleShape())));
            restartComposer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            // The column, row and box here repeat the node emission steps of memberComparisonCell,
            // and each start group is matched by an end group further down.
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnMaterializer = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Top bar at least 56 dp tall, with its children centered vertically.
            Modifier barModifier = ComposeBridgesKt.heightIn_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(56), Float.NaN);
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(barModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // Back button of 48 dp. changed1 >> 6 & 0xe moves onBack's slot into the button's
            // first slot, so the button can skip when onBack is unchanged.
            ComposeBridgesKt.IconButton(onBack, ComposeBridgesKt.size_3ABfNKs(companion, DpKt.getDp(48)), false, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(1751128543, true, new MembershipBackButton(appearance), restartComposer, 54),
                    restartComposer, changed1 >> 6 & 0xe | 0x30030, 28);
            // The title takes the remaining width through weight 1, with 12 dp vertical padding
            // and no horizontal padding.
            ComposeBridgesKt.Text_4IGK_g(Strings.text(""),
                    ComposeBridgesKt.padding_VpY3zN4(rowScope.weight(companion, 1.0F, true), 0.0F, DpKt.getDp(12)), appearance.getTextColor(), TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false,
                    0, 0, null, null, restartComposer, 3072, 0, 131056);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // The notice area is padded 16 dp on every side.
            Modifier noticeModifier = ComposeBridgesKt.padding_3ABfNKs(companion, DpKt.getDp(16));
            restartComposer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignments.getTopStart(), false, restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int boxKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap boxLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Function0 boxConstructor = nodeCompanion.getConstructor();
            Function3 boxMaterializer = LayoutKt.modifierMaterializerOf(noticeModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(boxConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 boxSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), boxKeyHash)) {
                boxUpdater.updateRememberedValue(boxKeyHash);
                boxUpdater.apply(boxKeyHash, boxSetKeyHash);
            }
            boxMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
            restartComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            // changed1 >> 24 & 0xe moves failure's slot (bits 25-27) into the first slot of
            // showNotice.
            AppRequestNotice.showNotice(shownFailure, false, false, EmptyAction.INSTANCE, restartComposer,
                    changed1 >> 24 & 0xe | 0xc00, 6);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // Closes the box, the column and the failure replace group in reverse order before
            // returning.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
            // The restart lambda re-enters with the same arguments, shownFailure and the original
            // flags.
            ScopeUpdateScope scope = restartComposer.endRestartGroup();
            if (scope != null) {
                scope.updateScope(new MembershipContentWrapper(api, avatars, entitlements, referenceTime, detailsEnabled, levels, wallet,
                        packages, memberInfo, loading, busy, notice, onBack, onHistory, onRefresh, onSelect, onRetry,
                        sheetOnly, shownFailure, changed, changed1, defaults));
            }
            // The early return skips everything below, including the sheet.
            return;
        }
        restartComposer.endReplaceGroup();
        // accentColor is the provided accent, else a fixed tone on dark themes, else primaryColor;
        // it tints the top-bar controls and is handed to the list and the sheet.
        AnimeColors accent = (AnimeColors) restartComposer.consume(AnimeAccentKt.getLocalAnimeAccent());
        long accentColor;
        if (accent != null) {
            accentColor = accent.getAccent();
        } else if (appearance.isDark()) {
            accentColor = ColorKt.Color(4293378445L);
        } else {
            accentColor = MembershipCenterLayoutKt.primaryColor;
        }
        // Surface color handed to the sheet content: the accent background when provided,
        // otherwise one of two fixed tones chosen by dark mode.
        long sheetSurface = accent != null ? accent.getBackground() : ColorKt.Color(appearance.isDark() ? 4282989871L : 4293779135L);
        restartComposer.startReplaceGroup(-3769939);
        // Sheet visibility is created only once and seeded from sheetOnly on the first
        // composition; later changes to sheetOnly do not reset it.
        Object sheetValue = restartComposer.rememberedValue();
        Composer.Companion composerCompanion = Composer.Companion;
        if (sheetValue == composerCompanion.getEmpty()) {
            // With structural equality, writing an equal value does not invalidate readers.
            MutableState createdSheetState = SnapshotStateKt.mutableStateOf(sheetOnly, SnapshotStateKt.structuralEqualityPolicy());
            restartComposer.updateRememberedValue(createdSheetState);
            sheetValue = createdSheetState;
        }
        MutableState sheetVisible = (MutableState) sheetValue;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(-3767750);
        // The dismiss action is recreated when loading, sheetOnly or onBack change
        int loadingChanged = (changed & 0x70000000 ^ 0x30000000) > 536870912 && restartComposer.changed(loading)
                || (changed & 0x30000000) == 536870912 ? 1 : 0;
        // Each test counts the argument as changed when the caller's slot already says different,
        // or when the slot is undecided and the composer reports a change. Slots reading same or
        // static skip the comparison.
        int sheetOnlyChanged;
        if (((0x1c00000 & changed1 ^ 0xc00000) <= 8388608 || !restartComposer.changed(sheetOnly))
                && (changed1 & 0xc00000) != 8388608) {
            sheetOnlyChanged = 0;
        } else {
            sheetOnlyChanged = 1;
        }
        // onBack uses bits 7-9 of changed1 under the same rule, and any one of the three changes
        // rebuilds the action.
        int dismissInvalid = loadingChanged | sheetOnlyChanged
                | ((changed1 & 0x380 ^ 0x180) > 256 && restartComposer.changed(onBack) || (changed1 & 0x180) == 256 ? 1 : 0);
        // The action also captures sheetVisible, whose state object keeps its identity across
        // recompositions.
        Object dismissValue = restartComposer.rememberedValue();
        if (dismissInvalid != 0 || dismissValue == composerCompanion.getEmpty()) {
            dismissValue = new MembershipDismissAction(loading, sheetOnly, onBack, sheetVisible);
            restartComposer.updateRememberedValue(dismissValue);
        }
        Function0 onDismissSheet = (Function0) dismissValue;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(-3765569);
        // composer.changed compares packages with the stored list by equals; a different list
        // replaces the state and so drops any key selected for the old list.
        boolean packagesChanged = restartComposer.changed(packages);
        Object packageKeyValue = restartComposer.rememberedValue();
        if (packagesChanged || packageKeyValue == composerCompanion.getEmpty()) {
            // Seeded from the first package, or an empty string when the list is empty.
            JSONObject firstPackage = (JSONObject) CollectionsKt.firstOrNull(packages);
            String firstValue;
            if (firstPackage != null) {
                firstValue = firstPackage.optString("");
            } else {
                firstValue = null;
            }
            MutableState createdKeyState = SnapshotStateKt.mutableStateOf(firstValue == null ? "" : firstValue, SnapshotStateKt.structuralEqualityPolicy());
            restartComposer.updateRememberedValue(createdKeyState);
            packageKeyValue = createdKeyState;
        }
        MutableState packageKeyState = (MutableState) packageKeyValue;
        restartComposer.endReplaceGroup();
        restartComposer.startReplaceGroup(-3762259);
        // A second state for the level code, reset under the same condition. A first package
        // without level_code yields "vip", and an empty list yields emptyText.
        boolean levelPackagesChanged = restartComposer.changed(packages);
        Object levelCodeValue = restartComposer.rememberedValue();
        if (levelPackagesChanged || levelCodeValue == composerCompanion.getEmpty()) {
            JSONObject firstPackage = (JSONObject) CollectionsKt.firstOrNull(packages);
            String firstValue;
            if (firstPackage != null) {
                firstValue = firstPackage.optString("level_code", "vip");
            } else {
                firstValue = null;
            }
            levelCodeValue = SnapshotStateKt.mutableStateOf(firstValue != null ? firstValue : emptyText, SnapshotStateKt.structuralEqualityPolicy());
            restartComposer.updateRememberedValue(levelCodeValue);
        }
        MutableState levelCodeState = (MutableState) levelCodeValue;
        restartComposer.endReplaceGroup();
        // Balance read from the wallet's coins field. optLong returns 0 when the field is missing,
        // and a null wallet gives null.
        Long walletCoins;
        if (wallet != null) {
            walletCoins = wallet.optLong("coins");
        } else {
            walletCoins = null;
        }
        // Lowest coin price among the packages
        Iterator iterator = packages.iterator();
        Long cheapestCoins;
        // An empty list leaves null. Otherwise the first price is the starting value and any
        // smaller one replaces it, so 300, 120, 500 ends at 120. A package without coins counts as
        // 0.
        if (!iterator.hasNext()) {
            cheapestCoins = null;
        } else {
            cheapestCoins = ((JSONObject) iterator.next()).optLong("coins");
            while (iterator.hasNext()) {
                Long candidateCoins = ((JSONObject) iterator.next()).optLong("coins");
                if (cheapestCoins.compareTo(candidateCoins) > 0) {
                    cheapestCoins = candidateCoins;
                }
            }
        }
        MemberRights rights;
        if (entitlements != null) {
            // Rights are computed from referenceTime and the time elapsed since boot; with no
            // entitlements, rights is null and every row below shows false.
            rights = entitlements.rightsFor(referenceTime, SystemClock.elapsedRealtime());
        } else {
            rights = null;
        }
        String offlineLabel = Strings.text("");
        // Offline download is decided by isWithinWindow with the same two times, not by the rights
        // object.
        Boolean offlineAllowed = entitlements != null && entitlements.isWithinWindow(referenceTime, SystemClock.elapsedRealtime());
        // Each row is a (label, key, allowed) triple, kept in this order: offline download,
        // colored danmaku, danmaku font size, kaomoji picker, member badge.
        Triple offlineRow = new Triple(offlineLabel, "offline_download", offlineAllowed);
        String coloredLabel = Strings.text("");
        Boolean coloredAllowed = rights != null && rights.getColoredDanmaku();
        Triple coloredRow = new Triple(coloredLabel, "colored_danmaku", coloredAllowed);
        String fontSizeLabel = Strings.text("");
        Boolean fontSizeAllowed = rights != null && rights.getDanmakuFontSize();
        Triple fontSizeRow = new Triple(fontSizeLabel, "danmaku_font_size", fontSizeAllowed);
        String extraLabel = Strings.text("");
        Boolean extraAllowed = rights != null && rights.getKaomojiPicker();
        Triple extraRow = new Triple(extraLabel, "", extraAllowed);
        String badgeLabel = Strings.text("");
        boolean badgeFlag = rights != null && rights.getMemberBadge();
        Triple[] rows = new Triple[5];
        rows[0] = offlineRow;
        rows[1] = coloredRow;
        rows[2] = fontSizeRow;
        rows[3] = extraRow;
        Boolean badgeAllowed = badgeFlag;
        rows[4] = new Triple(badgeLabel, "member_badge", badgeAllowed);
        // The five rows reach the info list as comparisonRows.
        List comparisonRows = CollectionsKt.listOf(rows);
        // Subtitle color is the theme text color when an accent is provided, otherwise a fixed
        // tone; it is also the fallback content color of the open button.
        long subtitleColor = accent != null ? appearance.getTextColor() : ColorKt.Color(4293977294L);
        restartComposer.startReplaceGroup(-3726344);
        // The full page is drawn only outside sheet-only mode; in sheet-only mode, only the bottom
        // sheet further down can appear.
        if (!sheetOnly) {
            Modifier.Companion companion = Modifier.Companion;
            Modifier columnModifier = ComposeBridgesKt.background_bw27NRU(SizeKt.fillMaxSize(companion, 1.0F),
                    appearance.getBackground(), RectangleShapeKt.getRectangleShape());
            restartComposer.startReplaceableGroup(-483455358);
            Arrangement arrangement = Arrangement.INSTANCE;
            Arrangement.Vertical top = arrangement.getTop();
            Alignment.Companion alignments = Alignment.Companion;
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(top, alignments.getStart(), restartComposer, 0);
            restartComposer.startReplaceableGroup(-1323940314);
            int columnKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap columnLocalMap = restartComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion nodeCompanion = ComposeUiNode.Companion;
            Function0 columnConstructor = nodeCompanion.getConstructor();
            Function3 columnMaterializer = LayoutKt.modifierMaterializerOf(columnModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(columnConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 columnSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), columnKeyHash)) {
                columnUpdater.updateRememberedValue(columnKeyHash);
                columnUpdater.apply(columnKeyHash, columnSetKeyHash);
            }
            columnMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
            restartComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            // Top bar with a vertical gradient from the accent background into the page background
            Modifier barModifier = ComposeBridgesKt.heightIn_VpY3zN4(WindowInsetsPadding_skikoKt.statusBarsPadding(BackgroundKt.background(SizeKt.fillMaxWidth(companion, 1.0F),
                    ComposeBridgesKt.verticalGradient_8A_3gB4$default(Brush.Companion,
                    CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(accent != null ? accent.getBackground()
                    : ColorKt.Color(appearance.isDark() ? 4281345817L : 4293647807L)),
                    ComposeBridgesKt.Color_box_impl(appearance.getBackground())}), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F)), DpKt.getDp(56), Float.NaN);
            // The gradient is applied before statusBarsPadding, so it also paints behind the
            // status bar, while the 56 dp minimum applies to the area below it.
            Alignment.Vertical centerVertically = alignments.getCenterVertically();
            restartComposer.startReplaceableGroup(693286680);
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerVertically, restartComposer, 48);
            restartComposer.startReplaceableGroup(-1323940314);
            int rowKeyHash = ComposablesKt.getCurrentCompositeKeyHash(restartComposer, 0);
            CompositionLocalMap rowLocalMap = restartComposer.getCurrentCompositionLocalMap();
            Function0 rowConstructor = nodeCompanion.getConstructor();
            Function3 rowMaterializer = LayoutKt.modifierMaterializerOf(barModifier);
            if (restartComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            restartComposer.startReusableNode();
            if (restartComposer.getInserting()) {
                restartComposer.createNode(rowConstructor);
            } else {
                restartComposer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(restartComposer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, nodeCompanion.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocalMap, nodeCompanion.getSetResolvedCompositionLocals());
            Function2 rowSetKeyHash = nodeCompanion.getSetCompositeKeyHash();
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), rowKeyHash)) {
                rowUpdater.updateRememberedValue(rowKeyHash);
                rowUpdater.apply(rowKeyHash, rowSetKeyHash);
            }
            rowMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(restartComposer)), restartComposer, zero);
            restartComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            float iconButtonSize = 48;
            // The back button is tinted with accentColor and forwards onBack's slot the same way
            // as on the error page.
            ComposeBridgesKt.IconButton(onBack, ComposeBridgesKt.size_3ABfNKs(companion, DpKt.getDp(iconButtonSize)), false, null, null,
                    (Function2) ComposableLambdaKt.rememberComposableLambda(-1460114154, true, new BackButtonTinted(accentColor), restartComposer, 54),
                    restartComposer, changed1 >> 6 & 0xe | 0x30030, 28);
            String title = Strings.text("");
            Modifier titleModifier = rowScope.weight(companion, 1.0F, true);
            float gap = 12;
            ComposeBridgesKt.Text_4IGK_g(title, ComposeBridgesKt.padding_VpY3zN4(titleModifier, 0.0F, DpKt.getDp(gap)), appearance.getTextColor(),
                    TextUnitKt.getSp(20), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, restartComposer,
                    3072, 0, 131056);
            // The refresh button is disabled while loading, and changed1 >> 12 & 0xe forwards
            // onRefresh's slot (bits 13-15).
            ButtonKt.TextButton(onRefresh, ComposeBridgesKt.heightIn_VpY3zN4(companion, DpKt.getDp(iconButtonSize), Float.NaN), !loading, null, null,
                    null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-314408330, true, new TextButtonContent(accentColor), restartComposer, 54),
                    restartComposer, changed1 >> 12 & 0xe | 0x30000030, 504);
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
            // The list takes all the height between the top bar and the bottom button.
            Modifier listModifier = columnScope.weight(companion, 1.0F, true);
            float horizontalInset = 16;
            float horizontalInsetDp = DpKt.getDp(horizontalInset);
            float verticalInset = 8;
            // Content padding is 16 dp horizontal and 8 dp vertical with 12 dp between items, and
            // all item data travels in one MembershipInfoContent object, including rights and the
            // comparison rows.
            ComposeBridgesKt.LazyColumn(listModifier, null, ComposeBridgesKt.PaddingValues_YgX7TsA(horizontalInsetDp, DpKt.getDp(verticalInset)), false,
                    ComposeBridgesKt.spacedBy_0680j_4(arrangement, DpKt.getDp(gap)), null, null, false,
                    new MembershipInfoContent(notice, memberInfo, accent, appearance, walletCoins, cheapestCoins,
                    subtitleColor, api, avatars, entitlements, detailsEnabled, loading, onRetry, accentColor, rights,
                    comparisonRows, levels, onHistory), restartComposer, 24960, 234);
            restartComposer.startReplaceGroup(1559184663);
            // The open action is remembered without keys, since it captures only the sheet state
            // object, which never changes identity.
            Object openValue = restartComposer.rememberedValue();
            if (openValue == Composer.Companion.getEmpty()) {
                openValue = new OpenSheetAction(sheetVisible);
                restartComposer.updateRememberedValue(openValue);
            }
            Function0 onOpenSheet = (Function0) openValue;
            restartComposer.endReplaceGroup();
            // Full-width pill button (50 percent corners), padded 16 dp by 8 dp, raised above the
            // navigation bar and at least 44 dp tall. It uses the accent's button colors when
            // provided, otherwise secondaryColor with subtitleColor content.
            ButtonKt.Button(onOpenSheet,
                    ComposeBridgesKt.heightIn_VpY3zN4(WindowInsetsPadding_skikoKt.navigationBarsPadding(ComposeBridgesKt.padding_VpY3zN4(SizeKt.fillMaxWidth(companion, 1.0F), DpKt.getDp(horizontalInset), DpKt.getDp(verticalInset))), DpKt.getDp(44), Float.NaN), false,
                    RoundedCornerShapeKt.RoundedCornerShape(50),
                    ComposeBridgesKt.buttonColors_ro_MJ88(ButtonDefaults.INSTANCE, accent != null ? accent.getButtonContainer() : MembershipCenterLayoutKt.secondaryColor,
                    accent != null ? accent.getButtonContent() : subtitleColor, 0L, 0L, restartComposer,
                    ButtonDefaults.$stable << 12, 12),
                    null, null, null, null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1085506299, true, new MembershipButtonLabel(entitlements),
                    restartComposer, 54), restartComposer, 805306374, 484);
            // Closes the page column groups opened at the start of this branch.
            restartComposer.endReplaceableGroup();
            restartComposer.endNode();
            restartComposer.endReplaceableGroup();
            restartComposer.endReplaceableGroup();
        }
        restartComposer.endReplaceGroup();
        // Visibility is read outside the page branch, so the sheet can show in both modes.
        if (isSheetVisible(sheetVisible)) {
            // rememberModalBottomSheetState(true, ...) skips the partially expanded state. Dismiss
            // requests go through onDismissSheet, window insets are zero, and the content receives
            // the remembered package and level states together with onSelect.
            ComposeBridgesKt.ModalBottomSheet_dYc4hso(onDismissSheet, null, ModalBottomSheetKt.rememberModalBottomSheetState(true, null, restartComposer, 6, 2),
                    0.0F, null, appearance.getBackground(), 0L, 0.0F, 0L, null, WindowInsetsKt.WindowInsets(0, 0, 0, 0), null,
                    (Function3) ComposableLambdaKt.rememberComposableLambda(-1646538179, true,
                    new MembershipSheetContent(loading, notice, appearance, busy, onRefresh, memberInfo, packages, accentColor,
                    walletCoins, accent, subtitleColor, onDismissSheet, onRetry, sheetSurface, levelCodeState,
                    packageKeyState, onSelect), restartComposer, 54), restartComposer, 805306368, 384, 2522);
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // The restart lambda re-enters with every argument, including shownFailure, and the
        // original flags.
        ScopeUpdateScope scope = restartComposer.endRestartGroup();
        if (scope != null) {
            scope.updateScope(new MembershipContentWrapper(api, avatars, entitlements, referenceTime, detailsEnabled, levels, wallet,
                    packages, memberInfo, loading, busy, notice, onBack, onHistory, onRefresh, onSelect, onRetry, sheetOnly,
                    shownFailure, changed, changed1, defaults));
        }
    }

    /**
     * Reads a String state; a value of any other type makes the cast throw ClassCastException.
     */
    public static final String textValue(MutableState state) {
        return (String) state.getValue();
    }

    /**
     * Writes through the state, so readers of it recompose when the value differs.
     */
    public static final void setTextValue(MutableState state, String value) {
        state.setValue(value);
    }

    /**
     * Unboxes the Boolean visibility; a null value throws NullPointerException.
     */
    public static final boolean isSheetVisible(MutableState state) {
        return (Boolean) state.getValue();
    }

    /**
     * Writing false removes the sheet at the next recomposition, because the visibility check
     * above reads this state.
     */
    public static final void setSheetVisible(MutableState state, boolean visible) {
        state.setValue(visible);
    }

    /**
     * Same read as textValue, for a second String state.
     */
    public static final String otherTextValue(MutableState state) {
        return (String) state.getValue();
    }

    public static final void setOtherTextValue(MutableState state, String value) {
        state.setValue(value);
    }

    /**
     * Entry point called by the cell's restart lambda; it only delegates.
     */
    public static final void accessMemberComparisonCell(String text, boolean prominent, boolean highlighted, Modifier modifier,
                                                        Composer composer, int changed, int defaults) {
        memberComparisonCell(text, prominent, highlighted, modifier, composer, changed, defaults);
    }

    /**
     * The accessors from here on only delegate, giving code outside these methods the same reads
     * and writes on the shared states.
     */
    public static final String accessTextValue(MutableState state) {
        return textValue(state);
    }

    public static final void accessSetTextValue(MutableState state, String value) {
        setTextValue(state, value);
    }

    public static final void accessSetSheetVisible(MutableState state, boolean visible) {
        setSheetVisible(state, visible);
    }

    public static final String accessOtherTextValue(MutableState state) {
        return otherTextValue(state);
    }

    public static final void accessSetOtherTextValue(MutableState state, String value) {
        setOtherTextValue(state, value);
    }

    /**
     * Returns the fixed fallback button container color.
     */
    public static final long accessSecondaryColor() {
        return secondaryColor;
    }
}
