package app.ui;

public final class DrawerExitOffset extends z3.p_2 implements y3.l_2 {
    public static final DrawerExitOffset INSTANCE = new DrawerExitOffset();

    public DrawerExitOffset() {
        super(1);
    }

    public final Integer invoke(int targetWidth) {
        return Integer.valueOf(targetWidth / 8);
    }

    @Override
    public Object c(Object o) {
        return invoke(((Number) o).intValue());
    }
}
