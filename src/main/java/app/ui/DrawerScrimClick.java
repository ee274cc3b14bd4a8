package app.ui;

public final class DrawerScrimClick extends z3.p_2 implements y3.a_2 {
    public static final DrawerScrimClick INSTANCE = new DrawerScrimClick();

    public DrawerScrimClick() {
        super(0);
    }

    @Override
    public Object e() {
        invoke();
        return l3.w_2.a;
    }

    // Swallows clicks on the drawer panel.
    public final void invoke() {
    }
}
