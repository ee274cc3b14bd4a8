package app.ui;

import androidx.compose.runtime.CompositionLocalKt;
import androidx.compose.runtime.ProvidableCompositionLocal;

public abstract class RowColorsKt {
    public static final ProvidableCompositionLocal LocalRowColors;

    static {
        // RowColorsDefaultFactory supplies the fallback AnimeAppearance.
        LocalRowColors = CompositionLocalKt.staticCompositionLocalOf(RowColorsDefaultFactory.INSTANCE);
    }

    public static final ProvidableCompositionLocal getLocalRowColors() {
        return LocalRowColors;
    }
}
