package app.ui;

import H.b1_2;

import s.W_2;
import s.X_2;

/**
 * Card content, an outer column padded 22dp and centered horizontally. It holds an inner column
 * with title and text, a 24dp spacer, then the buttons either stacked or in a row, per
 * stackButtons.
 */
public final class DialogBodyColumn extends z3.p_2 implements y3.p_2 {
    public final boolean val$o;
    public final y3.p_2 val$p;
    public final ThemeColors val$q;
    public final y3.p_2 val$r;
    public final y3.p_2 val$s;
    public final y3.p_2 val$t;

    public DialogBodyColumn(boolean stackButtons, y3.p_2 title, ThemeColors colors, y3.p_2 text,
            y3.p_2 dismissButton, y3.p_2 confirmButton) {
        super(2);
        val$o = stackButtons;
        val$p = title;
        val$q = colors;
        val$r = text;
        val$s = dismissButton;
        val$t = confirmButton;
    }

    public final void renderBody(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1556295975, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:103)");
            }
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            androidx.compose.ui.d_2 paddedModifier = androidx.compose.foundation.layout.e_2.i(companion, I0.h_2.g(22));
            T.b_2.a_2 alignments = T.b_2.a;
            T.b_2.b_3 centerHorizontally = alignments.g();
            boolean stackButtons = val$o;
            y3.p_2 title = val$p;
            ThemeColors colors = val$q;
            y3.p_2 text = val$r;
            y3.p_2 dismissButton = val$s;
            y3.p_2 confirmButton = val$t;
            // Every layout node here follows the same sequence. It opens with h(...),
            // h(-1323940314), B(), N for a new node or u otherwise, policy and locals, content,
            // h(2058660585). It closes with H, I, H, H. Adding or moving a node must keep both
            // halves.
            composer.h(-483455358);
            s.b_2 arrangement = s.b_2.a;
            m0.D_2 columnPolicy = s.k_2.a(arrangement.h(), centerHorizontally, composer, 48);
            composer.h(-1323940314);
            int columnHash = H.j_2.a(composer, 0);
            H.x_2 columnLocals = composer.s();
            o0.g_2.a_2 uiNode = o0.g_2.k;
            y3.a_2 columnFactory = uiNode.a();
            y3.q_2 columnContent = m0.v_2.a(paddedModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(columnFactory);
            } else {
                composer.u();
            }
            H.m_2 columnUpdater = H.J1_2.a(composer);
            H.J1_2.b(columnUpdater, columnPolicy, uiNode.c());
            H.J1_2.b(columnUpdater, columnLocals, uiNode.e());
            y3.p_2 columnSetHash = uiNode.b();
            // The hash is written only on first insertion or when it differs from the stored one.
            if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), columnHash)) {
                columnUpdater.A(columnHash);
                columnUpdater.U(columnHash, columnSetHash);
            }
            columnContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            // The inner column gets weight 1.0 in the outer column plus the modifier built here.
            // Title and text take the remaining height while the buttons stay below them.
            androidx.compose.ui.d_2 scrollModifier = o.Z_2.f(androidx.compose.foundation.layout.f_2.h(s.m_2.a.a(companion, 1.0F, false), 0.0F, 1, null), o.Z_2.c(0, composer, 0, 1), false, null, false, 14, null);
            T.b_2.b_3 scrollAlignment = alignments.g();
            composer.h(-483455358);
            m0.D_2 scrollPolicy = s.k_2.a(arrangement.h(), scrollAlignment, composer, 48);
            composer.h(-1323940314);
            int scrollHash = H.j_2.a(composer, 0);
            H.x_2 scrollLocals = composer.s();
            y3.a_2 scrollFactory = uiNode.a();
            y3.q_2 scrollContent = m0.v_2.a(scrollModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(scrollFactory);
            } else {
                composer.u();
            }
            H.m_2 scrollUpdater = H.J1_2.a(composer);
            H.J1_2.b(scrollUpdater, scrollPolicy, uiNode.c());
            H.J1_2.b(scrollUpdater, scrollLocals, uiNode.e());
            y3.p_2 scrollSetHash = uiNode.b();
            if (scrollUpdater.q() || !z3.o_2.a(scrollUpdater.i(), scrollHash)) {
                scrollUpdater.A(scrollHash);
                scrollUpdater.U(scrollHash, scrollSetHash);
            }
            scrollContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            // When title is null, the title and its 14dp spacer are skipped together. composer.O
            // and composer.z bracket that optional part.
            composer.O(-1488680181);
            if (title != null) {
                H.w_2.a(E.s_2.a().d(Z.r0_2.i(colors.textPrimary())), P.c_2.e(-1664323424, true, new DialogTitleText(title), composer, 54), composer, H.K0_2.i | 0x30);
                s.a0_2.a(androidx.compose.foundation.layout.f_2.i(companion, I0.h_2.g(14)), composer, 6);
            }
            composer.z();
            // Body text gets colors.textPrimary() through E.s_2.a(), the same as the title.
            H.K0_2 bodyContentColor = E.s_2.a().d(Z.r0_2.i(colors.textPrimary()));
            P.a_2 bodyText = P.c_2.e(-185329531, true, new DialogBodyText(text), composer, 54);
            int providedFlag = H.K0_2.i;
            H.w_2.a(bodyContentColor, bodyText, composer, providedFlag | 0x30);
            // Closes the inner column. The spacer and buttons below are children of the outer
            // column.
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            s.a0_2.a(androidx.compose.foundation.layout.f_2.i(companion, I0.h_2.g(24)), composer, 6);
            // Each branch opens composer.O with its own key and ends with composer.z.
            if (stackButtons) {
                composer.O(176007603);
                // Both layouts use a 12dp gap between buttons.
                s.b_2.f_2 spacing = arrangement.o(I0.h_2.g(12));
                composer.h(-483455358);
                m0.D_2 buttonsPolicy = s.k_2.a(spacing, alignments.k(), composer, 6);
                composer.h(-1323940314);
                int buttonsHash = H.j_2.a(composer, 0);
                H.x_2 buttonsLocals = composer.s();
                y3.a_2 buttonsFactory = uiNode.a();
                y3.q_2 buttonsContent = m0.v_2.a(companion);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(buttonsFactory);
                } else {
                    composer.u();
                }
                H.m_2 buttonsUpdater = H.J1_2.a(composer);
                H.J1_2.b(buttonsUpdater, buttonsPolicy, uiNode.c());
                H.J1_2.b(buttonsUpdater, buttonsLocals, uiNode.e());
                y3.p_2 buttonsSetHash = uiNode.b();
                if (buttonsUpdater.q() || !z3.o_2.a(buttonsUpdater.i(), buttonsHash)) {
                    buttonsUpdater.A(buttonsHash);
                    buttonsUpdater.U(buttonsHash, buttonsSetHash);
                }
                buttonsContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                // Stacked order is confirm first, then dismiss under it. enabledLocal is true for
                // confirm and false for dismiss, matching the row layout.
                H.w_2.a(AppDialogKt.getEnabledLocal().d(Boolean.TRUE), P.c_2.e(-1700021088, true, new PrimaryActionSlot(confirmButton), composer, 54), composer, providedFlag | 0x30);
                composer.O(-1488648875);
                if (dismissButton != null) {
                    H.w_2.a(AppDialogKt.getEnabledLocal().d(Boolean.FALSE), P.c_2.e(-1508577541, true, new SecondaryActionSlot(dismissButton), composer, 54), composer, 0x30 | providedFlag);
                }
                composer.z();
                // Closes the stacked button column.
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.z();
            } else {
                composer.O(176371481);
                androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null);
                s.b_2.f_2 spacing = arrangement.o(I0.h_2.g(12));
                composer.h(693286680);
                m0.D_2 rowPolicy = s.V_2.a(spacing, alignments.l(), composer, 6);
                composer.h(-1323940314);
                int rowHash = H.j_2.a(composer, 0);
                H.x_2 rowLocals = composer.s();
                y3.a_2 rowFactory = uiNode.a();
                y3.q_2 rowContent = m0.v_2.a(rowModifier);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(rowFactory);
                } else {
                    composer.u();
                }
                H.m_2 rowUpdater = H.J1_2.a(composer);
                H.J1_2.b(rowUpdater, rowPolicy, uiNode.c());
                H.J1_2.b(rowUpdater, rowLocals, uiNode.e());
                y3.p_2 rowSetHash = uiNode.b();
                if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                    rowUpdater.A(rowHash);
                    rowUpdater.U(rowHash, rowSetHash);
                }
                rowContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                X_2 rowScope = X_2.a;
                composer.O(-1488639770);
                // In the row, dismiss goes on the left and confirm on the right.
                if (dismissButton != null) {
                    // Each cell has weight 1.0, so with both buttons a 292dp row minus the 12dp
                    // gap leaves 140dp per cell. Without dismissButton, the confirm cell takes the
                    // whole row.
                    androidx.compose.ui.d_2 cellModifier = W_2.c(rowScope, companion, 1.0F, false, 2, null);
                    composer.h(733328855);
                    m0.D_2 cellPolicy = s.e_2.g(alignments.o(), false, composer, 0);
                    composer.h(-1323940314);
                    int cellHash = H.j_2.a(composer, 0);
                    H.x_2 cellLocals = composer.s();
                    y3.a_2 cellFactory = uiNode.a();
                    y3.q_2 cellContent = m0.v_2.a(cellModifier);
                    if (composer.L() == null) {
                        H.j_2.c();
                    }
                    composer.B();
                    if (composer.q()) {
                        composer.N(cellFactory);
                    } else {
                        composer.u();
                    }
                    H.m_2 cellUpdater = H.J1_2.a(composer);
                    H.J1_2.b(cellUpdater, cellPolicy, uiNode.c());
                    H.J1_2.b(cellUpdater, cellLocals, uiNode.e());
                    y3.p_2 cellSetHash = uiNode.b();
                    if (cellUpdater.q() || !z3.o_2.a(cellUpdater.i(), cellHash)) {
                        cellUpdater.A(cellHash);
                        cellUpdater.U(cellHash, cellSetHash);
                    }
                    cellContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                    composer.h(2058660585);
                    androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                    H.w_2.a(AppDialogKt.getEnabledLocal().d(Boolean.FALSE), P.c_2.e(-118307208, true, new PrimaryActionLabel(dismissButton), composer, 54), composer, providedFlag | 0x30);
                    composer.H();
                    composer.I();
                    composer.H();
                    composer.H();
                }
                composer.z();
                androidx.compose.ui.d_2 cellModifier = W_2.c(rowScope, companion, 1.0F, false, 2, null);
                composer.h(733328855);
                m0.D_2 cellPolicy = s.e_2.g(alignments.o(), false, composer, 0);
                composer.h(-1323940314);
                int cellHash = H.j_2.a(composer, 0);
                H.x_2 cellLocals = composer.s();
                y3.a_2 cellFactory = uiNode.a();
                y3.q_2 cellContent = m0.v_2.a(cellModifier);
                if (composer.L() == null) {
                    H.j_2.c();
                }
                composer.B();
                if (composer.q()) {
                    composer.N(cellFactory);
                } else {
                    composer.u();
                }
                H.m_2 cellUpdater = H.J1_2.a(composer);
                H.J1_2.b(cellUpdater, cellPolicy, uiNode.c());
                H.J1_2.b(cellUpdater, cellLocals, uiNode.e());
                y3.p_2 cellSetHash = uiNode.b();
                if (cellUpdater.q() || !z3.o_2.a(cellUpdater.i(), cellHash)) {
                    cellUpdater.A(cellHash);
                    cellUpdater.U(cellHash, cellSetHash);
                }
                cellContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                androidx.compose.foundation.layout.b_2 boxScope = androidx.compose.foundation.layout.b_2.a;
                H.w_2.a(AppDialogKt.getEnabledLocal().d(Boolean.TRUE), P.c_2.e(649222301, true, new SecondaryActionLabel(confirmButton), composer, 54), composer, 0x30 | providedFlag);
                // Closes the confirm cell. The next four calls close the row.
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.H();
                composer.I();
                composer.H();
                composer.H();
                composer.z();
            }
            // Closes the outer column opened at the top.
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
        renderBody((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
