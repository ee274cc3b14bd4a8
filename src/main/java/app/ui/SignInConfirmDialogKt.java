/*
 * Renders a modal daily sign-in dialog with Compose: a rounded card holding a gradient header, a
 * running total, a grid of up to seven day cells built from a JSON schedule, and a confirm button,
 * plus a close button below the card and an optional tip overlay. The single composable reads
 * theme colors from two composition locals and resolves one accent color, which the day cells and
 * VIP text share. The number of cells per row is decided during each composition from screen
 * width, font scale and the largest coin amount. The allowDismiss flag gates three things
 * together: the dialog's dismiss request, the confirm button and the close button, all of which do
 * nothing or are disabled while it is true. Malformed schedule entries raise a JSONException that
 * escapes unchecked through sneakyThrow.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.ImageKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.WindowInsetsPadding_skikoKt;
import androidx.compose.foundation.shape.RoundedCornerShapeKt;
import androidx.compose.material3.ButtonDefaults;
import androidx.compose.material3.ButtonKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.platform.CompositionLocalsKt;
import androidx.compose.ui.res.PainterResources_androidKt;
import androidx.compose.ui.semantics.Role;
import androidx.compose.ui.semantics.SemanticsModifierKt;
import androidx.compose.ui.semantics.SemanticsPropertyReceiver;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextAlign;
import androidx.compose.ui.unit.Density;
import androidx.compose.ui.unit.TextUnitKt;
import androidx.compose.ui.window.DialogProperties;
import androidx.compose.ui.window.Dialog_skikoKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.RangesKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.R;
import app.account.Strings;
import app.res.IconCatalog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

/**
 * Holds only static members and is abstract, so it is never instantiated.
 */
public abstract class SignInConfirmDialogKt {
    /**
     * Draws the dialog from a schedule array whose entries are JSON objects read for the keys
     * coins, pending and vip_seconds; a missing key reads as 0 or false through optLong and
     * optBoolean. Cell i is labelled with day number dayOffset + i and is treated as today when
     * that equals today. The reward object supplies the coins or vip_seconds named on the confirm
     * button. $changed and $changed1 carry the caller's per-parameter change flags for the
     * composer.
     */
    public static final void SignInConfirmDialog(final JSONArray schedule, final int today, final int dayOffset, final int total, final boolean isSignedToday, final boolean allowDismiss, final boolean canConfirm, final JSONObject reward, final Function0 onDismiss, final Function0 onConfirm, final String tip, Composer composer, final int $changed, final int $changed1, final int $default) {
        long accent;
        Intrinsics.checkNotNullParameter(schedule, "schedule");
        Intrinsics.checkNotNullParameter(reward, "reward");
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        Intrinsics.checkNotNullParameter(onConfirm, "onConfirm");
        Composer composerStartRestartGroup = composer.startRestartGroup(-2030763335);
        // When bit 1024 of $default is set the caller omitted tip, so the empty string is used and
        // no tip overlay is drawn. Otherwise tip must be non-null, because its length is read
        // without a guard further down.
        String tip2 = ($default & 1024) != 0 ? "" : tip;
        // Trace events are recorded only while a composition trace is running; the matching
        // traceEventEnd follows the Dialog call.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2030763335, $changed, $changed1, "com.eldetor.app.ui.SignInConfirmDialog (SignInConfirmDialog.kt:31)");
        }
        // Row colors supply the card, cell, border and text colors and are dereferenced without a
        // null check, so this local must be provided above the dialog. The accent local may be
        // null, and each use of animeColors below falls back to the appearance or to fixed colors
        // when it is.
        final AnimeAppearance animeAppearance = (AnimeAppearance) composerStartRestartGroup.consume(RowColorsKt.getLocalRowColors());
        final AnimeColors animeColors = (AnimeColors) composerStartRestartGroup.consume(AnimeAccentKt.getLocalAnimeAccent());
        // The optional accent local wins; otherwise the appearance's own accent is used.
        if (animeColors != null) {
            accent = animeColors.getAccent();
        } else {
            accent = animeAppearance.getAccent();
        }
        // accentLocal is what the day cells and the VIP line read for the border and label colors
        // of an unsigned today cell.
        final long accentLocal = accent;
        // The replace group brackets the remembered dismiss lambda so its slot stays at a stable
        // position across recompositions.
        composerStartRestartGroup.startReplaceGroup(-1184510073);
        // True when allowDismiss or onDismiss differs from what the remembered lambda captured:
        // the caller's flag bits for each parameter either already say changed, or are uncertain
        // and composer.changed is asked. The non-short-circuit | makes both sides run, since each
        // changed call also records the new value in the slot table.
        boolean changedInstance = ((((458752 & $changed) ^ 196608) > 131072 && composerStartRestartGroup.changed(allowDismiss)) || ($changed & 196608) == 131072)
                | ((((0xe000000 & $changed) ^ 0x6000000) > 67108864 && composerStartRestartGroup.changed(onDismiss)) || ($changed & 0x6000000) == 67108864);
        Object objRememberedValue = composerStartRestartGroup.rememberedValue();
        // A new lambda is built on first composition, when the slot is empty, or when either
        // captured input changed; otherwise the stored one is reused so the Dialog does not
        // receive a fresh callback on every pass.
        if (changedInstance || objRememberedValue == Composer.Companion.getEmpty()) {
            objRememberedValue = new Function0() {
                public void dismiss() {
                    // Dismiss requests from back press or an outside click reach onDismiss only
                    // while allowDismiss is false; while it is true they are swallowed and the
                    // dialog stays open.
                    if (!allowDismiss) {
                        onDismiss.invoke();
                    }
                }

                @Override
                public Object invoke() {
                    dismiss();
                    return Unit.INSTANCE;
                }
            };
            composerStartRestartGroup.updateRememberedValue(objRememberedValue);
        }
        Function0 onDismissRequest = (Function0) objRememberedValue;
        composerStartRestartGroup.endReplaceGroup();
        // Back press and outside clicks both raise dismiss requests, filtered by the lambda above,
        // and the platform default width is turned off so the card's own 440 dp cap decides the
        // width.
        DialogProperties dialogProperties = new DialogProperties(true, true, false);
        // Holds the resolved tip so the content lambda and the restart scope both see the
        // defaulted value.
        final String str = tip2;
        // The dialog body is a remembered composable lambda with a fixed key; it captures the
        // parameters directly and reads them each time it runs.
        Dialog_skikoKt.Dialog(onDismissRequest, dialogProperties, (Function2) ComposableLambdaKt.rememberComposableLambda(1088523906, true, new Function2() {
            @Override
            public Object invoke(Object obj, Object obj2) {
                invoke((Composer) obj, ((Number) obj2).intValue());
                return Unit.INSTANCE;
            }

            // Builds the whole tree, root box, scroll column, card, header, body, close button and
            // optional tip, opening and closing groups and nodes in strictly nested order; any
            // added child must close its own groups before its parent's end calls run.
            public final void invoke(Composer composer2, int changed) {
                try {
                    // When the flag bits say nothing new was passed and the composer is skipping,
                    // the whole body is skipped and the previous UI is kept.
                    if ((changed & 11) == 2 && composer2.getSkipping()) {
                        composer2.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1088523906, changed, -1, "com.eldetor.app.ui.SignInConfirmDialog.<anonymous> (SignInConfirmDialog.kt:36)");
                    }
                    Alignment.Companion alignment = Alignment.Companion;
                    Alignment center = alignment.getCenter();
                    composer2.startReplaceableGroup(733328855);
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    // The root box centers its children: the scrolling column and, when a tip is
                    // set, the tip overlay drawn on top of it.
                    MeasurePolicy rootPolicy = BoxKt.rememberBoxMeasurePolicy(center, false, composer2, 6);
                    composer2.startReplaceableGroup(-1323940314);
                    // The composite key hash identifies this position in the composition; it is
                    // written onto the node just below.
                    int currentCompositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap = composer2.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
                    Function0 constructor = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate = LayoutKt.modifierMaterializerOf(modifierCompanion);
                    // Each node block in this lambda follows the same sequence: check that an
                    // applier exists, start a reusable node, create a new layout node while
                    // inserting or reuse the existing one on recomposition, then write the measure
                    // policy and composition locals into it.
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct, rootPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct, currentCompositionLocalMap, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    // The key hash is written only on insertion or when it differs from the
                    // remembered one, so an unchanged value is not pushed to the node on every
                    // recomposition.
                    if (composerConstruct.getInserting() || !Intrinsics.areEqual(composerConstruct.rememberedValue(), Integer.valueOf(currentCompositeKeyHash))) {
                        composerConstruct.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash));
                        composerConstruct.apply(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                    }
                    // Materializes the modifier chain, here the bare Modifier, onto the node; the
                    // replaceable group opened next holds the box's children.
                    skippableUpdate.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    Modifier fillWidth = SizeKt.fillMaxWidth(modifierCompanion, 1.0f);
                    float outerPadding = 20;
                    // The column fills the width with 20 dp side padding, stays clear of the
                    // navigation bar, and scrolls vertically with a remembered scroll state so the
                    // card stays reachable when it is taller than the window, for example with
                    // large fonts.
                    Modifier scrollModifier = ScrollKt.verticalScroll(WindowInsetsPadding_skikoKt.navigationBarsPadding(ComposeBridgesKt.padding_VpY3zN4$default(fillWidth, ComposeBridgesKt.Dp_constructor_impl(outerPadding), 0.0F, 2, null)), ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false);
                    Alignment.Horizontal centerHorizontally = alignment.getCenterHorizontally();
                    composer2.startReplaceableGroup(-483455358);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    // Children of the scroll column are stacked from the top and centered
                    // horizontally: the card first, then the close button.
                    MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), centerHorizontally, composer2, 48);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash2 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap2 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor2 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate2 = LayoutKt.modifierMaterializerOf(scrollModifier);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor2);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct2 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct2, columnPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct2, currentCompositionLocalMap2, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash2 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct2.getInserting() || !Intrinsics.areEqual(composerConstruct2.rememberedValue(), Integer.valueOf(currentCompositeKeyHash2))) {
                        composerConstruct2.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash2));
                        composerConstruct2.apply(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
                    }
                    skippableUpdate2.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    ColumnScopeInstance columnScopeInstance = ColumnScopeInstance.INSTANCE;
                    // widthIn caps the width at 440 dp before fillMaxWidth fills what is left, so
                    // the card is the smaller of the two: 440 dp in a 900 dp window, 280 dp on a
                    // 320 dp phone after the two 20 dp side paddings.
                    Modifier cardWidth = SizeKt.fillMaxWidth(ComposeBridgesKt.widthIn_VpY3zN4$default(modifierCompanion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(440), 1, null), 1.0f);
                    float cardCorner = 24;
                    // Clip comes before background, so the card color is painted inside the 24 dp
                    // rounded corners rather than as a square behind them.
                    Modifier cardModifier = ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(cardWidth, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cardCorner))), animeAppearance.getCardBackground(), null, 2, null);
                    composer2.startReplaceableGroup(-483455358);
                    // The card column stacks header and body from the top, start-aligned, with no
                    // spacing between them.
                    MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), alignment.getStart(), composer2, 0);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash3 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap3 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor3 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate3 = LayoutKt.modifierMaterializerOf(cardModifier);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor3);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct3 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct3, cardPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct3, currentCompositionLocalMap3, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash3 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct3.getInserting() || !Intrinsics.areEqual(composerConstruct3.rememberedValue(), Integer.valueOf(currentCompositeKeyHash3))) {
                        composerConstruct3.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash3));
                        composerConstruct3.apply(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3);
                    }
                    skippableUpdate3.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    // The header gradient runs top to bottom: from the accent's gradient start
                    // into the card background when an accent is set, so the header blends into
                    // the card, or else between one of two fixed color pairs chosen by whether the
                    // appearance is dark.
                    Modifier headerBackground = BackgroundKt.background(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), ComposeBridgesKt.verticalGradient_8A_3gB4$default(Brush.Companion, animeColors != null ? CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(animeColors.getGradientStart()), ComposeBridgesKt.Color_box_impl(animeAppearance.getCardBackground())}) : animeAppearance.isDark() ? CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4281871177L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4280820529L))}) : CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294963066L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294965169L))}), 0.0F, 0.0F, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0f);
                    float headerStart = ComposeBridgesKt.Dp_constructor_impl(outerPadding);
                    float headerTop = ComposeBridgesKt.Dp_constructor_impl(outerPadding);
                    float headerBottom = ComposeBridgesKt.Dp_constructor_impl(outerPadding);
                    float itemSpacing = 12;
                    // Header padding is 20 dp on the start, top and bottom but only 12 dp at the
                    // end, where the header image sits.
                    Modifier headerModifier = ComposeBridgesKt.padding_qDBjuR0(headerBackground, headerStart, headerTop, ComposeBridgesKt.Dp_constructor_impl(itemSpacing), headerBottom);
                    composer2.startReplaceableGroup(733328855);
                    // The header box aligns children top-start, so the title column sits at the
                    // start while the image is pinned to the top-end with align.
                    MeasurePolicy headerPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composer2, 0);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash4 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap4 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor4 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate4 = LayoutKt.modifierMaterializerOf(headerModifier);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor4);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct4 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct4, headerPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct4, currentCompositionLocalMap4, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash4 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct4.getInserting() || !Intrinsics.areEqual(composerConstruct4.rememberedValue(), Integer.valueOf(currentCompositeKeyHash4))) {
                        composerConstruct4.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash4));
                        composerConstruct4.apply(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4);
                    }
                    skippableUpdate4.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    // The 60 dp end padding keeps the title and subtitle clear of the 70 dp image
                    // at the header's top-end corner; together with the 12 dp header end padding
                    // it reserves 72 dp.
                    Modifier titleModifier = ComposeBridgesKt.padding_qDBjuR0$default(modifierCompanion, 0.0F, 0.0F, ComposeBridgesKt.Dp_constructor_impl(60), 0.0F, 11, null);
                    Arrangement.HorizontalOrVertical titleSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(6));
                    composer2.startReplaceableGroup(-483455358);
                    MeasurePolicy titlePolicy = ColumnKt.columnMeasurePolicy(titleSpacing, alignment.getStart(), composer2, 6);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash5 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap5 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor5 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate5 = LayoutKt.modifierMaterializerOf(titleModifier);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor5);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct5 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct5, titlePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct5, currentCompositionLocalMap5, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash5 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct5.getInserting() || !Intrinsics.areEqual(composerConstruct5.rememberedValue(), Integer.valueOf(currentCompositeKeyHash5))) {
                        composerConstruct5.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash5));
                        composerConstruct5.apply(Integer.valueOf(currentCompositeKeyHash5), setCompositeKeyHash5);
                    }
                    skippableUpdate5.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    // Title and subtitle come from the string table by key: 23 sp bold primary
                    // text above 13 sp secondary text, 6 dp apart.
                    String title = Strings.text("account_0a314cd81377");
                    long titleSize = TextUnitKt.getSp(23);
                    FontWeight titleWeight = FontWeight.Companion.getBold();
                    ComposeBridgesKt.Text_4IGK_g(title, null, animeAppearance.getTextPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    String subtitle = Strings.text("account_c517d809dbe6");
                    long subtitleSize = TextUnitKt.getSp(13);
                    ComposeBridgesKt.Text_4IGK_g(subtitle, null, animeAppearance.getTextSecondary(), subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    // Closes the title column's group, node and the two enclosing groups in
                    // reverse order of opening; the header box stays open for the image.
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    // The 70 dp image is aligned to the box's top-end and overlaps the reserved
                    // end padding instead of taking a place in the title column.
                    ImageKt.Image(PainterResources_androidKt.painterResource(IconCatalog.signInHeader, composer2, 0), Strings.text("account_be858cd1e410"), ComposeBridgesKt.size_3ABfNKs(boxScope.align(modifierCompanion, alignment.getTopEnd()), ComposeBridgesKt.Dp_constructor_impl(70)), null, null, 0.0F, null, composer2, 8, 120);
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    // Body column: full width, 20 dp padding on every side, children centered
                    // horizontally and spaced 12 dp apart.
                    Modifier bodyModifier = ComposeBridgesKt.padding_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(outerPadding));
                    Alignment.Horizontal bodyAlignment = alignment.getCenterHorizontally();
                    Arrangement.HorizontalOrVertical bodySpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(itemSpacing));
                    composer2.startReplaceableGroup(-483455358);
                    MeasurePolicy bodyPolicy = ColumnKt.columnMeasurePolicy(bodySpacing, bodyAlignment, composer2, 54);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash6 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap6 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor6 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate6 = LayoutKt.modifierMaterializerOf(bodyModifier);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor6);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct6 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct6, bodyPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct6, currentCompositionLocalMap6, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash6 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct6.getInserting() || !Intrinsics.areEqual(composerConstruct6.rememberedValue(), Integer.valueOf(currentCompositeKeyHash6))) {
                        composerConstruct6.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash6));
                        composerConstruct6.apply(Integer.valueOf(currentCompositeKeyHash6), setCompositeKeyHash6);
                    }
                    skippableUpdate6.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    Arrangement.HorizontalOrVertical totalSpacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(4));
                    composer2.startReplaceableGroup(693286680);
                    // The total row lays out prefix text, the count and suffix text 4 dp apart,
                    // all at 16 sp.
                    MeasurePolicy totalPolicy = RowKt.rowMeasurePolicy(totalSpacing, alignment.getTop(), composer2, 6);
                    composer2.startReplaceableGroup(-1323940314);
                    int currentCompositeKeyHash7 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                    CompositionLocalMap currentCompositionLocalMap7 = composer2.getCurrentCompositionLocalMap();
                    Function0 constructor7 = composeUiNodeCompanion.getConstructor();
                    Function3 skippableUpdate7 = LayoutKt.modifierMaterializerOf(modifierCompanion);
                    if (composer2.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    composer2.startReusableNode();
                    if (composer2.getInserting()) {
                        composer2.createNode(constructor7);
                    } else {
                        composer2.useNode();
                    }
                    Composer composerConstruct7 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                    ComposeBridgesKt.Updater_set_impl(composerConstruct7, totalPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(composerConstruct7, currentCompositionLocalMap7, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 setCompositeKeyHash7 = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (composerConstruct7.getInserting() || !Intrinsics.areEqual(composerConstruct7.rememberedValue(), Integer.valueOf(currentCompositeKeyHash7))) {
                        composerConstruct7.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash7));
                        composerConstruct7.apply(Integer.valueOf(currentCompositeKeyHash7), setCompositeKeyHash7);
                    }
                    skippableUpdate7.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                    composer2.startReplaceableGroup(2058660585);
                    RowScopeInstance totalRowScope = RowScopeInstance.INSTANCE;
                    String totalPrefix = Strings.text("account_a70c6a0306af");
                    long totalPrefixSize = TextUnitKt.getSp(16);
                    ComposeBridgesKt.Text_4IGK_g(totalPrefix, null, animeAppearance.getTextPrimary(), totalPrefixSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    // Only the number takes the accent, or a fixed color when there is no accent
                    // local, so it stands out between the primary-colored prefix and suffix.
                    String totalText = String.valueOf(total);
                    long totalSize = TextUnitKt.getSp(16);
                    ComposeBridgesKt.Text_4IGK_g(totalText, null, animeColors != null ? animeColors.getAccent() : ColorKt.Color(4294936087L), totalSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    String totalSuffix = Strings.text("account_49da61ceeea2");
                    long totalSuffixSize = TextUnitKt.getSp(16);
                    ComposeBridgesKt.Text_4IGK_g(totalSuffix, null, animeAppearance.getTextPrimary(), totalSuffixSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    // At most seven schedule entries are shown; entries past index 6 are ignored,
                    // and an empty schedule yields no cells and no day rows.
                    int dayCount = RangesKt.coerceAtMost(schedule.length(), 7);
                    composer2.startReplaceGroup(979512409);
                    // A layout is roomy when the screen is at least 360 dp wide and the font scale
                    // is at most 1.2. Example: 411 dp at scale 1.0 is roomy; 411 dp at scale 1.3,
                    // or 340 dp at any scale, is not.
                    boolean roomyLayout = ((Configuration) composer2.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp >= 360 && !(((Density) composer2.consume(CompositionLocalsKt.getLocalDensity())).getFontScale() > 1.2F);
                    composer2.endReplaceGroup();
                    // Narrow screens, large fonts or large coin amounts use two cells per row instead of four.
                    boolean twoPerRow;
                    if (roomyLayout) {
                        twoPerRow = false;
                        Iterable days = RangesKt.until(0, dayCount);
                        // The emptiness test lets a zero-length range skip building an iterator;
                        // twoPerRow then stays false.
                        if (!(days instanceof Collection) || !((Collection) days).isEmpty()) {
                            Iterator dayIterator = days.iterator();
                            while (dayIterator.hasNext()) {
                                int day = ((IntIterator) dayIterator).nextInt();
                                // The first shown entry with 100000 or more coins switches to two
                                // per row and stops the scan. A missing coins key reads as 0 and
                                // never forces it; getJSONObject throws JSONException for an entry
                                // that is not an object.
                                if (schedule.getJSONObject(day).optLong("coins") >= 100000L) {
                                    twoPerRow = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        twoPerRow = true;
                    }
                    composer2.startReplaceGroup(979522742);
                    // Indices 0 until dayCount are split into rows of 2 or 4. Seven days at four
                    // per row give [0,1,2,3] and [4,5,6]; at two per row they give [0,1], [2,3],
                    // [4,5] and [6]; five days at four per row give [0,1,2,3] and [4].
                    for (List list : (List<List>) (List) CollectionsKt.chunked(CollectionsKt.toList(RangesKt.until(0, dayCount)), twoPerRow ? 2 : 4)) {
                        // Each pass of the loop opens its own replace group, closed after the row,
                        // so every row is tracked as a separate group.
                        composer2.startReplaceGroup(979523541);
                        if (!list.isEmpty()) {
                            Modifier dayRowModifier = SizeKt.fillMaxWidth(Modifier.Companion, 1.0f);
                            Arrangement rowArrangement = Arrangement.INSTANCE;
                            float cellGap = 8;
                            Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(rowArrangement, ComposeBridgesKt.Dp_constructor_impl(cellGap));
                            composer2.startReplaceableGroup(693286680);
                            // Each row fills the width and places its cells 8 dp apart,
                            // top-aligned.
                            MeasurePolicy dayRowPolicy = RowKt.rowMeasurePolicy(rowSpacing, Alignment.Companion.getTop(), composer2, 6);
                            composer2.startReplaceableGroup(-1323940314);
                            int currentCompositeKeyHash8 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                            CompositionLocalMap currentCompositionLocalMap8 = composer2.getCurrentCompositionLocalMap();
                            ComposeUiNode.Companion rowNodeCompanion = ComposeUiNode.Companion;
                            Function0 constructor8 = rowNodeCompanion.getConstructor();
                            Function3 skippableUpdate8 = LayoutKt.modifierMaterializerOf(dayRowModifier);
                            if (composer2.getApplier() == null) {
                                ComposablesKt.invalidApplier();
                            }
                            composer2.startReusableNode();
                            if (composer2.getInserting()) {
                                composer2.createNode(constructor8);
                            } else {
                                composer2.useNode();
                            }
                            Composer composerConstruct8 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                            ComposeBridgesKt.Updater_set_impl(composerConstruct8, dayRowPolicy, rowNodeCompanion.getSetMeasurePolicy());
                            ComposeBridgesKt.Updater_set_impl(composerConstruct8, currentCompositionLocalMap8, rowNodeCompanion.getSetResolvedCompositionLocals());
                            Function2 setCompositeKeyHash8 = rowNodeCompanion.getSetCompositeKeyHash();
                            if (composerConstruct8.getInserting() || !Intrinsics.areEqual(composerConstruct8.rememberedValue(), Integer.valueOf(currentCompositeKeyHash8))) {
                                composerConstruct8.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash8));
                                composerConstruct8.apply(Integer.valueOf(currentCompositeKeyHash8), setCompositeKeyHash8);
                            }
                            skippableUpdate8.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                            composer2.startReplaceableGroup(2058660585);
                            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
                            composer2.startReplaceGroup(-118505610);
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                int dayIndex = ((Number) it.next()).intValue();
                                // Day numbers are shifted by dayOffset: with dayOffset 8, index 2
                                // shows day 10 and is today when today is 10.
                                int dayNumber = dayOffset + dayIndex;
                                boolean isToday;
                                if (dayNumber == today) {
                                    isToday = true;
                                } else {
                                    isToday = false;
                                }
                                boolean signedToday;
                                // signedToday marks the today cell once today's sign-in has
                                // happened; at most one cell can match, because dayNumber rises by
                                // one per index.
                                if (isToday && isSignedToday) {
                                    signedToday = true;
                                } else {
                                    signedToday = false;
                                }
                                // A JSONException thrown here is rethrown unchecked at the end of
                                // the content lambda.
                                JSONObject dayReward = schedule.getJSONObject(dayIndex);
                                Modifier.Companion cellCompanion = Modifier.Companion;
                                // The seventh day takes a double-width cell.
                                Modifier weighted = rowScope.weight(cellCompanion, dayIndex == 6 ? 2.0F : 1.0F, true);
                                float cellCorner = 9;
                                // Today's cell uses the selected background and the others the
                                // plain cell background, clipped to 9 dp corners first so the fill
                                // follows them.
                                Modifier cellBackground = ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(weighted, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cellCorner))), isToday ? animeAppearance.getSelectedCellBackground() : animeAppearance.getCellBackground(), null, 2, null);
                                // An unsigned today cell gets a 2 dp accent border; every other
                                // cell, including today once signed, gets a 1 dp border in the
                                // appearance's cell border color.
                                float borderWidth = ComposeBridgesKt.Dp_constructor_impl(isToday && !signedToday ? (float) 2 : 1);
                                long borderColor;
                                if (isToday && !signedToday) {
                                    borderColor = accentLocal;
                                } else {
                                    borderColor = animeAppearance.getCellBorder();
                                }
                                Modifier bordered = ComposeBridgesKt.border_xT4_qwU(cellBackground, borderWidth, borderColor, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cellCorner)));
                                float verticalPadding = ComposeBridgesKt.Dp_constructor_impl(cellGap);
                                // Cell content is inset 2 dp horizontally and 8 dp vertically; the
                                // small side inset leaves room for wide amounts in narrow cells.
                                Modifier cellModifier = ComposeBridgesKt.padding_VpY3zN4(bordered, ComposeBridgesKt.Dp_constructor_impl(2), verticalPadding);
                                Alignment.Horizontal cellAlignment = Alignment.Companion.getCenterHorizontally();
                                Arrangement.HorizontalOrVertical cellSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(cellGap));
                                composer2.startReplaceableGroup(-483455358);
                                // Inside a cell the label, coin image, amount and VIP line stack
                                // centered with 8 dp gaps.
                                MeasurePolicy cellPolicy = ColumnKt.columnMeasurePolicy(cellSpacing, cellAlignment, composer2, 54);
                                composer2.startReplaceableGroup(-1323940314);
                                int currentCompositeKeyHash9 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                                CompositionLocalMap currentCompositionLocalMap9 = composer2.getCurrentCompositionLocalMap();
                                ComposeUiNode.Companion cellNodeCompanion = ComposeUiNode.Companion;
                                Function0 constructor9 = cellNodeCompanion.getConstructor();
                                Function3 skippableUpdate9 = LayoutKt.modifierMaterializerOf(cellModifier);
                                if (composer2.getApplier() == null) {
                                    ComposablesKt.invalidApplier();
                                }
                                composer2.startReusableNode();
                                if (composer2.getInserting()) {
                                    composer2.createNode(constructor9);
                                } else {
                                    composer2.useNode();
                                }
                                Composer composerConstruct9 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                                ComposeBridgesKt.Updater_set_impl(composerConstruct9, cellPolicy, cellNodeCompanion.getSetMeasurePolicy());
                                ComposeBridgesKt.Updater_set_impl(composerConstruct9, currentCompositionLocalMap9, cellNodeCompanion.getSetResolvedCompositionLocals());
                                Function2 setCompositeKeyHash9 = cellNodeCompanion.getSetCompositeKeyHash();
                                if (composerConstruct9.getInserting() || !Intrinsics.areEqual(composerConstruct9.rememberedValue(), Integer.valueOf(currentCompositeKeyHash9))) {
                                    composerConstruct9.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash9));
                                    composerConstruct9.apply(Integer.valueOf(currentCompositeKeyHash9), setCompositeKeyHash9);
                                }
                                skippableUpdate9.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                                composer2.startReplaceableGroup(2058660585);
                                ColumnScopeInstance cellColumnScope = ColumnScopeInstance.INSTANCE;
                                // Today's cell shows a fixed label from the string table; other
                                // cells pass their day number into a templated string.
                                String strText = isToday ? Strings.text("copy_d5f5a7a01073") : Strings.text("account_09436b817663", Integer.valueOf(dayNumber));
                                long jSp = TextUnitKt.getSp(12);
                                // The label takes the accent only for an unsigned today cell,
                                // matching its border.
                                ComposeBridgesKt.Text_4IGK_g(strText, null, isToday && !signedToday ? accentLocal : animeAppearance.getTextSecondary(), jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                                // Each cell shows the 23 dp coin image with a localized content
                                // description.
                                ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.sign_in_coin, composer2, 0), Strings.text("copy_c9effd05e06e"), ComposeBridgesKt.size_3ABfNKs(cellCompanion, ComposeBridgesKt.Dp_constructor_impl(23)), null, null, 0.0F, null, composer2, 392, 120);
                                composer2.startReplaceGroup(-83336595);
                                // An amount line appears when today is already signed, the day has
                                // coins, or the day is pending; a day with none of these shows no
                                // amount line.
                                if (signedToday || dayReward.optLong("coins") > 0L || dayReward.optBoolean("pending")) {
                                    // Choice order: signed today shows a fixed string, a pending
                                    // day shows an em dash, otherwise the amount with a plus sign,
                                    // so coins 150 becomes +150.
                                    String strText2 = signedToday ? Strings.text("copy_790b799961b5") : dayReward.optBoolean("pending") ? "\u2014" : "+" + dayReward.optLong("coins");
                                    // Horizontal scrolling lets an amount wider than its cell
                                    // scroll rather than wrap.
                                    Modifier scrollText = ScrollKt.horizontalScroll(cellCompanion, ScrollKt.rememberScrollState(0, composer2, 0, 1), true, null, false);
                                    // Amounts shrink to 12 sp in the two-per-row layout and use 16
                                    // sp at four per row.
                                    long jSp2 = twoPerRow ? TextUnitKt.getSp(12) : TextUnitKt.getSp(16);
                                    FontWeight bold = FontWeight.Companion.getSemiBold();
                                    ComposeBridgesKt.Text_4IGK_g(strText2, scrollText, isToday && !signedToday ? accentLocal : animeAppearance.getTextSecondary(), jSp2, null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 196608, 3072, 122832);
                                }
                                composer2.endReplaceGroup();
                                composer2.startReplaceGroup(-83325065);
                                // Days with vip_seconds above 0 add a 10 sp accent line whose
                                // duration DurationFormat formats into a templated string.
                                if (dayReward.optLong("vip_seconds") > 0L) {
                                    ComposeBridgesKt.Text_4IGK_g(Strings.text("account_6cfd2672180d", DurationFormat.formatDuration(dayReward.optLong("vip_seconds"))), null, accentLocal, TextUnitKt.getSp(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                                }
                                composer2.endReplaceGroup();
                                composer2.endReplaceableGroup();
                                composer2.endNode();
                                composer2.endReplaceableGroup();
                                composer2.endReplaceableGroup();
                            }
                            composer2.endReplaceGroup();
                            composer2.endReplaceableGroup();
                            composer2.endNode();
                            composer2.endReplaceableGroup();
                            composer2.endReplaceableGroup();
                        }
                        composer2.endReplaceGroup();
                    }
                    composer2.endReplaceGroup();
                    // The confirm button is enabled only when canConfirm is true and allowDismiss
                    // is false.
                    boolean confirmEnabled = canConfirm && !allowDismiss;
                    Modifier.Companion companion = Modifier.Companion;
                    // Full-width pill button at least 46 dp tall; container and content colors
                    // come from the accent local, or a fixed container color with white content
                    // when none is provided. onConfirm is passed straight through, gated only by
                    // enabled.
                    ButtonKt.Button(onConfirm, ComposeBridgesKt.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(companion, 1.0f), ComposeBridgesKt.Dp_constructor_impl(46), 0.0F, 2, null), confirmEnabled, RoundedCornerShapeKt.RoundedCornerShape(50), ComposeBridgesKt.buttonColors_ro_MJ88(ButtonDefaults.INSTANCE, animeColors != null ? animeColors.getButtonContainer() : ColorKt.Color(4286138331L), animeColors != null ? animeColors.getButtonContent() : ComposeBridgesKt.getWhite_0d7_KjU(), 0L, 0L, composer2, ButtonDefaults.$stable << 12, 12), null, null, null, null, (Function3) ComposableLambdaKt.rememberComposableLambda(-572642134, true, new Function3() {
                        @Override
                        public Object invoke(Object obj, Object obj2, Object obj3) {
                            invoke((RowScope) obj, (Composer) obj2, ((Number) obj3).intValue());
                            return Unit.INSTANCE;
                        }

                        public final void invoke(RowScope buttonScope, Composer composer3, int changed2) {
                            // Skips recomposing the label when the composer reports no relevant
                            // change.
                            if ((changed2 & 81) == 16 && composer3.getSkipping()) {
                                composer3.skipToGroupEnd();
                                return;
                            }
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventStart(-572642134, changed2, -1, "com.eldetor.app.ui.SignInConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SignInConfirmDialog.kt:67)");
                            }
                            // Label priority: allowDismiss first, then already signed today, then
                            // cannot confirm, then a VIP reward with its formatted duration, and
                            // last the coin amount. Example: allowDismiss false, isSignedToday
                            // false, canConfirm true and reward {coins: 50} gives the coin
                            // template filled with 50.
                            ComposeBridgesKt.Text_4IGK_g(allowDismiss ? Strings.text("copy_694b71bc8013") : isSignedToday ? Strings.text("account_202df4211d9e") : !canConfirm ? Strings.text("account_78c21c2e275e") : reward.optLong("vip_seconds") > 0L ? Strings.text("account_0835c07712de", DurationFormat.formatDuration(reward.optLong("vip_seconds"))) : Strings.text("account_d06389dff114", Long.valueOf(reward.optLong("coins"))), null, 0L, TextUnitKt.getSp(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3072, 0, 131062);
                            if (ComposerKt.isTraceInProgress()) {
                                ComposerKt.traceEventEnd();
                            }
                        }
                    }, composer2, 54), composer2, 805306416, 480);
                    // Closes the body column here and the card column in the four calls after it.
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    // The close button sits below the card inside the scroll column with 24 dp top
                    // padding; it calls onDismiss directly and is enabled only while allowDismiss
                    // is false. Its icon comes from a shared lambda in SignInConfirmSingletons.
                    ComposeBridgesKt.IconButton(onDismiss, ComposeBridgesKt.padding_qDBjuR0$default(companion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(cardCorner), 0.0F, 0.0F, 13, null), !allowDismiss, null, null, SignInConfirmSingletons.INSTANCE.getLambda1(), composer2, 196656, 24);
                    // Closes the scroll column; what follows is composed directly in the root box.
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    composer2.startReplaceGroup(438516303);
                    // The tip overlay is composed only for a non-empty tip and, as a later child
                    // of the centered root box, is drawn over the card.
                    if (str.length() > 0) {
                        // Modifier order matters: widthIn caps the tip at 260 dp, the 16 dp
                        // padding is an outer margin, the translucent 10 dp rounded background is
                        // drawn inside that margin, and the 24 dp horizontal by 22 dp vertical
                        // padding insets the content within the background.
                        Modifier tipModifier = ComposeBridgesKt.padding_VpY3zN4(ComposeBridgesKt.background_bw27NRU(ComposeBridgesKt.padding_3ABfNKs(ComposeBridgesKt.widthIn_VpY3zN4$default(companion, 0.0F, ComposeBridgesKt.Dp_constructor_impl(260), 1, null), ComposeBridgesKt.Dp_constructor_impl(16)), ColorKt.Color(3996332851L), ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(10))), ComposeBridgesKt.Dp_constructor_impl(cardCorner), ComposeBridgesKt.Dp_constructor_impl(22));
                        Alignment.Horizontal tipAlignment = Alignment.Companion.getCenterHorizontally();
                        Arrangement.HorizontalOrVertical tipSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(itemSpacing));
                        composer2.startReplaceableGroup(-483455358);
                        MeasurePolicy tipPolicy = ColumnKt.columnMeasurePolicy(tipSpacing, tipAlignment, composer2, 54);
                        composer2.startReplaceableGroup(-1323940314);
                        int currentCompositeKeyHash10 = ComposablesKt.getCurrentCompositeKeyHash(composer2, 0);
                        CompositionLocalMap currentCompositionLocalMap10 = composer2.getCurrentCompositionLocalMap();
                        ComposeUiNode.Companion tipNodeCompanion = ComposeUiNode.Companion;
                        Function0 constructor10 = tipNodeCompanion.getConstructor();
                        Function3 skippableUpdate10 = LayoutKt.modifierMaterializerOf(tipModifier);
                        if (composer2.getApplier() == null) {
                            ComposablesKt.invalidApplier();
                        }
                        composer2.startReusableNode();
                        if (composer2.getInserting()) {
                            composer2.createNode(constructor10);
                        } else {
                            composer2.useNode();
                        }
                        Composer composerConstruct10 = ComposeBridgesKt.Updater_constructor_impl(composer2);
                        ComposeBridgesKt.Updater_set_impl(composerConstruct10, tipPolicy, tipNodeCompanion.getSetMeasurePolicy());
                        ComposeBridgesKt.Updater_set_impl(composerConstruct10, currentCompositionLocalMap10, tipNodeCompanion.getSetResolvedCompositionLocals());
                        Function2 setCompositeKeyHash10 = tipNodeCompanion.getSetCompositeKeyHash();
                        if (composerConstruct10.getInserting() || !Intrinsics.areEqual(composerConstruct10.rememberedValue(), Integer.valueOf(currentCompositeKeyHash10))) {
                            composerConstruct10.updateRememberedValue(Integer.valueOf(currentCompositeKeyHash10));
                            composerConstruct10.apply(Integer.valueOf(currentCompositeKeyHash10), setCompositeKeyHash10);
                        }
                        skippableUpdate10.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composer2)), composer2, 0);
                        composer2.startReplaceableGroup(2058660585);
                        ColumnScopeInstance tipColumnScope = ColumnScopeInstance.INSTANCE;
                        // A 44 dp coin image with no content description sits above the tip text,
                        // which is 18 sp semi-bold white and centered.
                        ImageKt.Image(PainterResources_androidKt.painterResource(R.drawable.sign_in_coin, composer2, 0), null, ComposeBridgesKt.size_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(44)), null, null, 0.0F, null, composer2, 440, 120);
                        long white = ComposeBridgesKt.getWhite_0d7_KjU();
                        long jSp3 = TextUnitKt.getSp(18);
                        FontWeight bold2 = FontWeight.Companion.getSemiBold();
                        int center2 = ComposeBridgesKt.getCenter_e0LSkKk();
                        // The semantics block gives the tip text a Button role for accessibility
                        // services; no click handler is attached to it here.
                        ComposeBridgesKt.Text_4IGK_g(str, SemanticsModifierKt.semantics(companion, false, new Function1() {
                            public void applyRole(SemanticsPropertyReceiver semanticsPropertyReceiver) {
                                ComposeBridgesKt.setRole_kuIjeqM(semanticsPropertyReceiver, ComposeBridgesKt.getButton_o7Vup1c());
                            }

                            @Override
                            public Object invoke(Object obj) {
                                applyRole((SemanticsPropertyReceiver) obj);
                                return Unit.INSTANCE;
                            }
                        }), white, jSp3, null, bold2, null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(center2), 0L, 0, false, 0, 0, null, null, composer2, 200064, 0, 130512);
                        composer2.endReplaceableGroup();
                        composer2.endNode();
                        composer2.endReplaceableGroup();
                        composer2.endReplaceableGroup();
                    }
                    composer2.endReplaceGroup();
                    composer2.endReplaceableGroup();
                    composer2.endNode();
                    composer2.endReplaceableGroup();
                    composer2.endReplaceableGroup();
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } catch (JSONException e) {
                    throw SignInConfirmDialogKt.<RuntimeException>sneakyThrow(e);
                }
            }
        }, composerStartRestartGroup, 54), composerStartRestartGroup, 432, 0);
        // Ends the trace started before the remembered dismiss lambda.
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when this composition can be invalidated; the
        // lambda registered on it lets the runtime rerun the dialog on its own.
        ScopeUpdateScope scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.updateScope(new Function2() {
                @Override
                public Object invoke(Object obj, Object obj2) {
                    invoke((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(Composer composer2, int i) {
                    // Reruns with the same arguments and the already defaulted tip; the low bit
                    // set in $changed forces the rerun, and updateChangedFlags adjusts both flag
                    // words for reuse.
                    SignInConfirmDialogKt.SignInConfirmDialog(schedule, today, dayOffset, total, isSignedToday, allowDismiss, canConfirm, reward, onDismiss, onConfirm, str, composer2, RecomposeScopeImplKt.updateChangedFlags($changed | 1), RecomposeScopeImplKt.updateChangedFlags($changed1), $default);
                }
            });
        }
    }

    // Rethrows a checked exception unchanged without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased, so nothing is checked and the original exception object
        // propagates; the RuntimeException return type only lets callers write throw before the
        // call so the method appears to end there.
        throw (T) thrown;
    }
}
