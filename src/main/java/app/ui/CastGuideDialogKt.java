/*
 * Builds a modal dialog from layout nodes emitted directly through the composer. The dialog is a
 * rounded, scrollable card holding a gradient banner with a drawn illustration and a badge, then a
 * centered title, a message and a gradient button. CastGuideDialog derives one width from the
 * screen, and almost every size below is a fraction of it. It reads card and text colors from a
 * composition local and hands DialogContent to Dialog as a remembered composable lambda. The
 * dialog's own dismissal and the button both call the same onDismiss. Every box or column repeats
 * one sequence (open groups, create or reuse a node, set measure policy, locals and key hash,
 * apply the modifier), and afterward its groups are closed in exactly the reverse order.
 */
package app.ui;

import androidx.compose.ui.window.Dialog_skikoKt;

import androidx.compose.ui.graphics.RectangleShapeKt;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.foundation.CanvasKt;
import androidx.compose.foundation.ScrollKt;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.text.style.TextAlign;

import androidx.compose.ui.unit.Dp;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.internal.ComposableLambdaKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.unit.DpKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;


import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.Strings;

public abstract class CastGuideDialogKt {
    /**
     * onDismiss is compared by instance when deciding whether to skip, so a new lambda on every
     * call forces this function to rerun. The changed argument carries the caller's change bits
     * for it.
     */
    public static final void CastGuideDialog(Function0 onDismiss, Composer composer, int changed) {
        int dirty;
        Intrinsics.checkNotNullParameter(onDismiss, "onDismiss");
        // The restart group keyed 1429477251 must be closed by endRestartGroup on every path,
        // including the skip path, which is why that call sits after the if/else.
        Composer groupComposer = composer.startRestartGroup(1429477251);
        // Bits 1–3 of changed describe onDismiss. Zero means the caller did not know, so the
        // instance is compared here and recorded as 4 (changed) or 2 (same).
        if ((changed & 14) == 0) {
            dirty = (groupComposer.changedInstance(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        // Mask 11 keeps the force bit and the parameter state. A result of 2 means onDismiss is
        // unchanged and nothing forces a rerun, so the whole body is skipped when the composer
        // allows it.
        if ((dirty & 11) == 2 && groupComposer.getSkipping()) {
            groupComposer.skipToGroupEnd();
        } else {
            // Tracing starts only while a trace is active, and the matching traceEventEnd below is
            // guarded the same way.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(1429477251, dirty, -1, "com.eldetor.app.ui.CastGuideDialog (CastGuideDialog.kt:30)");
            }
            // Reading the local subscribes this call to it, so a new AnimeAppearance restarts it.
            // The value supplies the card background and the primary text color used in the
            // content.
            AnimeAppearance appearance = (AnimeAppearance) groupComposer.consume(RowColorsKt.getLocalRowColors());
            int screenWidthDp = ((Configuration) groupComposer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenWidthDp;
            // Dialog width follows the screen width, bounded by 330dp
            float dialogWidth = ((Dp) RangesKt.coerceAtMost(ComposeBridgesKt.Dp_box_impl(DpKt.getDp(screenWidthDp * 0.637f)), ComposeBridgesKt.Dp_box_impl(DpKt.getDp((float) 330)))).getValue();
            // Captures dialogWidth, appearance and onDismiss from the enclosing call. It runs
            // inside the dialog's own composition, so it repeats the skip check against its own
            // flags.
            final class DialogContent extends Lambda implements Function2 {
                public DialogContent() {
                    super(2);
                }

                public final void invoke(Composer contentComposer, int flags) {
                    // Same skip test as the outer function, applied to the flags the dialog's
                    // composition passes in.
                    if ((flags & 11) == 2 && contentComposer.getSkipping()) {
                        contentComposer.skipToGroupEnd();
                        return;
                    }
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(844561292, flags, -1, "com.eldetor.app.ui.CastGuideDialog.<anonymous> (CastGuideDialog.kt:34)");
                    }
                    Modifier.Companion modifierCompanion = Modifier.Companion;
                    Modifier fillModifier = SizeKt.fillMaxSize(modifierCompanion, 1.0F);
                    Alignment.Companion alignmentCompanion = Alignment.Companion;
                    Alignment centerAlignment = alignmentCompanion.getCenter();
                    float width = dialogWidth;
                    AnimeAppearance animeAppearance = appearance;
                    Function0 dismissAction = onDismiss;
                    // The outer box fills the dialog window and centers the card. Group 733328855
                    // opened here is the last group closed in this method.
                    contentComposer.startReplaceableGroup(733328855);
                    // The measure policy is remembered per alignment, so it is not rebuilt on
                    // every recomposition.
                    MeasurePolicy outerPolicy = BoxKt.rememberBoxMeasurePolicy(centerAlignment, false, contentComposer, 6);
                    contentComposer.startReplaceableGroup(-1323940314);
                    int outerHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                    CompositionLocalMap outerLocals = contentComposer.getCurrentCompositionLocalMap();
                    ComposeUiNode.Companion composeUiNodeCompanion = ComposeUiNode.Companion;
                    Function0 outerFactory = composeUiNodeCompanion.getConstructor();
                    Function3 outerContent = LayoutKt.modifierMaterializerOf(fillModifier);
                    // Nodes can only be emitted through an applier; without one, invalidApplier
                    // throws instead of building a broken tree.
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    // On first composition a new layout node is created from the factory; later
                    // passes reuse the node already at this position.
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(outerFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer outerUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                    ComposeBridgesKt.Updater_set_impl(outerUpdater, outerPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(outerUpdater, outerLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 outerSetHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    // The key hash is written only when the node is new or the remembered hash
                    // differs, so it is not reset on every recomposition.
                    if (outerUpdater.getInserting() || !Intrinsics.areEqual(outerUpdater.rememberedValue(), Integer.valueOf(outerHash))) {
                        outerUpdater.updateRememberedValue(Integer.valueOf(outerHash));
                        outerUpdater.apply(Integer.valueOf(outerHash), outerSetHash);
                    }
                    // The modifier is applied to the node before its children are emitted; group
                    // 2058660585 then wraps the children.
                    outerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                    contentComposer.startReplaceableGroup(2058660585);
                    BoxScope boxScope = BoxScopeInstance.INSTANCE;
                    // The card is moved 40dp up from the center and gets exactly the computed
                    // dialog width.
                    Modifier cardSize = ComposeBridgesKt.width_3ABfNKs(ComposeBridgesKt.offset_VpY3zN4$default(modifierCompanion, 0.0f, DpKt.getDp(-40), 1, null), width);
                    // This 16dp value is the corner radius of both the card and the badge, and the
                    // side padding of the title and the message.
                    float largeSpacing = 16;
                    // Order matters. The clip comes before the background so the color takes the
                    // rounded shape. The height cap comes before verticalScroll, so the viewport
                    // is bounded while the content can be taller and scroll. The cap is
                    // screenHeightDp − 80, but at least 180: 800dp gives 720dp, and 200dp gives
                    // 180dp.
                    Modifier cardModifier = ScrollKt.verticalScroll(ComposeBridgesKt.heightIn_VpY3zN4$default(ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(cardSize, ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(largeSpacing))), animeAppearance.getCardBackground(), null, 2, null), 0.0f, DpKt.getDp(RangesKt.coerceAtLeast(((Configuration) contentComposer.consume(AndroidCompositionLocals_androidKt.getLocalConfiguration())).screenHeightDp - 80, 180)), 1, null), ScrollKt.rememberScrollState(0, contentComposer, 0, 1), true, null, false);
                    Alignment.Horizontal cardAlignment = alignmentCompanion.getCenterHorizontally();
                    // The card is a column: banner, title, message and button stack from the top,
                    // each centered horizontally.
                    contentComposer.startReplaceableGroup(-483455358);
                    Arrangement arrangement = Arrangement.INSTANCE;
                    MeasurePolicy cardPolicy = ColumnKt.columnMeasurePolicy(arrangement.getTop(), cardAlignment, contentComposer, 48);
                    contentComposer.startReplaceableGroup(-1323940314);
                    int cardHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                    CompositionLocalMap cardLocals = contentComposer.getCurrentCompositionLocalMap();
                    Function0 cardFactory = composeUiNodeCompanion.getConstructor();
                    Function3 cardContent = LayoutKt.modifierMaterializerOf(cardModifier);
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(cardFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer cardUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                    ComposeBridgesKt.Updater_set_impl(cardUpdater, cardPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(cardUpdater, cardLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 cardSetHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (cardUpdater.getInserting() || !Intrinsics.areEqual(cardUpdater.rememberedValue(), Integer.valueOf(cardHash))) {
                        cardUpdater.updateRememberedValue(Integer.valueOf(cardHash));
                        cardUpdater.apply(Integer.valueOf(cardHash), cardSetHash);
                    }
                    cardContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                    contentComposer.startReplaceableGroup(2058660585);
                    ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
                    // The banner spans the card width and is half the dialog width tall, 127.4dp
                    // for a 254.8dp dialog.
                    Modifier bannerSize = ComposeBridgesKt.height_3ABfNKs(SizeKt.fillMaxWidth(modifierCompanion, 1.0F), DpKt.getDp(0.5f * width));
                    Brush.Companion brushCompanion = Brush.Companion;
                    // A three-stop horizontal gradient is painted behind the banner as a
                    // full-alpha rectangle.
                    Modifier bannerModifier = BackgroundKt.background(bannerSize, ComposeBridgesKt.horizontalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294948718L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294959030L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294964199L))}), 0.0f, 0.0f, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F);
                    // Bottom-center alignment rests the illustration on the banner's lower edge.
                    Alignment bannerAlignment = alignmentCompanion.getBottomCenter();
                    contentComposer.startReplaceableGroup(733328855);
                    MeasurePolicy bannerPolicy = BoxKt.rememberBoxMeasurePolicy(bannerAlignment, false, contentComposer, 6);
                    contentComposer.startReplaceableGroup(-1323940314);
                    int bannerHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                    CompositionLocalMap bannerLocals = contentComposer.getCurrentCompositionLocalMap();
                    Function0 bannerFactory = composeUiNodeCompanion.getConstructor();
                    Function3 bannerContent = LayoutKt.modifierMaterializerOf(bannerModifier);
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(bannerFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer bannerUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                    ComposeBridgesKt.Updater_set_impl(bannerUpdater, bannerPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(bannerUpdater, bannerLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 bannerSetHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (bannerUpdater.getInserting() || !Intrinsics.areEqual(bannerUpdater.rememberedValue(), Integer.valueOf(bannerHash))) {
                        bannerUpdater.updateRememberedValue(Integer.valueOf(bannerHash));
                        bannerUpdater.apply(Integer.valueOf(bannerHash), bannerSetHash);
                    }
                    bannerContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                    contentComposer.startReplaceableGroup(2058660585);
                    // Illustration canvas of 0.64w × 0.45w, which is 163.1 × 114.7dp for w =
                    // 254.8dp.
                    CanvasKt.Canvas(ComposeBridgesKt.size_VpY3zN4(modifierCompanion, DpKt.getDp(0.64f * width), DpKt.getDp(0.45f * width)), CastGuideBackground.INSTANCE, contentComposer, 48);
                    // matchParentSize takes the banner's size without adding to it. Emitted after
                    // the canvas, the overlay covers the canvas and is drawn on top of it.
                    Modifier overlaySize = boxScope.matchParentSize(modifierCompanion);
                    Color[] overlayColors = new Color[2];
                    Color.Companion colorCompanion = Color.Companion;
                    overlayColors[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.getTransparent_0d7_KjU());
                    // The gradient runs top to bottom, from transparent to white at 0.72 alpha, so
                    // it fades the lower part of the banner.
                    overlayColors[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ComposeBridgesKt.getWhite_0d7_KjU(), 0.72f, 0.0f, 0.0f, 0.0f, 14, null));
                    BoxKt.Box(BackgroundKt.background(overlaySize, ComposeBridgesKt.verticalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(overlayColors), 0.0f, 0.0f, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), contentComposer, 0);
                    // The badge sits at the banner's bottom end, pulled in 0.2w from the end edge
                    // and 8dp from the bottom.
                    Modifier badgePosition = ComposeBridgesKt.padding_qDBjuR0$default(boxScope.align(modifierCompanion, alignmentCompanion.getBottomEnd()), 0.0f, 0.0f, DpKt.getDp(0.2f * width), DpKt.getDp(8), 3, null);
                    // Minimum width and height of the badge, 58.6dp for w = 254.8dp; it can grow
                    // to fit its content.
                    float badgeSize = 0.23f * width;
                    Modifier badgeBackground = ComposeBridgesKt.background_bw27NRU$default(ClipKt.clip(ComposeBridgesKt.heightIn_VpY3zN4$default(ComposeBridgesKt.widthIn_VpY3zN4$default(badgePosition, DpKt.getDp(badgeSize), 0.0f, 2, null), DpKt.getDp(badgeSize), 0.0f, 2, null), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(largeSpacing))), ComposeBridgesKt.getWhite_0d7_KjU(), null, 2, null);
                    float smallSpacing = 6;
                    // This padding comes after the clip and background, so the 6dp inset lies
                    // inside the white rounded shape.
                    Modifier badgeModifier = ComposeBridgesKt.padding_VpY3zN4(badgeBackground, DpKt.getDp(smallSpacing), DpKt.getDp(smallSpacing));
                    Alignment.Horizontal badgeAlignment = alignmentCompanion.getCenterHorizontally();
                    Arrangement.HorizontalOrVertical badgeArrangement = arrangement.getCenter();
                    contentComposer.startReplaceableGroup(-483455358);
                    // Center arrangement plus center alignment stack the icon and the label in the
                    // middle of the badge.
                    MeasurePolicy badgePolicy = ColumnKt.columnMeasurePolicy(badgeArrangement, badgeAlignment, contentComposer, 54);
                    contentComposer.startReplaceableGroup(-1323940314);
                    int badgeHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                    CompositionLocalMap badgeLocals = contentComposer.getCurrentCompositionLocalMap();
                    Function0 badgeFactory = composeUiNodeCompanion.getConstructor();
                    Function3 badgeContent = LayoutKt.modifierMaterializerOf(badgeModifier);
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(badgeFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer badgeUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                    ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgePolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgeLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 badgeSetHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (badgeUpdater.getInserting() || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), Integer.valueOf(badgeHash))) {
                        badgeUpdater.updateRememberedValue(Integer.valueOf(badgeHash));
                        badgeUpdater.apply(Integer.valueOf(badgeHash), badgeSetHash);
                    }
                    badgeContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                    contentComposer.startReplaceableGroup(2058660585);
                    // Icon is 23dp square, in the same fixed color as the label below it.
                    PlayerIconKt.playerIcon("cast", ComposeBridgesKt.size_3ABfNKs(modifierCompanion, DpKt.getDp(23)), ColorKt.Color(4279308561L), Strings.text(""), 0L, contentComposer, 438, 16);
                    String badgeText = Strings.text("");
                    long badgeTextSize = TextUnitKt.getSp(8);
                    long badgeTextColor = ColorKt.Color(4279308561L);
                    // The 8sp label sits 5dp below the icon.
                    ComposeBridgesKt.Text_4IGK_g(badgeText, ComposeBridgesKt.padding_qDBjuR0$default(modifierCompanion, 0.0f, DpKt.getDp(5), 0.0f, 0.0f, 13, null), badgeTextColor, badgeTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 3504, 0, 131056);
                    // Closes the badge column, then the banner box, each as content group, node,
                    // key-hash group, layout group. Dropping or adding one call would misalign
                    // every group that follows.
                    contentComposer.endReplaceableGroup();
                    contentComposer.endNode();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endNode();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    // Title and message are column children after the banner, so they follow it
                    // vertically.
                    String title = Strings.text("");
                    float titleTop = DpKt.getDp(22);
                    // The title gets 16dp sides, 22dp on top and nothing below; the message's own
                    // 13dp vertical padding supplies the gap between them.
                    Modifier titleModifier = ComposeBridgesKt.padding_qDBjuR0$default(modifierCompanion, DpKt.getDp(largeSpacing), titleTop, DpKt.getDp(largeSpacing), 0.0f, 8, null);
                    long titleSize = TextUnitKt.getSp(16);
                    FontWeight titleWeight = FontWeight.Companion.getSemiBold();
                    long titleColor = animeAppearance.getTextPrimary();
                    TextAlign.Companion textAlignCompanion = TextAlign.Companion;
                    ComposeBridgesKt.Text_4IGK_g(title, titleModifier, titleColor, titleSize, null, titleWeight, null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 130512);
                    String message = Strings.text("");
                    Modifier messageModifier = ComposeBridgesKt.padding_VpY3zN4(modifierCompanion, DpKt.getDp(largeSpacing), DpKt.getDp(13));
                    long messageSize = TextUnitKt.getSp(13);
                    long messageLineHeight = TextUnitKt.getSp(20);
                    // The message uses the primary text color at 0.72 alpha, with a 20sp line
                    // height for 13sp text.
                    ComposeBridgesKt.Text_4IGK_g(message, messageModifier, ComposeBridgesKt.copy_wmQWz5c$default(animeAppearance.getTextPrimary(), 0.72f, 0.0f, 0.0f, 0.0f, 14, null), messageSize, null, null, null, 0L, null, ComposeBridgesKt.TextAlign_box_impl(ComposeBridgesKt.getCenter_e0LSkKk()), messageLineHeight, 0, false, 0, 0, null, null, contentComposer, 3120, 6, 129520);
                    // An inset of 0.18w on each side (45.9dp for w = 254.8dp) leaves the button
                    // 0.64w wide.
                    float buttonInset = width * 0.18f;
                    float buttonStart = DpKt.getDp(buttonInset);
                    float buttonEnd = DpKt.getDp(buttonInset);
                    float buttonSpacing = 9;
                    // Gradient button that dismisses the dialog
                    Modifier buttonModifier = QuietClickKt.quietClickDefault(BackgroundKt.background(ClipKt.clip(ComposeBridgesKt.padding_VpY3zN4$default(ComposeBridgesKt.heightIn_VpY3zN4$default(SizeKt.fillMaxWidth(ComposeBridgesKt.padding_qDBjuR0(modifierCompanion, buttonStart, DpKt.getDp(buttonSpacing), buttonEnd, DpKt.getDp(30)), 1.0F), DpKt.getDp(48), 0.0f, 2, null), 0.0f, DpKt.getDp(smallSpacing), 1, null), ComposeBridgesKt.RoundedCornerShape_0680j_4(DpKt.getDp(buttonSpacing))), ComposeBridgesKt.horizontalGradient_8A_3gB4$default(brushCompanion, CollectionsKt.listOf(new Color[]{ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294941494L)), ComposeBridgesKt.Color_box_impl(ColorKt.Color(4294935048L))}), 0.0f, 0.0f, 0, 14, null), RectangleShapeKt.getRectangleShape(), 1.0F), false, null, null, false, dismissAction, 15, null);
                    // A centered box keeps the label in the middle of the button.
                    Alignment buttonAlignment = alignmentCompanion.getCenter();
                    contentComposer.startReplaceableGroup(733328855);
                    MeasurePolicy buttonPolicy = BoxKt.rememberBoxMeasurePolicy(buttonAlignment, false, contentComposer, 6);
                    contentComposer.startReplaceableGroup(-1323940314);
                    int buttonHash = ComposablesKt.getCurrentCompositeKeyHash(contentComposer, 0);
                    CompositionLocalMap buttonLocals = contentComposer.getCurrentCompositionLocalMap();
                    Function0 buttonFactory = composeUiNodeCompanion.getConstructor();
                    Function3 buttonContent = LayoutKt.modifierMaterializerOf(buttonModifier);
                    if (contentComposer.getApplier() == null) {
                        ComposablesKt.invalidApplier();
                    }
                    contentComposer.startReusableNode();
                    if (contentComposer.getInserting()) {
                        contentComposer.createNode(buttonFactory);
                    } else {
                        contentComposer.useNode();
                    }
                    Composer buttonUpdater = ComposeBridgesKt.Updater_constructor_impl(contentComposer);
                    ComposeBridgesKt.Updater_set_impl(buttonUpdater, buttonPolicy, composeUiNodeCompanion.getSetMeasurePolicy());
                    ComposeBridgesKt.Updater_set_impl(buttonUpdater, buttonLocals, composeUiNodeCompanion.getSetResolvedCompositionLocals());
                    Function2 buttonSetHash = composeUiNodeCompanion.getSetCompositeKeyHash();
                    if (buttonUpdater.getInserting() || !Intrinsics.areEqual(buttonUpdater.rememberedValue(), Integer.valueOf(buttonHash))) {
                        buttonUpdater.updateRememberedValue(Integer.valueOf(buttonHash));
                        buttonUpdater.apply(Integer.valueOf(buttonHash), buttonSetHash);
                    }
                    buttonContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(contentComposer)), contentComposer, 0);
                    contentComposer.startReplaceableGroup(2058660585);
                    String buttonText = Strings.text("");
                    long buttonTextSize = TextUnitKt.getSp(13);
                    // White 13sp label with no modifier.
                    ComposeBridgesKt.Text_4IGK_g(buttonText, null, ComposeBridgesKt.getWhite_0d7_KjU(), buttonTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 3456, 0, 131058);
                    // Closes the button box, then the card column, then the outer box; the final
                    // group closed matches the first one opened in this method.
                    contentComposer.endReplaceableGroup();
                    contentComposer.endNode();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endNode();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endNode();
                    contentComposer.endReplaceableGroup();
                    contentComposer.endReplaceableGroup();
                    // Ends the trace that was started at the top of this lambda.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    // Entry point for the composition runtime: the flags arrive boxed and are
                    // unboxed before the typed invoke runs.
                    invoke((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            // The content lambda is remembered under key 844561292, the same key its trace uses.
            // It is tracked, so later recompositions update it instead of creating a new one.
            // (dirty & 14) passes on the change bits for onDismiss, and 432 adds the state bits
            // for the properties and content arguments.
            Dialog_skikoKt.Dialog(onDismiss, ComposeBridgesKt.DialogProperties_init$default(false, false, null, false, false, 23, null), (Function2) ComposableLambdaKt.rememberComposableLambda(844561292, true, new DialogContent(), groupComposer, 54), groupComposer, (dirty & 14) | 432, 0);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // endRestartGroup returns a scope only when this call read state that can invalidate it;
        // that scope then gets a lambda that reruns the whole function.
        ScopeUpdateScope scopeUpdateScope = groupComposer.endRestartGroup();
        if (scopeUpdateScope != null) {
            final class RestartGroup extends Lambda implements Function2 {
                public RestartGroup() {
                    super(2);
                }

                public final void invoke(Composer restartComposer, int flags) {
                    // changed | 1 sets the force bit so the restarted call cannot skip; the flags
                    // go through updateChangedFlags before they are reused.
                    CastGuideDialogKt.CastGuideDialog(onDismiss, restartComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1));
                }

                @Override
                public Object invoke(Object composerArg, Object flagsArg) {
                    invoke((Composer) composerArg, ((Number) flagsArg).intValue());
                    return Unit.INSTANCE;
                }
            }
            scopeUpdateScope.updateScope(new RestartGroup());
        }
    }
}
