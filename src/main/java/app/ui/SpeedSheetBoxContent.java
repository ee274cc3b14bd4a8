package app.ui;

import H.b1_2;

import app.account.Strings;

import java.util.Iterator;

import s.W_2;
import s.X_2;

/**
 * Sheet body: a 54-high header with a close box at the start and a centred title, then one row at
 * least 48 high for each speed option.
 */
public final class SpeedSheetBoxContent extends z3.p_2 implements y3.q_2 {
    public final y3.a_2 $onDismiss;
    public final y3.l_2 $onSpeed;
    public final float $speed;

    public SpeedSheetBoxContent(y3.a_2 onDismiss, y3.l_2 onSpeed, float speed) {
        super(3);
        $onDismiss = onDismiss;
        $onSpeed = onSpeed;
        $speed = speed;
    }

    public final void renderSpeedOptions(s.i_2 $this$BoxWithConstraints, H.m_2 composer, int changed) {
        z3.o_2.e($this$BoxWithConstraints, "$this$BoxWithConstraints");
        // Fills the scope argument's slot with 4 or 2 when the caller left it at zero.
        if ((changed & 0xe) == 0) {
            changed |= composer.M($this$BoxWithConstraints) ? 4 : 2;
        }
        // 0x5b covers bits 0, 1, 3, 4 and 6. 18 means only bits 1 and 4 are set.
        if ((changed & 0x5b) == 18 && composer.C()) {
            composer.f();
        } else {
            if (H.p_2.J()) {
                H.p_2.S(-240896109, changed, -1,
                        "com.eldetor.app.ui.PortraitSpeedSheet.<anonymous>.<anonymous> (PortraitSpeedSheet.kt:23)");
            }
            androidx.compose.ui.d_2.a_2 companion = androidx.compose.ui.d_2.a_5;
            // The column is full width and takes the scope's e() value as a bound. Everything
            // below is drawn inside this modifier.
            androidx.compose.ui.d_2 scrollModifier = o.Z_2.f(androidx.compose.foundation.layout.f_2.k(
                    androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), 0.0F,
                    $this$BoxWithConstraints.e(), 1, null), o.Z_2.c(0, composer, 0, 1), false, null, false, 14, null);
            y3.a_2 dismiss = $onDismiss;
            y3.l_2 select = $onSpeed;
            float current = $speed;

            // Column holding the header and the speed rows
            composer.h(-483455358);
            s.b_2.m_2 columnArrangement = s.b_2.a.h();
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 columnPolicy = s.k_2.a(columnArrangement, alignment.k(), composer, 0);
            // This open sequence repeats for the header, the close box and each row. The three h
            // calls and B are closed by the H, I, H, H sequence at that element's end, so the
            // calls must stay paired and in the same order.
            composer.h(-1323940314);
            int columnHash = H.j_2.a(composer, 0);
            H.x_2 columnLocals = composer.s();
            o0.g_2.a_2 node = o0.g_2.k;
            y3.a_2 columnFactory = node.a();
            y3.q_2 columnContent = m0.v_2.a(scrollModifier);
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
            H.J1_2.b(columnUpdater, columnPolicy, node.c());
            H.J1_2.b(columnUpdater, columnLocals, node.e());
            y3.p_2 columnSetHash = node.b();
            // The hash is written again only when columnUpdater.q() holds or the stored value
            // differs from columnHash.
            if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), columnHash)) {
                columnUpdater.A(columnHash);
                columnUpdater.U(columnHash, columnSetHash);
            }
            columnContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.m_2 columnScope = s.m_2.a;

            // Header box
            androidx.compose.ui.d_2 headerModifier = androidx.compose.foundation.layout.f_2.i(
                    androidx.compose.foundation.layout.f_2.h(companion, 0.0F, 1, null), I0.h_2.g(54));
            composer.h(733328855);
            m0.D_2 headerPolicy = s.e_2.g(alignment.o(), false, composer, 0);
            composer.h(-1323940314);
            int headerHash = H.j_2.a(composer, 0);
            H.x_2 headerLocals = composer.s();
            y3.a_2 headerFactory = node.a();
            y3.q_2 headerContent = m0.v_2.a(headerModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(headerFactory);
            } else {
                composer.u();
            }
            H.m_2 headerUpdater = H.J1_2.a(composer);
            H.J1_2.b(headerUpdater, headerPolicy, node.c());
            H.J1_2.b(headerUpdater, headerLocals, node.e());
            y3.p_2 headerSetHash = node.b();
            if (headerUpdater.q() || !z3.o_2.a(headerUpdater.i(), headerHash)) {
                headerUpdater.A(headerHash);
                headerUpdater.U(headerHash, headerSetHash);
            }
            headerContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.g_2 boxScope = androidx.compose.foundation.layout.b_2.a;

            // Close button box at the start of the header
            androidx.compose.ui.d_2 closeModifier = QuietClickKt.quietClick$default(
                    androidx.compose.foundation.layout.f_2.p(androidx.compose.foundation.layout.e_2.m(
                            boxScope.d(companion, alignment.h()), I0.h_2.g(12), 0.0F, 0.0F, 0.0F, 14, null),
                            I0.h_2.g(34)), false, null, null, false, dismiss, 15, null);
            // The close box sits at the start of the header, inset 12 and sized 34, and clicking
            // it runs dismiss.
            T.b_2 closeAlignment = alignment.e();
            composer.h(733328855);
            m0.D_2 closePolicy = s.e_2.g(closeAlignment, false, composer, 6);
            composer.h(-1323940314);
            int closeHash = H.j_2.a(composer, 0);
            H.x_2 closeLocals = composer.s();
            y3.a_2 closeFactory = node.a();
            y3.q_2 closeContent = m0.v_2.a(closeModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(closeFactory);
            } else {
                composer.u();
            }
            H.m_2 closeUpdater = H.J1_2.a(composer);
            H.J1_2.b(closeUpdater, closePolicy, node.c());
            H.J1_2.b(closeUpdater, closeLocals, node.e());
            y3.p_2 closeSetHash = node.b();
            if (closeUpdater.q() || !z3.o_2.a(closeUpdater.i(), closeHash)) {
                closeUpdater.A(closeHash);
                closeUpdater.U(closeHash, closeSetHash);
            }
            closeContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            // iconSize 20 is shared by the close icon and each row's check icon.
            float iconSize = 20;
            PlayerIconKt.playerIcon("down", androidx.compose.foundation.layout.f_2.p(companion, I0.h_2.g(iconSize)),
                    ((AnimeAppearance) composer.K(RowColorsKt.getLocalRowColors())).getPrimaryText(),
                    Strings.get("play_ca713f4628a5"), 0L, composer, 54, 16);
            // These four calls close the close box, and the same four after the title close the
            // header box.
            composer.H();
            composer.I();
            composer.H();
            composer.H();

            String title = Strings.get("copy_550201855541");
            androidx.compose.ui.d_2 titleModifier = boxScope.d(companion, alignment.e());
            long titleSize = I0.w_2.g(17);
            B0.z_2 titleWeight = B0.z_2.o.e();
            E.J0_2.b(title, titleModifier, ((AnimeAppearance) composer.K(RowColorsKt.getLocalRowColors())).getPrimaryText(),
                    titleSize, null, titleWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 199680, 0,
                    131024);
            composer.H();
            composer.I();
            composer.H();
            composer.H();

            // One row per speed option
            composer.O(1141413217);
            // Options run from 3.0 down to 0.75. The current speed is matched by exact float
            // equality, so a speed outside this list highlights no row.
            Iterator iterator = m3.r_2.q(new Float[]{3.0F, 2.0F, 1.5F, 1.25F, 1.0F, 0.75F}).iterator();
            while (iterator.hasNext()) {
                float option = ((Number) iterator.next()).floatValue();
                androidx.compose.ui.d_2.a_2 rowCompanion = androidx.compose.ui.d_2.a_5;
                androidx.compose.ui.d_2 rowBase = androidx.compose.foundation.layout.f_2.k(
                        androidx.compose.foundation.layout.f_2.h(rowCompanion, 0.0F, 1, null), I0.h_2.g(48), 0.0F, 2,
                        null);
                composer.O(1599254912);
                // A new click handler is built only when inputsChanged is true or the slot holds
                // H.m_2.a.a(). Otherwise the cached instance is reused.
                boolean inputsChanged = composer.M(select) | composer.j(option) | composer.M(dismiss);
                Object cached = composer.i();
                if (inputsChanged || cached == H.m_2.a.a()) {
                    cached = new SpeedSheetItemClick(select, option, dismiss);
                    composer.A(cached);
                }
                y3.a_2 onClick = (y3.a_2) cached;
                composer.z();
                // Horizontal padding of 16 is applied after quietClick.
                androidx.compose.ui.d_2 rowModifier = androidx.compose.foundation.layout.e_2.k(
                        QuietClickKt.quietClick$default(rowBase, false, null, null, false, onClick, 15, null),
                        I0.h_2.g(16), 0.0F, 2, null);
                T.b_2.c_2 rowAlignment = T.b_2.a.i();
                composer.h(693286680);
                m0.D_2 rowPolicy = s.V_2.a(s.b_2.a.g(), rowAlignment, composer, 48);
                composer.h(-1323940314);
                int rowHash = H.j_2.a(composer, 0);
                H.x_2 rowLocals = composer.s();
                o0.g_2.a_2 rowNode = o0.g_2.k;
                y3.a_2 rowFactory = rowNode.a();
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
                H.J1_2.b(rowUpdater, rowPolicy, rowNode.c());
                H.J1_2.b(rowUpdater, rowLocals, rowNode.e());
                y3.p_2 rowSetHash = rowNode.b();
                if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), rowHash)) {
                    rowUpdater.A(rowHash);
                    rowUpdater.U(rowHash, rowSetHash);
                }
                rowContent.i(b1_2.a(b1_2.b(composer)), composer, 0);
                composer.h(2058660585);
                X_2 rowScope = X_2.a;
                long color;
                // With no accent provided, the selected row falls back to a fixed colour constant.
                if (option == current) {
                    composer.O(1026557545);
                    AnimeColors accent = (AnimeColors) composer.K(AnimeAccentKt.getLocalAnimeAccent());
                    color = accent != null ? accent.getAccent() : Z.t0_2.d(4294936601L);
                } else {
                    composer.O(1695685383);
                    color = ((AnimeAppearance) composer.K(RowColorsKt.getLocalRowColors())).getPrimaryText();
                }
                composer.z();
                // 1.0 uses its own string. Every other speed is formatted through play_speed_short
                // with the float as argument, for example 1.25.
                E.J0_2.b(option == 1.0F ? Strings.get("play_cd3ed9db4784")
                        : Strings.get("play_speed_short", Float.valueOf(option)),
                        W_2.c(rowScope, rowCompanion, 1.0F, false, 2, null), color, I0.w_2.g(16), null, null, null, 0L,
                        null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
                composer.O(1695691811);
                // The check icon appears only on the selected row, in that row's colour.
                if (option == current) {
                    PlayerIconKt.playerIcon("check", androidx.compose.foundation.layout.f_2.p(rowCompanion,
                            I0.h_2.g(iconSize)), color, Strings.get("play_7ecf1cde6486"), 0L, composer, 54, 16);
                }
                composer.z();
                composer.H();
                composer.I();
                composer.H();
                composer.H();
            }
            // Closes the loop group opened at 1141413217, then the column.
            composer.z();
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        }
    }

    @Override
    public Object i(Object scope, Object composer, Object changed) {
        renderSpeedOptions((s.i_2) scope, (H.m_2) composer, ((Number) changed).intValue());
        return l3.w_2.a;
    }
}
