package app.ui;

/**
 * Title style: 19sp, weight B0.z_2.o.e(), 27sp line height, alignment H0.j_2.b.a(). The key
 * -868373423 given to P.c_2.e matches the one DialogTitleContent traces with.
 */
public final class DialogTitleText extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public DialogTitleText(y3.p_2 title) {
        super(2);
        val$o = title;
    }

    public final void renderTitleText(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-1664323424, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:108)");
            }
            E.J0_2.a(new w0.L_2(0L, I0.w_2.g(19), B0.z_2.o.e(), null, null, null, null, 0L, null, null, null, 0L, null, null, null, H0.j_2.b.a(), 0, I0.w_2.g(27), null, null, null, 0, 0, null, 16613369, null), P.c_2.e(-868373423, true, new DialogTitleContent(val$o), composer, 54), composer, 48);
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
        renderTitleText((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
