package app.ui;

import H.Z0_2;
import H.b1_2;

import java.util.Iterator;
import java.util.List;

import s.W_2;
import s.X_2;

/**
 * Ranking list row: a cover box on the left with an optional rank badge and overlay, and a text
 * column on the right with title, metric, subtitle, description, chips and footnote.
 */
public abstract class RankingListRowKt {
    /**
     * The eight required parameters are null-checked on entry. In defaults, bits 1024, 2048, 4096,
     * 8192 and 16384 select the default for modifier, footnote, hideEmpty, coverModifier and
     * coverOverlay, in that order. When a bit is set, the passed value is ignored.
     */
    public static final void RankingListRow(final String cover, final Integer rank, final String title, final String metric, final String subtitle, final String description, final List<String> badges, final List<RankingTag> tags, final boolean enabled, final y3.a_2 onOpen, androidx.compose.ui.d_2 modifier, String footnote, boolean hideEmpty, androidx.compose.ui.d_2 coverModifier, y3.q_2 coverOverlay, H.m_2 composer, int changed, int changed1, int defaults) {
        androidx.compose.ui.d_2 rowModifier;
        String footnoteText;
        boolean hideEmptyParts;
        androidx.compose.ui.d_2 coverImageModifier;
        y3.q_2 overlay;
        z3.o_2.e(cover, "cover");
        z3.o_2.e(title, "title");
        z3.o_2.e(metric, "metric");
        z3.o_2.e(subtitle, "subtitle");
        z3.o_2.e(description, "description");
        z3.o_2.e(badges, "badges");
        z3.o_2.e(tags, "tags");
        z3.o_2.e(onOpen, "onOpen");
        H.m_2 composerStartRestartGroup = composer.x(782297731);
        if ((defaults & 1024) != 0) {
            rowModifier = androidx.compose.ui.d_2.a_5;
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
            coverImageModifier = androidx.compose.ui.d_2.a_5;
        } else {
            coverImageModifier = coverModifier;
        }
        if ((defaults & 16384) != 0) {
            // The default overlay is fetched again on every call that has bit 16384 set, including
            // re-runs.
            overlay = RankingListRowDefaults.INSTANCE.defaultCoverOverlay();
        } else {
            overlay = coverOverlay;
        }
        if (H.p_2.J()) {
            H.p_2.S(782297731, changed, changed1, "com.eldetor.app.ui.RankingListRow (RankingListRow.kt:23)");
        }
        // The appearance comes from LocalRowColors, which falls back to RowColorsDefaultFactory.
        // Every colour below picks one of two fixed values by isDark().
        AnimeAppearance animeAppearance = (AnimeAppearance) composerStartRestartGroup.K(RowColorsKt.getLocalRowColors());
        long chipText = Z.t0_2.d(animeAppearance.isDark() ? 4292457845L : 4292324457L);
        long chipBackground = Z.t0_2.d(animeAppearance.isDark() ? 4281543458L : 4294637295L);
        long newChipText = Z.t0_2.d(animeAppearance.isDark() ? 4283681193L : 4279666285L);
        long newChipBackground = Z.t0_2.d(animeAppearance.isDark() ? 4280300847L : 4293458163L);
        long metricColor = Z.t0_2.d(animeAppearance.isDark() ? 4294936639L : 4294931484L);
        // onOpen and enabled are attached to the modifier of the whole row, so the full row is the
        // click target.
        androidx.compose.ui.d_2 modifierQuietClick = QuietClickKt.quietClick(androidx.compose.foundation.layout.f_2.h(rowModifier, 0.0f, 1, null), enabled, null, u0.g_2.h(u0.g_2.b.a()), true, onOpen, 2, null);
        s.b_2 arrangement = s.b_2.a;
        // 12 dp gap between the cover box and the text column.
        s.b_2.f_2 rowSpacing = arrangement.o(I0.h_2.g(12));
        composerStartRestartGroup.h(693286680);
        T.b_2.a_2 alignment = T.b_2.a;
        T.b_2.c_2 topAlignment = alignment.l();
        m0.D_2 rowPolicy = s.V_2.a(rowSpacing, topAlignment, composerStartRestartGroup, 6);
        composerStartRestartGroup.h(-1323940314);
        int rowHash = H.j_2.a(composerStartRestartGroup, 0);
        H.x_2 rowLocals = composerStartRestartGroup.s();
        o0.g_2.a_2 node = o0.g_2.k;
        y3.a_2 rowFactory = node.a();
        y3.q_2 rowContent = m0.v_2.a(modifierQuietClick);
        if (composerStartRestartGroup.L() == null) {
            H.j_2.c();
        }
        composerStartRestartGroup.B();
        if (composerStartRestartGroup.q()) {
            composerStartRestartGroup.N(rowFactory);
        } else {
            composerStartRestartGroup.u();
        }
        H.m_2 rowUpdater = H.J1_2.a(composerStartRestartGroup);
        H.J1_2.b(rowUpdater, rowPolicy, node.c());
        H.J1_2.b(rowUpdater, rowLocals, node.e());
        y3.p_2 rowSetHash = node.b();
        if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), Integer.valueOf(rowHash))) {
            rowUpdater.A(Integer.valueOf(rowHash));
            rowUpdater.U(Integer.valueOf(rowHash), rowSetHash);
        }
        rowContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.h(2058660585);
        W_2 rowScope = X_2.a;
        composerStartRestartGroup.h(733328855);
        androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
        m0.D_2 boxPolicy = s.e_2.g(alignment.o(), false, composerStartRestartGroup, 0);
        composerStartRestartGroup.h(-1323940314);
        int boxHash = H.j_2.a(composerStartRestartGroup, 0);
        H.x_2 boxLocals = composerStartRestartGroup.s();
        y3.a_2 boxFactory = node.a();
        y3.q_2 boxContent = m0.v_2.a(companion);
        if (composerStartRestartGroup.L() == null) {
            H.j_2.c();
        }
        composerStartRestartGroup.B();
        if (composerStartRestartGroup.q()) {
            composerStartRestartGroup.N(boxFactory);
        } else {
            composerStartRestartGroup.u();
        }
        H.m_2 boxUpdater = H.J1_2.a(composerStartRestartGroup);
        H.J1_2.b(boxUpdater, boxPolicy, node.c());
        H.J1_2.b(boxUpdater, boxLocals, node.e());
        y3.p_2 boxSetHash = node.b();
        if (boxUpdater.q() || !z3.o_2.a(boxUpdater.i(), Integer.valueOf(boxHash))) {
            boxUpdater.A(Integer.valueOf(boxHash));
            boxUpdater.U(Integer.valueOf(boxHash), boxSetHash);
        }
        boxContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.h(2058660585);
        androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
        // The cover has a fixed size of 73 by 103. coverHeight is reused by the text column, so
        // changing it changes both.
        androidx.compose.ui.d_2 coverWidth = androidx.compose.foundation.layout.f_2.u(companion, I0.h_2.g(73));
        float coverHeight = 103;
        androidx.compose.ui.d_2 coverSize = androidx.compose.foundation.layout.f_2.i(coverWidth, I0.h_2.g(coverHeight));
        // The same radius shapes the cover clip and the rank badge.
        float cornerRadius = 9;
        // coverImageModifier is chained after the fixed size and clip.
        CoverImageKt.coverImage(cover, W.f_2.a(coverSize, z.g_2.c(I0.h_2.g(cornerRadius))).d(coverImageModifier), null, null, composerStartRestartGroup, changed & 14, 12);
        composerStartRestartGroup.O(1513323163);
        // A null, zero or negative rank draws no badge.
        if (rank != null && rank.intValue() > 0) {
            // 前三名各有徽章颜色，其余名次用同一种颜色
            long rankArgb = 2572177488L;
            long rankColor;
            int rankValue = rank.intValue();
            if (rankValue != 1) {
                if (rankValue != 2) {
                    if (rankValue != 3) {
                        rankColor = Z.t0_2.d(rankArgb);
                    } else {
                        rankArgb = 4283479265L;
                        rankColor = Z.t0_2.d(rankArgb);
                    }
                } else {
                    rankArgb = 4281713829L;
                    rankColor = Z.t0_2.d(rankArgb);
                }
            } else {
                rankArgb = 4294950744L;
                rankColor = Z.t0_2.d(rankArgb);
            }
            androidx.compose.ui.d_2 badgeBackground = androidx.compose.foundation.c_2.d(W.f_2.a(companion, z.g_2.e(I0.h_2.g(cornerRadius), 0.0f, I0.h_2.g(cornerRadius), 0.0f, 10, null)), rankColor, null, 2, null);
            // The badge is padded 7 dp horizontally and 2 dp vertically.
            androidx.compose.ui.d_2 badgeModifier = androidx.compose.foundation.layout.e_2.j(badgeBackground, I0.h_2.g(7), I0.h_2.g(2));
            composerStartRestartGroup.h(733328855);
            m0.D_2 badgePolicy = s.e_2.g(alignment.o(), false, composerStartRestartGroup, 0);
            composerStartRestartGroup.h(-1323940314);
            int badgeHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 badgeLocals = composerStartRestartGroup.s();
            y3.a_2 badgeFactory = node.a();
            y3.q_2 badgeContent = m0.v_2.a(badgeModifier);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(badgeFactory);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 badgeUpdater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(badgeUpdater, badgePolicy, node.c());
            H.J1_2.b(badgeUpdater, badgeLocals, node.e());
            y3.p_2 badgeSetHash = node.b();
            if (badgeUpdater.q() || !z3.o_2.a(badgeUpdater.i(), Integer.valueOf(badgeHash))) {
                badgeUpdater.A(Integer.valueOf(badgeHash));
                badgeUpdater.U(Integer.valueOf(badgeHash), badgeSetHash);
            }
            badgeContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            // The badge text is rank.toString(), so rank 12 shows "12" at size 16.
            E.J0_2.b(rank.toString(), null, Z.r0_2.b.h(), I0.w_2.g(16), null, B0.z_2.o.a(), null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composerStartRestartGroup, 200064, 0, 131026);
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
        }
        composerStartRestartGroup.z();
        // The overlay is emitted last in the cover box, after the cover and the badge, and
        // receives boxScope.
        overlay.i(boxScope, composerStartRestartGroup, ((changed1 >> 9) & 112) | 6);
        composerStartRestartGroup.H();
        composerStartRestartGroup.I();
        composerStartRestartGroup.H();
        composerStartRestartGroup.H();
        // The text column gets weight 1.0 in the row and takes coverHeight, which ties its height
        // to the cover.
        androidx.compose.ui.d_2 columnModifier = androidx.compose.foundation.layout.f_2.k(W_2.c(rowScope, companion, 1.0f, false, 2, null), I0.h_2.g(coverHeight), 0.0f, 2, null);
        // 8 dp gap between the blocks of the column.
        s.b_2.f_2 columnSpacing = arrangement.o(I0.h_2.g(8));
        composerStartRestartGroup.h(-483455358);
        m0.D_2 columnPolicy = s.k_2.a(columnSpacing, alignment.k(), composerStartRestartGroup, 6);
        composerStartRestartGroup.h(-1323940314);
        int columnHash = H.j_2.a(composerStartRestartGroup, 0);
        H.x_2 columnLocals = composerStartRestartGroup.s();
        y3.a_2 columnFactory = node.a();
        y3.q_2 columnContent = m0.v_2.a(columnModifier);
        if (composerStartRestartGroup.L() == null) {
            H.j_2.c();
        }
        composerStartRestartGroup.B();
        if (composerStartRestartGroup.q()) {
            composerStartRestartGroup.N(columnFactory);
        } else {
            composerStartRestartGroup.u();
        }
        H.m_2 columnUpdater = H.J1_2.a(composerStartRestartGroup);
        H.J1_2.b(columnUpdater, columnPolicy, node.c());
        H.J1_2.b(columnUpdater, columnLocals, node.e());
        y3.p_2 columnSetHash = node.b();
        if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), Integer.valueOf(columnHash))) {
            columnUpdater.A(Integer.valueOf(columnHash));
            columnUpdater.U(Integer.valueOf(columnHash), columnSetHash);
        }
        columnContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.h(2058660585);
        s.m_2 columnScope = s.m_2.a;
        T.b_2.c_2 centerAlignment = alignment.i();
        composerStartRestartGroup.h(693286680);
        m0.D_2 titleRowPolicy = s.V_2.a(arrangement.g(), centerAlignment, composerStartRestartGroup, 48);
        composerStartRestartGroup.h(-1323940314);
        int titleRowHash = H.j_2.a(composerStartRestartGroup, 0);
        H.x_2 titleRowLocals = composerStartRestartGroup.s();
        y3.a_2 titleRowFactory = node.a();
        y3.q_2 titleRowContent = m0.v_2.a(companion);
        if (composerStartRestartGroup.L() == null) {
            H.j_2.c();
        }
        composerStartRestartGroup.B();
        if (composerStartRestartGroup.q()) {
            composerStartRestartGroup.N(titleRowFactory);
        } else {
            composerStartRestartGroup.u();
        }
        H.m_2 titleRowUpdater = H.J1_2.a(composerStartRestartGroup);
        H.J1_2.b(titleRowUpdater, titleRowPolicy, node.c());
        H.J1_2.b(titleRowUpdater, titleRowLocals, node.e());
        y3.p_2 titleRowSetHash = node.b();
        if (titleRowUpdater.q() || !z3.o_2.a(titleRowUpdater.i(), Integer.valueOf(titleRowHash))) {
            titleRowUpdater.A(Integer.valueOf(titleRowHash));
            titleRowUpdater.U(Integer.valueOf(titleRowHash), titleRowSetHash);
        }
        titleRowContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
        composerStartRestartGroup.h(2058660585);
        long titleColor = animeAppearance.getPrimaryText();
        long titleSize = I0.w_2.g(14);
        long titleLineHeight = I0.w_2.g(19);
        B0.z_2.a_2 fontWeights = B0.z_2.o;
        B0.z_2 titleWeight = fontWeights.e();
        H0.t_2.a_2 overflows = H0.t_2.a;
        int titleOverflow = overflows.b();
        // The title takes weight 1.0 in its row, so the metric block sits at its end.
        E.J0_2.b(title, W_2.c(rowScope, companion, 1.0f, false, 2, null), titleColor, titleSize, null, titleWeight, null, 0L, null, null, titleLineHeight, titleOverflow, false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 6) & 14) | 199680, 3126, 119760);
        composerStartRestartGroup.O(955908308);
        // The metric block is skipped whenever H3.u_2.t(metric) holds, whatever hideEmptyParts is.
        // It has 5 dp of leading padding and is given 102 dp as its width bound.
        if (!H3.u_2.t(metric)) {
            androidx.compose.ui.d_2 metricModifier = androidx.compose.foundation.layout.f_2.w(androidx.compose.foundation.layout.e_2.m(companion, I0.h_2.g(5), 0.0f, 0.0f, 0.0f, 14, null), 0.0f, I0.h_2.g(102), 1, null);
            T.b_2.c_2 metricAlignment = alignment.i();
            composerStartRestartGroup.h(693286680);
            m0.D_2 metricPolicy = s.V_2.a(arrangement.g(), metricAlignment, composerStartRestartGroup, 48);
            composerStartRestartGroup.h(-1323940314);
            int metricHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 metricLocals = composerStartRestartGroup.s();
            y3.a_2 metricFactory = node.a();
            y3.q_2 metricContent = m0.v_2.a(metricModifier);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(metricFactory);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 metricUpdater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(metricUpdater, metricPolicy, node.c());
            H.J1_2.b(metricUpdater, metricLocals, node.e());
            y3.p_2 metricSetHash = node.b();
            if (metricUpdater.q() || !z3.o_2.a(metricUpdater.i(), Integer.valueOf(metricHash))) {
                metricUpdater.A(Integer.valueOf(metricHash));
                metricUpdater.U(Integer.valueOf(metricHash), metricSetHash);
            }
            metricContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            // The icon and the metric text share metricColor.
            MetricIconKt.MetricIcon(metricColor, composerStartRestartGroup, 0);
            long metricSize = I0.w_2.g(12);
            long metricLineHeight = I0.w_2.g(17);
            E.J0_2.b(metric, null, metricColor, metricSize, null, fontWeights.e(), null, 0L, null, null, metricLineHeight, overflows.b(), false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 9) & 14) | 199680, 3126, 119762);
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
        }
        composerStartRestartGroup.z();
        composerStartRestartGroup.H();
        composerStartRestartGroup.I();
        composerStartRestartGroup.H();
        composerStartRestartGroup.H();
        composerStartRestartGroup.O(1513357997);
        // The subtitle is skipped only when hideEmptyParts is true and H3.u_2.t(subtitle) holds.
        // With the default of false it is always drawn.
        if (!hideEmptyParts || !H3.u_2.t(subtitle)) {
            E.J0_2.b(subtitle, null, animeAppearance.getSecondaryText(), I0.w_2.g(12), null, null, null, 0L, null, null, I0.w_2.g(17), overflows.b(), false, 1, 0, null, null, composerStartRestartGroup, ((changed >> 12) & 14) | 3072, 3126, 119794);
        }
        composerStartRestartGroup.z();
        composerStartRestartGroup.O(1513363184);
        // The description follows the same rule as the subtitle. It is drawn through StyledText at
        // size 12 with line height 17.
        if (!hideEmptyParts || !H3.u_2.t(description)) {
            long descriptionColor = animeAppearance.getSecondaryText();
            w0.L_2 descriptionStyle = new w0.L_2(0L, I0.w_2.g(12), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, 0, 0, I0.w_2.g(17), null, null, null, 0, 0, null, 16646141, null);
            StyledTextKt.StyledText(description, descriptionColor, null, 1, overflows.b(), null, descriptionStyle, composerStartRestartGroup, ((changed >> 15) & 14) | 1600512, 36);
        }
        composerStartRestartGroup.z();
        composerStartRestartGroup.O(1513369850);
        // The chip row is hidden only when hideEmptyParts is true and both badges and tags are
        // empty.
        if (!hideEmptyParts || !badges.isEmpty() || !tags.isEmpty()) {
            s.b_2.f_2 chipSpacing = arrangement.o(I0.h_2.g(5));
            composerStartRestartGroup.h(693286680);
            m0.D_2 chipPolicy = s.V_2.a(chipSpacing, alignment.l(), composerStartRestartGroup, 6);
            composerStartRestartGroup.h(-1323940314);
            int chipHash = H.j_2.a(composerStartRestartGroup, 0);
            H.x_2 chipLocals = composerStartRestartGroup.s();
            y3.a_2 chipFactory = node.a();
            y3.q_2 chipContent = m0.v_2.a(companion);
            if (composerStartRestartGroup.L() == null) {
                H.j_2.c();
            }
            composerStartRestartGroup.B();
            if (composerStartRestartGroup.q()) {
                composerStartRestartGroup.N(chipFactory);
            } else {
                composerStartRestartGroup.u();
            }
            H.m_2 chipUpdater = H.J1_2.a(composerStartRestartGroup);
            H.J1_2.b(chipUpdater, chipPolicy, node.c());
            H.J1_2.b(chipUpdater, chipLocals, node.e());
            y3.p_2 chipSetHash = node.b();
            if (chipUpdater.q() || !z3.o_2.a(chipUpdater.i(), Integer.valueOf(chipHash))) {
                chipUpdater.A(Integer.valueOf(chipHash));
                chipUpdater.U(Integer.valueOf(chipHash), chipSetHash);
            }
            chipContent.i(b1_2.a(b1_2.b(composerStartRestartGroup)), composerStartRestartGroup, 0);
            composerStartRestartGroup.h(2058660585);
            composerStartRestartGroup.O(955933840);
            // Every badge is drawn, with no limit, and all badges come before any tag.
            Iterator<String> it = badges.iterator();
            while (it.hasNext()) {
                SourceBadgeKt.SourceBadge(it.next(), false, composerStartRestartGroup, 0, 2);
            }
            composerStartRestartGroup.z();
            composerStartRestartGroup.O(955935915);
            // 最多显示前 3 个标签
            for (RankingTag tag : (List<RankingTag>) m3.z_2.L0(tags, 3)) {
                // A "score" tag renders as RankingScoreBadge with its text only.
                if (z3.o_2.a(tag.getKind(), "score")) {
                    composerStartRestartGroup.O(-559231598);
                    RankingScoreBadgeKt.RankingScoreBadge(tag.getText(), composerStartRestartGroup, 0);
                    composerStartRestartGroup.z();
                } else {
                    composerStartRestartGroup.O(-156270021);
                    String tagText = tag.getText();
                    long tagColor;
                    if (z3.o_2.a(tag.getKind(), "new")) {
                        // A "new" tag uses the new-chip text colour. Every other kind uses the
                        // default chip colour.
                        tagColor = newChipText;
                    } else {
                        tagColor = chipText;
                    }
                    long tagSize = I0.w_2.g(12);
                    long tagLineHeight = I0.w_2.g(16);
                    int tagOverflow = H0.t_2.a.b();
                    // The background follows the same "new" test as the text colour.
                    androidx.compose.ui.d_2 tagBackground = androidx.compose.foundation.c_2.c(rowScope.a(androidx.compose.ui.d_2.a_5, 1.0f, false), z3.o_2.a(tag.getKind(), "new") ? newChipBackground : chipBackground, z.g_2.c(I0.h_2.g(4)));
                    E.J0_2.b(tagText, androidx.compose.foundation.layout.e_2.j(tagBackground, I0.h_2.g(3), I0.h_2.g(1)), tagColor, tagSize, null, null, null, 0L, null, null, tagLineHeight, tagOverflow, false, 1, 0, null, null, composerStartRestartGroup, 3072, 3126, 119792);
                    composerStartRestartGroup.z();
                }
            }
            composerStartRestartGroup.z();
            composerStartRestartGroup.H();
            composerStartRestartGroup.I();
            composerStartRestartGroup.H();
            composerStartRestartGroup.H();
        }
        composerStartRestartGroup.z();
        composerStartRestartGroup.O(1513388284);
        // The footnote is skipped when H3.u_2.t(footnoteText) holds. Its colour depends on
        // isDark(), and it is drawn at size 11 with line height 14.
        if (!H3.u_2.t(footnoteText)) {
            long footnoteArgb;
            if (animeAppearance.isDark()) {
                footnoteArgb = 4289840058L;
            } else {
                footnoteArgb = 4284191871L;
            }
            long footnoteColor = Z.t0_2.d(footnoteArgb);
            long footnoteSize = I0.w_2.g(11);
            long footnoteLineHeight = I0.w_2.g(14);
            E.J0_2.b(footnoteText, null, footnoteColor, footnoteSize, null, null, null, 0L, null, null, footnoteLineHeight, 0, false, 0, 0, null, null, composerStartRestartGroup, ((changed1 >> 3) & 14) | 3072, 6, 130034);
        }
        composerStartRestartGroup.z();
        composerStartRestartGroup.H();
        composerStartRestartGroup.I();
        composerStartRestartGroup.H();
        composerStartRestartGroup.H();
        composerStartRestartGroup.H();
        composerStartRestartGroup.I();
        composerStartRestartGroup.H();
        composerStartRestartGroup.H();
        if (H.p_2.J()) {
            H.p_2.R();
        }
        // On re-run, the resolved optional values are passed back together with the original
        // defaults mask, so the same default bits are applied again.
        Z0_2 scopeUpdateScope = composerStartRestartGroup.R();
        if (scopeUpdateScope != null) {
            final androidx.compose.ui.d_2 restartModifier = rowModifier;
            final String restartFootnote = footnoteText;
            final boolean restartHideEmpty = hideEmptyParts;
            final androidx.compose.ui.d_2 restartCoverModifier = coverImageModifier;
            final y3.q_2 restartOverlay = overlay;
            // Re-run callback. The second argument must be a Number, or the cast in j throws.
            final class RowRender extends z3.p_2 implements y3.p_2 {
                public RowRender() {
                    super(2);
                }

                public final void renderRow(H.m_2 composer2, int flags) {
                    RankingListRowKt.RankingListRow(cover, rank, title, metric, subtitle, description, badges, tags, enabled, onOpen, restartModifier, restartFootnote, restartHideEmpty, restartCoverModifier, restartOverlay, composer2, H.N0_2.a(changed | 1), H.N0_2.a(changed1), defaults);
                }

                @Override
                public Object j(Object obj, Object obj2) {
                    renderRow((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScope.a(new RowRender());
        }
    }
}
