package app.ui;

import H.Z0_2;
import H.b1_2;

import android.content.res.Configuration;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

import app.account.Strings;

public abstract class CastGuideDialogKt {
    public static final void CastGuideDialog(y3.a_2 onDismiss, H.m_2 composer, int changed) {
        int dirty;
        z3.o_2.e(onDismiss, "onDismiss");
        H.m_2 groupComposer = composer.x(1429477251);
        if ((changed & 14) == 0) {
            dirty = (groupComposer.n(onDismiss) ? 4 : 2) | changed;
        } else {
            dirty = changed;
        }
        if ((dirty & 11) == 2 && groupComposer.C()) {
            groupComposer.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(1429477251, dirty, -1, "com.eldetor.app.ui.CastGuideDialog (CastGuideDialog.kt:30)");
            }
            AnimeAppearance appearance = (AnimeAppearance) groupComposer.K(RowColorsKt.getLocalRowColors());
            int screenWidthDp = ((Configuration) groupComposer.K(AndroidCompositionLocals_androidKt.f())).screenWidthDp;
            // Dialog width follows the screen width, bounded by 330dp
            float dialogWidth = ((I0.h_2) E3.k_2.j(I0.h_2.d(I0.h_2.g(screenWidthDp * 0.637f)), I0.h_2.d(I0.h_2.g((float) 330)))).l();
            final class DialogContent extends z3.p_2 implements y3.p_2 {
                public DialogContent() {
                    super(2);
                }

                public final void invoke(H.m_2 contentComposer, int flags) {
                    if ((flags & 11) == 2 && contentComposer.C()) {
                        contentComposer.f();
                        return;
                    }
                    if (H.p_2.J()) {
                        H.p_2.S(844561292, flags, -1, "com.eldetor.app.ui.CastGuideDialog.<anonymous> (CastGuideDialog.kt:34)");
                    }
                    androidx.compose.ui.d_2.a_2 modifierCompanion = androidx.compose.ui.d_2.a_5;
                    androidx.compose.ui.d_2 fillModifier = androidx.compose.foundation.layout.f_2.f(modifierCompanion, 0.0f, 1, null);
                    T.b_2.a_2 alignmentCompanion = T.b_2.a;
                    T.b_2 centerAlignment = alignmentCompanion.e();
                    float width = dialogWidth;
                    AnimeAppearance animeAppearance = appearance;
                    y3.a_2 dismissAction = onDismiss;
                    contentComposer.h(733328855);
                    m0.D_2 outerPolicy = s.e_2.g(centerAlignment, false, contentComposer, 6);
                    contentComposer.h(-1323940314);
                    int outerHash = H.j_2.a(contentComposer, 0);
                    H.x_2 outerLocals = contentComposer.s();
                    o0.g_2.a_2 composeUiNodeCompanion = o0.g_2.k;
                    y3.a_2 outerFactory = composeUiNodeCompanion.a();
                    y3.q_2 outerContent = m0.v_2.a(fillModifier);
                    if (contentComposer.L() == null) {
                        H.j_2.c();
                    }
                    contentComposer.B();
                    if (contentComposer.q()) {
                        contentComposer.N(outerFactory);
                    } else {
                        contentComposer.u();
                    }
                    H.m_2 outerUpdater = H.J1_2.a(contentComposer);
                    H.J1_2.b(outerUpdater, outerPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(outerUpdater, outerLocals, composeUiNodeCompanion.e());
                    y3.p_2 outerSetHash = composeUiNodeCompanion.b();
                    if (outerUpdater.q() || !z3.o_2.a(outerUpdater.i(), Integer.valueOf(outerHash))) {
                        outerUpdater.A(Integer.valueOf(outerHash));
                        outerUpdater.U(Integer.valueOf(outerHash), outerSetHash);
                    }
                    outerContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.h(2058660585);
                    s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                    androidx.compose.ui.d_2 cardSize = androidx.compose.foundation.layout.f_2.u(androidx.compose.foundation.layout.d_2.c(modifierCompanion, 0.0f, I0.h_2.g(-40), 1, null), width);
                    float largeSpacing = 16;
                    androidx.compose.ui.d_2 cardModifier = ((o.Z_2) null).f(androidx.compose.foundation.layout.f_2.k(androidx.compose.foundation.c_2.d(W.f_2.a(cardSize, z.g_2.c(I0.h_2.g(largeSpacing))), animeAppearance.u(), null, 2, null), 0.0f, I0.h_2.g(E3.k_2.d(((Configuration) contentComposer.K(AndroidCompositionLocals_androidKt.f())).screenHeightDp - 80, 180)), 1, null), ((o.Z_2) null).c(0, contentComposer, 0, 1), false, null, false, 14, null);
                    T.b_2.b_3 cardAlignment = alignmentCompanion.g();
                    contentComposer.h(-483455358);
                    s.b_2 arrangement = s.b_2.a;
                    m0.D_2 cardPolicy = s.k_2.a(arrangement.h(), cardAlignment, contentComposer, 48);
                    contentComposer.h(-1323940314);
                    int cardHash = H.j_2.a(contentComposer, 0);
                    H.x_2 cardLocals = contentComposer.s();
                    y3.a_2 cardFactory = composeUiNodeCompanion.a();
                    y3.q_2 cardContent = m0.v_2.a(cardModifier);
                    if (contentComposer.L() == null) {
                        H.j_2.c();
                    }
                    contentComposer.B();
                    if (contentComposer.q()) {
                        contentComposer.N(cardFactory);
                    } else {
                        contentComposer.u();
                    }
                    H.m_2 cardUpdater = H.J1_2.a(contentComposer);
                    H.J1_2.b(cardUpdater, cardPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(cardUpdater, cardLocals, composeUiNodeCompanion.e());
                    y3.p_2 cardSetHash = composeUiNodeCompanion.b();
                    if (cardUpdater.q() || !z3.o_2.a(cardUpdater.i(), Integer.valueOf(cardHash))) {
                        cardUpdater.A(Integer.valueOf(cardHash));
                        cardUpdater.U(Integer.valueOf(cardHash), cardSetHash);
                    }
                    cardContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.h(2058660585);
                    s.m_2 columnScope = s.m_2.a;
                    androidx.compose.ui.d_2 bannerSize = androidx.compose.foundation.layout.f_2.i(androidx.compose.foundation.layout.f_2.h(modifierCompanion, 0.0f, 1, null), I0.h_2.g(0.5f * width));
                    Z.h0_2.a_2 brushCompanion = Z.h0_2.b;
                    androidx.compose.ui.d_2 bannerModifier = androidx.compose.foundation.c_2.b(bannerSize, Z.h0_2.a_2.c(brushCompanion, m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4294948718L)), Z.r0_2.i(Z.t0_2.d(4294959030L)), Z.r0_2.i(Z.t0_2.d(4294964199L))}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null);
                    T.b_2 bannerAlignment = alignmentCompanion.b();
                    contentComposer.h(733328855);
                    m0.D_2 bannerPolicy = s.e_2.g(bannerAlignment, false, contentComposer, 6);
                    contentComposer.h(-1323940314);
                    int bannerHash = H.j_2.a(contentComposer, 0);
                    H.x_2 bannerLocals = contentComposer.s();
                    y3.a_2 bannerFactory = composeUiNodeCompanion.a();
                    y3.q_2 bannerContent = m0.v_2.a(bannerModifier);
                    if (contentComposer.L() == null) {
                        H.j_2.c();
                    }
                    contentComposer.B();
                    if (contentComposer.q()) {
                        contentComposer.N(bannerFactory);
                    } else {
                        contentComposer.u();
                    }
                    H.m_2 bannerUpdater = H.J1_2.a(contentComposer);
                    H.J1_2.b(bannerUpdater, bannerPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(bannerUpdater, bannerLocals, composeUiNodeCompanion.e());
                    y3.p_2 bannerSetHash = composeUiNodeCompanion.b();
                    if (bannerUpdater.q() || !z3.o_2.a(bannerUpdater.i(), Integer.valueOf(bannerHash))) {
                        bannerUpdater.A(Integer.valueOf(bannerHash));
                        bannerUpdater.U(Integer.valueOf(bannerHash), bannerSetHash);
                    }
                    bannerContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.h(2058660585);
                    ((o.j_2) null).a(androidx.compose.foundation.layout.f_2.r(modifierCompanion, I0.h_2.g(0.64f * width), I0.h_2.g(0.45f * width)), CastGuideBackground.INSTANCE, contentComposer, 48);
                    androidx.compose.ui.d_2 overlaySize = boxScope.a(modifierCompanion);
                    Z.r0_2[] overlayColors = new Z.r0_2[2];
                    Z.r0_2.a_2 colorCompanion = Z.r0_2.b;
                    overlayColors[0] = Z.r0_2.i(colorCompanion.f());
                    overlayColors[1] = Z.r0_2.i(Z.r0_2.q(colorCompanion.h(), 0.72f, 0.0f, 0.0f, 0.0f, 14, null));
                    s.e_2.a(androidx.compose.foundation.c_2.b(overlaySize, Z.h0_2.a_2.k(brushCompanion, m3.r_2.q(overlayColors), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null), contentComposer, 0);
                    androidx.compose.ui.d_2 badgePosition = androidx.compose.foundation.layout.e_2.m(boxScope.d(modifierCompanion, alignmentCompanion.c()), 0.0f, 0.0f, I0.h_2.g(0.2f * width), I0.h_2.g(8), 3, null);
                    float badgeSize = 0.23f * width;
                    androidx.compose.ui.d_2 badgeBackground = androidx.compose.foundation.c_2.d(W.f_2.a(androidx.compose.foundation.layout.f_2.k(androidx.compose.foundation.layout.f_2.w(badgePosition, I0.h_2.g(badgeSize), 0.0f, 2, null), I0.h_2.g(badgeSize), 0.0f, 2, null), z.g_2.c(I0.h_2.g(largeSpacing))), colorCompanion.h(), null, 2, null);
                    float smallSpacing = 6;
                    androidx.compose.ui.d_2 badgeModifier = androidx.compose.foundation.layout.e_2.j(badgeBackground, I0.h_2.g(smallSpacing), I0.h_2.g(smallSpacing));
                    T.b_2.b_3 badgeAlignment = alignmentCompanion.g();
                    s.b_2.f_2 badgeArrangement = arrangement.b();
                    contentComposer.h(-483455358);
                    m0.D_2 badgePolicy = s.k_2.a(badgeArrangement, badgeAlignment, contentComposer, 54);
                    contentComposer.h(-1323940314);
                    int badgeHash = H.j_2.a(contentComposer, 0);
                    H.x_2 badgeLocals = contentComposer.s();
                    y3.a_2 badgeFactory = composeUiNodeCompanion.a();
                    y3.q_2 badgeContent = m0.v_2.a(badgeModifier);
                    if (contentComposer.L() == null) {
                        H.j_2.c();
                    }
                    contentComposer.B();
                    if (contentComposer.q()) {
                        contentComposer.N(badgeFactory);
                    } else {
                        contentComposer.u();
                    }
                    H.m_2 badgeUpdater = H.J1_2.a(contentComposer);
                    H.J1_2.b(badgeUpdater, badgePolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(badgeUpdater, badgeLocals, composeUiNodeCompanion.e());
                    y3.p_2 badgeSetHash = composeUiNodeCompanion.b();
                    if (badgeUpdater.q() || !z3.o_2.a(badgeUpdater.i(), Integer.valueOf(badgeHash))) {
                        badgeUpdater.A(Integer.valueOf(badgeHash));
                        badgeUpdater.U(Integer.valueOf(badgeHash), badgeSetHash);
                    }
                    badgeContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.h(2058660585);
                    PlayerIconKt.playerIcon("cast", androidx.compose.foundation.layout.f_2.p(modifierCompanion, I0.h_2.g(23)), Z.t0_2.d(4279308561L), Strings.text(""), 0L, contentComposer, 438, 16);
                    String badgeText = Strings.text("");
                    long badgeTextSize = I0.w_2.g(8);
                    long badgeTextColor = Z.t0_2.d(4279308561L);
                    E.J0_2.b(badgeText, androidx.compose.foundation.layout.e_2.m(modifierCompanion, 0.0f, I0.h_2.g(5), 0.0f, 0.0f, 13, null), badgeTextColor, badgeTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 3504, 0, 131056);
                    contentComposer.H();
                    contentComposer.I();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.I();
                    contentComposer.H();
                    contentComposer.H();
                    String title = Strings.text("");
                    float titleTop = I0.h_2.g(22);
                    androidx.compose.ui.d_2 titleModifier = androidx.compose.foundation.layout.e_2.m(modifierCompanion, I0.h_2.g(largeSpacing), titleTop, I0.h_2.g(largeSpacing), 0.0f, 8, null);
                    long titleSize = I0.w_2.g(16);
                    B0.z_2 titleWeight = B0.z_2.o.e();
                    long titleColor = animeAppearance.w();
                    H0.j_2.a_2 textAlignCompanion = H0.j_2.b;
                    E.J0_2.b(title, titleModifier, titleColor, titleSize, null, titleWeight, null, 0L, null, H0.j_2.h(textAlignCompanion.a()), 0L, 0, false, 0, 0, null, null, contentComposer, 199680, 0, 130512);
                    String message = Strings.text("");
                    androidx.compose.ui.d_2 messageModifier = androidx.compose.foundation.layout.e_2.j(modifierCompanion, I0.h_2.g(largeSpacing), I0.h_2.g(13));
                    long messageSize = I0.w_2.g(13);
                    long messageLineHeight = I0.w_2.g(20);
                    E.J0_2.b(message, messageModifier, Z.r0_2.q(animeAppearance.w(), 0.72f, 0.0f, 0.0f, 0.0f, 14, null), messageSize, null, null, null, 0L, null, H0.j_2.h(textAlignCompanion.a()), messageLineHeight, 0, false, 0, 0, null, null, contentComposer, 3120, 6, 129520);
                    float buttonInset = width * 0.18f;
                    float buttonStart = I0.h_2.g(buttonInset);
                    float buttonEnd = I0.h_2.g(buttonInset);
                    float buttonSpacing = 9;
                    // Gradient button that dismisses the dialog
                    androidx.compose.ui.d_2 buttonModifier = ClickModifiersKt.clickable(androidx.compose.foundation.c_2.b(W.f_2.a(androidx.compose.foundation.layout.e_2.k(androidx.compose.foundation.layout.f_2.k(androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.e_2.l(modifierCompanion, buttonStart, I0.h_2.g(buttonSpacing), buttonEnd, I0.h_2.g(30)), 0.0f, 1, null), I0.h_2.g(48), 0.0f, 2, null), 0.0f, I0.h_2.g(smallSpacing), 1, null), z.g_2.c(I0.h_2.g(buttonSpacing))), Z.h0_2.a_2.c(brushCompanion, m3.r_2.q(new Z.r0_2[]{Z.r0_2.i(Z.t0_2.d(4294941494L)), Z.r0_2.i(Z.t0_2.d(4294935048L))}), 0.0f, 0.0f, 0, 14, null), null, 0.0f, 6, null), false, null, null, false, dismissAction, 15, null);
                    T.b_2 buttonAlignment = alignmentCompanion.e();
                    contentComposer.h(733328855);
                    m0.D_2 buttonPolicy = s.e_2.g(buttonAlignment, false, contentComposer, 6);
                    contentComposer.h(-1323940314);
                    int buttonHash = H.j_2.a(contentComposer, 0);
                    H.x_2 buttonLocals = contentComposer.s();
                    y3.a_2 buttonFactory = composeUiNodeCompanion.a();
                    y3.q_2 buttonContent = m0.v_2.a(buttonModifier);
                    if (contentComposer.L() == null) {
                        H.j_2.c();
                    }
                    contentComposer.B();
                    if (contentComposer.q()) {
                        contentComposer.N(buttonFactory);
                    } else {
                        contentComposer.u();
                    }
                    H.m_2 buttonUpdater = H.J1_2.a(contentComposer);
                    H.J1_2.b(buttonUpdater, buttonPolicy, composeUiNodeCompanion.c());
                    H.J1_2.b(buttonUpdater, buttonLocals, composeUiNodeCompanion.e());
                    y3.p_2 buttonSetHash = composeUiNodeCompanion.b();
                    if (buttonUpdater.q() || !z3.o_2.a(buttonUpdater.i(), Integer.valueOf(buttonHash))) {
                        buttonUpdater.A(Integer.valueOf(buttonHash));
                        buttonUpdater.U(Integer.valueOf(buttonHash), buttonSetHash);
                    }
                    buttonContent.i(b1_2.a(b1_2.b(contentComposer)), contentComposer, 0);
                    contentComposer.h(2058660585);
                    String buttonText = Strings.text("");
                    long buttonTextSize = I0.w_2.g(13);
                    E.J0_2.b(buttonText, null, colorCompanion.h(), buttonTextSize, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, contentComposer, 3456, 0, 131058);
                    contentComposer.H();
                    contentComposer.I();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.I();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.H();
                    contentComposer.I();
                    contentComposer.H();
                    contentComposer.H();
                    if (H.p_2.J()) {
                        H.p_2.R();
                    }
                }

                @Override
                public Object j(Object composerArg, Object flagsArg) {
                    invoke((H.m_2) composerArg, ((Number) flagsArg).intValue());
                    return l3.w_2.a;
                }
            }
            M0.a_2.a(onDismiss, new M0.g_2(false, false, null, false, false, 23, null), P.c_2.e(844561292, true, new DialogContent(), groupComposer, 54), groupComposer, (dirty & 14) | 432, 0);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
        Z0_2 scopeUpdateScope = groupComposer.R();
        if (scopeUpdateScope != null) {
            final class RestartGroup extends z3.p_2 implements y3.p_2 {
                public RestartGroup() {
                    super(2);
                }

                public final void invoke(H.m_2 restartComposer, int flags) {
                    CastGuideDialogKt.CastGuideDialog(onDismiss, restartComposer, H.N0_2.a(changed | 1));
                }

                @Override
                public Object j(Object composerArg, Object flagsArg) {
                    invoke((H.m_2) composerArg, ((Number) flagsArg).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScope.a(new RestartGroup());
        }
    }
}
