package app.ui;

public final class DrawerColumnContent extends z3.p_2 implements y3.p_2 {
    public final y3.q_2 $content;
    public final s.l_2 $columnScope;

    public DrawerColumnContent(y3.q_2 content, s.l_2 columnScope) {
        super(2);
        this.$content = content;
        this.$columnScope = columnScope;
    }

    public final void invoke(H.m_2 composer2, int i2) {
        if ((i2 & 11) == 2 && composer2.C()) {
            composer2.f();
            return;
        }
        if (H.p_2.J()) {
            H.p_2.S(2039518705, i2, -1, "com.example.app.ui.AnimeLandscapeDrawer.<anonymous>.<anonymous>.<anonymous>.<anonymous> (AnimeLandscapeDrawer.kt:44)");
        }
        this.$content.i(this.$columnScope, composer2, 0);
        if (H.p_2.J()) {
            H.p_2.R();
        }
    }

    @Override
    public Object j(Object o, Object o1) {
        invoke((H.m_2) o, ((Number) o1).intValue());
        return l3.w_2.a;
    }
}
