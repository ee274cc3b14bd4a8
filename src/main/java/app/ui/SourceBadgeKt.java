/*
 * Draws a show's cover with an optional badge, and draws the badge itself as a small rounded label
 * with a gradient fill. ShowCover lays out a Box whose cover image fills the box. When the show
 * has badges, it adds a nested Box in the top-end corner holding a filled SourceBadge for the
 * first one. SourceBadge passes the badge text through fixed lookups that pick its label, base
 * colour and display string, then builds a two-stop gradient whose alpha depends on the filled
 * flag and the dark setting from LocalRowColors. Both register a restart lambda so Compose can
 * recompose them alone with the same arguments.
 */
package app.ui;

import androidx.compose.foundation.BackgroundKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.graphics.Brush;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;

import androidx.compose.runtime.SkippableUpdater;

import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScope;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;

import app.media.Show;
import app.account.Strings;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class SourceBadgeKt {
    public static final void ShowCover(final Show show, Modifier modifier, Composer composer, final int changed, final int defaults) {
        Intrinsics.checkNotNullParameter(show, "show");
        Composer startRestartGroup = composer.startRestartGroup(548089437);
        // Bit 2 of defaults marks modifier as omitted, so it falls back to the empty Modifier.
        if ((defaults & 2) != 0) {
            modifier = Modifier.Companion;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(548089437, changed, -1, "com.eldetor.app.ui.ShowCover (SourceBadge.kt:35)");
        }
        startRestartGroup.startReplaceableGroup(733328855);
        Alignment.Companion alignment = Alignment.Companion;
        // The outer box aligns children without their own alignment to the top start and does not
        // pass min constraints down.
        MeasurePolicy measurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(-1323940314);
        // The composite key hash and the current composition locals are captured before the node
        // is emitted, then written onto it below.
        int compositeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
        CompositionLocalMap compositionLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion nodeFactory = ComposeUiNode.Companion;
        Function0 constructor = nodeFactory.getConstructor();
        Function3 materializer = LayoutKt.modifierMaterializerOf(modifier);
        // Emitting a node needs an applier; without one, invalidApplier raises an error.
        if (startRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        startRestartGroup.startReusableNode();
        // On first composition a new layout node is created from the factory constructor; on
        // recomposition the node already in this slot is reused.
        if (startRestartGroup.getInserting()) {
            startRestartGroup.createNode(constructor);
        } else {
            startRestartGroup.useNode();
        }
        Composer updater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
        ComposeBridgesKt.Updater_set_impl(updater, measurePolicy, nodeFactory.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(updater, compositionLocalMap, nodeFactory.getSetResolvedCompositionLocals());
        Function2 setCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
        // The key hash is written only when the node is new or the remembered hash differs, so it
        // is not reset on every recomposition.
        if (updater.getInserting() || !Intrinsics.areEqual(updater.rememberedValue(), compositeKeyHash)) {
            updater.updateRememberedValue(compositeKeyHash);
            updater.apply(compositeKeyHash, setCompositeKeyHash);
        }
        materializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
        startRestartGroup.startReplaceableGroup(2058660585);
        BoxScope boxScope = BoxScopeInstance.INSTANCE;
        String coverUrl = show.getCover();
        Modifier.Companion companion = Modifier.Companion;
        // matchParentSize sizes the cover to the box without taking part in the box's own
        // measurement, so the box is sized by the incoming modifier and the badge, not by the
        // image.
        CoverImageKt.CoverImage(coverUrl, boxScope.matchParentSize(companion), null, null, startRestartGroup, 0, 12);
        // Only the first badge is shown; an empty list gives null and no badge box is emitted.
        String badge = (String) CollectionsKt.firstOrNull(show.getBadges());
        // This replace group keeps the slot table consistent whether the badge appears or
        // disappears between recompositions.
        startRestartGroup.startReplaceGroup(817028492);
        if (badge != null) {
            // The badge box is aligned to the outer box's top-end corner and inset by 4 dp on
            // every side.
            Modifier badgeModifier = ComposeBridgesKt.padding_3ABfNKs(boxScope.align(companion, alignment.getTopEnd()), ComposeBridgesKt.Dp_constructor_impl(4));
            startRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy badgeMeasurePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(-1323940314);
            int badgeKeyHash = ComposablesKt.getCurrentCompositeKeyHash(startRestartGroup, 0);
            CompositionLocalMap badgeLocalMap = startRestartGroup.getCurrentCompositionLocalMap();
            Function0 badgeConstructor = nodeFactory.getConstructor();
            Function3 badgeMaterializer = LayoutKt.modifierMaterializerOf(badgeModifier);
            if (startRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            startRestartGroup.startReusableNode();
            if (startRestartGroup.getInserting()) {
                startRestartGroup.createNode(badgeConstructor);
            } else {
                startRestartGroup.useNode();
            }
            Composer badgeUpdater = ComposeBridgesKt.Updater_constructor_impl(startRestartGroup);
            ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgeMeasurePolicy, nodeFactory.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgeLocalMap, nodeFactory.getSetResolvedCompositionLocals());
            Function2 badgeSetCompositeKeyHash = nodeFactory.getSetCompositeKeyHash();
            if (badgeUpdater.getInserting() || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), badgeKeyHash)) {
                badgeUpdater.updateRememberedValue(badgeKeyHash);
                badgeUpdater.apply(badgeKeyHash, badgeSetCompositeKeyHash);
            }
            badgeMaterializer.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(startRestartGroup)), startRestartGroup, 0);
            startRestartGroup.startReplaceableGroup(2058660585);
            // Passes filled as true with change flags 48 for that argument, so SourceBadge keeps
            // those bits in dirty instead of asking the composer whether filled changed.
            SourceBadge(badge, true, startRestartGroup, 48, 0);
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endNode();
            startRestartGroup.endReplaceableGroup();
            startRestartGroup.endReplaceableGroup();
        }
        // Groups and the node close in reverse of their opening order: the badge group, the
        // content group, the box node, then the two outer box groups.
        startRestartGroup.endReplaceGroup();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endNode();
        startRestartGroup.endReplaceableGroup();
        startRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns a scope only when this call can be recomposed on its own, and
        // the lambda set on it is what that recomposition runs.
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final Modifier modifier2 = modifier;
            final class ShowCoverRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                ShowCoverRestart() {
                    super(2);
                }

                public final void invoke(Composer composer3, int changedArg) {
                    // changed | 1 forces this call to run instead of skipping, and defaults is
                    // passed through as given.
                    SourceBadgeKt.ShowCover(show, modifier2, composer3, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Unit invoke(Composer composer3, Integer num) {
                    invoke(composer3, num.intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new ShowCoverRestart());
        }
    }

    public static final void SourceBadge(final String text, boolean filled, Composer composer, final int changed, final int defaults) {
        // label starts as the untrimmed text, so text that matches none of the keys below is shown
        // exactly as given, including surrounding whitespace.
        String label = text;
        int dirty = changed;
        Intrinsics.checkNotNullParameter(text, "text");
        Composer startRestartGroup = composer.startRestartGroup(-463866132);
        // dirty gathers change state per argument, with text in the low three bits and filled in
        // the next three. Text the composer reports as changed adds 4, and unchanged text adds 2;
        // filled adds 32 or 16 the same way. Arguments whose flags the caller already set, or that
        // were omitted, are not checked.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = (startRestartGroup.changed(text) ? 4 : 2) | changed;
        }
        int filledDefault = defaults & 2;
        if (filledDefault != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= startRestartGroup.changed(filled) ? 32 : 16;
        }
        // 91 keeps bit 0 and both arguments' change bits, and 18 means both were reported
        // unchanged with no forced run. For example, changed 0 with the same text and filled gives
        // 2 | 16 = 18, so the body is skipped if the composer allows it.
        if ((dirty & 91) == 18 && startRestartGroup.getSkipping()) {
            startRestartGroup.skipToGroupEnd();
        } else {
            // An omitted filled defaults to false, applied only when the body actually runs.
            if (filledDefault != 0) {
                filled = false;
            }
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-463866132, dirty, -1, "com.eldetor.app.ui.SourceBadge (SourceBadge.kt:17)");
            }
            // Matching uses the trimmed text against a fixed set of keys; two keys share one case,
            // so different inputs can yield the same label.
            String trimmed = StringsKt.trim(text).toString();
            switch (trimmed) {
                case "Hot":
                case "\u71b1\u9580":
                    label = "";
                    break;
                case "New":
                    label = "";
                    break;
                case "\u65b0\u5287":
                    label = "";
                    break;
                case "\u7206\u5287":
                    label = "";
                    break;
                case "\u9996\u767c":
                    label = "";
                    break;
                case "\u7ea2\u679c\u9996\u53d1":
                    label = "";
                    break;
                default:
                    break;
            }
            // The dark flag comes from the AnimeAppearance supplied through LocalRowColors and
            // affects only the alpha of unfilled badges.
            boolean dark = ((AnimeAppearance) startRestartGroup.consume(RowColorsKt.getLocalRowColors())).isDark();
            long argb;
            // A second lookup on label picks a packed ARGB base colour; every label not listed
            // gets one fallback colour, and two cases share the same value.
            switch (label) {
                case "\u65b0\u5267":
                    argb = 4278234755L;
                    break;
                case "\u7206\u5267":
                    argb = 4294866769L;
                    break;
                case "\u70ed\u95e8":
                    argb = 4294866769L;
                    break;
                case "\u9996\u53d1":
                    argb = 4294941720L;
                    break;
                default:
                    argb = 4292322401L;
                    break;
            }
            long color = ColorKt.Color(argb);
            float alpha;
            // Filled badges are opaque; unfilled ones use alpha 0.16 on a dark appearance and 0.09
            // on a light one, applied to each gradient stop.
            if (filled) {
                alpha = 1.0F;
            } else if (dark) {
                alpha = 0.16F;
            } else {
                alpha = 0.09F;
            }
            Brush.Companion brushFactory = Brush.Companion;
            List colors;
            // The first two branches give the badge a pair of distinct stop colours, while the
            // last uses the base colour for both stops, which draws as a flat fill.
            if (Intrinsics.areEqual(label, "")) {
                Color[] stops = new Color[2];
                // copy with mask 14 replaces only the alpha and keeps the colour's red, green and
                // blue channels.
                Color firstStop = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4294595182L), alpha, 0.0F, 0.0F, 0.0F, 14, null));
                long secondColor = ColorKt.Color(4294946145L);
                stops[0] = firstStop;
                stops[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(secondColor, alpha, 0.0F, 0.0F, 0.0F, 14, null));
                colors = CollectionsKt.listOf(stops);
            } else if (Intrinsics.areEqual(label, "")) {
                Color[] stops = new Color[2];
                stops[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4294940949L), alpha, 0.0F, 0.0F, 0.0F, 14, null));
                stops[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(ColorKt.Color(4294950216L), alpha, 0.0F, 0.0F, 0.0F, 14, null));
                colors = CollectionsKt.listOf(stops);
            } else {
                Color[] stops = new Color[2];
                stops[0] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(color, alpha, 0.0F, 0.0F, 0.0F, 14, null));
                stops[1] = ComposeBridgesKt.Color_box_impl(ComposeBridgesKt.copy_wmQWz5c$default(color, alpha, 0.0F, 0.0F, 0.0F, 14, null));
                colors = CollectionsKt.listOf(stops);
            }
            // Mask 14 leaves start, end and tile mode at their defaults, so the gradient runs from
            // the top-left to the bottom-right of the drawn area.
            Brush brush = ComposeBridgesKt.linearGradient_mHitzGk$default(brushFactory, colors, 0L, 0L, 0, 14, null);
            // A third lookup replaces listed labels with their display string from Strings.text;
            // any other label is shown as it stands.
            switch (label) {
                case "\u65b0\u5267":
                    label = Strings.text("");
                    break;
                case "\u7206\u5267":
                    label = Strings.text("");
                    break;
                case "\u70ed\u95e8":
                    label = Strings.text("");
                    break;
                case "\u9996\u53d1":
                    label = Strings.text("");
                    break;
                default:
                    break;
            }
            // Text is white on filled badges and the full base colour otherwise, so unfilled
            // badges pair a faint tinted background with full-strength text.
            long textColor = filled ? ComposeBridgesKt.getWhite_0d7_KjU() : color;
            long fontSize = TextUnitKt.getSp(11);
            long lineHeight = TextUnitKt.getSp(15);
            // The background is applied before the padding, so the gradient and its 3 dp rounded
            // corners also cover the 4 dp horizontal and 2 dp vertical padding around the 11 sp
            // text with its 15 sp line height.
            ComposeBridgesKt.Text_4IGK_g(label,
                    ComposeBridgesKt.padding_VpY3zN4(BackgroundKt.background(Modifier.Companion,
                    brush, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(3)), 1.0f), ComposeBridgesKt.Dp_constructor_impl(4), ComposeBridgesKt.Dp_constructor_impl(2)), textColor, fontSize, null, null, null, 0L,
                    null, null, lineHeight, 0, false, 1, 0, null, null, startRestartGroup, 3072, 3078, 121840);
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        ScopeUpdateScope endRestartGroup = startRestartGroup.endRestartGroup();
        if (endRestartGroup != null) {
            final boolean filledArg = filled;
            final class SourceBadgeRestart extends Lambda<Unit> implements Function2<Composer, Integer, Unit> {
                SourceBadgeRestart() {
                    super(2);
                }

                public final void invoke(Composer composer4, int changedArg) {
                    // Re-runs SourceBadge with the resolved filled value and changed | 1, so this
                    // restart never skips the body.
                    SourceBadgeKt.SourceBadge(text, filledArg, composer4, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                }

                @Override
                public Unit invoke(Composer composer4, Integer num) {
                    invoke(composer4, num.intValue());
                    return Unit.INSTANCE;
                }
            }
            endRestartGroup.updateScope(new SourceBadgeRestart());
        }
    }
}
