package app.ui;

import H.b1_2;

import android.content.res.Configuration;

import s.m0_2;

/**
 * Fourth layer: a root box with the optional scrim, then a content box. The content box holds
 * either the subtitle slot or the card.
 */
public final class DialogContentLayout extends z3.p_2 implements y3.p_2 {
    public final boolean val$o;
    public final float val$p;
    public final y3.a_2 val$q;
    public final y3.p_2 val$r;
    public final Configuration val$s;
    public final ThemeColors val$t;
    public final boolean val$u;
    public final y3.p_2 val$v;
    public final y3.p_2 val$w;
    public final y3.p_2 val$x;
    public final y3.p_2 val$y;

    public DialogContentLayout(boolean cancelable, float dimAlpha, y3.a_2 onDismissRequest, y3.p_2 subtitle,
            Configuration configuration, ThemeColors colors, boolean stackButtons, y3.p_2 title, y3.p_2 text,
            y3.p_2 dismissButton, y3.p_2 confirmButton) {
        super(2);
        val$o = cancelable;
        val$p = dimAlpha;
        val$q = onDismissRequest;
        val$r = subtitle;
        val$s = configuration;
        val$t = colors;
        val$u = stackButtons;
        val$v = title;
        val$w = text;
        val$x = dismissButton;
        val$y = confirmButton;
    }

    public final void renderLayout(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(1971735748, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:92)");
            }
            // Only cancelable dialogs get the f_2.f modifier on the root. Others use the plain
            // modifier.
            androidx.compose.ui.d_2 rootModifier = val$o
                    ? androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.d_2.a_5, 0.0F, 1, null)
                    : androidx.compose.ui.d_2.a_5;
            T.b_2.a_2 alignments = T.b_2.a;
            T.b_2 rootAlignment = alignments.e();
            boolean cancelable = val$o;
            float dimAlpha = val$p;
            y3.a_2 onDismissRequest = val$q;
            y3.p_2 subtitle = val$r;
            Configuration configuration = val$s;
            ThemeColors colors = val$t;
            boolean stackButtons = val$u;
            y3.p_2 title = val$v;
            y3.p_2 text = val$w;
            y3.p_2 dismissButton = val$x;
            y3.p_2 confirmButton = val$y;
            composer.h(733328855);
            m0.D_2 rootPolicy = s.e_2.g(rootAlignment, false, composer, 6);
            composer.h(-1323940314);
            int rootHash = H.j_2.a(composer, 0);
            H.x_2 rootLocals = composer.s();
            o0.g_2.a_2 uiNode = o0.g_2.k;
            y3.a_2 rootFactory = uiNode.a();
            y3.q_2 rootContent = m0.v_2.a(rootModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(rootFactory);
            } else {
                composer.u();
            }
            H.m_2 rootUpdater = H.J1_2.a(composer);
            H.J1_2.b(rootUpdater, rootPolicy, uiNode.c());
            H.J1_2.b(rootUpdater, rootLocals, uiNode.e());
            y3.p_2 rootSetHash = uiNode.b();
            if (rootUpdater.q() || !z3.o_2.a(rootUpdater.i(), rootHash)) {
                rootUpdater.A(rootHash);
                rootUpdater.U(rootHash, rootSetHash);
            }
            rootContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;
            // composer.O and composer.z bracket the scrim and stay paired whether or not it is
            // drawn.
            composer.O(869014144);
            // There is a scrim only for cancelable dialogs, matching DialogWindowEffect, which
            // clears the window dim only then. dimAlpha, 0.32 by default, goes through E3.k_2.l
            // with 0 and 1.
            if (cancelable) {
                // Dimmed scrim over the whole window; a click on it dismisses the dialog.
                s.e_2.a(ClickModifiersKt.clickableArea$default(androidx.compose.foundation.c_2.d(boxScope.a(androidx.compose.ui.d_2.a_5),
                        Z.r0_2.q(Z.r0_2.b.a(), E3.k_2.l(dimAlpha, 0.0F, 1.0F), 0.0F, 0.0F, 0.0F, 14, null), null, 2, null),
                        false, null, null, false, onDismissRequest, 15, null), composer, 0);
            }
            composer.z();
            composer.O(869019150);
            androidx.compose.ui.d_2 companion = androidx.compose.ui.d_2.a_5;
            // The content box gets the extra modifiers only when cancelable. Non-cancelable
            // content uses the plain companion.
            androidx.compose.ui.d_2 contentModifier = cancelable ? s.k0_2.a(s.j0_2.b(companion, m0_2.f(s.g0_2.a, composer, 8))) : companion;
            composer.z();
            T.b_2 contentAlignment = alignments.e();
            composer.h(733328855);
            m0.D_2 contentPolicy = s.e_2.g(contentAlignment, false, composer, 6);
            composer.h(-1323940314);
            int contentHash = H.j_2.a(composer, 0);
            H.x_2 contentLocals = composer.s();
            y3.a_2 contentFactory = uiNode.a();
            y3.q_2 contentContent = m0.v_2.a(contentModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(contentFactory);
            } else {
                composer.u();
            }
            H.m_2 contentUpdater = H.J1_2.a(composer);
            H.J1_2.b(contentUpdater, contentPolicy, uiNode.c());
            H.J1_2.b(contentUpdater, contentLocals, uiNode.e());
            y3.p_2 contentSetHash = uiNode.b();
            if (contentUpdater.q() || !z3.o_2.a(contentUpdater.i(), contentHash)) {
                contentUpdater.A(contentHash);
                contentUpdater.U(contentHash, contentSetHash);
            }
            contentContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            // A non-null subtitle replaces the whole card, so title, text and both buttons are not
            // drawn. The subtitle gets no click handler or size bounds from here.
            if (subtitle != null) {
                composer.O(905305570);
                T.b_2 subtitleAlignment = alignments.e();
                composer.h(733328855);
                androidx.compose.ui.d_2.a_2 surfaceCompanion = androidx.compose.ui.d_2.a_5;
                m0.D_2 subtitlePolicy = s.e_2.g(subtitleAlignment, false, composer, 6);
                composer.h(-1323940314);
                int subtitleHash = H.j_2.a(composer, 0);
                H.x_2 subtitleLocals = composer.s();
                y3.a_2 subtitleFactory = uiNode.a();
                y3.q_2 subtitleContent = m0.v_2.a(surfaceCompanion);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(subtitleFactory);
                } else {
                    composer.u();
                }
                H.m_2 subtitleUpdater = H.J1_2.a(composer);
                H.J1_2.b(subtitleUpdater, subtitlePolicy, uiNode.c());
                H.J1_2.b(subtitleUpdater, subtitleLocals, uiNode.e());
                y3.p_2 subtitleSetHash = uiNode.b();
                if (subtitleUpdater.q() || !z3.o_2.a(subtitleUpdater.i(), subtitleHash)) {
                    subtitleUpdater.A(subtitleHash);
                    subtitleUpdater.U(subtitleHash, subtitleSetHash);
                }
                subtitleContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                subtitle.j(composer, 0);
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.z();
            } else {
                composer.O(-1494812128);
                // The card has a tap handler only when cancelable, 22dp corners, colors.surface()
                // and a 0dp elevation argument. A screenHeightDp of 800 gives a 680dp height
                // limit.
                androidx.compose.ui.d_2.a_2 surfaceCompanion = androidx.compose.ui.d_2.a_5;
                // Card at most 380dp wide and 85% of the screen height.
                E.w0_2.a(androidx.compose.foundation.layout.f_2.k(androidx.compose.foundation.layout.f_2.h(androidx.compose.foundation.layout.f_2.w(androidx.compose.foundation.layout.e_2.j(surfaceCompanion.d(cancelable
                        ? ClickModifiersKt.clickableArea$default(surfaceCompanion, false, null, null, false, NoOpAction.instance, 15, null) : surfaceCompanion), I0.h_2.g(28),
                        I0.h_2.g(16)), 0.0F, I0.h_2.g(380), 1, null), 0.0F, 1, null), 0.0F,
                        I0.h_2.g(configuration.screenHeightDp * 0.85F), 1, null), z.g_2.c(I0.h_2.g(22)), colors.surface(), 0L,
                        I0.h_2.g(0), 0.0F, null,
                        P.c_2.e(-1556295975, true, new DialogBodyColumn(stackButtons, title, colors, text, dismissButton, confirmButton), composer, 54), composer,
                        12607488, 104);
                composer.z();
            }
            // The first four calls close the content box and the next four close the root box.
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            if (H.p_2.J()) {
                H.p_2.R();
                return;
            }
            return;
        }
        composer.f();
    }

    @Override
    public Object j(Object obj, Object obj2) {
        renderLayout((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
