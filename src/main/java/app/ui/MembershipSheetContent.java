package app.ui;

import H.b1_2;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;

import org.json.JSONObject;

import res.Drawables;
import s.W_2;
import s.X_2;
import app.account.Strings;

public final class MembershipSheetContent extends z3.p_2 implements y3.q_2 {
    public final boolean val$busy;
    public final String val$statusMessage;
    public final ThemeColors val$colors;
    public final boolean val$loaded;
    public final y3.a_2 val$onLoad;
    public final JSONObject val$pendingEntry;
    public final List val$levels;
    public final long val$accentColor;
    public final Long val$coinBalance;
    public final ButtonPalette val$buttonPalette;
    public final long val$buttonContentColor;
    public final y3.a_2 val$onClose;
    public final y3.l_2 val$onPendingClick;
    public final long val$highlightColor;
    public final H.r0_2 val$levelState;
    public final H.r0_2 val$planState;
    public final y3.l_2 val$onRedeem;

    public MembershipSheetContent(boolean busy, String statusMessage, ThemeColors colors, boolean loaded, y3.a_2 onLoad, JSONObject pendingEntry, List levels, long accentColor, Long coinBalance, ButtonPalette buttonPalette, long buttonContentColor, y3.a_2 onClose, y3.l_2 onPendingClick, long highlightColor, H.r0_2 levelState, H.r0_2 planState, y3.l_2 onRedeem) {
        super(3);
        this.val$busy = busy;
        this.val$statusMessage = statusMessage;
        this.val$colors = colors;
        this.val$loaded = loaded;
        this.val$onLoad = onLoad;
        this.val$pendingEntry = pendingEntry;
        this.val$levels = levels;
        this.val$accentColor = accentColor;
        this.val$coinBalance = coinBalance;
        this.val$buttonPalette = buttonPalette;
        this.val$buttonContentColor = buttonContentColor;
        this.val$onClose = onClose;
        this.val$onPendingClick = onPendingClick;
        this.val$highlightColor = highlightColor;
        this.val$levelState = levelState;
        this.val$planState = planState;
        this.val$onRedeem = onRedeem;
    }

    public final void drawSheet(s.l_2 $this$ModalBottomSheet, H.m_2 composer, int changed) {
        z3.o_2.e($this$ModalBottomSheet, "$this$ModalBottomSheet");
        if ((changed & 81) != 16 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1646538179, changed, -1, "com.eldetor.app.ui.MembershipCenterLayout.<anonymous> (MembershipCenterLayout.kt:140)");
            }
            androidx.compose.ui.Modifier.Companion modifier$iv = androidx.compose.ui.Modifier.Companion;
            androidx.compose.ui.Modifier columnModifier = s.k0_2.b(androidx.compose.foundation.layout.PaddingKt.i(androidx.compose.foundation.layout.SizeKt.h(modifier$iv, 0.0f, 1, null), I0.h_2.g(16)));
            s.b_2 arrangement = s.b_2.a;
            s.b_2.f_2 columnSpacing = arrangement.o(I0.h_2.g(12));
            boolean busy = this.val$busy;
            String statusMessage = this.val$statusMessage;
            ThemeColors colors = this.val$colors;
            boolean loaded = this.val$loaded;
            y3.a_2 onLoad = this.val$onLoad;
            JSONObject pendingEntry = this.val$pendingEntry;
            List levels = this.val$levels;
            long accentColor = this.val$accentColor;
            Long coinBalance = this.val$coinBalance;
            ButtonPalette buttonPalette = this.val$buttonPalette;
            long buttonContentColor = this.val$buttonContentColor;
            y3.a_2 onClose = this.val$onClose;
            y3.l_2 onPendingClick = this.val$onPendingClick;
            long highlightColor = this.val$highlightColor;
            H.r0_2 levelState = this.val$levelState;
            H.r0_2 planState = this.val$planState;
            y3.l_2 onRedeem = this.val$onRedeem;
            composer.h(-483455358);
            T.b_2.a_2 alignment = T.b_2.a;
            m0.D_2 columnMeasurePolicy$iv = s.k_2.a(columnSpacing, alignment.k(), composer, 6);
            composer.h(-1323940314);
            int $i$f$ComposeMembershipCenterLayout = H.j_2.a(composer, 0);
            H.x_2 currentCompositionLocalMap$iv = composer.s();
            o0.g_2.a_2 $this$CompositionLocalConsumer = o0.g_2.k;
            y3.a_2 factory$iv$iv = $this$CompositionLocalConsumer.a();
            y3.q_2 materializerOf$iv = m0.v_2.a(columnModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(factory$iv$iv);
            } else {
                composer.u();
            }
            H.m_2 columnUpdater = H.J1_2.a(composer);
            H.J1_2.b(columnUpdater, columnMeasurePolicy$iv, $this$CompositionLocalConsumer.c());
            H.J1_2.b(columnUpdater, currentCompositionLocalMap$iv, $this$CompositionLocalConsumer.e());
            y3.p_2 setCompositeKeyHash$iv$iv = $this$CompositionLocalConsumer.b();
            if (columnUpdater.q() || !z3.o_2.a(columnUpdater.i(), $i$f$ComposeMembershipCenterLayout)) {
                columnUpdater.A($i$f$ComposeMembershipCenterLayout);
                columnUpdater.U($i$f$ComposeMembershipCenterLayout, setCompositeKeyHash$iv$iv);
            }
            materializerOf$iv.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            s.m_2 columnScope = s.m_2.a;
            androidx.compose.ui.Modifier rowModifier = androidx.compose.foundation.layout.SizeKt.h(modifier$iv, 0.0f, 1, null);
            T.b_2.c_2 centerVertically = alignment.i();
            composer.h(693286680);
            m0.D_2 rowMeasurePolicy$iv = s.V_2.a(arrangement.g(), centerVertically, composer, 48);
            composer.h(-1323940314);
            int $i$f$ComposeMembershipCenterLayout2 = H.j_2.a(composer, 0);
            H.x_2 currentCompositionLocalMap$iv2 = composer.s();
            y3.a_2 factory$iv$iv2 = $this$CompositionLocalConsumer.a();
            y3.q_2 materializerOf$iv2 = m0.v_2.a(rowModifier);
            if (composer.L() == null) {
                H.j_2.c();
            }
            composer.B();
            if (composer.q()) {
                composer.N(factory$iv$iv2);
            } else {
                composer.u();
            }
            H.m_2 rowUpdater = H.J1_2.a(composer);
            H.J1_2.b(rowUpdater, rowMeasurePolicy$iv, $this$CompositionLocalConsumer.c());
            H.J1_2.b(rowUpdater, currentCompositionLocalMap$iv2, $this$CompositionLocalConsumer.e());
            y3.p_2 setCompositeKeyHash$iv$iv2 = $this$CompositionLocalConsumer.b();
            if (rowUpdater.q() || !z3.o_2.a(rowUpdater.i(), $i$f$ComposeMembershipCenterLayout2)) {
                rowUpdater.A($i$f$ComposeMembershipCenterLayout2);
                rowUpdater.U($i$f$ComposeMembershipCenterLayout2, setCompositeKeyHash$iv$iv2);
            }
            materializerOf$iv2.i(b1_2.a(b1_2.b(composer)), composer, 0);
            composer.h(2058660585);
            X_2 rowScope = X_2.a;
            o.D_2.a(t0.c_2.d(Drawables.membershipIcon, composer, 0), null, androidx.compose.foundation.layout.SizeKt.p(modifier$iv, I0.h_2.g(22)), null, null, 0.0f, null, composer, 440, 120);
            String text$iv = Strings.format("");
            E.J0_2.b(text$iv, androidx.compose.foundation.layout.PaddingKt.m(W_2.c(rowScope, modifier$iv, 1.0f, false, 2, null), I0.h_2.g(6), 0.0f, 0.0f, 0.0f, 14, null), colors.getTextPrimary(), I0.w_2.g(18), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131056);
            E.G_2.a(onClose, null, !busy, null, null, P.c_2.e(-2082952986, true, new SheetHeader(colors), composer, 54), composer, 196608, 26);
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            LoadingIndicatorKt.LoadingIndicator(busy, null, 0L, composer, 0, 6);
            composer.O(1339852044);
            if (!H3.u_2.t(statusMessage)) {
                E.J0_2.b(statusMessage, null, colors.getTextSecondary(), I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            }
            composer.z();
            composer.O(1339854655);
            if (!loaded && !busy) {
                E.j_2.d(onLoad, null, false, null, null, null, null, null, null, MembershipSingletons.INSTANCE.getLoadButtonContent(), composer, 805306368, 510);
            }
            composer.z();
            composer.O(1339857878);
            if (pendingEntry != null) {
                E.j_2.d(new BannerAction(onPendingClick, pendingEntry), null, !busy, null, null, null, null, null, null, MembershipSingletons.INSTANCE.getPendingButtonContent(), composer, 805306368, 506);
            }
            composer.z();
            // One entry per distinct level code, in list order.
            HashSet seen = new HashSet<>();
            ArrayList uniqueLevels = new ArrayList<>();
            for (Object candidate : levels) {
                if (seen.add(((JSONObject) candidate).optString("level_code", "vip"))) {
                    uniqueLevels.add(candidate);
                }
            }
            E.J0_2.b(Strings.format(""), null, accentColor, I0.w_2.g(12), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            s.b_2.f_2 rowSpacing = arrangement.o(I0.h_2.g(8));
            t.a_2.b(null, null, null, false, rowSpacing, null, null, false, new LevelListBuilder(uniqueLevels, highlightColor, colors, accentColor, levelState, levels, planState), composer, 24576, 239);
            composer.O(1339881064);
            if (loaded && levels.isEmpty()) {
                E.J0_2.b(Strings.format(""), androidx.compose.foundation.layout.PaddingKt.k(androidx.compose.ui.Modifier.Companion, 0.0f, I0.h_2.g(24), 1, null), colors.getTextSecondary(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 48, 0, 131064);
            }
            composer.z();
            t.a_2.b(null, null, null, false, arrangement.o(I0.h_2.g(8)), null, null, false, new FilteredLevelListBuilder(levels, levelState, highlightColor, colors, planState, accentColor), composer, 24576, 239);
            E.J0_2.b(Strings.format("", coinBalance == null ? "" : coinBalance), null, colors.getTextPrimary(), I0.w_2.g(14), null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 3072, 0, 131058);
            // First entry matching the selected plan, if any.
            JSONObject tab = null;
            Iterator planIterator = levels.iterator();
            while (planIterator.hasNext()) {
                Object element$iv = planIterator.next();
                if (z3.o_2.a(((JSONObject) element$iv).optString(""), MembershipCenterLayoutKt.getSelectedPlan(planState))) {
                    tab = (JSONObject) element$iv;
                    break;
                }
            }
            boolean affordable = (coinBalance == null || tab == null || coinBalance.longValue() < tab.optLong("coins")) ? false : true;
            E.g_2 buttonColors = E.h_2.a.b(buttonPalette != null ? buttonPalette.getContainer() : MembershipCenterLayoutKt.getSecondaryColor(), buttonPalette != null ? buttonPalette.getContent() : buttonContentColor, 0L, 0L, composer, E.h_2.o_3 << 12, 12);
            E.j_2.a(new RedeemAction(tab, onRedeem), androidx.compose.foundation.layout.SizeKt.k(androidx.compose.foundation.layout.SizeKt.h(androidx.compose.ui.Modifier.Companion, 0.0f, 1, null), I0.h_2.g(46), 0.0f, 2, null), loaded && !busy && pendingEntry == null && affordable, z.g_2.c(I0.h_2.g(6)), buttonColors, null, null, null, null, P.c_2.e(-1630447849, true, new LevelButtonLabel(coinBalance, tab, affordable), composer, 54), composer, 805306416, 480);
            E.J0_2.b(Strings.format(""), androidx.compose.foundation.layout.PaddingKt.k(androidx.compose.foundation.layout.SizeKt.h(androidx.compose.ui.Modifier.Companion, 0.0f, 1, null), 0.0f, I0.h_2.g(8), 1, null), colors.getTextSecondary(), I0.w_2.g(12), null, null, null, 0L, null, H0.j_2.h(H0.j_2.b.a()), 0L, 0, false, 0, 0, null, null, composer, 3120, 0, 130544);
            composer.H();
            composer.I();
            composer.H();
            composer.H();
            if (H.p_2.J()) {
                H.p_2.R();
            }
        } else {
            composer.f();
        }
    }

    @Override
    public Object i(Object p1, Object p2, Object p3) {
        drawSheet((s.l_2) p1, (H.m_2) p2, ((Number) p3).intValue());
        return l3.w_2.a;
    }
}
