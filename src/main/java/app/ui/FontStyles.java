package app.ui;

import android.graphics.fonts.FontStyle;

public abstract class FontStyles {
    /**
     * A weight (1 to 1000) and a slant (0 upright, 1 italic). android.graphics.fonts.FontStyle needs
     * API 29 or higher.
     */
    public static FontStyle styleOf(int weight, int slant) {
        return new FontStyle(weight, slant);
    }
}
