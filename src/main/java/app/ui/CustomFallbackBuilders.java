package app.ui;

import android.graphics.Typeface;
import android.graphics.fonts.FontFamily;

public abstract class CustomFallbackBuilders {
    /**
     * Starts a typeface from its first family. Typeface.CustomFallbackBuilder needs API 29 or
     * higher.
     */
    public static Typeface.CustomFallbackBuilder create(FontFamily family) {
        return new Typeface.CustomFallbackBuilder(family);
    }
}
