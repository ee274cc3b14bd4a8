package app.ui;

import H.Z0_2;
import H.b1_2;
import app.account.AppTexts;
import app.account.Strings;
import app.media.Show;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import s.W_2;
import s.X_2;

/**
 * Search suggestion row: icon, an optional cover, then the title with matched characters
 * highlighted and an optional subtitle.
 */
public final class SearchSuggestionKt {
    public static final void searchSuggestionRow(final String title, final String matchedTitle, final String subtitle, final String coverUrl, final String query, final boolean showDetails, boolean enabled, final y3.a_2 onClick, H.m_2 composer, final int changed, final int defaults) {
        int dirty;
        z3.o_2.e(title, "title");
        z3.o_2.e(matchedTitle, "matchedTitle");
        z3.o_2.e(subtitle, "subtitle");
        z3.o_2.e(coverUrl, "coverUrl");
        z3.o_2.e(query, "query");
        z3.o_2.e(onClick, "onClick");
        H.m_2 currentComposer = composer.x(-748751676);
        // Each parameter owns a three-bit slot in changed and dirty, at bits 0-2, 3-5 and so on. A
        // set bit in defaults fills that slot with 6; an empty caller slot is filled with 4 or 2
        // from the composer check.
        if ((defaults & 1) != 0) {
            dirty = changed | 6;
        } else if ((changed & 14) == 0) {
            dirty = changed | (currentComposer.M(title) ? 4 : 2);
        } else {
            dirty = changed;
        }
        if ((defaults & 2) != 0) {
            dirty |= 48;
        } else if ((changed & 112) == 0) {
            dirty |= currentComposer.M(matchedTitle) ? 32 : 16;
        }
        if ((defaults & 4) != 0) {
            dirty |= 384;
        } else if ((changed & 896) == 0) {
            dirty |= currentComposer.M(subtitle) ? 256 : 128;
        }
        if ((defaults & 8) != 0) {
            dirty |= 3072;
        } else if ((changed & 7168) == 0) {
            dirty |= currentComposer.M(coverUrl) ? 2048 : 1024;
        }
        if ((defaults & 16) != 0) {
            dirty |= 24576;
        } else if ((57344 & changed) == 0) {
            dirty |= currentComposer.M(query) ? 16384 : 8192;
        }
        if ((defaults & 32) != 0) {
            dirty |= 196608;
        } else if ((458752 & changed) == 0) {
            dirty |= currentComposer.c(showDetails) ? 131072 : 65536;
        }
        if ((defaults & 64) != 0) {
            dirty |= 1572864;
        } else if ((changed & 3670016) == 0) {
            dirty |= currentComposer.c(enabled) ? 1048576 : 524288;
        }
        if ((defaults & 128) != 0) {
            dirty |= 12582912;
        } else if ((changed & 29360128) == 0) {
            dirty |= currentComposer.n(onClick) ? 8388608 : 4194304;
        }
        // 0x16db6db masks the low two bits of all eight slots, and 4793490 is 2 in each. The body
        // is skipped only when every check returned false and currentComposer.C() agrees.
        if ((dirty & 0x16db6db) == 4793490 && currentComposer.C()) {
            currentComposer.f();
        } else {
            // Resolved after the skip test, so a skipped call never needs the default.
            if ((defaults & 64) != 0) {
                enabled = true;
            }
            // The trace label is a fixed string and does not follow this method's name.
            if (H.p_2.J()) {
                H.p_2.S(-748751676, dirty, -1, "com.eldetor.app.ui.SearchSuggestionRow (SearchSuggestionRow.kt:46)");
            }
            AnimeAppearance animeAppearance = (AnimeAppearance) currentComposer.K(RowColorsKt.getLocalRowColors());
            String displayTitle = title;
            if (!H3.u_2.t(matchedTitle)) {
                displayTitle = matchedTitle;
            }
            AnimeColors animeColors = (AnimeColors) currentComposer.K(AnimeAccentKt.getLocalAnimeColors());
            // Fallback accent when no colors are provided locally.
            long highlightColor = animeColors != null ? animeColors.getAccent() : Z.t0_2.d(4294937112L);
            w0.d_2.a_2 builder = new w0.d_2.a_2(0, 1, null);
            builder.f(displayTitle);
            // Ranges are taken from the string actually shown, so their indexes match builder's
            // text.
            for (Object item : matchRanges(displayTitle, query)) {
                E3.d_2 range = (E3.f_2) item;
                builder.b(new w0.B_2(highlightColor, 0L, null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, null, 65534, null), range.j(), range.k() + 1);
            }
            w0.d_2 annotatedTitle = builder.m();
            androidx.compose.ui.d_2.a_2 modifier = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 clickableModifier = NestedScroll.clickable(androidx.compose.foundation.layout.f_2.h(modifier, 0.0f, 1, null), enabled, null, null, false, onClick, 14, null);
            androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.e_2.k(clickableModifier, 0.0f, I0.h_2.g(5), 1, null);
            T.b_2.a_2 alignment = T.b_2.a;
            T.b_2.c_2 verticalAlignment = alignment.i();
            currentComposer.h(693286680);
            s.b_2 arrangement = s.b_2.a;
            m0.D_2 rowPolicy = s.V_2.a(arrangement.g(), verticalAlignment, currentComposer, 48);
            currentComposer.h(-1323940314);
            int rowHash = H.j_2.a(currentComposer, 0);
            H.x_2 rowLocals = currentComposer.s();
            o0.g_2.a_2 uiNode = o0.g_2.k;
            y3.a_2 rowFactory = uiNode.a();
            y3.q_2 rowContent = m0.v_2.a(rowModifier);
            if (currentComposer.L() == null) {
                H.j_2.c();
            }
            currentComposer.B();
            if (currentComposer.q()) {
                currentComposer.N(rowFactory);
            } else {
                currentComposer.u();
            }
            H.m_2 rowUpdater = H.J1_2.a(currentComposer);
            H.J1_2.b(rowUpdater, rowPolicy, uiNode.c());
            H.J1_2.b(rowUpdater, rowLocals, uiNode.e());
            y3.p_2 rowSetHash = uiNode.b();
            // The hash is written only on first insertion or when the stored value differs.
            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), Integer.valueOf(rowHash))) {
                rowUpdater.A(Integer.valueOf(rowHash));
                rowUpdater.U(Integer.valueOf(rowHash), rowSetHash);
            }
            rowContent.i(b1_2.a(b1_2.b(currentComposer)), currentComposer, 0);
            currentComposer.h(2058660585);
            X_2 rowScope = X_2.a;
            androidx.compose.ui.d_2 iconModifier = androidx.compose.foundation.layout.f_2.p(modifier, I0.h_2.g(18));
            currentComposer.h(733328855);
            m0.D_2 boxPolicy = s.e_2.g(alignment.o(), false, currentComposer, 0);
            currentComposer.h(-1323940314);
            int boxHash = H.j_2.a(currentComposer, 0);
            H.x_2 boxLocals = currentComposer.s();
            y3.a_2 boxFactory = uiNode.a();
            y3.q_2 boxContent = m0.v_2.a(iconModifier);
            if (currentComposer.L() == null) {
                H.j_2.c();
            }
            currentComposer.B();
            if (currentComposer.q()) {
                currentComposer.N(boxFactory);
            } else {
                currentComposer.u();
            }
            H.m_2 boxUpdater = H.J1_2.a(currentComposer);
            H.J1_2.b(boxUpdater, boxPolicy, uiNode.c());
            H.J1_2.b(boxUpdater, boxLocals, uiNode.e());
            y3.p_2 boxSetHash = uiNode.b();
            if (boxUpdater.q() || !z3.o_2.a(boxUpdater.i(), Integer.valueOf(boxHash))) {
                boxUpdater.A(Integer.valueOf(boxHash));
                boxUpdater.U(Integer.valueOf(boxHash), boxSetHash);
            }
            boxContent.i(b1_2.a(b1_2.b(currentComposer)), currentComposer, 0);
            currentComposer.h(2058660585);
            androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            SearchScreenKt.searchIcon(Z.r0_2.q(animeAppearance.getTextSecondary(), 0.65f, 0.0f, 0.0f, 0.0f, 14, null), currentComposer, 0);
            currentComposer.H();
            currentComposer.I();
            currentComposer.H();
            currentComposer.H();
            s.a0_2.a(androidx.compose.foundation.layout.f_2.u(modifier, I0.h_2.g(10)), currentComposer, 6);
            // O and z wrap the optional cover so the group layout does not change when showDetails
            // toggles.
            currentComposer.O(1944810839);
            if (showDetails) {
                // Shifts coverUrl's slot (bits 9-11) into the callee's first slot. For example,
                // 2048 >> 9 = 4.
                CoverImageKt.coverImage(coverUrl, W.f_2.a(androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.u(modifier, I0.h_2.g(38)), I0.h_2.g(52)), z.g_2.c(I0.h_2.g(5))), null, null, currentComposer, dirty >> 9 & 14, 12);
                s.a0_2.a(androidx.compose.foundation.layout.f_2.u(modifier, I0.h_2.g(10)), currentComposer, 6);
            }
            currentComposer.z();
            androidx.compose.ui.d_2 columnModifier = W_2.c(rowScope, modifier, 1.0f, false, 2, null);
            s.b_2.f_2 spacing = arrangement.o(I0.h_2.g(5));
            currentComposer.h(-483455358);
            m0.D_2 columnPolicy = s.k_2.a(spacing, alignment.k(), currentComposer, 6);
            currentComposer.h(-1323940314);
            int columnHash = H.j_2.a(currentComposer, 0);
            H.x_2 columnLocals = currentComposer.s();
            y3.a_2 columnFactory = uiNode.a();
            y3.q_2 columnContent = m0.v_2.a(columnModifier);
            if (currentComposer.L() == null) {
                H.j_2.c();
            }
            currentComposer.B();
            if (currentComposer.q()) {
                currentComposer.N(columnFactory);
            } else {
                currentComposer.u();
            }
            H.m_2 columnUpdater = H.J1_2.a(currentComposer);
            H.J1_2.b(columnUpdater, columnPolicy, uiNode.c());
            H.J1_2.b(columnUpdater, columnLocals, uiNode.e());
            y3.p_2 columnSetHash = uiNode.b();
            if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), Integer.valueOf(columnHash))) {
                columnUpdater.A(Integer.valueOf(columnHash));
                columnUpdater.U(Integer.valueOf(columnHash), columnSetHash);
            }
            columnContent.i(b1_2.a(b1_2.b(currentComposer)), currentComposer, 0);
            currentComposer.h(2058660585);
            s.m_2 columnScope = s.m_2.a;
            long titleColor = animeAppearance.getTextPrimary();
            long titleSize = I0.w_2.g(16);
            H0.t_2.a_2 overflow = H0.t_2.a;
            E.J0_2.c(annotatedTitle, null, titleColor, titleSize, null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, 0, null, null, null, currentComposer, 3072, 3120, 251890);
            currentComposer.O(2004765021);
            if (showDetails) {
                // Moves subtitle's slot (bits 6-8) to bits 1-3, as in 256 >> 6 = 4. 3072 is a
                // fixed slot for the constant font size.
                E.J0_2.b(subtitle, null, animeAppearance.getTextSecondary(), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, overflow.b(), false, 1, 0, null, null, currentComposer, ((dirty >> 6) & 14) | 3072, 3120, 120818);
            }
            currentComposer.z();
            currentComposer.H();
            currentComposer.I();
            currentComposer.H();
            currentComposer.H();
            currentComposer.H();
            currentComposer.I();
            currentComposer.H();
            currentComposer.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 endScope = currentComposer.R();
        if (endScope != null) {
            // Captures enabled after defaulting, so the re-run gets the value this call used.
            final boolean finalEnabled = enabled;
            // Re-runs this row with the same arguments and defaults mask when the scope is
            // recomposed.
            endScope.a(new y3.p_2() {
                public final Object j(Object nextComposer, Object force) {
                    searchSuggestionRow(title, matchedTitle, subtitle, coverUrl, query, showDetails, finalEnabled, onClick, (H.m_2) nextComposer, H.N0_2.a(changed | 1), defaults);
                    return l3.w_2.a;
                }
            });
        }
    }

    // Ranges of title characters that occur among the query's letters and digits, ignoring case.
    public static final List matchRanges(String title, String query) {
        z3.o_2.e(title, "title");
        z3.o_2.e(query, "query");
        // Locale.ROOT keeps lowercasing independent of the device locale.
        String lowerCase = query.toLowerCase(Locale.ROOT);
        z3.o_2.d(lowerCase, "toLowerCase(...)");
        Collection queryLetters = new ArrayList();
        // Works on code points so that characters outside the BMP are compared whole.
        for (int codePoint : lowerCase.codePoints().toArray()) {
            // Spaces and punctuation in the query never cause a highlight. An empty query yields
            // no ranges.
            if (Character.isLetterOrDigit(codePoint)) {
                queryLetters.add(Integer.valueOf(codePoint));
            }
        }
        // Only membership counts: repeated query letters collapse, and order is ignored. With
        // query "c!" and title "Ab C", only index 3 is matched.
        Set queryCodePoints = m3.z_2.X0(queryLetters);
        List arrayList = new ArrayList();
        int index = 0;
        while (index < title.length()) {
            int codePointAt = title.codePointAt(index);
            int charCount = Character.charCount(codePointAt) + index;
            if (queryCodePoints.contains(Integer.valueOf(Character.toLowerCase(codePointAt)))) {
                // Each entry covers one code point, from index up to charCount, so a surrogate
                // pair is never split.
                arrayList.add(E3.k_2.u(index, charCount));
            }
            index = charCount;
        }
        return arrayList;
    }

    public static final String buildShowSubtitle(Show show) {
        z3.o_2.e(show, "show");
        // An alias match shows only the original title and skips every other part.
        if (show.getRaw().optBoolean("matched_alias")) {
            return Strings.get("play_original_title", show.getTitle());
        }
        List arrayList = new ArrayList();
        if (show.getSeason() > 0) {
            arrayList.add(Strings.get("play_season", Integer.valueOf(show.getSeason())));
        }
        String optString = show.getRaw().optString("category");
        z3.o_2.b(optString);
        String category = optString;
        if (H3.u_2.t(optString)) {
            category = null;
        }
        if (category != null) {
            arrayList.add(category);
        }
        // has plus isNull skips both a missing and an explicit null heat. Otherwise optLong gives
        // 0 for a value that is not a number.
        if (show.getRaw().has("source_heat") && !show.getRaw().isNull("source_heat")) {
            long optLong = show.getRaw().optLong("source_heat");
            // Outside English, values from 10,000 up to but not including 100,000,000 are written
            // in units of ten thousand with no decimals. For example, 123456 gives "12". All other
            // values go through formatCount.
            String heat = ((Strings.instance.currentLanguage() == AppTexts.ENGLISH) || optLong < 10000 || optLong >= 100000000) ? CountFormatKt.formatCount(optLong) : Strings.get("play_number_ten_thousand", String.format(Locale.ROOT, "%.0f", Double.valueOf(((double) optLong) / 10000.0)));
            arrayList.add(Strings.get("play_heat", heat));
        }
        // The episode total appears only when no other part was added.
        if (arrayList.isEmpty() && show.getEpisodeCount() > 0) {
            arrayList.add(Strings.get("play_episodes_total", Integer.valueOf(show.getEpisodeCount())));
        }
        // Parts are joined with " · ". With no parts the result is an empty string.
        return m3.z_2.q0(arrayList, " · ", null, null, 0, null, null, 62, null);
    }
}
