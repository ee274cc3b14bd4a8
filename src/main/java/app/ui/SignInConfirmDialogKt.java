package app.ui;

import H.Z0_2;
import H.b1_2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.Strings;
import app.res.IconCatalog;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import s.W_2;
import s.X_2;

public abstract class SignInConfirmDialogKt {
    /**
     * Draws the daily sign-in dialog. It shows a header, the running total, a grid of day cells
     * built from schedule, a confirm button, a close button and an optional tip panel. Each
     * schedule entry is read with optLong("coins"), optBoolean("pending") and
     * optLong("vip_seconds"), so a missing key counts as zero or false. The reward object drives
     * only the confirm button label. When allowDismiss is true, the dialog cannot be dismissed,
     * the close button is disabled, confirm is disabled and the button shows its own label.
     */
    public static final void SignInConfirmDialog(final JSONArray schedule, final int today, final int dayOffset, final int total, final boolean isSignedToday, final boolean allowDismiss, final boolean canConfirm, final JSONObject reward, final y3.a_2 onDismiss, final y3.a_2 onConfirm, final String tip, H.m_2 composer, final int $changed, final int $changed1, final int $default) {
        long accent;
        z3.o_2.e(schedule, "schedule");
        z3.o_2.e(reward, "reward");
        z3.o_2.e(onDismiss, "onDismiss");
        z3.o_2.e(onConfirm, "onConfirm");
        H.m_2 composerStartRestartGroup = composer.x(-2030763335);
        // Bit 1024 of $default marks tip as omitted, and it then becomes the empty string. An
        // empty tip hides the tip panel below.
        String tip2 = ($default & 1024) != 0 ? "" : tip;
        if (H.p_2.J()) {
            H.p_2.S(-2030763335, $changed, $changed1, "com.eldetor.app.ui.SignInConfirmDialog (SignInConfirmDialog.kt:31)");
        }
        // The row colours are always read and supply card, text and cell colours. The accent
        // colours may be absent, and the code checks them for null everywhere they are used.
        final AnimeAppearance animeAppearance = (AnimeAppearance) composerStartRestartGroup.K(RowColorsKt.getLocalRowColors());
        final AnimeColors animeColors = (AnimeColors) composerStartRestartGroup.K(AnimeAccentKt.getLocalAnimeAccent());
        // The accent comes from the accent colours when present, otherwise from the row colours.
        // It is computed once here and reused for today's border, today's texts and the VIP line.
        if (animeColors != null) {
            accent = animeColors.accent();
        } else {
            accent = animeAppearance.accent();
        }
        final long accentLocal = accent;
        composerStartRestartGroup.O(-1184510073);
        // The stored dismiss handler captures both allowDismiss and onDismiss, so a change to
        // either of them is part of deciding whether to rebuild it.
        boolean changedInstance = ((((458752 & $changed) ^ 196608) > 131072 && composerStartRestartGroup.c(allowDismiss)) || ($changed & 196608) == 131072)
                | ((((0xe000000 & $changed) ^ 0x6000000) > 67108864 && composerStartRestartGroup.M(onDismiss)) || ($changed & 0x6000000) == 67108864);
        Object objRememberedValue = composerStartRestartGroup.i();
        if (changedInstance || objRememberedValue == H.m_2.a.a()) {
            objRememberedValue = new y3.a_2() {
                public void dismiss() {
                    // A dismiss request is forwarded only while allowDismiss is false. When it is
                    // true, the request is dropped and the dialog stays open. The close button
                    // below applies the same gate.
                    if (!allowDismiss) {
                        onDismiss.e();
                    }
                }

                @Override
                public Object e() {
                    dismiss();
                    return l3.w_2.a;
                }
            };
            composerStartRestartGroup.A(objRememberedValue);
        }
        y3.a_2 onDismissRequest = (y3.a_2) objRememberedValue;
        composerStartRestartGroup.z();
        M0.g_2 dialogProperties = new M0.g_2(false, false, null, false, false, 23, null);
        final String str = tip2;
        M0.a_2.a(onDismissRequest, dialogProperties, P.c_2.e(1088523906, true, new y3.p_2() {
            @Override
            public Object j(Object obj, Object obj2) {
                invoke((H.m_2) obj, ((Number) obj2).intValue());
                return l3.w_2.a;
            }

            public final void invoke(H.m_2 composer2, int changed) {
                try {
                    if ((changed & 11) == 2 && composer2.C()) {
                        composer2.f();
                        return;
                    }
                    if (H.p_2.J()) {
                        H.p_2.S(1088523906, changed, -1, "com.eldetor.app.ui.SignInConfirmDialog.<anonymous> (SignInConfirmDialog.kt:36)");
                    }
                    T.b_2.a_2 alignment = T.b_2.a;
                    T.b_2 center = alignment.e();
                    composer2.h(733328855);
                    androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                    m0.D_2 rootPolicy = s.e_2.g(center, false, composer2, 6);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap = composer2.s();
                    o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
                    y3.a_2 constructor = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate = m0.v_2.a(modifierCompanion);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct, rootPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct, currentCompositionLocalMap, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash = composeUiNodeCompanion.b();
                    if (composerConstruct.q() || !z3.o_2.a(composerConstruct.i(), Integer.valueOf(currentCompositeKeyHash))) {
                        composerConstruct.A(Integer.valueOf(currentCompositeKeyHash));
                        composerConstruct.U(Integer.valueOf(currentCompositeKeyHash), setCompositeKeyHash);
                    }
                    skippableUpdate.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                    androidx.compose.ui.d_2 fillWidth = androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null);
                    float outerPadding = 20;
                    androidx.compose.ui.d_2 scrollModifier = o.Z_2.f(s.k0_2.b(androidx.compose.foundation.layout.e_2.k(fillWidth, I0.h_2.g(outerPadding), 0.0F, 2, null)), o.Z_2.c(0, composer2, 0, 1), false, null, false, 14, null);
                    T.b_2.b_3 centerHorizontally = alignment.g();
                    composer2.h(-483455358);
                    s.b_2 arrangement = s.b_2.a;
                    m0.D_2 columnPolicy = s.k_2.a(arrangement.h(), centerHorizontally, composer2, 48);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash2 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap2 = composer2.s();
                    y3.a_2 constructor2 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate2 = m0.v_2.a(scrollModifier);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor2);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct2 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct2, columnPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct2, currentCompositionLocalMap2, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash2 = composeUiNodeCompanion.b();
                    if (composerConstruct2.q() || !z3.o_2.a(composerConstruct2.i(), Integer.valueOf(currentCompositeKeyHash2))) {
                        composerConstruct2.A(Integer.valueOf(currentCompositeKeyHash2));
                        composerConstruct2.U(Integer.valueOf(currentCompositeKeyHash2), setCompositeKeyHash2);
                    }
                    skippableUpdate2.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    s.m_2 columnScopeInstance = s.m_2.a;
                    androidx.compose.ui.d_2 cardWidth = androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.w(modifierCompanion, 0.0F, I0.h_2.g(440), 1, null), 0.0F, 1, null);
                    float cardCorner = 24;
                    androidx.compose.ui.d_2 cardModifier = androidx.compose.foundation.c_2.d(W.f_2.a(cardWidth, z.g_2.c(I0.h_2.g(cardCorner))), animeAppearance.cardBackground(), null, 2, null);
                    composer2.h(-483455358);
                    m0.D_2 cardPolicy = s.k_2.a(arrangement.h(), alignment.k(), composer2, 0);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash3 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap3 = composer2.s();
                    y3.a_2 constructor3 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate3 = m0.v_2.a(cardModifier);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor3);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct3 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct3, cardPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct3, currentCompositionLocalMap3, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash3 = composeUiNodeCompanion.b();
                    if (composerConstruct3.q() || !z3.o_2.a(composerConstruct3.i(), Integer.valueOf(currentCompositeKeyHash3))) {
                        composerConstruct3.A(Integer.valueOf(currentCompositeKeyHash3));
                        composerConstruct3.U(Integer.valueOf(currentCompositeKeyHash3), setCompositeKeyHash3);
                    }
                    skippableUpdate3.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    // With accent colours the header fades from their gradient start into the card
                    // background, so it blends into the card. Without them, a fixed pair of
                    // colours is chosen by isDark.
                    androidx.compose.ui.d_2 headerBackground = androidx.compose.foundation.c_2.b(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null), Z.h0_2.a_2.k(Z.h0_2.b, animeColors != null ? m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(animeColors.gradientStart()), Z.r0_2.i(animeAppearance.cardBackground())}) : animeAppearance.isDark() ? m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4281871177L)), Z.r0_2.i(Z.t0_2.d(4280820529L))}) : m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4294963066L)), Z.r0_2.i(Z.t0_2.d(4294965169L))}), 0.0F, 0.0F, 0, 14, null), null, 0.0F, 6, null);
                    float headerStart = I0.h_2.g(outerPadding);
                    float headerTop = I0.h_2.g(outerPadding);
                    float headerBottom = I0.h_2.g(outerPadding);
                    float itemSpacing = 12;
                    androidx.compose.ui.d_2 headerModifier = androidx.compose.foundation.layout.e_2.l(headerBackground, headerStart, headerTop, I0.h_2.g(itemSpacing), headerBottom);
                    composer2.h(733328855);
                    m0.D_2 headerPolicy = s.e_2.g(alignment.o(), false, composer2, 0);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash4 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap4 = composer2.s();
                    y3.a_2 constructor4 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate4 = m0.v_2.a(headerModifier);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor4);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct4 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct4, headerPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct4, currentCompositionLocalMap4, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash4 = composeUiNodeCompanion.b();
                    if (composerConstruct4.q() || !z3.o_2.a(composerConstruct4.i(), Integer.valueOf(currentCompositeKeyHash4))) {
                        composerConstruct4.A(Integer.valueOf(currentCompositeKeyHash4));
                        composerConstruct4.U(Integer.valueOf(currentCompositeKeyHash4), setCompositeKeyHash4);
                    }
                    skippableUpdate4.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    androidx.compose.ui.d_2 titleModifier = androidx.compose.foundation.layout.e_2.m(modifierCompanion, 0.0F, 0.0F, I0.h_2.g(60), 0.0F, 11, null);
                    s.b_2.f_2 titleSpacing = arrangement.o(I0.h_2.g(6));
                    composer2.h(-483455358);
                    m0.D_2 titlePolicy = s.k_2.a(titleSpacing, alignment.k(), composer2, 6);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash5 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap5 = composer2.s();
                    y3.a_2 constructor5 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate5 = m0.v_2.a(titleModifier);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor5);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct5 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct5, titlePolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct5, currentCompositionLocalMap5, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash5 = composeUiNodeCompanion.b();
                    if (composerConstruct5.q() || !z3.o_2.a(composerConstruct5.i(), Integer.valueOf(currentCompositeKeyHash5))) {
                        composerConstruct5.A(Integer.valueOf(currentCompositeKeyHash5));
                        composerConstruct5.U(Integer.valueOf(currentCompositeKeyHash5), setCompositeKeyHash5);
                    }
                    skippableUpdate5.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    String title = Strings.text("account_0a314cd81377");
                    long titleSize = I0.w_2.g(23);
                    B0.z_2 titleWeight = B0.z_2.o.a();
                    E.J0_2.b(title, null, animeAppearance.textPrimary(), titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 199680, 0, 131026);
                    String subtitle = Strings.text("account_c517d809dbe6");
                    long subtitleSize = I0.w_2.g(13);
                    E.J0_2.b(subtitle, null, animeAppearance.textSecondary(), subtitleSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    o.D_2.a(t0.c_2.d(IconCatalog.signInHeader, composer2, 0), Strings.text("account_be858cd1e410"), androidx.compose.foundation.layout.f_2.p(boxScope.d(modifierCompanion, alignment.n()), I0.h_2.g(70)), null, null, 0.0F, null, composer2, 8, 120);
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    androidx.compose.ui.d_2 bodyModifier = androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0F, 1, null), I0.h_2.g(outerPadding));
                    T.b_2.b_3 bodyAlignment = alignment.g();
                    s.b_2.f_2 bodySpacing = arrangement.o(I0.h_2.g(itemSpacing));
                    composer2.h(-483455358);
                    m0.D_2 bodyPolicy = s.k_2.a(bodySpacing, bodyAlignment, composer2, 54);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash6 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap6 = composer2.s();
                    y3.a_2 constructor6 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate6 = m0.v_2.a(bodyModifier);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor6);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct6 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct6, bodyPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct6, currentCompositionLocalMap6, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash6 = composeUiNodeCompanion.b();
                    if (composerConstruct6.q() || !z3.o_2.a(composerConstruct6.i(), Integer.valueOf(currentCompositeKeyHash6))) {
                        composerConstruct6.A(Integer.valueOf(currentCompositeKeyHash6));
                        composerConstruct6.U(Integer.valueOf(currentCompositeKeyHash6), setCompositeKeyHash6);
                    }
                    skippableUpdate6.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    s.b_2.f_2 totalSpacing = arrangement.o(I0.h_2.g(4));
                    composer2.h(693286680);
                    m0.D_2 totalPolicy = s.V_2.a(totalSpacing, alignment.l(), composer2, 6);
                    composer2.h(-1323940314);
                    int currentCompositeKeyHash7 = H.j_2.a(composer2, 0);
                    H.x_2 currentCompositionLocalMap7 = composer2.s();
                    y3.a_2 constructor7 = composeUiNodeCompanion.a();
                    y3.q_2 skippableUpdate7 = m0.v_2.a(modifierCompanion);
                    if (composer2.L() == null) {
                        H.j_2.c();
                    }
                    composer2.B();
                    if (composer2.q()) {
                        composer2.N(constructor7);
                    } else {
                        composer2.u();
                    }
                    H.m_2 composerConstruct7 = H.J1_2.a(composer2);
                    H.J1_2.b(composerConstruct7, totalPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(composerConstruct7, currentCompositionLocalMap7, composeUiNodeCompanion.e());
                    y3.p_2 setCompositeKeyHash7 = composeUiNodeCompanion.b();
                    if (composerConstruct7.q() || !z3.o_2.a(composerConstruct7.i(), Integer.valueOf(currentCompositeKeyHash7))) {
                        composerConstruct7.A(Integer.valueOf(currentCompositeKeyHash7));
                        composerConstruct7.U(Integer.valueOf(currentCompositeKeyHash7), setCompositeKeyHash7);
                    }
                    skippableUpdate7.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                    composer2.h(2058660585);
                    X_2 totalRowScope = X_2.a;
                    String totalPrefix = Strings.text("account_a70c6a0306af");
                    long totalPrefixSize = I0.w_2.g(16);
                    E.J0_2.b(totalPrefix, null, animeAppearance.textPrimary(), totalPrefixSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    String totalText = String.valueOf(total);
                    long totalSize = I0.w_2.g(16);
                    // The total figure uses the accent when accent colours exist and a fixed
                    // colour otherwise. It is not tied to accentLocal, so the row-colour accent
                    // never applies here.
                    E.J0_2.b(totalText, null, animeColors != null ? animeColors.accent() : Z.t0_2.d(4294936087L), totalSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    String totalSuffix = Strings.text("account_49da61ceeea2");
                    long totalSuffixSize = I0.w_2.g(16);
                    E.J0_2.b(totalSuffix, null, animeAppearance.textPrimary(), totalSuffixSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    // Every index below stays under dayCount. getJSONObject throws JSONException
                    // for an index past the array or for an entry that is not an object, and the
                    // catch at the end rethrows it unchanged.
                    int dayCount = E3.k_2.h(schedule.length(), 7);
                    composer2.O(979512409);
                    // Roomy needs a screen at least 360dp wide and a scale value no greater than
                    // 1.2. A value of exactly 1.2 still counts as roomy.
                    boolean roomyLayout = ((Configuration) composer2.K(AndroidCompositionLocals_androidKt.f())).screenWidthDp >= 360 && !(((I0.d_2) composer2.K(p0.g0_2.e())).H() > 1.2F);
                    composer2.z();
                    // Narrow screens, large fonts or large coin amounts use two cells per row instead of four.
                    boolean twoPerRow;
                    // Even on a roomy screen, one large amount switches the whole grid to two per
                    // row. For example, 99999 coins keeps four per row while 100000 switches. A
                    // missing "coins" reads as 0 and never triggers it.
                    if (roomyLayout) {
                        twoPerRow = false;
                        Iterable days = E3.k_2.u(0, dayCount);
                        // An empty range skips the scan, so twoPerRow stays false and four per row
                        // is kept.
                        if (!(days instanceof Collection) || !((Collection) days).isEmpty()) {
                            Iterator dayIterator = days.iterator();
                            while (dayIterator.hasNext()) {
                                int day = ((m3.H_2) dayIterator).b();
                                if (schedule.getJSONObject(day).optLong("coins") >= 100000L) {
                                    twoPerRow = true;
                                    break;
                                }
                            }
                        }
                    } else {
                        twoPerRow = true;
                    }
                    composer2.O(979522742);
                    // Day indices are grouped into rows of at most 2 or 4. With 7 days and four
                    // per row the rows are [0..3] and [4..6]. With two per row they are [0,1],
                    // [2,3], [4,5] and [6].
                    for (List list : (List<List>) m3.z_2.X(m3.z_2.S0(E3.k_2.u(0, dayCount)), twoPerRow ? 2 : 4)) {
                        composer2.O(979523541);
                        // An empty row emits no layout, so no blank spacer row appears.
                        if (!list.isEmpty()) {
                            androidx.compose.ui.d_2 dayRowModifier = androidx.compose.foundation.layout.f_2.h(androidx.compose.ui.d_2.a_5, 0.0F, 1, null);
                            s.b_2 rowArrangement = s.b_2.a;
                            float cellGap = 8;
                            s.b_2.f_2 rowSpacing = rowArrangement.o(I0.h_2.g(cellGap));
                            composer2.h(693286680);
                            m0.D_2 dayRowPolicy = s.V_2.a(rowSpacing, T.b_2.a.l(), composer2, 6);
                            composer2.h(-1323940314);
                            int currentCompositeKeyHash8 = H.j_2.a(composer2, 0);
                            H.x_2 currentCompositionLocalMap8 = composer2.s();
                            o0.g_2.a_2 rowNodeCompanion = o0.g_2.k;
                            y3.a_2 constructor8 = rowNodeCompanion.a();
                            y3.q_2 skippableUpdate8 = m0.v_2.a(dayRowModifier);
                            if (composer2.L() == null) {
                                H.j_2.c();
                            }
                            composer2.B();
                            if (composer2.q()) {
                                composer2.N(constructor8);
                            } else {
                                composer2.u();
                            }
                            H.m_2 composerConstruct8 = H.J1_2.a(composer2);
                            H.J1_2.b(composerConstruct8, dayRowPolicy, rowNodeCompanion.c());
                            H.J1_2.b(composerConstruct8, currentCompositionLocalMap8, rowNodeCompanion.e());
                            y3.p_2 setCompositeKeyHash8 = rowNodeCompanion.b();
                            if (composerConstruct8.q() || !z3.o_2.a(composerConstruct8.i(), Integer.valueOf(currentCompositeKeyHash8))) {
                                composerConstruct8.A(Integer.valueOf(currentCompositeKeyHash8));
                                composerConstruct8.U(Integer.valueOf(currentCompositeKeyHash8), setCompositeKeyHash8);
                            }
                            skippableUpdate8.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                            composer2.h(2058660585);
                            X_2 rowScope = X_2.a;
                            composer2.O(-118505610);
                            Iterator it = list.iterator();
                            while (it.hasNext()) {
                                int dayIndex = ((Number) it.next()).intValue();
                                // The label number is shifted by dayOffset, so a window that
                                // starts later still shows absolute day numbers. For example,
                                // dayOffset 7 and index 2 give day 9. That cell is today only when
                                // today equals 9.
                                int dayNumber = dayOffset + dayIndex;
                                boolean isToday;
                                if (dayNumber == today) {
                                    isToday = true;
                                } else {
                                    isToday = false;
                                }
                                boolean signedToday;
                                // Signed today applies only to today's cell. isSignedToday never
                                // changes how any other cell looks.
                                if (isToday && isSignedToday) {
                                    signedToday = true;
                                } else {
                                    signedToday = false;
                                }
                                JSONObject dayReward = schedule.getJSONObject(dayIndex);
                                androidx.compose.ui.d_2.a_2 cellCompanion = androidx.compose.ui.d_2.a_5;
                                // The seventh day takes a double-width cell.
                                androidx.compose.ui.d_2 weighted = W_2.c(rowScope, cellCompanion, dayIndex == 6 ? 2.0F : 1.0F, false, 2, null);
                                float cellCorner = 9;
                                // Today's cell gets the selected background whether or not it is
                                // already signed. Only the border and text colours below depend on
                                // the signed state.
                                androidx.compose.ui.d_2 cellBackground = androidx.compose.foundation.c_2.d(W.f_2.a(weighted, z.g_2.c(I0.h_2.g(cellCorner))), isToday ? animeAppearance.selectedCellBackground() : animeAppearance.cellBackground(), null, 2, null);
                                // Today not yet signed gets a 2-wide accent border. Every other
                                // cell, including today once signed, gets 1 wide in the normal
                                // cell border colour.
                                float borderWidth = I0.h_2.g(isToday && !signedToday ? (float) 2 : 1);
                                long borderColor;
                                if (isToday && !signedToday) {
                                    borderColor = accentLocal;
                                } else {
                                    borderColor = animeAppearance.cellBorder();
                                }
                                androidx.compose.ui.d_2 bordered = o.f_2.f(cellBackground, borderWidth, borderColor, z.g_2.c(I0.h_2.g(cellCorner)));
                                float verticalPadding = I0.h_2.g(cellGap);
                                androidx.compose.ui.d_2 cellModifier = androidx.compose.foundation.layout.e_2.j(bordered, I0.h_2.g(2), verticalPadding);
                                T.b_2.b_3 cellAlignment = T.b_2.a.g();
                                s.b_2.f_2 cellSpacing = s.b_2.a.o(I0.h_2.g(cellGap));
                                composer2.h(-483455358);
                                m0.D_2 cellPolicy = s.k_2.a(cellSpacing, cellAlignment, composer2, 54);
                                composer2.h(-1323940314);
                                int currentCompositeKeyHash9 = H.j_2.a(composer2, 0);
                                H.x_2 currentCompositionLocalMap9 = composer2.s();
                                o0.g_2.a_2 cellNodeCompanion = o0.g_2.k;
                                y3.a_2 constructor9 = cellNodeCompanion.a();
                                y3.q_2 skippableUpdate9 = m0.v_2.a(cellModifier);
                                if (composer2.L() == null) {
                                    H.j_2.c();
                                }
                                composer2.B();
                                if (composer2.q()) {
                                    composer2.N(constructor9);
                                } else {
                                    composer2.u();
                                }
                                H.m_2 composerConstruct9 = H.J1_2.a(composer2);
                                H.J1_2.b(composerConstruct9, cellPolicy, cellNodeCompanion.c());
                                H.J1_2.b(composerConstruct9, currentCompositionLocalMap9, cellNodeCompanion.e());
                                y3.p_2 setCompositeKeyHash9 = cellNodeCompanion.b();
                                if (composerConstruct9.q() || !z3.o_2.a(composerConstruct9.i(), Integer.valueOf(currentCompositeKeyHash9))) {
                                    composerConstruct9.A(Integer.valueOf(currentCompositeKeyHash9));
                                    composerConstruct9.U(Integer.valueOf(currentCompositeKeyHash9), setCompositeKeyHash9);
                                }
                                skippableUpdate9.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                                composer2.h(2058660585);
                                s.m_2 cellColumnScope = s.m_2.a;
                                // Today's cell shows a fixed label instead of its day number.
                                // Other cells format dayNumber into their label.
                                String strText = isToday ? Strings.text("copy_d5f5a7a01073") : Strings.text("account_09436b817663", Integer.valueOf(dayNumber));
                                long jSp = I0.w_2.g(12);
                                E.J0_2.b(strText, null, isToday && !signedToday ? accentLocal : animeAppearance.textSecondary(), jSp, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                                o.D_2.a(t0.c_2.d(IconCatalog.rewardIcon, composer2, 0), Strings.text("copy_c9effd05e06e"), androidx.compose.foundation.layout.f_2.p(cellCompanion, I0.h_2.g(23)), null, null, 0.0F, null, composer2, 392, 120);
                                composer2.O(-83336595);
                                // The amount line appears if the day is signed today, has positive
                                // coins, or is pending. Otherwise the cell shows only its label
                                // and icon.
                                if (signedToday || dayReward.optLong("coins") > 0L || dayReward.optBoolean("pending")) {
                                    // The text is chosen in this order: the signed text wins, then
                                    // a dash for pending, then "+" and the coins. For example, 500
                                    // coins gives "+500". A pending day with 0 coins shows the
                                    // dash, and one that is not pending shows nothing.
                                    String strText2 = signedToday ? Strings.text("copy_790b799961b5") : dayReward.optBoolean("pending") ? "\u2014" : "+" + dayReward.optLong("coins");
                                    androidx.compose.ui.d_2 scrollText = o.Z_2.b(cellCompanion, o.Z_2.c(0, composer2, 0, 1), false, null, false, 14, null);
                                    // The amount text is smaller in two-per-row mode. That mode is
                                    // also the one forced for amounts of 100000 and up.
                                    long jSp2 = twoPerRow ? I0.w_2.g(12) : I0.w_2.g(16);
                                    B0.z_2 bold = B0.z_2.o.e();
                                    // The amount line is scrollable, so a long figure can be
                                    // scrolled in its narrow cell.
                                    E.J0_2.b(strText2, scrollText, isToday && !signedToday ? accentLocal : animeAppearance.textSecondary(), jSp2, null, bold, null, 0L, null, null, 0L, 0, false, 1, 0, null, null, composer2, 196608, 3072, 122832);
                                }
                                composer2.z();
                                composer2.O(-83325065);
                                // The VIP line is added only for a positive vip_seconds. A zero or
                                // missing value adds no line, so cells with and without VIP differ
                                // in height.
                                if (dayReward.optLong("vip_seconds") > 0L) {
                                    E.J0_2.b(Strings.text("account_6cfd2672180d", DurationFormatter.format(dayReward.optLong("vip_seconds"))), null, accentLocal, I0.w_2.g(10), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer2, 3072, 0, 131058);
                                }
                                composer2.z();
                                composer2.H();
                                composer2.I();
                                composer2.H();
                                composer2.H();
                            }
                            composer2.z();
                            composer2.H();
                            composer2.I();
                            composer2.H();
                            composer2.H();
                        }
                        composer2.z();
                    }
                    composer2.z();
                    // Confirm needs canConfirm and a dialog that is not locked. Both conditions
                    // also select the button label below.
                    boolean confirmEnabled = canConfirm && !allowDismiss;
                    androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
                    E.j_2.a(onConfirm, androidx.compose.foundation.layout.f_2.k(androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), I0.h_2.g(46), 0.0F, 2, null), confirmEnabled, z.g_2.a(50), E.h_2.a.b(animeColors != null ? animeColors.buttonContainer() : Z.t0_2.d(4286138331L), animeColors != null ? animeColors.buttonContent() : Z.r0_2.b.h(), 0L, 0L, composer2, E.h_2.o_3 << 12, 12), null, null, null, null, P.c_2.e(-572642134, true, new y3.q_2() {
                        @Override
                        public Object i(Object obj, Object obj2, Object obj3) {
                            invoke((W_2) obj, (H.m_2) obj2, ((Number) obj3).intValue());
                            return l3.w_2.a;
                        }

                        public final void invoke(W_2 buttonScope, H.m_2 composer3, int changed2) {
                            if ((changed2 & 81) == 16 && composer3.C()) {
                                composer3.f();
                                return;
                            }
                            if (H.p_2.J()) {
                                H.p_2.S(-572642134, changed2, -1, "com.eldetor.app.ui.SignInConfirmDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (SignInConfirmDialog.kt:67)");
                            }
                            // The label is chosen in this order: the locked state, then already
                            // signed, then cannot confirm, then the VIP reward, then the coin
                            // reward. A reward with both VIP time and coins shows only the VIP
                            // label. A missing "coins" shows 0.
                            E.J0_2.b(allowDismiss ? Strings.text("copy_694b71bc8013") : isSignedToday ? Strings.text("account_202df4211d9e") : !canConfirm ? Strings.text("account_78c21c2e275e") : reward.optLong("vip_seconds") > 0L ? Strings.text("account_0835c07712de", DurationFormatter.format(reward.optLong("vip_seconds"))) : Strings.text("account_d06389dff114", Long.valueOf(reward.optLong("coins"))), null, 0L, I0.w_2.g(16), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 3072, 0, 131062);
                            if (H.p_2.J()) {
                                H.p_2.R();
                            }
                        }
                    }, composer2, 54), composer2, 805306416, 480);
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    // The close button sits below the card and calls onDismiss directly. It is
                    // enabled only while allowDismiss is false, matching the dismiss handler
                    // above.
                    E.G_2.a(onDismiss, androidx.compose.foundation.layout.e_2.m(companion, 0.0F, I0.h_2.g(cardCorner), 0.0F, 0.0F, 13, null), !allowDismiss, null, null, SignInConfirmSingletons.INSTANCE.getContent(), composer2, 196656, 24);
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    composer2.O(438516303);
                    // The tip panel is built only for a non-empty tip, including the default empty
                    // string used when tip is omitted.
                    if (str.length() > 0) {
                        androidx.compose.ui.d_2 tipModifier = androidx.compose.foundation.layout.e_2.j(androidx.compose.foundation.c_2.c(androidx.compose.foundation.layout.e_2.i(androidx.compose.foundation.layout.f_2.w(companion, 0.0F, I0.h_2.g(260), 1, null), I0.h_2.g(16)), Z.t0_2.d(3996332851L), z.g_2.c(I0.h_2.g(10))), I0.h_2.g(cardCorner), I0.h_2.g(22));
                        T.b_2.b_3 tipAlignment = T.b_2.a.g();
                        s.b_2.f_2 tipSpacing = s.b_2.a.o(I0.h_2.g(itemSpacing));
                        composer2.h(-483455358);
                        m0.D_2 tipPolicy = s.k_2.a(tipSpacing, tipAlignment, composer2, 54);
                        composer2.h(-1323940314);
                        int currentCompositeKeyHash10 = H.j_2.a(composer2, 0);
                        H.x_2 currentCompositionLocalMap10 = composer2.s();
                        o0.g_2.a_2 tipNodeCompanion = o0.g_2.k;
                        y3.a_2 constructor10 = tipNodeCompanion.a();
                        y3.q_2 skippableUpdate10 = m0.v_2.a(tipModifier);
                        if (composer2.L() == null) {
                            H.j_2.c();
                        }
                        composer2.B();
                        if (composer2.q()) {
                            composer2.N(constructor10);
                        } else {
                            composer2.u();
                        }
                        H.m_2 composerConstruct10 = H.J1_2.a(composer2);
                        H.J1_2.b(composerConstruct10, tipPolicy, tipNodeCompanion.c());
                        H.J1_2.b(composerConstruct10, currentCompositionLocalMap10, tipNodeCompanion.e());
                        y3.p_2 setCompositeKeyHash10 = tipNodeCompanion.b();
                        if (composerConstruct10.q() || !z3.o_2.a(composerConstruct10.i(), Integer.valueOf(currentCompositeKeyHash10))) {
                            composerConstruct10.A(Integer.valueOf(currentCompositeKeyHash10));
                            composerConstruct10.U(Integer.valueOf(currentCompositeKeyHash10), setCompositeKeyHash10);
                        }
                        skippableUpdate10.i(b1_2.a(b1_2.b(composer2)), composer2, 0);
                        composer2.h(2058660585);
                        s.m_2 tipColumnScope = s.m_2.a;
                        o.D_2.a(t0.c_2.d(IconCatalog.rewardIcon, composer2, 0), null, androidx.compose.foundation.layout.f_2.p(companion, I0.h_2.g(44)), null, null, 0.0F, null, composer2, 440, 120);
                        long white = Z.r0_2.b.h();
                        long jSp3 = I0.w_2.g(18);
                        B0.z_2 bold2 = B0.z_2.o.e();
                        int center2 = H0.j_2.b.a();
                        E.J0_2.b(str, u0.m_2.d(companion, false, new y3.l_2() {
                            public void applyRole(u0.v_2 semanticsPropertyReceiver) {
                                u0.t_2.S(semanticsPropertyReceiver, u0.e_2.b.b());
                            }

                            @Override
                            public Object c(Object obj) {
                                applyRole((u0.v_2) obj);
                                return l3.w_2.a;
                            }
                        }, 1, null), white, jSp3, null, bold2, null, 0L, null, H0.j_2.h(center2), 0L, 0, false, 0, 0, null, null, composer2, 200064, 0, 130512);
                        composer2.H();
                        composer2.I();
                        composer2.H();
                        composer2.H();
                    }
                    composer2.z();
                    composer2.H();
                    composer2.I();
                    composer2.H();
                    composer2.H();
                    if (H.p_2.J()) {
                        H.p_2.R();
                    }
                } catch (JSONException e) {
                    // JSONException is checked, and this callback cannot declare it. It is
                    // rethrown as the same exception object, not wrapped, so callers see the
                    // original type and message.
                    throw SignInConfirmDialogKt.<RuntimeException>sneakyThrow(e);
                }
            }
        }, composerStartRestartGroup, 54), composerStartRestartGroup, 432, 0);
        if (H.p_2.J()) {
            H.p_2.R();
        }
        // When the recompose scope is null, nothing is registered and the dialog is not redrawn on
        // its own.
        Z0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.R();
        if (scopeUpdateScopeEndRestartGroup != null) {
            scopeUpdateScopeEndRestartGroup.a(new y3.p_2() {
                @Override
                public Object j(Object obj, Object obj2) {
                    invoke((H.m_2) obj, ((Number) obj2).intValue());
                    return l3.w_2.a;
                }

                public final void invoke(H.m_2 composer2, int i) {
                    // The tip is passed as the already resolved str. If bit 1024 is still set in
                    // $default, it resolves to the empty string again, which matches the first
                    // pass.
                    SignInConfirmDialogKt.SignInConfirmDialog(schedule, today, dayOffset, total, isSignedToday, allowDismiss, canConfirm, reward, onDismiss, onConfirm, str, composer2, H.N0_2.a($changed | 1), H.N0_2.a($changed1), $default);
                }
            });
        }
    }

    // Rethrows a checked exception unchanged without declaring it, as Kotlin code does.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is unchecked and erased, so no check happens at runtime. The throwable leaves
        // exactly as given. The declared return type only lets callers write "throw", so the
        // compiler treats that path as ending there.
        throw (T) thrown;
    }
}
