package app.ui;

/**
 * RowColorsDefaultFactory — 提供默认的 AnimeAppearance
 */
public final class RowColorsDefaultFactory extends z3.p_2 implements y3.a_2 {
    public static final RowColorsDefaultFactory INSTANCE = new RowColorsDefaultFactory();

    public RowColorsDefaultFactory() {
        super(0);
    }

    @Override
    public final AnimeAppearance e() {
        // Builds a new instance on each call, with all three flags false and the toggle listener
        // doing nothing.
        return new AnimeAppearance(false, false, false, NoOpToggleListener.INSTANCE, 6, null);
    }
}
