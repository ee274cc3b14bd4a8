package app.ui;

public abstract class RowColorsKt {
    public static final H.J0_2 LocalRowColors;

    static {
        // RowColorsDefaultFactory supplies the fallback AnimeAppearance.
        LocalRowColors = H.w_2.e(RowColorsDefaultFactory.INSTANCE);
    }

    public static final H.J0_2 getLocalRowColors() {
        return LocalRowColors;
    }
}
