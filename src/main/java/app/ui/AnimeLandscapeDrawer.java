package app.ui;

import H.Z0_2;

public abstract class AnimeLandscapeDrawer {
    public static final Z.h0_2 backgroundBrush = Z.h0_2.a_2.d(Z.h0_2.b, new l3.k_2[]{l3.r_2.a(0.0F, Z.r0_2.i(Z.r0_2.b.f())), l3.r_2.a(0.25F, Z.r0_2.i(Z.r0_2.q(Z.r0_2.b.a(), 0.76F, 0.0F, 0.0F, 0.0F, 14, null))), l3.r_2.a(0.6F, Z.r0_2.i(Z.r0_2.q(Z.r0_2.b.a(), 0.84F, 0.0F, 0.0F, 0.0F, 14, null))), l3.r_2.a(1.0F, Z.r0_2.i(Z.r0_2.q(Z.r0_2.b.a(), 0.9F, 0.0F, 0.0F, 0.0F, 14, null)))}, 0.0F, 0.0F, 0, 14, null);
    public static final long scrimColor = Z.r0_2.q(Z.r0_2.b.h(), 0.15F, 0.0F, 0.0F, 0.0F, 14, null);

    public static final void Drawer(final boolean visible, final y3.a_2 onDismiss, final y3.q_2 content, H.m_2 composer, final int i) {
        int i2;
        z3.o_2.e(onDismiss, "onDismiss");
        z3.o_2.e(content, "content");
        H.m_2 composerStartRestartGroup = composer.x(-1010409050);
        if ((i & 14) == 0) {
            i2 = (composerStartRestartGroup.c(visible) ? 4 : 2) | i;
        } else {
            i2 = i;
        }
        if ((i & 112) == 0) {
            i2 |= composerStartRestartGroup.n(onDismiss) ? 32 : 16;
        }
        if ((i & 896) == 0) {
            i2 |= composerStartRestartGroup.n(content) ? 256 : 128;
        }
        if ((i2 & 731) != 146 || !composerStartRestartGroup.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1010409050, i2, -1, "com.example.app.ui.AnimeLandscapeDrawer (AnimeLandscapeDrawer.kt:32)");
            }
            final class VisibleContent extends z3.p_2 implements y3.q_2 {
                public VisibleContent() {
                    super(3);
                }

                public final void invoke(m.f_2 AnimatedVisibility, H.m_2 composer2, int i3) {
                    z3.o_2.e(AnimatedVisibility, "$this$AnimatedVisibility");
                    if (H.p_2.J()) {
                        H.p_2.S(-777460274, i3, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous> (AnimeLandscapeDrawer.kt:35)");
                    }
                    s.h_2.a(androidx.compose.foundation.layout.f_2.f(androidx.compose.ui.d_2.a_5, 0.0F, 1, null), null, false, P.c_2.e(-2125079624, true, new DrawerContainer(visible, onDismiss, content), composer2, 54), composer2, 3078, 6);
                    if (H.p_2.J()) {
                        H.p_2.R();
                    }
                }

                @Override
                public Object i(Object o, Object o1, Object o2) {
                    invoke((m.f_2) o, (H.m_2) o1, ((Number) o2).intValue());
                    return l3.w_2.a;
                }
            }
            m.e_2.d(visible, null, androidx.compose.animation.e_2.v(null, DrawerEnterOffset.INSTANCE, 1, null).c(androidx.compose.animation.e_2.m(null, 0.0F, 3, null)), androidx.compose.animation.e_2.y(null, DrawerExitOffset.INSTANCE, 1, null).c(androidx.compose.animation.e_2.o(null, 0.0F, 3, null)), null, P.c_2.e(-777460274, true, new VisibleContent(), composerStartRestartGroup, 54), composerStartRestartGroup, (i2 & 14) | 200064, 18);
            if (H.p_2.J()) {
                H.p_2.R();
            }
        } else {
            composerStartRestartGroup.f();
        }
        Z0_2 scopeUpdateScopeEndRestartGroup = composerStartRestartGroup.R();
        if (scopeUpdateScopeEndRestartGroup != null) {
            final class Recompose extends z3.p_2 implements y3.p_2 {
                public Recompose() {
                    super(2);
                }

                public final void invoke(H.m_2 composer2, int i3) {
                    AnimeLandscapeDrawer.Drawer(visible, onDismiss, content, composer2, H.N0_2.a(i | 1));
                }

                @Override
                public Object j(Object o, Object o1) {
                    invoke((H.m_2) o, ((Number) o1).intValue());
                    return l3.w_2.a;
                }
            }
            scopeUpdateScopeEndRestartGroup.a(new Recompose());
        }
    }

    public static final float computeDrawerWidth(float width) {
        return E3.k_2.g(E3.k_2.l(width * 0.45f, 300.0f, 420.0f), width * 0.75f);
    }

    public static final Z.h0_2 getBackgroundBrush() {
        return backgroundBrush;
    }

    public static final long getScrimColor() {
        return scrimColor;
    }
}
