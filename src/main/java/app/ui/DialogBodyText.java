package app.ui;

public final class DialogBodyText extends z3.p_2 implements y3.p_2 {
    public final y3.p_2 val$o;

    public DialogBodyText(y3.p_2 text) {
        super(2);
        val$o = text;
    }

    public final void renderBodyText(H.m_2 composer, int changed) {
        if ((changed & 11) != 2 || !composer.C()) {
            if (H.p_2.J()) {
                H.p_2.S(-185329531, changed, -1, "com.eldetor.app.ui.AppDialog.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AppDialog.kt:114)");
            }
            // 16sp on a 25sp line with no font weight. The mask 16613373 is DialogTitleText's
            // 16613369 plus 4. Bit 2 marks the third argument, fontWeight, as default, and
            // DialogTitleText sets it.
            E.J0_2.a(new w0.L_2(0L, I0.w_2.g(16), null, null, null, null, null, 0L, null, null, null, 0L, null, null, null, H0.j_2.b.a(), 0, I0.w_2.g(25), null, null, null, 0, 0, null, 16613373, null), P.c_2.e(-2131096202, true, new DialogBodyContent(val$o), composer, 54), composer, 48);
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
        renderBodyText((H.m_2) obj, ((Number) obj2).intValue());
        return l3.w_2.a;
    }
}
