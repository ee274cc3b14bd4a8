/*
 * Draws one ranking entry as a clickable full-width row. On the left is a fixed-size cover box
 * holding the image, an optional rank badge and an overlay slot. On the right is a weighted text
 * column with a title line (title plus optional metric), then subtitle, description, a chip row of
 * badges and tags, and a footnote. Colours come from the AnimeAppearance provided through
 * RowColorsKt.getLocalRowColors(), and each pair of colours is picked by isDark(). Every layout
 * node is emitted by hand with matched start and end calls on the Composer, and the restart lambda
 * at the end re-runs this function with the same arguments.
 */
package app.ui;


import java.util.Iterator;
import java.util.List;
import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.graphics.RectangleShapeKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.TextStyle;
import androidx.compose.ui.text.font.FontWeight;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.text.StringsKt;


public abstract class RankingListRowKt {
    /**
     * The last three ints carry state for the parameters. In defaults, bit i picks the default for
     * parameter i, counting cover as 0, so 1024 is modifier (10) and 16384 is coverOverlay (14).
     * changed and changed1 hold three bits per parameter above bit 0; changed1 starts again at
     * modifier.
     */
    public static final void RankingListRow(final String cover, final Integer rank, final String title, final String metric, final String subtitle, final String description, final List<String> badges, final List<RankingTag> tags, final boolean enabled, final Function0 onOpen, Modifier modifier, String footnote, boolean hideEmpty, Modifier coverModifier, Function3 coverOverlay, Composer composer, int changed, int changed1, int defaults) {
        Modifier rowModifier;
        String footnoteText;
        boolean hideEmptyParts;
        Modifier coverImageModifier;
        Function3 overlay;
        Intrinsics.checkNotNullParameter(cover, "cover");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(metric, "metric");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(badges, "badges");
        Intrinsics.checkNotNullParameter(tags, "tags");
        Intrinsics.checkNotNullParameter(onOpen, "onOpen");
        // This restart group stays open until endRestartGroup near the end. Every group and node
        // started in between must be ended before that call, or the composition gets out of step.
        Composer composerStartRestartGroup = composer.startRestartGroup(782297731);
        // Example: with defaults = 1024 | 4096, modifier becomes Modifier.Companion and
        // hideEmptyParts becomes false, while the passed footnote, coverModifier and coverOverlay
        // are kept.
        if ((defaults & 1024) != 0) {
            rowModifier = Modifier.Companion;
        } else {
            rowModifier = modifier;
        }
        if ((defaults & 2048) != 0) {
            footnoteText = "";
        } else {
            footnoteText = footnote;
        }
        if ((defaults & 4096) != 0) {
            hideEmptyParts = false;
        } else {
            hideEmptyParts = hideEmpty;
        }
        if ((defaults & 8192) != 0) {
            coverImageModifier = Modifier.Companion;
        } else {
            coverImageModifier = coverModifier;
        }
        if ((defaults & 16384) != 0) {
            overlay = RankingListRowDefaults.INSTANCE.defaultCoverOverlay();
        } else {
            overlay = coverOverlay;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(782297731, changed, changed1, "com.eldetor.app.ui.RankingListRow (RankingListRow.kt:23)");
        }
        // Reading the composition local here ties this row to the provided AnimeAppearance, so a
        // new value recomposes the row. Every colour below is derived from it.
        AnimeAppearance animeAppearance = (AnimeAppearance) composerStartRestartGroup.consume(RowColorsKt.getLocalRowColors());
        // Each colour pair is resolved once per composition from isDark(). Tags of kind "new" get
        // their own text and background pair, and metricColor is shared by the metric icon and the
        // metric text.
        long chipText = ColorKt.Color(animeAppearance.isDark() ? 4292457845L : 4292324457L);
        long chipBackground = ColorKt.Color(animeAppearance.isDark() ? 4281543458L : 4294637295L);
        long newChipText = ColorKt.Color(animeAppearance.isDark() ? 4283681193L : 4279666285L);
        long newChipBackground = ColorKt.Color(animeAppearance.isDark() ? 4280300847L : 4293458163L);
        long metricColor = ColorKt.Color(animeAppearance.isDark() ? 4294936639L : 4294931484L);
        // The whole row fills the available width and is the single click target. onOpen, enabled
        // and a Button role are handed to quietClickDefault, and the caller's modifier comes first
        // in the chain.
        Modifier modifierQuietClick = QuietClickKt.quietClickDefault(SizeKt.fillMaxWidth(rowModifier, 1.0F), enabled, null, ComposeBridgesKt.Role_box_impl(ComposeBridgesKt.getButton_o7Vup1c()), true, onOpen, 2, null);
        Arrangement arrangement = Arrangement.INSTANCE;
        // The cover and the text column sit 12 dp apart and are top-aligned, so the first text
        // line lines up with the top of the cover.
        Arrangement.HorizontalOrVertical rowSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(12));
        // Every layout node in this function follows the same sequence. It opens groups, builds a
        // measure policy, reads the key hash and locals, then creates the node on first insertion
        // or reuses it. It sets the policy and locals, sets the hash only when needed,
        // materializes the modifier and opens a content group. After the children come the
        // matching end calls in reverse.
        composerStartRestartGroup.startReplaceableGroup(693286680);
        Alignment.Companion alignment = Alignment.Companion;
        Alignment.Vertical topAlignment = alignment.getTop();
        MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(rowSpacing, topAlignment, composerStartRestartGroup, 6);
        composerStartRestartGroup.startReplaceableGroup(-1323940314);
        int rowHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
        CompositionLocalMap rowLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
        ComposeUiNode.Companion node = ComposeUiNode.Companion;
        Function0 rowFactory = node.getConstructor();
        Function3 rowContent = LayoutKt.modifierMaterializerOf(modifierQuietClick);
        // A node can only be emitted when the composer has an applier. invalidApplier stops
        // composition otherwise.
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        // During the first composition a fresh node is built from the factory. On later passes the
        // existing node at this position is reused.
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(rowFactory);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
        ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, node.getSetResolvedCompositionLocals());
        Function2 rowSetHash = node.getSetCompositeKeyHash();
        // The key hash is written only on insertion or when it differs from the remembered value,
        // which avoids re-applying an unchanged hash on every recomposition.
        if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowHash))) {
            rowUpdater.updateRememberedValue(Integer.valueOf(rowHash));
            rowUpdater.apply(Integer.valueOf(rowHash), rowSetHash);
        }
        // Applies the row's modifier chain, including the click handling, to the node just
        // emitted.
        rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.startReplaceableGroup(2058660585);
        RowScope rowScope = RowScopeInstance.INSTANCE;
        composerStartRestartGroup.startReplaceableGroup(733328855);
        Modifier.Companion companion = Modifier.Companion;
        // The cover box stacks its children from the top-start corner. The false argument means
        // the box does not pass its minimum size down to the children.
        MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composerStartRestartGroup, 0);
        composerStartRestartGroup.startReplaceableGroup(-1323940314);
        int boxHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
        CompositionLocalMap boxLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Function0 boxFactory = node.getConstructor();
        Function3 boxContent = LayoutKt.modifierMaterializerOf(companion);
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(boxFactory);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, node.getSetResolvedCompositionLocals());
        Function2 boxSetHash = node.getSetCompositeKeyHash();
        if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxHash))) {
            boxUpdater.updateRememberedValue(Integer.valueOf(boxHash));
            boxUpdater.apply(Integer.valueOf(boxHash), boxSetHash);
        }
        boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.startReplaceableGroup(2058660585);
        BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
        // The cover is fixed at 73 by 103 dp whatever the image size, so every row keeps the same
        // cover footprint.
        Modifier coverWidth = ComposeBridgesKt.width_3ABfNKs(companion, ComposeBridgesKt.Dp_constructor_impl(73));
        // coverHeight is reused below as the column's minimum height, so the text side is never
        // shorter than the cover. Changing it changes both.
        float coverHeight = 103;
        Modifier coverSize = ComposeBridgesKt.height_3ABfNKs(coverWidth, ComposeBridgesKt.Dp_constructor_impl(coverHeight));
        // cornerRadius is shared with the rank badge, so the badge corners match the rounding of
        // the cover.
        float cornerRadius = 9;
        // The caller's coverImageModifier is chained after the fixed size and the clip. changed &
        // 14 forwards cover's three change bits to CoverImage as its first parameter.
        CoverImageKt.CoverImage(cover, ClipKt.clip(coverSize, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(cornerRadius))).then(coverImageModifier), null, null, composerStartRestartGroup, changed & 14, 12);
        // The optional badge sits in its own replace group, so showing or hiding it does not shift
        // the slots of the overlay that follows.
        composerStartRestartGroup.startReplaceGroup(1513323163);
        // A null rank, 0 or a negative rank draws no badge at all. Example: rank 0 skips this
        // block and goes straight to the overlay.
        if (rank != null && rank.intValue() > 0) {
            // 前三名各有徽章颜色，其余名次用同一种颜色
            long rankArgb = 2572177488L;
            long rankColor;
            int rankValue = rank.intValue();
            if (rankValue != 1) {
                if (rankValue != 2) {
                    if (rankValue != 3) {
                        rankColor = ColorKt.Color(rankArgb);
                    } else {
                        rankArgb = 4283479265L;
                        rankColor = ColorKt.Color(rankArgb);
                    }
                } else {
                    rankArgb = 4281713829L;
                    rankColor = ColorKt.Color(rankArgb);
                }
            } else {
                rankArgb = 4294950744L;
                rankColor = ColorKt.Color(rankArgb);
            }
            // The badge is clipped with radii of 9 dp, 0, 9 dp and 0 for its four corners before
            // the background is filled. The background's own shape is a plain rectangle, so the
            // clip alone gives the rounding.
            Modifier badgeBackground = ComposeBridgesKt.background_bw27NRU(ClipKt.clip(companion, ComposeBridgesKt.RoundedCornerShape_a9UjIt4(ComposeBridgesKt.Dp_constructor_impl(cornerRadius), 0.0F, ComposeBridgesKt.Dp_constructor_impl(cornerRadius), 0.0F)), rankColor, RectangleShapeKt.getRectangleShape());
            // The padding comes after the background in the chain, so the 7 dp and 2 dp of padding
            // are filled with the badge colour around the number.
            Modifier badgeModifier = ComposeBridgesKt.padding_VpY3zN4(badgeBackground, ComposeBridgesKt.Dp_constructor_impl(7), ComposeBridgesKt.Dp_constructor_impl(2));
            composerStartRestartGroup.startReplaceableGroup(733328855);
            MeasurePolicy badgePolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int badgeHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap badgeLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Function0 badgeFactory = node.getConstructor();
            Function3 badgeContent = LayoutKt.modifierMaterializerOf(badgeModifier);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(badgeFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer badgeUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgePolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(badgeUpdater, badgeLocals, node.getSetResolvedCompositionLocals());
            Function2 badgeSetHash = node.getSetCompositeKeyHash();
            if (badgeUpdater.getInserting() || !Intrinsics.areEqual(badgeUpdater.rememberedValue(), Integer.valueOf(badgeHash))) {
                badgeUpdater.updateRememberedValue(Integer.valueOf(badgeHash));
                badgeUpdater.apply(Integer.valueOf(badgeHash), badgeSetHash);
            }
            badgeContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            // Draws the rank as white bold 16 sp text. Example: rank 12 prints "12", and the badge
            // box grows to fit it.
            ComposeBridgesKt.Text_4IGK_g(rank.toString(), null, ComposeBridgesKt.getWhite_0d7_KjU(), TextUnitKt.getSp(16), null, FontWeight.Companion.getBold(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 200064, 0, 131026);
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
        }
        composerStartRestartGroup.endReplaceGroup();
        // The overlay runs after the cover and the badge in the same box, so it is placed over
        // both. The expression (changed1 >> 9) & 112 moves coverOverlay's change bits into the
        // overlay's second argument slot, and | 6 fills its first slot for the box scope.
        overlay.invoke(boxScope, composerStartRestartGroup, ((changed1 >> 9) & 112) | 6);
        // These four calls close the cover box's content group, node and groups, in reverse order
        // of their starts.
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endNode();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();
        // The column takes all width left over after the cover and the 12 dp gap, because of
        // weight 1 with fill. Its height is at least coverHeight (103 dp) with no upper bound.
        Modifier columnModifier = ComposeBridgesKt.heightIn_VpY3zN4(rowScope.weight(companion, 1.0f, true), ComposeBridgesKt.Dp_constructor_impl(coverHeight), Float.NaN);
        // The text lines in the column are spaced 8 dp apart.
        Arrangement.HorizontalOrVertical columnSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(8));
        composerStartRestartGroup.startReplaceableGroup(-483455358);
        MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(columnSpacing, alignment.getStart(), composerStartRestartGroup, 6);
        composerStartRestartGroup.startReplaceableGroup(-1323940314);
        int columnHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
        CompositionLocalMap columnLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Function0 columnFactory = node.getConstructor();
        Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(columnFactory);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, node.getSetResolvedCompositionLocals());
        Function2 columnSetHash = node.getSetCompositeKeyHash();
        if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnHash))) {
            columnUpdater.updateRememberedValue(Integer.valueOf(columnHash));
            columnUpdater.apply(Integer.valueOf(columnHash), columnSetHash);
        }
        columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.startReplaceableGroup(2058660585);
        ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
        Alignment.Vertical centerAlignment = alignment.getCenterVertically();
        composerStartRestartGroup.startReplaceableGroup(693286680);
        // The title line centres the title and the metric on one vertical axis, starting from the
        // left edge.
        MeasurePolicy titleRowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), centerAlignment, composerStartRestartGroup, 48);
        composerStartRestartGroup.startReplaceableGroup(-1323940314);
        int titleRowHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
        CompositionLocalMap titleRowLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
        Function0 titleRowFactory = node.getConstructor();
        Function3 titleRowContent = LayoutKt.modifierMaterializerOf(companion);
        if (composerStartRestartGroup.getApplier() == null) {
            ComposablesKt.invalidApplier();
        }
        composerStartRestartGroup.startReusableNode();
        if (composerStartRestartGroup.getInserting()) {
            composerStartRestartGroup.createNode(titleRowFactory);
        } else {
            composerStartRestartGroup.useNode();
        }
        Composer titleRowUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
        ComposeBridgesKt.Updater_set_impl(titleRowUpdater, titleRowPolicy, node.getSetMeasurePolicy());
        ComposeBridgesKt.Updater_set_impl(titleRowUpdater, titleRowLocals, node.getSetResolvedCompositionLocals());
        Function2 titleRowSetHash = node.getSetCompositeKeyHash();
        if (titleRowUpdater.getInserting() || !Intrinsics.areEqual(titleRowUpdater.rememberedValue(), Integer.valueOf(titleRowHash))) {
            titleRowUpdater.updateRememberedValue(Integer.valueOf(titleRowHash));
            titleRowUpdater.apply(Integer.valueOf(titleRowHash), titleRowSetHash);
        }
        titleRowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.startReplaceableGroup(2058660585);
        long titleColor = animeAppearance.getPrimaryText();
        long titleSize = TextUnitKt.getSp(14);
        long titleLineHeight = TextUnitKt.getSp(19);
        FontWeight.Companion fontWeights = FontWeight.Companion;
        FontWeight titleWeight = fontWeights.getSemiBold();
        TextOverflow.Companion overflows = TextOverflow.Companion;
        int titleOverflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
        // The title has a weight while the metric does not, so the row measures the metric first
        // and gives the rest to the title. A long title is cut to one line with an ellipsis
        // instead of pushing the metric out. (changed >> 6) & 14 forwards title's three change
        // bits.
        ComposeBridgesKt.Text_4IGK_g(title, rowScope.weight(companion, 1.0f, true), titleColor, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight, titleOverflow, false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 6) & 14) | 199680, 3126, 119760);
        // The metric's replace group keeps the slots stable when the metric switches between blank
        // and non-blank.
        composerStartRestartGroup.startReplaceGroup(955908308);
        // The metric block is skipped whenever StringsKt.isBlank(metric) holds, whatever hideEmptyParts is.
        // It has 5 dp of leading padding and is given 102 dp as its width bound.
        if (!StringsKt.isBlank(metric)) {
            Modifier metricModifier = ComposeBridgesKt.widthIn_VpY3zN4(ComposeBridgesKt.padding_qDBjuR0(companion, ComposeBridgesKt.Dp_constructor_impl(5), 0.0F, 0.0F, 0.0F), Float.NaN, ComposeBridgesKt.Dp_constructor_impl(102));
            Alignment.Vertical metricAlignment = alignment.getCenterVertically();
            composerStartRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy metricPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), metricAlignment, composerStartRestartGroup, 48);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int metricHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap metricLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Function0 metricFactory = node.getConstructor();
            Function3 metricContent = LayoutKt.modifierMaterializerOf(metricModifier);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(metricFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer metricUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(metricUpdater, metricPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(metricUpdater, metricLocals, node.getSetResolvedCompositionLocals());
            Function2 metricSetHash = node.getSetCompositeKeyHash();
            if (metricUpdater.getInserting() || !Intrinsics.areEqual(metricUpdater.rememberedValue(), Integer.valueOf(metricHash))) {
                metricUpdater.updateRememberedValue(Integer.valueOf(metricHash));
                metricUpdater.apply(Integer.valueOf(metricHash), metricSetHash);
            }
            metricContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            // The icon is drawn before the metric text in the same row and in the same
            // metricColor.
            MetricIconKt.MetricIcon(metricColor, composerStartRestartGroup, 0);
            long metricSize = TextUnitKt.getSp(12);
            long metricLineHeight = TextUnitKt.getSp(17);
            // The metric is drawn as semi-bold 12 sp text on one line, ellipsized within the 102
            // dp bound. (changed >> 9) & 14 forwards metric's change bits.
            ComposeBridgesKt.Text_4IGK_g(metric, null, metricColor, metricSize, null, fontWeights.getSemiBold(), null, 0L, null, null, metricLineHeight, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 9) & 14) | 199680, 3126, 119762);
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
        }
        // These calls close the metric's replace group and then the title row's content group,
        // node and groups.
        composerStartRestartGroup.endReplaceGroup();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endNode();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.startReplaceGroup(1513357997);
        // The subtitle is skipped only when hideEmptyParts is true and StringsKt.isBlank(subtitle) holds.
        // With the default of false it is always drawn.
        if (!hideEmptyParts || !StringsKt.isBlank(subtitle)) {
            // The subtitle is drawn at 12 sp on one line in the secondary colour, ellipsized.
            // (changed >> 12) & 14 forwards subtitle's change bits.
            ComposeBridgesKt.Text_4IGK_g(subtitle, null, animeAppearance.getSecondaryText(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, TextUnitKt.getSp(17), ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 12) & 14) | 3072, 3126, 119794);
        }
        composerStartRestartGroup.endReplaceGroup();
        composerStartRestartGroup.startReplaceGroup(1513363184);
        // The description follows the same rule as the subtitle. Example: with hideEmptyParts
        // true, a description of "  " is skipped; with hideEmptyParts false, the same value is
        // still drawn as an empty line.
        if (!hideEmptyParts || !StringsKt.isBlank(description)) {
            long descriptionColor = animeAppearance.getSecondaryText();
            // Only the font size (12 sp) and the line height (17 sp) are set in this style, and
            // every other field keeps its default.
            TextStyle descriptionStyle = ComposeBridgesKt.TextStyle_init$default(0L, TextUnitKt.getSp(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, TextUnitKt.getSp(17), null, null, null, 0, 0, null, 16646141, null);
            // The description goes through StyledText rather than plain Text, with the secondary
            // colour and an ellipsis. (changed >> 15) & 14 forwards description's change bits.
            StyledTextKt.StyledText(description, descriptionColor, null, 1, ComposeBridgesKt.getEllipsis_gIe3tQ8(), null, descriptionStyle, composerStartRestartGroup, ((changed >> 15) & 14) | 1600512, 36);
        }
        composerStartRestartGroup.endReplaceGroup();
        composerStartRestartGroup.startReplaceGroup(1513369850);
        // The chip row is dropped only when hideEmptyParts is true and both badges and tags are
        // empty. Example: with hideEmptyParts true, no badges and one tag, the row is still drawn.
        if (!hideEmptyParts || !badges.isEmpty() || !tags.isEmpty()) {
            // Chips are spaced 5 dp apart and top-aligned.
            Arrangement.HorizontalOrVertical chipSpacing = ComposeBridgesKt.spacedBy_0680j_4(Arrangement.INSTANCE, ComposeBridgesKt.Dp_constructor_impl(5));
            composerStartRestartGroup.startReplaceableGroup(693286680);
            MeasurePolicy chipPolicy = RowKt.rowMeasurePolicy(chipSpacing, alignment.getTop(), composerStartRestartGroup, 6);
            composerStartRestartGroup.startReplaceableGroup(-1323940314);
            int chipHash = ComposablesKt.getCurrentCompositeKeyHash(composerStartRestartGroup, 0);
            CompositionLocalMap chipLocals = composerStartRestartGroup.getCurrentCompositionLocalMap();
            Function0 chipFactory = node.getConstructor();
            Function3 chipContent = LayoutKt.modifierMaterializerOf(companion);
            if (composerStartRestartGroup.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            composerStartRestartGroup.startReusableNode();
            if (composerStartRestartGroup.getInserting()) {
                composerStartRestartGroup.createNode(chipFactory);
            } else {
                composerStartRestartGroup.useNode();
            }
            Composer chipUpdater = ComposeBridgesKt.Updater_constructor_impl(composerStartRestartGroup);
            ComposeBridgesKt.Updater_set_impl(chipUpdater, chipPolicy, node.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(chipUpdater, chipLocals, node.getSetResolvedCompositionLocals());
            Function2 chipSetHash = node.getSetCompositeKeyHash();
            if (chipUpdater.getInserting() || !Intrinsics.areEqual(chipUpdater.rememberedValue(), Integer.valueOf(chipHash))) {
                chipUpdater.updateRememberedValue(Integer.valueOf(chipHash));
                chipUpdater.apply(Integer.valueOf(chipHash), chipSetHash);
            }
            chipContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.startReplaceableGroup(2058660585);
            composerStartRestartGroup.startReplaceGroup(955933840);
            // Every badge is drawn, with no cap, and before any tag. Badges have no weight, so
            // they are measured first and the tags share whatever width is left.
            Iterator<String> it = badges.iterator();
            while (it.hasNext()) {
                SourceBadgeKt.SourceBadge(it.next(), false, composerStartRestartGroup, 0, 2);
            }
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.startReplaceGroup(955935915);
            // 最多显示前 3 个标签
            for (RankingTag tag : (List<RankingTag>) CollectionsKt.take(tags, 3)) {
                // A tag whose kind is exactly "score" is drawn by RankingScoreBadge from its text
                // alone. Any other kind, including null, falls through to the plain chip.
                if (Intrinsics.areEqual(tag.getKind(), "score")) {
                    composerStartRestartGroup.startReplaceGroup(-559231598);
                    RankingScoreBadgeKt.RankingScoreBadge(tag.getText(), composerStartRestartGroup, 0);
                    composerStartRestartGroup.endReplaceGroup();
                } else {
                    // The two branches use different group keys, so a tag that changes kind
                    // replaces its content instead of reusing slots laid out for the other branch.
                    composerStartRestartGroup.startReplaceGroup(-156270021);
                    String tagText = tag.getText();
                    long tagColor;
                    // Only the kind "new" switches to the separate new-chip text colour; every
                    // other kind uses the common chip colour.
                    if (Intrinsics.areEqual(tag.getKind(), "new")) {
                        tagColor = newChipText;
                    } else {
                        tagColor = chipText;
                    }
                    long tagSize = TextUnitKt.getSp(12);
                    long tagLineHeight = TextUnitKt.getSp(16);
                    int tagOverflow = ComposeBridgesKt.getEllipsis_gIe3tQ8();
                    // Each text chip has weight 1 without fill, so it may use up to an equal share
                    // of the width left after the badges but stays at its own size when it is
                    // smaller. The background is rounded at 4 dp and uses the "new" colour pair
                    // only for that kind.
                    Modifier tagBackground = ComposeBridgesKt.background_bw27NRU(rowScope.weight(Modifier.Companion, 1.0f, false), Intrinsics.areEqual(tag.getKind(), "new") ? newChipBackground : chipBackground, ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(4)));
                    // The padding of 3 dp and 1 dp sits inside the background. The chip text is 12
                    // sp on one line and ellipsized when its share of the width runs out.
                    ComposeBridgesKt.Text_4IGK_g(tagText, ComposeBridgesKt.padding_VpY3zN4(tagBackground, ComposeBridgesKt.Dp_constructor_impl(3), ComposeBridgesKt.Dp_constructor_impl(1)), tagColor, tagSize, null, null, null, 0L, null, null, tagLineHeight, tagOverflow, false, 1, 0, null, null, composerStartRestartGroup, 3072, 3126, 119792);
                    composerStartRestartGroup.endReplaceGroup();
                }
            }
            // These calls close the tag loop's group and then the chip row's content group, node
            // and groups.
            composerStartRestartGroup.endReplaceGroup();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endNode();
            composerStartRestartGroup.endReplaceableGroup();
            composerStartRestartGroup.endReplaceableGroup();
        }
        composerStartRestartGroup.endReplaceGroup();
        composerStartRestartGroup.startReplaceGroup(1513388284);
        // The footnote is skipped when StringsKt.isBlank(footnoteText) holds. Its colour depends on
        // isDark(), and it is drawn at size 11 with line height 14.
        if (!StringsKt.isBlank(footnoteText)) {
            long footnoteArgb;
            if (animeAppearance.isDark()) {
                footnoteArgb = 4289840058L;
            } else {
                footnoteArgb = 4284191871L;
            }
            // The footnote colour is built from one of the two constants chosen just above by
            // isDark().
            long footnoteColor = ColorKt.Color(footnoteArgb);
            long footnoteSize = TextUnitKt.getSp(11);
            long footnoteLineHeight = TextUnitKt.getSp(14);
            // (changed1 >> 3) & 14 forwards footnote's change bits, the second slot of changed1,
            // to Text.
            ComposeBridgesKt.Text_4IGK_g(footnoteText, null, footnoteColor, footnoteSize, null, null, null, 0L, null, null, footnoteLineHeight, 0, false, 0, 0, null, null, composerStartRestartGroup, ((changed1 >> 3) & 14) | 3072, 6, 130034);
        }
        composerStartRestartGroup.endReplaceGroup();
        // The first four calls close the text column and the next four close the outer row, in
        // reverse order of their starts.
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endNode();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endNode();
        composerStartRestartGroup.endReplaceableGroup();
        composerStartRestartGroup.endReplaceableGroup();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        // endRestartGroup returns null when this run read nothing that could trigger a restart,
        // and in that case no restart lambda is registered.
        ScopeUpdateScope scopeUpdateScope = composerStartRestartGroup.endRestartGroup();
        if (scopeUpdateScope != null) {
            // The restart lambda captures the resolved values, not the raw parameters. The plain
            // parameters are captured directly because they are final.
            final Modifier restartModifier = rowModifier;
            final String restartFootnote = footnoteText;
            final boolean restartHideEmpty = hideEmptyParts;
            final Modifier restartCoverModifier = coverImageModifier;
            final Function3 restartOverlay = overlay;
            final class RowRender extends Lambda implements Function2 {
                public RowRender() {
                    super(2);
                }

                public final void renderRow(Composer composer2, int flags) {
                    // defaults is passed through unchanged, so on a restart every defaulted
                    // parameter is resolved again and the captured value for it is ignored.
                    // Example: with bit 2048 set, the footnote is "" again. changed | 1 sets bit 0
                    // of the change flags.
                    RankingListRowKt.RankingListRow(cover, rank, title, metric, subtitle, description, badges, tags, enabled, onOpen, restartModifier, restartFootnote, restartHideEmpty, restartCoverModifier, restartOverlay, composer2, RecomposeScopeImplKt.updateChangedFlags(changed | 1), RecomposeScopeImplKt.updateChangedFlags(changed1), defaults);
                }

                @Override
                public Object invoke(Object obj, Object obj2) {
                    renderRow((Composer) obj, ((Number) obj2).intValue());
                    return Unit.INSTANCE;
                }
            }
            // Registers the lambda, which calls RankingListRow again with the same arguments
            // whenever this row alone recomposes.
            scopeUpdateScope.updateScope(new RowRender());
        }
    }
}
