/*
 * Draws one search-suggestion row and provides the text helpers it uses. searchSuggestionRow shows
 * a tinted search glyph, then a cover image and subtitle only when showDetails is true, then a
 * title whose query characters are drawn in the accent color. matchRanges decides which title
 * characters get that color. buildShowSubtitle turns a Show's season, category, heat and episode
 * count into a subtitle string. The row's layout code opens and closes composer groups and nodes
 * in strict nesting, and its recompose lambda reruns the row with the same arguments.
 */
package app.ui;

import androidx.compose.foundation.layout.Arrangement;
import androidx.compose.foundation.layout.BoxKt;
import androidx.compose.foundation.layout.BoxScopeInstance;
import androidx.compose.foundation.layout.ColumnKt;
import androidx.compose.foundation.layout.ColumnScopeInstance;
import androidx.compose.foundation.layout.RowKt;
import androidx.compose.foundation.layout.SizeKt;
import androidx.compose.foundation.layout.SpacerKt;
import androidx.compose.runtime.ComposablesKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.CompositionLocalMap;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Alignment;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.draw.ClipKt;
import androidx.compose.ui.graphics.ColorKt;
import androidx.compose.ui.layout.LayoutKt;
import androidx.compose.ui.layout.MeasurePolicy;
import androidx.compose.ui.node.ComposeUiNode;
import androidx.compose.ui.text.AnnotatedString;
import androidx.compose.ui.text.style.TextOverflow;
import androidx.compose.ui.unit.TextUnitKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.ranges.IntProgression;
import kotlin.ranges.IntRange;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;

import androidx.compose.runtime.ScopeUpdateScope;
import androidx.compose.runtime.SkippableUpdater;
import app.account.AppTexts;
import app.account.Strings;
import app.media.Show;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import androidx.compose.foundation.layout.RowScope;
import androidx.compose.foundation.layout.RowScopeInstance;

public final class SearchSuggestionKt {
    /**
     * changed holds the caller's 3-bit change slot for each parameter, in parameter order starting
     * at bit 1. defaults has one bit per omitted parameter, but only bit 64 supplies a value,
     * making enabled true.
     */
    public static final void searchSuggestionRow(final String title, final String matchedTitle, final String subtitle, final String coverUrl, final String query, final boolean showDetails, boolean enabled, final Function0 onClick, Composer composer, final int changed, final int defaults) {
        int dirty;
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(matchedTitle, "matchedTitle");
        Intrinsics.checkNotNullParameter(subtitle, "subtitle");
        Intrinsics.checkNotNullParameter(coverUrl, "coverUrl");
        Intrinsics.checkNotNullParameter(query, "query");
        Intrinsics.checkNotNullParameter(onClick, "onClick");
        // Opens this call's restart group under a fixed key. Both the skip path and the full path
        // reach endRestartGroup, which closes it.
        Composer currentComposer = composer.startRestartGroup(-748751676);
        // A defaults bit marks the parameter's slot as 6. Otherwise, if the caller's slot is zero,
        // the composer compares the value and writes 4 when it changed or 2 when it did not. A
        // slot the caller already filled is kept as passed. For example, an unchanged title gives
        // dirty = changed | 2.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (currentComposer.changed(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= currentComposer.changed(matchedTitle) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= currentComposer.changed(subtitle) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= currentComposer.changed(coverUrl) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= currentComposer.changed(query) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= currentComposer.changed(showDetails) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= currentComposer.changed(enabled) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            // onClick is compared with changedInstance, so a new lambda object counts as a change
            // even if it behaves the same.
            dirty |= currentComposer.changedInstance(onClick) ? 8388608 : 4194304;
        }
        // 0x16db6db masks the low two bits of all eight slots, and 4793490 is 2 in each. The body
        // is skipped only when every check returned false and currentComposer.getSkipping() agrees.
        if ((dirty & 0x16db6db) == 4793490 && currentComposer.getSkipping()) {
            // Skipping keeps the previous output for this group without running any of the body.
            currentComposer.skipToGroupEnd();
        } else {
            if ((defaults & 64) != 0) {
                enabled = true;
            }
            // The tracing hooks run only while a trace is in progress, and this start pairs with
            // traceEventEnd at the end of the body.
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventStart(-748751676, dirty, -1, "com.eldetor.app.ui.SearchSuggestionRow (SearchSuggestionRow.kt:46)");
            }
            AnimeAppearance animeAppearance = (AnimeAppearance) currentComposer.consume(RowColorsKt.getLocalRowColors());
            // A blank matchedTitle, including an empty one, falls back to title. The chosen text
            // is both displayed and matched against the query.
            String displayTitle = title;
            if (!StringsKt.isBlank(matchedTitle)) {
                displayTitle = matchedTitle;
            }
            // The accent local may hold null, in which case highlights use the fixed fallback
            // color below.
            AnimeColors animeColors = (AnimeColors) currentComposer.consume(AnimeAccentKt.getLocalAnimeAccent());
            long highlightColor = animeColors != null ? animeColors.getAccent() : ColorKt.Color(4294937112L);
            AnnotatedString.Builder builder = new AnnotatedString.Builder(16);
            builder.append(displayTitle);
            // Each match range's last index is inclusive, so one is added to get the exclusive end
            // that addStyle expects: a match at index 4 styles 4 until 5.
            for (Object item : matchRanges(displayTitle, query)) {
                IntProgression range = (IntRange) item;
                builder.addStyle(ComposeBridgesKt.SpanStyle_init$default(highlightColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null), range.getFirst(), range.getLast() + 1);
            }
            AnnotatedString annotatedTitle = builder.toAnnotatedString();
            Modifier.Companion modifier = Modifier.Companion;
            // The row is clickable across its full width, enabled is passed to the click modifier,
            // and the padding adds 5 dp vertically.
            Modifier clickableModifier = QuietClickKt.quietClickDefault(SizeKt.fillMaxWidth(modifier, 1.0f), enabled, null, null, false, onClick, 14, null);
            Modifier rowModifier = ComposeBridgesKt.padding_VpY3zN4$default(clickableModifier, 0.0f, ComposeBridgesKt.Dp_constructor_impl(5), 1, null);
            Alignment.Companion alignment = Alignment.Companion;
            Alignment.Vertical verticalAlignment = alignment.getCenterVertically();
            // This is inline row layout. The node is created when the composer is inserting and
            // reused otherwise, and then its measure policy and composition locals are set.
            currentComposer.startReplaceableGroup(693286680);
            Arrangement arrangement = Arrangement.INSTANCE;
            MeasurePolicy rowPolicy = RowKt.rowMeasurePolicy(arrangement.getStart(), verticalAlignment, currentComposer, 48);
            currentComposer.startReplaceableGroup(-1323940314);
            int rowHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap rowLocals = currentComposer.getCurrentCompositionLocalMap();
            ComposeUiNode.Companion uiNode = ComposeUiNode.Companion;
            Function0 rowFactory = uiNode.getConstructor();
            Function3 rowContent = LayoutKt.modifierMaterializerOf(rowModifier);
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(rowFactory);
            } else {
                currentComposer.useNode();
            }
            Composer rowUpdater = ComposeBridgesKt.Updater_constructor_impl(currentComposer);
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(rowUpdater, rowLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 rowSetHash = uiNode.getSetCompositeKeyHash();
            // The composite key hash is remembered, and it is applied to the node only on insert
            // or when it differs from the stored value.
            if (rowUpdater.getInserting() || !Intrinsics.areEqual(rowUpdater.rememberedValue(), Integer.valueOf(rowHash))) {
                rowUpdater.updateRememberedValue(Integer.valueOf(rowHash));
                rowUpdater.apply(Integer.valueOf(rowHash), rowSetHash);
            }
            rowContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            RowScopeInstance rowScope = RowScopeInstance.INSTANCE;
            // An 18 dp box holds the search glyph, drawn in the secondary text color at 0.65
            // alpha.
            Modifier iconModifier = ComposeBridgesKt.size_3ABfNKs(modifier, ComposeBridgesKt.Dp_constructor_impl(18));
            currentComposer.startReplaceableGroup(733328855);
            MeasurePolicy boxPolicy = BoxKt.rememberBoxMeasurePolicy(alignment.getTopStart(), false, currentComposer, 0);
            currentComposer.startReplaceableGroup(-1323940314);
            int boxHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap boxLocals = currentComposer.getCurrentCompositionLocalMap();
            Function0 boxFactory = uiNode.getConstructor();
            Function3 boxContent = LayoutKt.modifierMaterializerOf(iconModifier);
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(boxFactory);
            } else {
                currentComposer.useNode();
            }
            Composer boxUpdater = ComposeBridgesKt.Updater_constructor_impl(currentComposer);
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(boxUpdater, boxLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 boxSetHash = uiNode.getSetCompositeKeyHash();
            if (boxUpdater.getInserting() || !Intrinsics.areEqual(boxUpdater.rememberedValue(), Integer.valueOf(boxHash))) {
                boxUpdater.updateRememberedValue(Integer.valueOf(boxHash));
                boxUpdater.apply(Integer.valueOf(boxHash), boxSetHash);
            }
            boxContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            BoxScopeInstance boxScope = BoxScopeInstance.INSTANCE;
            SearchScreenKt.SearchGlyph(ComposeBridgesKt.copy_wmQWz5c$default(animeAppearance.getTextSecondary(), 0.65f, 0.0f, 0.0f, 0.0f, 14, null), currentComposer, 0);
            // Closes the box's content group, its node and its two layout groups, in reverse of
            // the order they were opened.
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            // A 10 dp spacer separates the glyph from the cover or text, and a second one follows
            // the cover when it is shown.
            SpacerKt.Spacer(ComposeBridgesKt.width_3ABfNKs(modifier, ComposeBridgesKt.Dp_constructor_impl(10)), currentComposer, 6);
            // A replace group wraps the conditional cover so that composer slots line up whether
            // showDetails is true or false.
            currentComposer.startReplaceGroup(1944810839);
            if (showDetails) {
                // The cover is clipped to a 38 by 52 dp rounded rectangle. dirty >> 9 & 14 moves
                // coverUrl's slot (bits 10 to 12) into the first-parameter position, so CoverImage
                // receives its change state.
                CoverImageKt.CoverImage(coverUrl, ClipKt.clip(ComposeBridgesKt.height_3ABfNKs(ComposeBridgesKt.width_3ABfNKs(modifier, ComposeBridgesKt.Dp_constructor_impl(38)), ComposeBridgesKt.Dp_constructor_impl(52)), ComposeBridgesKt.RoundedCornerShape_0680j_4(ComposeBridgesKt.Dp_constructor_impl(5))), null, null, currentComposer, dirty >> 9 & 14, 12);
                SpacerKt.Spacer(ComposeBridgesKt.width_3ABfNKs(modifier, ComposeBridgesKt.Dp_constructor_impl(10)), currentComposer, 6);
            }
            currentComposer.endReplaceGroup();
            // Weight 1 with fill makes the text column take all the width left after the glyph,
            // the spacers and the cover.
            Modifier columnModifier = rowScope.weight(modifier, 1.0f, true);
            // Title and subtitle are stacked with 5 dp between them.
            Arrangement.HorizontalOrVertical spacing = ComposeBridgesKt.spacedBy_0680j_4(arrangement, ComposeBridgesKt.Dp_constructor_impl(5));
            currentComposer.startReplaceableGroup(-483455358);
            MeasurePolicy columnPolicy = ColumnKt.columnMeasurePolicy(spacing, alignment.getStart(), currentComposer, 6);
            currentComposer.startReplaceableGroup(-1323940314);
            int columnHash = ComposablesKt.getCurrentCompositeKeyHash(currentComposer, 0);
            CompositionLocalMap columnLocals = currentComposer.getCurrentCompositionLocalMap();
            Function0 columnFactory = uiNode.getConstructor();
            Function3 columnContent = LayoutKt.modifierMaterializerOf(columnModifier);
            if (currentComposer.getApplier() == null) {
                ComposablesKt.invalidApplier();
            }
            currentComposer.startReusableNode();
            if (currentComposer.getInserting()) {
                currentComposer.createNode(columnFactory);
            } else {
                currentComposer.useNode();
            }
            Composer columnUpdater = ComposeBridgesKt.Updater_constructor_impl(currentComposer);
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnPolicy, uiNode.getSetMeasurePolicy());
            ComposeBridgesKt.Updater_set_impl(columnUpdater, columnLocals, uiNode.getSetResolvedCompositionLocals());
            Function2 columnSetHash = uiNode.getSetCompositeKeyHash();
            if (columnUpdater.getInserting() || !Intrinsics.areEqual(columnUpdater.rememberedValue(), Integer.valueOf(columnHash))) {
                columnUpdater.updateRememberedValue(Integer.valueOf(columnHash));
                columnUpdater.apply(Integer.valueOf(columnHash), columnSetHash);
            }
            columnContent.invoke(ComposeBridgesKt.SkippableUpdater_box_impl(ComposeBridgesKt.SkippableUpdater_constructor_impl(currentComposer)), currentComposer, 0);
            currentComposer.startReplaceableGroup(2058660585);
            ColumnScopeInstance columnScope = ColumnScopeInstance.INSTANCE;
            long titleColor = animeAppearance.getTextPrimary();
            long titleSize = TextUnitKt.getSp(16);
            TextOverflow.Companion overflow = TextOverflow.Companion;
            // The highlighted title is 16 sp in the primary text color, limited to one line and
            // ellipsized on overflow.
            ComposeBridgesKt.Text_IbK3jfQ(annotatedTitle, null, titleColor, titleSize, null, null, null, 0L, null, null, 0L, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, null, currentComposer, 3072, 3120, 251890);
            currentComposer.startReplaceGroup(2004765021);
            if (showDetails) {
                // (dirty >> 6) & 14 moves subtitle's slot (bits 7 to 9) into the first-parameter
                // position, so Text receives its change state.
                ComposeBridgesKt.Text_4IGK_g(subtitle, null, animeAppearance.getTextSecondary(), TextUnitKt.getSp(12), null, null, null, 0L, null, null, 0L, ComposeBridgesKt.getEllipsis_gIe3tQ8(), false, 1, 0, null, null, currentComposer, ((dirty >> 6) & 14) | 3072, 3120, 120818);
            }
            currentComposer.endReplaceGroup();
            // These ends close, in reverse order, the groups and nodes opened for the column, the
            // row's content and the row itself. Each end must pair with exactly one earlier start,
            // or the composer's group structure no longer matches.
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            currentComposer.endNode();
            currentComposer.endReplaceableGroup();
            currentComposer.endReplaceableGroup();
            if (ComposerKt.isTraceInProgress()) {
                ComposerKt.traceEventEnd();
            }
        }
        // When endRestartGroup returns a scope, the registered lambda reruns this function with
        // the same arguments, with the force bit set (changed | 1) and with the enabled value this
        // pass used.
        ScopeUpdateScope endScope = currentComposer.endRestartGroup();
        if (endScope != null) {
            final boolean finalEnabled = enabled;
            endScope.updateScope(new Function2() {
                public final Object invoke(Object nextComposer, Object force) {
                    searchSuggestionRow(title, matchedTitle, subtitle, coverUrl, query, showDetails, finalEnabled, onClick, (Composer) nextComposer, RecomposeScopeImplKt.updateChangedFlags(changed | 1), defaults);
                    return Unit.INSTANCE;
                }
            });
        }
    }

    // Ranges of title characters that occur among the query's letters and digits, ignoring case.
    public static final List matchRanges(String title, String query) {
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(query, "query");
        // The query is lowercased with the root locale and reduced to a set of its letter and
        // digit code points. Punctuation and spaces are ignored, so an empty or symbol-only query
        // yields no ranges.
        String lowerCase = query.toLowerCase(Locale.ROOT);
        Intrinsics.checkNotNullExpressionValue(lowerCase, "toLowerCase(...)");
        Collection queryLetters = new ArrayList();
        for (int codePoint : lowerCase.codePoints().toArray()) {
            if (Character.isLetterOrDigit(codePoint)) {
                queryLetters.add(Integer.valueOf(codePoint));
            }
        }
        Set queryCodePoints = CollectionsKt.toSet(queryLetters);
        List arrayList = new ArrayList();
        int index = 0;
        // The title is walked by code point, so a surrogate pair advances two chars and yields one
        // range covering both. Characters match one at a time, not as a substring: title "Dr.
        // Stone" with query "st" gives 4..4 and 5..5, and adjacent ranges are kept separate.
        while (index < title.length()) {
            int codePointAt = title.codePointAt(index);
            int charCount = Character.charCount(codePointAt) + index;
            if (queryCodePoints.contains(Integer.valueOf(Character.toLowerCase(codePointAt)))) {
                arrayList.add(RangesKt.until(index, charCount));
            }
            index = charCount;
        }
        return arrayList;
    }

    public static final String buildShowSubtitle(Show show) {
        Intrinsics.checkNotNullParameter(show, "show");
        // A show matched through an alias gets only the original-title line, built from its own
        // title, and every other part is skipped.
        if (show.getMetadata().optBoolean("matched_alias")) {
            return Strings.text("play_original_title", show.getTitle());
        }
        List arrayList = new ArrayList();
        // Parts are collected in this order: season when above 0, category when not blank, then
        // heat when present and not null.
        if (show.getSeasonNumber() > 0) {
            arrayList.add(Strings.text("play_season", Integer.valueOf(show.getSeasonNumber())));
        }
        String optString = show.getMetadata().optString("category");
        // checkNotNull throws if the category lookup returns null, and a blank value is dropped
        // just after.
        Intrinsics.checkNotNull(optString);
        String category = optString;
        if (StringsKt.isBlank(optString)) {
            category = null;
        }
        if (category != null) {
            arrayList.add(category);
        }
        if (show.getMetadata().has("source_heat") && !show.getMetadata().isNull("source_heat")) {
            long optLong = show.getMetadata().optLong("source_heat");
            // If the current language is AppTexts.ENGLISH, or the count is below 10 000 or at
            // least 100 000 000, formatPlayCount formats it. Other counts are shown in units of
            // ten thousand, rounded with no decimals, so 123 456 becomes "12" inside that string.
            String heat = ((Strings.instance.currentLanguage() == AppTexts.ENGLISH) || optLong < 10000 || optLong >= 100000000) ? ShowDetailsKtKt.formatPlayCount(optLong) : Strings.text("play_number_ten_thousand", String.format(Locale.ROOT, "%.0f", Double.valueOf(((double) optLong) / 10000.0)));
            arrayList.add(Strings.text("play_heat", heat));
        }
        // The episode total appears only as a fallback, when no other part was added.
        if (arrayList.isEmpty() && show.getEpisodeCount() > 0) {
            arrayList.add(Strings.text("play_episodes_total", Integer.valueOf(show.getEpisodeCount())));
        }
        // Parts are joined with " · " with no item limit, and an empty list gives an empty string.
        return CollectionsKt.joinToString(arrayList, " · ", "", "", -1, "...", null);
    }
}
